/*
 * Opens the tablet product filter panel directly with two built facets and checks that a tap on
 * the translucent area above it applies the ticked terms. The applied filter comes back as a
 * sticky DEProductFilterApplyEvent, and the panel finishes. open() packs the facets, an empty
 * ProductFilter and one Sort into the extras the activity reads. row() forces a layout so the
 * RecyclerView has child views to click.
 */
package carrefour.com.drive.product.ui.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.events.DEProductFilterApplyEvent;
import carrefour.com.drive.product.utils.ProductFilter;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.module.mfproduct.model.pojo.Facet;
import carrefour.module.mfproduct.model.pojo.Sort;
import carrefour.module.mfproduct.model.pojo.Term;
import carrefour.stub.AppTestBase;

import de.greenrobot.event.EventBus;
import io.realm.RealmList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Tablet panel rule: a tap above the panel applies what is ticked (the panel reached from the
 * product list's filter button, its combo sub-screen and validate are in CatalogFromHomeTest).
 */
public class TabDEProductFilterActivityTest extends AppTestBase {

    @After
    public void clear() {
        // The event is sticky, so it is removed after each test to keep a later getStickyEvent
        // from reading this one.
        EventBus.getDefault().removeStickyEvent(DEProductFilterApplyEvent.class);
    }

    /**
     * Each value becomes a Term with a total of "1". The facet is then wrapped in the FacetDTO
     * form that the intent carries.
     */
    private static FacetDTO facet(String type, String field, String name, String... values) {
        Facet facet = new Facet();
        facet.setType(type);
        facet.setField(field);
        facet.setName(name);
        RealmList<Term> terms = new RealmList<>();
        for (String v : values) {
            Term term = new Term();
            term.setValue(v);
            term.setTotal("1");
            terms.add(term);
        }
        facet.setTerms(terms);
        return new FacetDTO(facet);
    }

    private static TabDEProductFilterActivity open() {
        // Two facets: a combo on brandName with two brands, and a checkbox on isPromo with the
        // single term "true".
        ArrayList<FacetDTO> facets = new ArrayList<>(Arrays.asList(
                facet("combo", "brandName", "Marques", "Carrefour", "Lactel"),
                facet("checkbox", "isPromo", "En promotion", "true")));
        Sort sort = new Sort();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabDEProductFilterActivity.class)
                .putExtra("filterHeightSize", 200)
                .putExtra("filterFilterProductFilter", new ProductFilter())
                .putExtra("facetFilterProductFilter", facets)
                .putExtra("sortFilterProductFilter", new ArrayList<>(Collections.singletonList(sort)));
        // setup() runs the lifecycle through resume, and settle() lets the panel finish the work
        // it queues while starting.
        TabDEProductFilterActivity activity = Robolectric.buildActivity(TabDEProductFilterActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static View row(TabDEProductFilterActivity activity, int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // The RecyclerView is not laid out in this test environment until it is measured and laid
        // out by hand. Without this, getChildAt would return null. An 800x1200 area fits both
        // facet rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        return list.getChildAt(position);
    }

    /** A tap on the list area above the panel applies what is ticked. */
    @Test
    public void tapAboveThePanelApplies() {
        TabDEProductFilterActivity activity = open();
        // Row 1 is the isPromo checkbox; the assertion on isPromo below confirms that rows follow
        // the order of the facets.
        row(activity, R.id.product_filter_fragment_filter_recyclerView, 1).performClick();

        activity.findViewById(R.id.product_filter_translucent).performClick();
        settle();

        DEProductFilterApplyEvent applied = EventBus.getDefault().getStickyEvent(DEProductFilterApplyEvent.class);
        // Only the ticked checkbox term is applied. The brand combo was not touched, so the check
        // is on isPromo alone.
        assertEquals(Arrays.asList("true"), applied.getProductFilter().getFilterTerms().get("isPromo"));
        assertTrue(activity.isFinishing());
    }
}
