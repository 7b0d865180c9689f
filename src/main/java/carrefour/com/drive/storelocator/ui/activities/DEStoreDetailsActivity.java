/*
 * Shows a store's details by placing a DEStoreFragment in store_details_master_container and
 * giving it the launching intent's extras as arguments, after onCreate sets the layout and binds
 * the back button.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.BaseActivity;
import carrefour.com.drive.storelocator.ui.fragments.DEStoreFragment;

public class DEStoreDetailsActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_details_activity);
        ButterKnife.bind(this);
        goToStoreView();
    }

    private void goToStoreView() {
        Fragment storeFragment = new DEStoreFragment();
        // Precondition: the launching intent must carry extras; this same Bundle becomes the
        // fragment's arguments.
        Bundle args = getIntent().getExtras();
        args.putSerializable("storeSelected", args.getSerializable("storeSelected"));
        args.putBoolean("hasBasket", args.getBoolean("hasBasket"));
        storeFragment.setArguments(args);
        loadFragment(storeFragment, false);
    }

    public void loadFragment(Fragment fragment, boolean addtobackstack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Replacing rather than adding keeps one fragment in the container, tagged by its simple
        // class name.
        ft.replace(R.id.store_details_master_container, fragment, fragment.getClass().getSimpleName());
        // The first load passes false, so the store fragment is not popped off a back stack before
        // the activity closes.
        if(addtobackstack){
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        ft.commit();
    }

    @OnClick(R.id.back_button)
    public void backButtonClicked(){
        finish();
    }
}
