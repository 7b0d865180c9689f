/*
 * Tablet account screen: a side menu with profile, orders, help, about and logout rows, next to a
 * container (account_container_lyt) whose content fragment is swapped by loadFragment. Lifecycle
 * calls are forwarded to a presenter created in onCreate, which calls back through the view
 * methods here such as initUI and goToAccountView. initUI sets the shared mIsConnected flag and
 * the logout label. Later menu clicks read these to decide how the orders row is restored and
 * whether logout asks for confirmation or opens sign-in. Each row's selected state doubles as a
 * guard so that tapping the current row does not reload it. Results from the connection, basket
 * and card-scan activities come back through onActivityResult.
 */
package carrefour.com.drive.account.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.account.presentation.presenters.TabDEAccountPresenter;
import carrefour.com.drive.account.presentation.views_interfaces.ITabDEAccountPresenter;
import carrefour.com.drive.account.presentation.views_interfaces.ITabDEAccountView;
import carrefour.com.drive.account.ui.fragments.DELoyaltyRegistrationDialogFragment;
import carrefour.com.drive.account.ui.fragments.DELoyaltySmsMailFragment;
import carrefour.com.drive.account.ui.fragments.TabAccountFragment;
import carrefour.com.drive.account.ui.fragments.TabAccountSignInFragment;
import carrefour.com.drive.account.ui.fragments.TabDEHelpFragment;
import carrefour.com.drive.account.ui.fragments.TabDEInfosFragment;
import carrefour.com.drive.account.ui.fragments.TabOrderListFragment;
import carrefour.com.drive.account.view_interfaces.IDELoyaltyRegistrationWorkFlowListener;
import carrefour.com.drive.basket.ui.activities.TabDEBasketMasterActivity;
import carrefour.com.drive.connection.ui.activities.TabDEConnectionMainActivity;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.home.ui.activities.BaseActivity;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.home.ui.fragments.RayonLimitDialogFragment;
import carrefour.com.drive.listes.ui.fragments.order.TabDEOrderContentFragment;
import carrefour.com.drive.listes.ui.fragments.shoppingListes.TabMesListesContentFragment;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.IDEConnectionWorkFlowListener;
import carrefour.com.drive.mf_connection_module.ui.activities.DEConnectionMainActivity;
import carrefour.com.drive.product.ui.fragments.DEProductDetailsFragment;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.com.drive.widget.DETextView;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.connection_module.model.pojo.DEUserAccountPojo;
import carrefour.module.mfproduct.model.pojo.Sort;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import com.ad4screen.sdk.A4S;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

public class TabDEAccountActivity extends BaseActivity implements ITabDEAccountView, IDEConnectionWorkFlowListener,
        DEComConfigWorkFlowContainerListener, IDELoyaltyRegistrationWorkFlowListener
{
    /**
     * Request code for the sign-in launched from the session-expired snackbar. onActivityResult
     * has no branch for it.
     */
    public static final int REQUEST_CONNECTION_SIGN_IN = 0;
    /**
     * Request code for the signup flow started in goToWCWorkFlowStep. Its result makes the
     * presenter initialise again.
     */
    public static final int REQUEST_CONNECTION_SIGN_IN_FOR_MON_COMPTE = 1;
    public static final String TAG = TabDEAccountActivity.class.getSimpleName();
    /**
     * Request code for the basket activity. Its result can reset the presenter's basket flag or
     * close this screen.
     */
    public static final int REQUEST_BASKET = 5;
    // butter knife
    @Bind(R.id.account_content_title_txt)
    DETextView mTitleTxt;
    @Bind(R.id.account_menu_name_txt)
    DETextView mUserCredentialsNameTxt;
    @Bind(R.id.account_menu_infos_txt)
    DETextView mUserInfosTxt;
    @Bind(R.id.account_menu_orders_txt)
    DETextView mUserOrdersTxt;
    @Bind(R.id.account_menu_help_txt)
    DETextView mHelpTxt;
    @Bind(R.id.account_menu_about_txt)
    DETextView mAboutTxt;
    @Bind(R.id.account_menu_logout_txt)
    DETextView mLogoutTxt;
    @Bind(R.id.account_menu_infos_img)
    ImageView mUserInfosImg;
    @Bind(R.id.account_menu_orders_img)
    ImageView mUserOrdersImg;
    @Bind(R.id.account_menu_help_img)
    ImageView mHelpImg;
    @Bind(R.id.account_menu_about_img)
    ImageView mAboutImg;
    @Bind(R.id.account_menu_logout_img)
    ImageView mDecoImg;
    @Bind(R.id.account_menu_name_img)
    ImageView mConnexionImg;
    @Bind(R.id.account_menu_infos_lyt)
    View mUserInfosView;
    @Bind(R.id.account_menu_orders_lyt)
    View mUserOrdersView;
    @Bind(R.id.account_menu_help_lyt)
    View mHelpView;
    @Bind(R.id.account_menu_about_lyt)
    View mAboutView;
    @Bind(R.id.back_button_bar)
    ImageView mBack;

    /**
     * Created in onCreate. Every lifecycle forward and menu handler relies on it being set by
     * then.
     */
    private ITabDEAccountPresenter mTabDEAccountPresenter;
    /**
     * Starts as an empty bundle; goToWCWorkFlowStep writes the account pojo into it when one is
     * given.
     */
    protected Bundle mBundle = new Bundle();
    /**
     * The three basket widgets are assigned only in setUpActionBar, and only when an action bar
     * exists. Until then they are null.
     */
    private ImageView mBasketImg;
    private DETextView mBasketTotalAmountTxt;
    private View mBasketLyt;
    /**
     * Set only by initUI. Menu clicks read it to choose between deselecting the orders row and
     * greying it out for a visitor.
     */
    private boolean mIsConnected = false;



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before the presenter is built. The presenter receives
        // this activity as its view, and its onCreate can call back into the bound fields.
        setContentView(R.layout.tab_de_account_activity);
        ButterKnife.bind(this);

        mTabDEAccountPresenter = new TabDEAccountPresenter(this, this, EventBus.getDefault());
        // The launch extras are passed as given, so the presenter must cope with a null bundle.
        // onActivityResult also calls this with null.
        mTabDEAccountPresenter.onCreate(getIntent().getExtras());
    }

    @Override
    public void onStart()
    {
        super.onStart();
        mTabDEAccountPresenter.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mTabDEAccountPresenter.onResume();
    }

    @Override
    protected void onResumeFragments()
    {
        super.onResumeFragments();
        mTabDEAccountPresenter.onResumeFragment();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mTabDEAccountPresenter.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        mTabDEAccountPresenter.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mTabDEAccountPresenter.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // Back first hides the order detail's back arrow if that fragment is showing, since
        // popping returns to the order list. With no back stack entries left, the presenter
        // decides how to close the screen.
        mTitleTxt.setVisibility(View.VISIBLE);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.account_container_lyt);
        if (fragment instanceof TabDEOrderContentFragment)
        {
            mBack.setVisibility(View.INVISIBLE);
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
        {
            super.onBackPressed();
        } else
        {
            mTabDEAccountPresenter.finish();
        }
    }

    @Override
    public Activity getActivity()
    {
        return this;
    }

    @Override
    public void showBasketSnackBar()
    {
         /* Prepare view */
        View fragmentContainer = findViewById(android.R.id.content);
        // The action opens the basket for a result. The duration is LENGTH_LONG both in make and
        // in setDuration.
        Snackbar snackbar = Snackbar.make(fragmentContainer, getString(
                R.string.basket_modified_snackbar_txt), Snackbar.LENGTH_LONG).setActionTextColor(
                ContextCompat.getColor(this, R.color.basket_snackbar_modified_text_color)).setAction(R.string
                .basket_modified_snackbar_btn_txt, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                goToBasketActivity();
            }
        }).setDuration(Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void showSnackBarSessionExpirer()
    {
        /* Prepare view */
        View fragmentContainer = findViewById(android.R.id.content);
        // Made with LENGTH_SHORT, but the final setDuration(LENGTH_LONG) wins. The action opens
        // the login activity with REQUEST_CONNECTION_SIGN_IN.
        Snackbar snackbar = Snackbar.make(fragmentContainer, getString(
                R.string.account_session_expirer_title), Snackbar.LENGTH_SHORT).setActionTextColor(
                ContextCompat.getColor(this, R.color.basket_snackbar_modified_text_color)).setAction(getString(
                R.string.account_session_expirer_bouton), new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                goToLogInView(REQUEST_CONNECTION_SIGN_IN);
            }
        }).setDuration(Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void showSnackBar(String message)
    {
        /* Prepare view */
        View fragmentContainer = findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(fragmentContainer, message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    @Override
    public void initUI(DECustomerPojo userAccount)
    {
        // The action bar is set up on both branches. This is where the basket fields used by
        // updateBasketTotalAmount get their values.
        setUpActionBar();

        if (userAccount != null)
        {
            // Connected: the orders row is enabled and deselected, the name shows "first last",
            // and the profile row is selected. The logout label is set to
            // home_nav_drawer_item_0_7, and account_menu_logout_lyt compares against that exact
            // text to treat the user as connected.
            mIsConnected = true;
            mUserOrdersView.setEnabled(true);
            setUserOrdersViewSelection(false);
            mConnexionImg.setImageResource(R.mipmap.ico_connexion);
            mDecoImg.setImageResource(R.mipmap.ico_deco);
            mUserCredentialsNameTxt.setText(userAccount.getFirstName() + " " + userAccount.getLastName());
            mLogoutTxt.setText(R.string.home_nav_drawer_item_0_7);
            setUserInfosViewSelection(true);
        } else
        {
            // Visitor: the logout row's label becomes the sign-in text, so tapping it opens the
            // sign-in view and not the logout dialog.
            mIsConnected = false;
            initMenuIfUserIsNotConnected();
            mUserCredentialsNameTxt.setText(R.string.account_mode_visiteur);
            mConnexionImg.setImageResource(R.mipmap.ico_avatar);
            mDecoImg.setImageResource(R.mipmap.ico_connexion_link);
            mLogoutTxt.setText(R.string.home_nav_drawer_item_0_2_not_connected);
        }
    }

    @Override
    public void gotToOrderDetailList(String currentNameList, String orderListOfRefs)
    {
        // The detail goes on the back stack with animation, and the back arrow is shown, so back
        // or the arrow returns to the order list. Keys shoppinglist_name and shopping_list_res
        // carry the list name and its references. This activity is the listener, so product taps
        // arrive at onProductClickedGoToProductDetails.
        mBack.setVisibility(View.VISIBLE);

        TabDEOrderContentFragment tabDEOrderContentFragment = new TabDEOrderContentFragment();
        Bundle b = new Bundle();
        b.putString("shoppinglist_name", currentNameList);
        b.putString("shopping_list_res", orderListOfRefs);
        tabDEOrderContentFragment.setArguments(b);
        tabDEOrderContentFragment.setDEProductConfigWorkFlowContainerListener(this);
        loadFragment(R.id.account_container_lyt, tabDEOrderContentFragment, true, true);
    }

    @Override
    public void updateBasketTotalAmount(String basketTotalAmount)
    {
        // Only the exact text "0.0" hides the amount. Any other text, for example "0" or "12.5",
        // is shown through setPriceText.
        if (basketTotalAmount.equals("0.0"))
        {
            mBasketTotalAmountTxt.setVisibility(View.INVISIBLE);
        } else
        {
            mBasketTotalAmountTxt.setPriceText(basketTotalAmount);
            mBasketTotalAmountTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void goToAccountView()
    {
        mBack.setVisibility(View.INVISIBLE);
        // The account fragment is skipped if it is already the visible fragment, which avoids
        // rebuilding it. It replaces the content without a back stack entry.
        if (!checkCurrentFragmentType(TabAccountFragment.class))
        {
            mTitleTxt.setVisibility(View.VISIBLE);
            mTitleTxt.setText(getString(R.string.account_title_txt));
            TabAccountFragment fragment = new TabAccountFragment();
            fragment.setIsTablet(true);
            fragment.setmMainContext(this);
            fragment.setDEComConfigWorkFlowContainerListener(this);
            loadFragment(R.id.account_container_lyt, fragment, false, false);
        }
    }

    @Override
    public void goToAccountSigninView()
    {
        // The orders row is deselected and then greyed out, so a visitor sees it disabled while
        // the sign-in form is shown. This activity receives the connection workflow callbacks.
        if (!checkCurrentFragmentType(TabAccountSignInFragment.class))
        {
            setUserOrdersViewSelection(false);
            setUserOrdersViewSelectionNotConnected();
            mTitleTxt.setVisibility(View.VISIBLE);
            mTitleTxt.setText(R.string.home_nav_drawer_item_0_2_not_connected);
            TabAccountSignInFragment fragment = new TabAccountSignInFragment();
            fragment.setConnectionWorkFlowListener(this);
            loadFragment(R.id.account_container_lyt, fragment, false, false);
        }
    }


    /**
     * Sets up the custom action bar and its listeners
     */
    public void setUpActionBar()
    {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.tab_tool_bar_account);
            actionBar.show();
            // The cross and basket image are looked up on the activity window, which reaches the
            // custom view once it is attached. The amount label and basket layout are looked up on
            // the custom view directly. Both basket targets call the same presenter method, so
            // either one opens the basket.
            ImageView cross = (ImageView) findViewById(R.id.listes_cross);
            mBasketImg = (ImageView) findViewById(R.id.home_menu_basket_img);
            mBasketTotalAmountTxt = (DETextView) actionBar.getCustomView().findViewById(R.id.home_menu_basket_txt);
            mBasketLyt = actionBar.getCustomView().findViewById(R.id.home_menu_basket_lyt);

            cross.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mTabDEAccountPresenter.finish();
                }
            });

            mBasketImg.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mTabDEAccountPresenter.onBasketClicked();
                }
            });

            mBasketLyt.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mTabDEAccountPresenter.onBasketClicked();
                }
            });
        }
    }

    /**
     * Called when we click on infos view and also to keep this selection.
     * Updating background resource and text color of the view
     *
     * @param isSelected
     */
    public void setUserInfosViewSelection(boolean isSelected)
    {

        // The selected flag drives the row's background state. Click handlers also read it to
        // ignore taps on the row that is already current. The same pattern holds for the orders,
        // help and about setters below.
        mUserInfosView.setSelected(isSelected);
        if (isSelected)
        {
            mUserInfosTxt.setTextColor(Color.WHITE);
            mUserInfosImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_avatar_selected));
        } else
        {
            mUserInfosTxt.setTextColor(ContextCompat.getColor(this, R.color.account_title_txt_colors));
            mUserInfosImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_avatar_unselected));
        }
    }

    /**
     * Called when we click on orders view and also to keep this selection.
     * Updating background resource and text color of the view
     *
     * @param isSelected
     */
    public void setUserOrdersViewSelection(boolean isSelected)
    {
        mUserOrdersView.setSelected(isSelected);
        if (isSelected)
        {
            mUserOrdersTxt.setTextColor(Color.WHITE);
            mUserOrdersImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ico_commande_passe));
        } else
        {
            mUserOrdersTxt.setTextColor(ContextCompat.getColor(this, R.color.account_title_txt_colors));
            mUserOrdersImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_ico_commande_passe_unselected));
        }
    }

    /**
     * Disables the orders view and greys it out when no user is connected
     */
    public void setUserOrdersViewSelectionNotConnected()
    {
        // The selected flag is left untouched, so callers that need the row deselected call
        // setUserOrdersViewSelection(false) first. Disabling it stops taps from reaching
        // onUserOrdersViewClickedOn.
        mUserOrdersView.setEnabled(false);
        mUserOrdersTxt.setTextColor(ContextCompat.getColor(this, R.color.enabledTextColor));
        mUserOrdersImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ico_commande_gris));
    }

    /**
     * Called when we click on help view and also to keep this selection.
     * Updating background resource and text color of the view
     *
     * @param isSelected
     */
    public void setHelpViewSelection(boolean isSelected)
    {
        mHelpView.setSelected(isSelected);
        if (isSelected)
        {
            mHelpTxt.setTextColor(Color.WHITE);
            mHelpImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_ico_aide_selected));
        } else
        {
            mHelpTxt.setTextColor(ContextCompat.getColor(this, R.color.account_title_txt_colors));
            mHelpImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_ico_aide_unselected));
        }
    }

    /**
     * Called when we click on about view and also to keep this selection.
     * Updating background resource and text color of the view
     *
     * @param isSelected
     */
    public void setAboutViewSelection(boolean isSelected)
    {
        mAboutView.setSelected(isSelected);
        if (isSelected)
        {
            mAboutTxt.setTextColor(Color.WHITE);
            mAboutImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_apropos_selected));
        } else
        {
            mAboutTxt.setTextColor(ContextCompat.getColor(this, R.color.account_title_txt_colors));
            mAboutImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_ico_apropos_unselected));
        }
    }


    @Override
    public void goToOrderListView()
    {
        // Unlike goToAccountView, there is no check for the fragment already showing. The orders
        // click handler guards with the row's selected state, and the list is added to the back
        // stack without animation.
        mTitleTxt.setVisibility(View.VISIBLE);
        mTitleTxt.setText(getString(R.string.home_nav_drawer_item_0_2));
        TabOrderListFragment fragment = new TabOrderListFragment();
        loadFragment(R.id.account_container_lyt, fragment, true, false);
        setUserOrdersViewSelection(true);
        setUserInfosViewSelection(false);
        setHelpViewSelection(false);
        setAboutViewSelection(false);
    }

    @Override
    public void goToHome(boolean onSignSccess, boolean isCalledFromRecoveryView)
    {
        if (onSignSccess)
        {
            // The result carries the intent this activity was started with.
            setResult(Activity.RESULT_OK, getIntent());
        }
        // when called from the recovery view, go back to the home activity on top of a cleared stack
        if (isCalledFromRecoveryView)
        {
            Intent homeIntent = new Intent(this, TabDEMasterActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
        }
        finish();
    }

    @Override
    public void gotToAPropos(boolean isFromRGPD)
    {
        mBack.setVisibility(View.INVISIBLE);
        mTitleTxt.setVisibility(View.VISIBLE);
        mTitleTxt.setText(getString(R.string.home_nav_drawer_footer_a_propos));
        TabDEInfosFragment tabInfosFragment = new TabDEInfosFragment();
        Bundle b = new Bundle();
        b.putBoolean("isFromRGPD", isFromRGPD);
        tabInfosFragment.setArguments(b);
        // isFromRGPD also decides whether the about screen is added to the back stack, so it is
        // popped by back only when opened with that flag.
        loadFragment(R.id.account_container_lyt, tabInfosFragment, isFromRGPD, false);
    }

    public void gotToHelpView()
    {
        mBack.setVisibility(View.INVISIBLE);
        mTitleTxt.setVisibility(View.VISIBLE);
        mTitleTxt.setText(getString(R.string.home_tab_nav_drawer_footer_help));
        TabDEHelpFragment tabDEHelpFragment = new TabDEHelpFragment();
        loadFragment(R.id.account_container_lyt, tabDEHelpFragment, false, false);
    }

    /**
     * set the Infos to selected and disable the orders entry
     */
    protected void initMenuIfUserIsNotConnected()
    {
        // Visitor default: profile selected, orders greyed, help and about deselected.
        setUserInfosViewSelection(true);
        setUserOrdersViewSelectionNotConnected();
        setAboutViewSelection(false);
        setHelpViewSelection(false);

    }

    public void goToLogInView(int requestCode)
    {
        Intent connexionIntent = new Intent(this, DEConnectionMainActivity.class);
        Bundle b = new Bundle();
        // The connection activity is asked to show the sign-up link and the sign-in subtitle,
        // starting at workflow step 0. The caller's requestCode decides how onActivityResult
        // treats the result.
        b.putBoolean("connection_display_sign_uplink", true);
        b.putString("connection_display_sub_title", getString(R.string
                .connection_sign_in_sub_title_txt));
        b.putInt("workflow_step", 0);
        connexionIntent.putExtras(b);
        startActivityForResult(connexionIntent, requestCode);
    }

    @Override
    public void goToBasketActivity()
    {
        Intent homeIntent = new Intent(getApplicationContext(), TabDEBasketMasterActivity.class);
        // The new screen slides in from the right while this one stays still. The result comes
        // back under REQUEST_BASKET.
        startActivityForResult(homeIntent, REQUEST_BASKET);
        overridePendingTransition(R.anim.slide_in_right, R.anim.dont_move);
    }

    public void loadFragment(int fragmentContainer, Fragment fragment, boolean addtobackstack, boolean
            shouldISetAnimation)
    {
        // The four animations cover enter, exit, pop-enter and pop-exit, so going back plays the
        // reverse slide.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (shouldISetAnimation)
        {
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim
                    .slide_out_right);
        }
        // The fragment's simple class name is both its tag and its back stack name.
        // onUserOrdersViewClickedOn relies on this when it finds a fragment by tag and pops to
        // that name.
        ft.replace(fragmentContainer, fragment, fragment.getClass().getSimpleName());
        if (addtobackstack)
        {
            Assert.assertNotNull(fragment.getClass().getSimpleName());
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        // A plain commit, which the support library rejects once the activity's state has been
        // saved.
        ft.commit();
    }


    @OnClick(R.id.account_menu_infos_lyt)
    public void onUserInfosViewClickedOn(View v)
    {
        //just if the view isn't yet selected
        if (!mUserInfosView.isSelected())
        {
            // The orders row is restored according to mIsConnected, because a visitor's row must
            // stay disabled and grey. The presenter then decides which content to show.
            setUserInfosViewSelection(true);
            if (mIsConnected)
            {
                setUserOrdersViewSelection(false);
            } else
            {
                setUserOrdersViewSelectionNotConnected();
            }
            setHelpViewSelection(false);
            setAboutViewSelection(false);

            mTabDEAccountPresenter.onClickUserInfo();
        }
    }

    /**
     * method triggered when user orders view is clicked
     *
     * @param v
     */
    @OnClick(R.id.account_menu_orders_lyt)
    public void onUserOrdersViewClickedOn(View v)
    {
        // The first tap opens the order list. A tap while the row is already selected pops a
        // visible TabMesListesContentFragment, inclusive of its back stack entry named by its tag,
        // which returns to the list underneath.
        if (!mUserOrdersView.isSelected())
        {
            goToOrderListView();
        } else
        {
            FragmentManager fm = getSupportFragmentManager();
            if (fm != null)
            {
                String fragmentTag = TabMesListesContentFragment.class.getSimpleName();
                TabMesListesContentFragment mTabMesListesContentFragment = (TabMesListesContentFragment) fm.findFragmentByTag(fragmentTag);
                if (mTabMesListesContentFragment != null && mTabMesListesContentFragment.isVisible())
                {
                    fm.popBackStack(fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }
    }

    @OnClick(R.id.account_menu_help_lyt)
    public void gotoHelp(View v)
    {
        if (!mHelpView.isSelected())
        {
            // The content is loaded first and the row states are set afterward. The same order is
            // used in goToPropos.
            gotToHelpView();
            if (mIsConnected)
            {
                setUserOrdersViewSelection(false);
            } else
            {
                setUserOrdersViewSelectionNotConnected();
            }
            setUserInfosViewSelection(false);
            setHelpViewSelection(true);
            setAboutViewSelection(false);
        }
    }

    @OnClick(R.id.account_menu_about_lyt)
    public void goToPropos(View v)
    {
        if (!mAboutView.isSelected())
        {
            // Opened with isFromRGPD false, so the about screen is not added to the back stack.
            gotToAPropos(false);
            if (mIsConnected)
            {
                setUserOrdersViewSelection(false);
            } else
            {
                setUserOrdersViewSelectionNotConnected();
            }
            setUserInfosViewSelection(false);
            setHelpViewSelection(false);
            setAboutViewSelection(true);
        }
    }

    /**
     * Logout button is clicked
     *
     * @param v
     */
    @OnClick(R.id.account_menu_logout_lyt)
    public void account_menu_logout_lyt(View v)
    {
        if (mTabDEAccountPresenter != null)
        {
            // Connected user: ask for a logout confirmation
            if (mLogoutTxt.getText().equals(getResources().getString(R.string.home_nav_drawer_item_0_7)))
            {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("");
                // The dialog cannot be cancelled by tapping outside it or by back. Only "yes"
                // calls the presenter's logout, and "no" just closes it.
                alertDialogBuilder
                        .setMessage(getResources().getString(R.string.account_dialog_finish_message))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.account_dialog_finish_oui), new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                mTabDEAccountPresenter.onCLickLogOut();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.account_dialog_finish_non), new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else
            {
                goToAccountSigninView();
            }
        }
    }

    @OnClick(R.id.back_button_bar)
    public void clickBack()
    {
        // The arrow takes the same path as the hardware back button.
        onBackPressed();
    }

    @Override
    public void goToWCWorkFlowStep(int step, DEUserAccountPojo pojo, boolean activity)
    {
        if (pojo != null)
        {
            // The pojo is kept in mBundle under create_account_pojo. A null pojo leaves any
            // earlier value in place.
            mBundle.putSerializable("create_account_pojo", pojo);
        }
        if (activity)
        {
            // With activity set, the whole back stack is popped before the step starts.
            clearCurrentFragmentStack();
        }
        switch (step)
        {
            // Step 1 starts the connection activity at workflow step 1 for
            // REQUEST_CONNECTION_SIGN_IN_FOR_MON_COMPTE. Every other step does nothing.
            case 1:
                Intent connexionMainIntent = new Intent(TabDEAccountActivity.this, TabDEConnectionMainActivity.class);
                Bundle b = new Bundle();
                b.putInt("workflow_step", 1);
                connexionMainIntent.putExtras(b);
                startActivityForResult(connexionMainIntent, REQUEST_CONNECTION_SIGN_IN_FOR_MON_COMPTE);
                // 2 * 500l evaluates to the long 1000, which is passed together with the
                // "signup_begin" label.
                A4S.get(TabDEAccountActivity.this).trackEvent(2 * 500l, "signup_begin");
                break;
            default:
                break;
        }
    }

    protected void clearCurrentFragmentStack()
    {
        // A null name with INCLUSIVE pops every entry, and it does so at once, not on a later
        // frame, so the step that follows sees an empty stack.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONNECTION_SIGN_IN_FOR_MON_COMPTE)
        {
            // Whatever the result code, the presenter initialises again with no extras, so the
            // screen reflects the connection state after signup.
            mTabDEAccountPresenter.onCreate(null);
        }
        if (requestCode == REQUEST_BASKET)
        {
            // Cancelled: the presenter is told the basket is no longer open. OK with the redirect
            // extra equal to 0: the presenter closes this screen. A missing extra defaults to -1
            // and does nothing.
            if (resultCode == RESULT_CANCELED) //The user press back button
            {
                mTabDEAccountPresenter.setBasketIsLaunch(false);
            } else if (resultCode == RESULT_OK && data != null)
            {
                int code = data.getIntExtra("basket_redirect_to_department_extra", -1);
                if (code == 0)
                {
                    mTabDEAccountPresenter.finish();
                }
            }
        }
        // Request code 2 carries a scanned card barcode. On OK it opens the registration view with
        // that value.
        if (requestCode == 2)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                String scanBarCode = data.getStringExtra("card_fid_scan_bar_code");
                goToFidCardRegistrationView(scanBarCode);
            }
        }
    }

    /**
     * method returning fragment currently displayed
     *
     * @return Fragment
     */
    protected Fragment getCurrentFragment()
    {
        Fragment curFragment = null;
        // Returns the first visible fragment in the manager's list order, or null when none is
        // visible. Null entries in the list are skipped.
        List<android.support.v4.app.Fragment> list = getSupportFragmentManager().getFragments();
        if (list != null)
        {
            for (android.support.v4.app.Fragment f : list)
            {
                if (f != null && f.isVisible())
                {
                    curFragment = f;
                    break;
                }
            }
        }
        return curFragment;
    }

    /**
     * method that checks if current type of fragment displayed is the same as the one passed in parameter
     *
     * @param classToCheck
     * @return
     */
    protected boolean checkCurrentFragmentType(Class classToCheck)
    {
        // isInstance(null) is false, so with no visible fragment this returns false and the caller
        // loads its fragment.
        return classToCheck.isInstance(getCurrentFragment());
    }

    @Override
    public void onProductClickedGoToProductDetails(String productReference, String productCurrentMaxQuantity, int
            productPosition)
    {
        DEProductDetailsFragment deProductDetailsFragment = new DEProductDetailsFragment();
        Bundle b = new Bundle();
        b.putString("product_ID", productReference);
        b.putString("productCurrentMaxQuantity", productCurrentMaxQuantity);
        // The position is passed as a string, for example 3 becomes "3". The details screen goes
        // on the back stack with animation.
        b.putString("product_position", String.valueOf(productPosition));
        deProductDetailsFragment.setArguments(b);
        loadFragment(R.id.account_container_lyt, deProductDetailsFragment, true, true);
    }

    @Override
    public void goToLimitRayonDialogError(ArrayList<String> message, boolean isFromSynchronize)
    {
        RayonLimitDialogFragment rayonLimitDialogFragment = new RayonLimitDialogFragment();
        Bundle bunde = new Bundle();
        bunde.putStringArrayList("limitRayon", message);
        // The flag chooses between the isFromSynchronize and isFromListFragment types. The dialog
        // is shown under DEMasterActivity's tag, not this activity's.
        bunde.putSerializable("FRAGMENT_TYPE", isFromSynchronize ? RayonLimitDialogFragment.FragmentActiveType.isFromSynchronize : RayonLimitDialogFragment.FragmentActiveType.isFromListFragment);
        rayonLimitDialogFragment.setArguments(bunde);
        rayonLimitDialogFragment.show(getSupportFragmentManager(), DEMasterActivity.TAG);
    }

    @Override
    public void goToFidCardRegistrationView(String barcodeScannerLaser)
    {
        DELoyaltyRegistrationDialogFragment tabDELoyaltyRegistrationDialogFragment = new DELoyaltyRegistrationDialogFragment();
        tabDELoyaltyRegistrationDialogFragment.setmMainContext(this);
        tabDELoyaltyRegistrationDialogFragment.setLoyaltyRegistrationWorkFlowListener(this);
        // TextUtils.isEmpty is true for both null and "", so in those cases the fragment gets no
        // arguments at all. The fragment replaces the content without a back stack entry.
        if (!TextUtils.isEmpty(barcodeScannerLaser))
        {
            Bundle b = new Bundle();
            b.putString("card_fid_scan_bar_code", barcodeScannerLaser);
            tabDELoyaltyRegistrationDialogFragment.setArguments(b);
        }
        loadFragment(R.id.account_container_lyt, tabDELoyaltyRegistrationDialogFragment, false, false);
    }

    @Override
    public void onFilterClickedGoToProductFilterActivity(int currentDepartment, List<FacetDTO> facettes, List<Sort>
            filters
            , boolean FilterSmartDeal, boolean isFromSearch, IProductFilter productFilter)
    {
    }

    @Override
    public void onSeeDepartementBtnClicked()
    {
    }

    @Override
    public void onProductHeaderClicked()
    {
    }

    @Override
    public void onShoppingClickedLoadChilds(String goToShoppingRayon, ShoppingListView input)
    {
    }

    @Override
    public void onOrderClickedLoadDetail(String goToRayon, String nameList)
    {
    }

    @Override
    public void onConnectedBtnClicked()
    {
    }

    @Override
    public void onBookSlotClicked()
    {
    }

    @Override
    public void goToWCWorkFlowStep(int step, boolean activity, Bundle bundle)
    {
        // This overload ignores step and activity: it always loads the SMS/mail fragment with the
        // given bundle as its arguments, with no back stack entry.
        DELoyaltySmsMailFragment tabDELoyaltySmsMailFragment = new DELoyaltySmsMailFragment();
        tabDELoyaltySmsMailFragment.setmMainContext(this);
        tabDELoyaltySmsMailFragment.setArguments(bundle);
        tabDELoyaltySmsMailFragment.setLoyaltyRegistrationWorkFlowListener(this);
        loadFragment(R.id.account_container_lyt, tabDELoyaltySmsMailFragment, false, false);
    }
}
