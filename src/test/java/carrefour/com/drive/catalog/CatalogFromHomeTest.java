package carrefour.com.drive.catalog;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.catalog.ui.fragments.TabDECatalogLevelThreeFragment;
import carrefour.com.drive.catalog.ui.fragments.TabDECatalogLevelTwoFragment;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.product.ui.fragments.TabDEProductDetailsFragment;
import carrefour.com.drive.product.ui.fragments.TabDEProductFragment;
import carrefour.module.mfproduct.model.pojo.Suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J1-J3, J6, J8, J10 from the app's start with a saved store: a department of the home opens its
 * families in the drawer, then the sub-families, then the product list, then a product's details;
 * the master search field suggests products and a chosen suggestion shows the search results.
 */
public class CatalogFromHomeTest extends HomeTestBase {

    private TabDEMasterActivity startHome() throws Exception {
        DriveAppConfig.setFirstLaunch(false);
        saveStore("1001", "PARIS", "75012");
        return (TabDEMasterActivity) startApp();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1200, 4000);
    }

    private static Fragment shown(TabDEMasterActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_master_container_lyt);
    }

    private static Fragment drawer(TabDEMasterActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_master_container_drawer_lyt);
    }

    private RecyclerView productRows(TabDEMasterActivity home, int count) {
        RecyclerView list = (RecyclerView) shown(home).getView().findViewById(R.id.product_list);
        for (int i = 0; i < 20 && (list.getAdapter() == null || list.getAdapter().getItemCount() < count); i++) {
            settle();
        }
        layout(list);
        return list;
    }

    @Test
    public void aDepartmentLeadsThroughItsLevelsToTheProductDetails() throws Exception {
        TabDEMasterActivity home = startHome();

        RecyclerView grid = (RecyclerView) home.findViewById(R.id.home_listview);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertTrue(String.valueOf(drawer(home)), drawer(home) instanceof TabDECatalogLevelTwoFragment);

        ListView two = (ListView) drawer(home).getView().findViewById(R.id.home_listview);
        layout(two);
        two.performItemClick(two.getChildAt(0), 0, 0);
        settle();
        assertTrue(String.valueOf(drawer(home)), drawer(home) instanceof TabDECatalogLevelThreeFragment);

        ExpandableListView three = (ExpandableListView) drawer(home).getView().findViewById(R.id.home_listview);
        layout(three);
        three.getChildAt(1).performClick();
        settle();
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof TabDEProductFragment);

        RecyclerView rows = productRows(home, 1);
        assertTrue(rows.getAdapter().getItemCount() > 0);
        View first = rows.getChildAt(0);
        String title = ((TextView) first.findViewById(R.id.product_title)).getText().toString();
        assertTrue(title.length() > 0);
        first.performClick();
        settle();
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof TabDEProductDetailsFragment);
        TextView detailsTitle = (TextView) shown(home).getView().findViewById(R.id.product_title);
        for (int i = 0; i < 20 && detailsTitle.getText().length() == 0; i++) {
            settle();
        }
        assertEquals(title, detailsTitle.getText().toString());
    }

    @Test
    public void aPickedSuggestionShowsTheSearchResults() throws Exception {
        TabDEMasterActivity home = startHome();

        AutoCompleteTextView search = (AutoCompleteTextView) home.getSupportActionBar().getCustomView().findViewById(R.id.home_menu_search_edt);
        search.performClick();
        search.setText("pom");
        for (int i = 0; i < 20 && (search.getAdapter() == null || search.getAdapter().getCount() < 1
                || ((Suggest) search.getAdapter().getItem(0)).getName() == null); i++) {
            settle();
        }
        String suggestion = ((Suggest) search.getAdapter().getItem(0)).getName().toString();
        assertTrue(suggestion, suggestion.toLowerCase().contains("pom"));
        // the dropdown's list holds the field's adapter
        ListView dropDown = new ListView(home);
        dropDown.setAdapter((android.widget.ListAdapter) search.getAdapter());
        search.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        settle();
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof TabDEProductFragment);
        RecyclerView rows = productRows(home, 1);
        assertEquals(suggestion, search.getText().toString());
        assertEquals(suggestion, ((TextView) rows.getChildAt(0).findViewById(R.id.product_title)).getText().toString());
    }
}
