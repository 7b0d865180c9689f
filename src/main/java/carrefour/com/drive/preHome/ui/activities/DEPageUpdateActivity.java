/*
 * Shows the page that tells the user about a new app version or a closed store, then sends them on
 * to the next screen. The activity only builds the views and forwards clicks and lifecycle calls.
 * DEPageUpdatePresenter reads the starting Intent and calls back through IDEPageUpdateView. It
 * calls initUI to fill in the text, and later one of the goTo methods or the store dialog. initUI
 * stores mIsForceUpdate, which later decides whether back and cancel can close the page.
 */
package carrefour.com.drive.preHome.ui.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.order.ui.activities.DENextOrderRecoverActivity;
import carrefour.com.drive.preHome.presentation.presenters.DEPageUpdatePresenter;
import carrefour.com.drive.preHome.presentation.views_interfaces.IDEPageUpdatePresenter;
import carrefour.com.drive.preHome.presentation.views_interfaces.IDEPageUpdateView;
import carrefour.com.drive.storelocator.ui.activities.StoreLocatorActivity;
import carrefour.com.drive.widget.DETextView;

import de.greenrobot.event.EventBus;

/**
 * Upgrade page opened by the splash for result: tells the user a new version exists, or that the
 * saved store closed. "Update" goes through the presenter; "cancel" and back return
 * RESULT_CANCELED so the splash carries on, except for a blocking upgrade ("299") which offers no
 * way out.
 */
public class DEPageUpdateActivity extends AppCompatActivity implements IDEPageUpdateView {

    public static final String TAG = DEPageUpdateActivity.class.getSimpleName();

    /**
     * Built at the end of onCreate, after the click listeners are attached; clicks can only arrive
     * once onCreate has returned, so the listeners never see it null.
     */
    protected IDEPageUpdatePresenter mPresenter;
    protected DETextView mTitleTxt;
    protected DETextView mDescriptionTxt;
    protected DETextView mUpdateBtn;
    protected DETextView mCancelBtn;
    /**
     * Set only by initUI; while it is true the back key does nothing and the cancel button is
     * hidden, so the user can leave only through the update action.
     */
    private boolean mIsForceUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses can swap in another layout, but it must still contain the four view ids
        // looked up below, or the casts and listener setup fail.
        setContentView(getLayoutId());
        mTitleTxt = (DETextView) findViewById(R.id.page_update_title_txt);
        mDescriptionTxt = (DETextView) findViewById(R.id.page_update_description_txt);
        mUpdateBtn = (DETextView) findViewById(R.id.page_update_update_btn);
        mCancelBtn = (DETextView) findViewById(R.id.page_update_cancel_btn);
        mUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onUpdateClickedOn();
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelUpdate();
            }
        });
        // The presenter gets this activity twice, probably once as a Context and once as the view
        // it calls back, plus the shared event bus.
        mPresenter = new DEPageUpdatePresenter(this, this, EventBus.getDefault());
        // The presenter receives the Intent that started this page and is expected to call initUI
        // from the data it carries.
        mPresenter.onCreate(getIntent());
    }

    protected int getLayoutId() {
        return R.layout.page_update_lyt;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On a forced upgrade the back press is swallowed because super is never called, so the
        // activity stays on screen.
        if (!mIsForceUpdate) {
            cancelUpdate();
        }
    }

    private void cancelUpdate() {
        // RESULT_CANCELED tells the activity that opened this page for result that the user chose
        // to skip the update.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void initUI(boolean isForceUpdate, String descriptionTxt, boolean connexionRequired) {
        mIsForceUpdate = isForceUpdate;
        // A required connection takes priority: the store title and button are shown even when
        // isForceUpdate is true, and only the cancel button's visibility still follows that flag.
        if (connexionRequired) {
            mTitleTxt.setText(R.string.page_update_store_title);
            mUpdateBtn.setText(R.string.page_update_store_btn);
        } else {
            mTitleTxt.setText(isForceUpdate ? R.string.page_update_force_title : R.string.page_update_title);
            mUpdateBtn.setText(R.string.page_update_btn);
        }
        mDescriptionTxt.setText(descriptionTxt);
        mCancelBtn.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
    }

    @Override
    public void goToStoreLocatorView(Bundle pBundleStore) {
        Intent intent = new Intent(this, StoreLocatorActivity.class);
        // NEW_TASK together with CLEAR_TOP removes any copy of the store locator already in the
        // back stack; finish() then removes this page too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(pBundleStore);
        startActivity(intent);
        finish();
    }

    @Override
    public void goToMyNextOrderRecover(String currentOrderStoreRef, boolean userHaveAnyCurrentOrder) {
        Bundle bundle = new Bundle();
        // The keys currentOrderStoreRef and userHaveAnyCurrentOrder must match the ones
        // DENextOrderRecoverActivity reads from its extras.
        bundle.putString("currentOrderStoreRef", currentOrderStoreRef);
        bundle.putBoolean("userHaveAnyCurrentOrder", userHaveAnyCurrentOrder);
        Intent intent = new Intent(this, DENextOrderRecoverActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void goToHomeView() {
        Intent intent = new Intent(this, DEMasterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void goToPreHomeView() {
        // Unlike the other navigation methods, this one adds no flags, so activities below this
        // page stay in the back stack.
        startActivity(new Intent(this, DEPreHomeActivity.class));
        finish();
    }

    /**
     * Asks before leaving for the app's page on the Play Store.
     */
    @Override
    public void showAlertDialogPlayStore(String txt) {
        new AlertDialog.Builder(this)
                .setMessage(txt)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The market: scheme opens the store app directly. If no app handles
                            // it, ActivityNotFoundException is thrown and the same page is opened
                            // by its web address in a browser.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
