package carrefour.com.drive.listes.ui.fragments.pikit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import carrefour.com.drive.R;
import carrefour.com.drive.listes.ui.activities.TabDEListesActivity;
import carrefour.com.drive.pikit.PikitTestBase;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.stub.pikit.PikitDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J5 and J7: the tablet Pikit list, from the lists screen's Pikit tab as the home screen opens it. */
public class TabDEPikitShoppingListTest extends PikitTestBase {

    private static int rows(ExpandableListView list) {
        int count = 0;
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            count += list.getExpandableListAdapter().getChildrenCount(g);
        }
        return count;
    }

    @Test
    public void showsTheScannedItemsAndDeletesARow() throws Exception {
        signIn();
        chooseStore();
        // the home screen fetches the catalog at start
        carrefour.module_storelocator.model.dao.SLStore store = new StoreLocatorManager(app, de.greenrobot.event.EventBus.getDefault(), "http://unused/", "99").getStore();
        com.cysanex.module.mfcatalog.MFCatalogSDK.getCatalogManager().fetchCatalog("convertigo/projects/CommonModule/.json?__sequence=GetAllNavigation", "drive", "",
                store.getRef(), "SVE", store.getServices(), store.getFormat(), false);
        settle();
        PikitDevice device = pairedDevice();
        device.scan("3560070048434");
        device.scan("3228857000166");
        device.memo("bougies");

        // as TabDEMasterActivity opens the Pikit list (DEMasterPresenter.getBundleForMyPikitList)
        Intent intent = new Intent(app, TabDEListesActivity.class).putExtra("pikitIsConfigure", false).putExtra("initWithPikit", true)
                .putExtra("initWithFrequentSales", false).putExtra("initWithShoppingList", false);
        TabDEListesActivity screen = open(TabDEListesActivity.class, intent).get();
        TabDEPikitShoppingList list = (TabDEPikitShoppingList) screen.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        assertNotNull(list);
        ExpandableListView rowsView = (ExpandableListView) list.getView().findViewById(R.id.pikit_product_list);
        android.widget.ExpandableListAdapter rowsAdapter = rowsView.getExpandableListAdapter();
        // J5: the memo group (its header row, the memo), then one department per product
        assertEquals(3, rowsAdapter.getGroupCount());
        assertEquals(4, rows(rowsView));

        // J7: delete the memo, confirmed
        rowsAdapter.getChildView(0, 1, false, null, rowsView).findViewById(R.id.product_remove).performClick();
        settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(2, pikit.items(USER).size());
        assertEquals(3, rows(rowsView));

    }
}
