/*
 * Builds the nav drawer header row. It has an info block with user, store and slot texts, an icon
 * and an expand indicator, plus an optional second-level navigation strip beneath it. Each
 * constructor inflates the content layout into the view and binds its children. showMenuItem then
 * fills the texts and icon, stores the event bus and picks at most one navigation type. Clicking
 * the info block toggles the indicator's selected state, which hides or shows the strip and posts
 * a DEHomeEvent. Clicking the strip posts a navigation event for its type. The indicator's
 * selected state is the flag both click paths read.
 */
package carrefour.com.drive.home.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.home.events.DEHomeEvent;
import carrefour.com.drive.widget.DETextView;

import de.greenrobot.event.EventBus;

/**
 * Header item for the nav drawer menu
 */
public class DEHomeMenuHeaderView extends RelativeLayout {

    // --------------------------------------------------------------------------------------------
    // PRIVATE ATTRIBUTES
    // --------------------------------------------------------------------------------------------
    @Bind(R.id.home_menu_info_txt)
    DETextView mItemInfoTxt;
    @Bind(R.id.home_menu_info_store_txt)
    DETextView mItemInfoStoreTxt;
    @Bind(R.id.home_menu_info_slot)
    DETextView mItemInfoSlotTxt;
    @Bind(R.id.home_menu_header_img)
    ImageView mItemImage;
    @Bind(R.id.home_menu_header_indicator_img)
    ImageView mIndicatorImage;
    @Bind(R.id.home_menu_navigation_lyt)
    RelativeLayout mLayoutNavigation;
    @Bind(R.id.home_menu_layout_info)
    RelativeLayout mLayoutInfo;
    @Bind(R.id.home_menu_navigation_txt)
    DETextView mNavigationTxt;

    /**
     * Set by showMenuItem and read by both click listeners when the click happens, so a later
     * showMenuItem call changes the bus they post to.
     */
    private Context mContext;
    private EventBus mEventBus;

    /**
     * Navigation types set in showMenuItem and compared in initNavigationMenuHeader and
     * onNavigationSelected; the values only need to be distinct.
     */
    private int TYPE_COMMANDE = 0;
    private int TYPE_CONNECTION = 1;
    private int TYPE_SLOT = 2;

    // --------------------------------------------------------------------------------------------
    // CONSTRUCTORS
    // --------------------------------------------------------------------------------------------

    public DEHomeMenuHeaderView(Context context) {

        // Every constructor ends in init, so the children exist and are bound before any other
        // method runs.
        super(context, null);
        init(context);
    }

    public DEHomeMenuHeaderView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context);
    }

    public DEHomeMenuHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init(context);
    }

    // --------------------------------------------------------------------------------------------
    // PUBLIC METHODS
    // --------------------------------------------------------------------------------------------
    public static DEHomeMenuHeaderView inflate(Context context, ViewGroup parent) {

        // DEHomeMenuHeaderView recuperation dans l'xml le widget
        DEHomeMenuHeaderView homeMenuHeaderView = (DEHomeMenuHeaderView) LayoutInflater.from(context).inflate(R.layout.home_menu_header_container_view, parent, false);
        // The container layout's root must be this class, or the cast above throws. With
        // attachToRoot false, parent only supplies layout params and the caller adds the view
        // itself.
        return homeMenuHeaderView;
    }

    /**
     * Affiche le Menu HeaderView
     * @param menu
     * @param infoUser
     * @param infoStore
     * @param infoslot
     * @param eventBus
     */
    public void showMenuItem(MenuItem menu, String infoUser, String infoStore, String infoslot, EventBus eventBus,
                             boolean showNavigationCommandeHeader, boolean showNavigationConnectionHeader, boolean showNavigationSlotHeader,
                             boolean showNavigationMesComandesHeader, boolean showNavigationLADHeader) {

        // A null menu leaves the view untouched and keeps any earlier bus and listeners.
        if (menu != null) {

            mEventBus = eventBus;

            // Null or empty strings leave the existing text in place, so a repeated call with
            // empty values keeps showing the earlier ones.
            if (!TextUtils.isEmpty(infoUser)) {

                mItemInfoTxt.setText(infoUser);
            }

            if (!TextUtils.isEmpty(infoStore)) {
                mItemInfoStoreTxt.setText(infoStore);
            }

            if (!TextUtils.isEmpty(infoslot)) {
                mItemInfoSlotTxt.setText(infoslot);
            }

            if (menu.getIcon() != null) {

                mItemImage.setImageDrawable(menu.getIcon());
            }

            /**
             * Action Level1 réalisé au click sur le header du menu
             */
            mLayoutInfo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCellClickedOn(mEventBus);
                }
            });

            /**
             * Initialise l'action Level2 de navigation
             */
            if (showNavigationCommandeHeader) {

                // Only one type is shown, checked in the order commande, slot, connection. For
                // example, commande false, slot true and connection true gives TYPE_SLOT. The last
                // two flags only matter for TYPE_COMMANDE.
                initNavigationMenuHeader(TYPE_COMMANDE, showNavigationMesComandesHeader, showNavigationLADHeader);
            } else if (showNavigationSlotHeader) {

                initNavigationMenuHeader(TYPE_SLOT, showNavigationMesComandesHeader, showNavigationLADHeader);
            } else if (showNavigationConnectionHeader) {

                initNavigationMenuHeader(TYPE_CONNECTION, showNavigationMesComandesHeader, showNavigationLADHeader);

            } else {
                // With no type the strip is hidden, but any click listener an earlier call
                // attached stays on it.
                mLayoutNavigation.setVisibility(GONE);
            }
        }
    }

    // --------------------------------------------------------------------------------------------
    // PRIVATE METHODS
    // --------------------------------------------------------------------------------------------

    /**
     * Initialise Home Menu view
     * @param context
     */
    private void init(Context context) {

        mContext = context;
        // attachToRoot true places the layout's views under this RelativeLayout. This must happen
        // before ButterKnife.bind so every required id can be found.
        LayoutInflater.from(context).inflate(R.layout.home_menu_header_view, this, true);
        ButterKnife.bind(this);
        // Starts unselected, which lets the navigation strip show once a type is set.
        mIndicatorImage.setSelected(false);
    }

    /**
     * Inits the navigation menu header
     * @param type
     */
    private void initNavigationMenuHeader(final int type, boolean showNavigationMesComandesHeader, boolean showNavigationLADHeader) {

        if (type == TYPE_COMMANDE) {

            // Within TYPE_COMMANDE the first true flag wins: the sous_header_commandes text with
            // the car icon, else the commandes_lad text with the camion icon, else the single
            // commande text with the car icon.
            if (showNavigationMesComandesHeader) {

                mNavigationTxt.setText(mContext.getResources().getString(R.string.home_nav_drawer_sous_header_commandes));
                mNavigationTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_voiture, 0, 0, 0);
            } else if (showNavigationLADHeader) {

                mNavigationTxt.setText(mContext.getResources().getString(R.string.home_nav_drawer_sous_header_commandes_lad));
                mNavigationTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.camion, 0, 0, 0);
            } else {

                mNavigationTxt.setText(mContext.getResources().getString(R.string.home_nav_drawer_sous_header_commande));
                mNavigationTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_voiture, 0, 0, 0);
            }

        } else if (type == TYPE_CONNECTION) {

            mNavigationTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_connect, 0, 0, 0);
            mNavigationTxt.setText(mContext.getResources().getString(R.string.home_nav_drawer_sous_header_connection));

        } else if (type == TYPE_SLOT) {

            mNavigationTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_creneau_bleu, 0, 0, 0);
            mNavigationTxt.setText(mContext.getResources().getString(R.string.home_nav_drawer_sous_header_slot));

        } else {

            // An unknown type hides the strip and returns before a listener is attached.
            mLayoutNavigation.setVisibility(GONE);
            return;
        }

        // A selected indicator keeps the strip hidden, matching what onCellClickedOn does when it
        // selects it, so refreshing the header does not reopen the strip.
        if (mIndicatorImage.isSelected()) {
            mLayoutNavigation.setVisibility(GONE);
        }else{

            mLayoutNavigation.setVisibility(VISIBLE);
        }

        // methode lie au layout cliquable
        mLayoutNavigation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigationSelected(mEventBus, type);
            }
        });
    }

    /**
     * Met  à jour le header en onClick
     * @param eventBus
     */
    private void onCellClickedOn(EventBus eventBus) {

        // The indicator is toggled first, so the new state decides both the strip's visibility and
        // the event. Going from unselected to selected hides the strip and posts
        // homeMenuHeaderIndicatorSelected.
        boolean isSelected = !mIndicatorImage.isSelected();
        mIndicatorImage.setSelected(isSelected);

        // Without a bus only the indicator flips, and the strip's visibility is left as it was.
        if (eventBus != null) {
            DEHomeEvent event;
            if (isSelected) {
                mLayoutNavigation.setVisibility(GONE);
                event = new DEHomeEvent(DEHomeEvent.Type.homeMenuHeaderIndicatorSelected);

            } else {

                mLayoutNavigation.setVisibility(VISIBLE);
                event = new DEHomeEvent(DEHomeEvent.Type.homeMenuHeaderIndicatorUnSelected);
            }

            eventBus.post(event);
        }
    }

    /**
     * Met à jour le header en onClick du Level2 de navigation
     * @param eventBus
     * @param type
     */
    private void onNavigationSelected(EventBus eventBus, int type) {

        // Maps the type captured by the strip's listener to its event: TYPE_COMMANDE to GoOrder,
        // TYPE_CONNECTION to SignIn, TYPE_SLOT to SelectedSlot.
        DEHomeEvent event = null;
        if (type == TYPE_COMMANDE) {

            event = new DEHomeEvent(DEHomeEvent.Type.homeMenuHeaderNavigationGoOrder);

        } else if (type == TYPE_CONNECTION) {

            event = new DEHomeEvent(DEHomeEvent.Type.homeMenuHeaderNavigationSignIn);

        } else if (type == TYPE_SLOT) {

            event = new DEHomeEvent(DEHomeEvent.Type.homeMenuHeaderNavigationSelectedSlot);
        }

        eventBus.post(event);
    }
}
