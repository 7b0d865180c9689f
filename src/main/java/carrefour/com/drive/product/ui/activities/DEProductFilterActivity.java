/*
 * Hosts the product filter screens as fragments stacked in one container, above a translucent
 * strip that closes the activity when tapped. onCreate sets the layout, binds views, sizes the
 * strip from the intent's filterHeightSize extra, and loads the main DEProductFilterFragment with
 * filter, facet and sort values copied from the intent. That fragment reaches the activity through
 * DEProductFilterActivityListener. Each Goto callback pushes a sub-fragment onto the back stack
 * with its own arguments Bundle. onValidateClicked posts a sticky DEProductFilterApplyEvent on the
 * default EventBus and finishes.
 */
package carrefour.com.drive.product.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.BaseActivity;
import carrefour.com.drive.product.model.DepartmentItems;
import carrefour.com.drive.product.ui.custom_listeners.DEProductFilterActivityListener;
import carrefour.com.drive.product.ui.events.DEProductFilterApplyEvent;
import carrefour.com.drive.product.ui.fragments.DEProductFilterFragment;
import carrefour.com.drive.product.ui.fragments.DEProductFilterFragmentBrand;
import carrefour.com.drive.product.ui.fragments.DEProductFilterFragmentCombo;
import carrefour.com.drive.product.ui.fragments.DEProductFilterFragmentSort;
import carrefour.com.drive.product.ui.fragments.DEProductFilterR1FragmentDepartment;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.product.utils.ProductFilter;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.com.drive.service.wrappers.dto.TermDTO;
import carrefour.module.mfproduct.model.pojo.Sort;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DEProductFilterActivity extends BaseActivity implements DEProductFilterActivityListener
{
    /**
     * Bound as optional, so it is null when the layout lacks the id. initCacheSize and the
     * listener below dereference it directly, so the layout set in initLayout has to include it.
     */
    @Nullable
    @Bind(R.id.product_filter_translucent)
    View mCacheTranslucent;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initLayout has to run before initActivity, because binding and every view lookup need
        // the content view in place.
        initLayout();
        initActivity();
    }

    /**
     * Protected so a subclass can supply another layout; that layout still needs the container and
     * translucent ids used below.
     */
    protected void initLayout()
    {
        setContentView(R.layout.product_filter_activity);
    }

    protected void initActivity()
    {
        // Binding comes first because initCacheSize and the click listener both read
        // mCacheTranslucent.
        ButterKnife.bind(this);
        initCacheSize();
        loadFilterFragment();
        initCacheTranslucentListener();
    }

    private void initCacheSize()
    {
        // Without the extra the height is 0; for example, a filterHeightSize of 300 gives a strip
        // 300 pixels tall.
        int heightSize = getIntent().getIntExtra("filterHeightSize",0 );
        mCacheTranslucent.getLayoutParams().height = heightSize;
        mCacheTranslucent.invalidate();
    }

    protected void initCacheTranslucentListener()
    {
        mCacheTranslucent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the strip first stops further taps from reaching this listener while
                // the activity closes.
                mCacheTranslucent.setEnabled(false);
                finish();
            }
        });
    }

    protected void loadFilterFragment()
    {
        // The intent has to carry extras, since getExtras is dereferenced directly for each value
        // below.
        DEProductFilterFragment fragment = new DEProductFilterFragment();
        Bundle b = new Bundle();
        // The same keys are reused in the fragment's Bundle. getInt with no default gives 0, the
        // two flags default to false, and absent Serializable values come through as null.
        b.putInt("filterHeightSize", getIntent().getExtras().getInt("filterHeightSize"));
        b.putBoolean("filterFilterDepartmentIsDiscount", getIntent().getExtras().getBoolean("filterFilterDepartmentIsDiscount",false));
        b.putBoolean("ARGUMENT_FILTER_DEPARTMENT_IS_SEARCH", getIntent().getExtras().getBoolean("ARGUMENT_FILTER_DEPARTMENT_IS_SEARCH",false));
        b.putSerializable("filterFilterProductFilter", getIntent().getExtras().getSerializable("filterFilterProductFilter"));
        b.putSerializable("facetFilterProductFilter", getIntent().getExtras().getSerializable("facetFilterProductFilter"));
        b.putSerializable("sortFilterProductFilter", getIntent().getExtras().getSerializable("sortFilterProductFilter"));
        fragment.setArguments(b);
        // The listener is this activity and is handed to the fragment instance, not through the
        // arguments Bundle.
        fragment.setFilterActivityListener(this);
        // The main fragment also goes on the back stack, so the stack holds one entry while it is
        // the only screen; onBackPressed relies on that count.
        loadFragment(fragment, true);
    }

    /**
     * Replaces the fragment in the container and tags it with its simple class name. With
     * addtobackstack true, back returns to the previous fragment. commit is asynchronous, so the
     * swap happens on a later pass of the main thread.
     */
    public void loadFragment(Fragment fragment, boolean addtobackstack)
    {
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.product_filter_fragment_container, fragment, fragment.getClass().getSimpleName());

        if (addtobackstack)
            ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void finish()
    {
        // Every back-stack entry is popped before the activity ends. The exit plays slide_out_down
        // with no enter animation.
        resetBackStack();
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_down);
    }


    @Override
    public void onBackPressed()
    {
        // A count of 1 means only the main filter fragment remains, so back closes the activity
        // instead of emptying the container. For example, main plus sort gives 2, so back pops to
        // main; a second press sees 1 and finishes.
        if(getSupportFragmentManager().getBackStackEntryCount() > 1)
        {
            getSupportFragmentManager().popBackStackImmediate();
        }
        else
        {
            finish();
        }

    }

    protected void resetBackStack()
    {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. Unlike popBackStackImmediate
        // above, this pop is queued.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onSortClickedGotoFragmentSort(ProductFilter.SortType currentSortType, List<Sort> listSort, String currentSortName, String currentSortField)
    {
        DEProductFilterFragmentSort fragmentSort = new DEProductFilterFragmentSort();
        Bundle b = new Bundle();
        b.putSerializable("filterSortType", currentSortType);
        b.putString("filterSortName", currentSortName);
        b.putString("filterSortField", currentSortField);
        // listSort is cast to Serializable, so the List passed in must be a serializable
        // implementation or the cast throws ClassCastException.
        b.putSerializable("sort_list", (Serializable) listSort);
        fragmentSort.setArguments(b);
        loadFragment(fragmentSort, true);
    }

    @Override
    public void onDepartmentClickedGotoFragmentDepartement(DepartmentItems mDepartmentItems)
    {
        DEProductFilterR1FragmentDepartment mDEProductFilterR1FragmentDepartment = new DEProductFilterR1FragmentDepartment();
        Bundle b = new Bundle();
        // The first-level departments come with the filter of the launching intent.
        b.putSerializable("filterFilterR1DepartmentRef", ((ProductFilter) getIntent().getSerializableExtra("filterFilterProductFilter")).getR1DepartmentItems());
        b.putSerializable("filterFilteredDepartmentRefs", mDepartmentItems);
        mDEProductFilterR1FragmentDepartment.setArguments(b);
        loadFragment(mDEProductFilterR1FragmentDepartment, true);
    }

    @Override
    public void onDepartmentClickedGotoFragmentDiscountDepartment(DepartmentItems mDepartmentItems)
    {
        DEProductFilterR1FragmentDepartment mDEProductFilterR1FragmentDepartment = new DEProductFilterR1FragmentDepartment();
        Bundle b = new Bundle();
        b.putSerializable("filterFilterR1DepartmentRef", ((ProductFilter) getIntent().getSerializableExtra("filterFilterProductFilter")).getR1DepartmentItems());
        b.putSerializable("filterFilteredDepartmentRefs", mDepartmentItems);
        // The only difference from onDepartmentClickedGotoFragmentDepartement is this flag, set to
        // true.
        b.putBoolean("filterFilterDiscountDepartment", true);
        mDEProductFilterR1FragmentDepartment.setArguments(b);
        loadFragment(mDEProductFilterR1FragmentDepartment, true);
    }

    @Override
    public void onBrandClickedGotoFragmentBrand(ArrayList<String> mSelectedBrands)
    {
        DEProductFilterFragmentBrand mDEProductFilterFragmentBrand = new DEProductFilterFragmentBrand();
        Bundle b = new Bundle();
        // All available brands come with the filter of the intent; the selected ones come from the caller.
        b.putStringArrayList("product_brand", ((ProductFilter) getIntent().getSerializableExtra("filterFilterProductFilter")).getBrandNames());
        // The caller's selection is stored as given, alongside the full brand list from the
        // intent's filter.
        b.putStringArrayList("filterFilteredBrandNames", mSelectedBrands);
        mDEProductFilterFragmentBrand.setArguments(b);
        loadFragment(mDEProductFilterFragmentBrand, true);
    }

    @Override
    public void onComboClicked(String pHeader, List<TermDTO> pTerms)
    {
        DEProductFilterFragmentCombo mDEProductFilterFragmentCombo = new DEProductFilterFragmentCombo();
        Bundle b = new Bundle();
        b.putString("combo_header", pHeader);
        // pTerms is cast to Serializable, with the same requirement as the sort list above.
        b.putSerializable("combo_list", (Serializable) pTerms);
        mDEProductFilterFragmentCombo.setArguments(b);
        loadFragment(mDEProductFilterFragmentCombo, true);
    }

    @Override
    public void onValidateClicked(IProductFilter pFilter, String pFilterGroup, List<FacetDTO> pFacetDTOList)
    {
        DEProductFilterApplyEvent productFilterEvent = new DEProductFilterApplyEvent(pFilter, pFilterGroup, pFacetDTOList);
        // Posting sticky keeps the latest event of this type on the bus after the activity has
        // finished, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(productFilterEvent);
        // The overridden finish also clears the back stack and plays the slide-down exit.
        finish();
    }
}
