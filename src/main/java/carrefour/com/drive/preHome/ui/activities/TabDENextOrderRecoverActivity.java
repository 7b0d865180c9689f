/*
 * Tablet variant of the next-order recovery screen, using its own layout and tablet destinations.
 * It reads the store reference and current-order flag that the splash screens put in the intent,
 * then builds the presenter with them.
 */
package carrefour.com.drive.preHome.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.account.ui.activities.TabDEAccountActivity;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.order.presentation.presenters.DENextOrderRecoverPresenter;
import carrefour.com.drive.order.ui.activities.DENextOrderRecoverActivity;

public class TabDENextOrderRecoverActivity extends DENextOrderRecoverActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_next_order_to_recover);
        ButterKnife.bind(this);
        // A missing store-reference extra yields null, and a missing boolean yields false.
        String currentOrderStoreRef = getIntent().getStringExtra("currentOrderStoreRef");
        userHaveAnyCurrentOrders = getIntent().getBooleanExtra("userHaveAnyCurrentOrder", false);
        // The UI is initialised before the presenter exists. The go-to-order button then starts
        // disabled.
        initUI();
        mPresenter = new DENextOrderRecoverPresenter(getBaseContext(), this, currentOrderStoreRef);
        this.setnBtGoToMyNextOrderEnable(false);
    }

    @Override
    protected void goToMyOrder() {
        final Bundle bundle = new Bundle();
        // Both flags tell the account screen to open its order view and that it was reached from
        // this recovery screen.
        bundle.putBoolean("goToOrderView", true);
        bundle.putBoolean("IS_FROM_RECOVERERY_ACTIVITY", true);
        Intent intent = new Intent(this, TabDEAccountActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected void goTOHomeView() {
        final Intent intent = new Intent(this, TabDEMasterActivity.class);
        // Clears activities above the tablet home screen, so back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
