package carrefour.com.drive.home.presentation.views_interfaces;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * This interface will implemented by any class that want to handle view hierarchy event
 */

public interface  IDEMasterPresenter {

    /**
     * This method will trigger when view is created
     *
     * @param intent     launch intent
     */
    void onCreate(Intent intent);

    /**
     * This method will trigger when view is started
     *
     * @param baseContext envirenment
     * @param view        current view
     */
    void onStart(Context baseContext, IDEMasterView view);

    /**
     * This method will trigger when ui fragment is resumed
     *
     * @param code         responce code
     */
    void onResumeFragments(boolean code);

    /**
     * This method will trigger when view is resumed
     */
    void onResume();

    /**
     * This method will trigger when view is paused
     */
    void onPause();

    /**
     * This method will trigger when view is stopped
     */
    void onStop();

    /**
     * This method will trigger when view is destroyed
     */
    void onDestroy();

    /**
     * This method will trigger when user search for product
     *
     * @param query search text
     */
    void onSearch(String query);

    /**
     * This method will trigger when user search for product suggestions
     *
     * @param query search text
     */
    void searchProductSuggestion(String query);

    /**
     * This method will trigger when user clicked on DrawerMenuNavigator menu element to select new env
     *
     * @param position selected item position
     */
    void onHomeNAvigationMenuClicked(int position);
    /**
     * This method will trigger when user clicked on homeChangeNavigationMenu menu element to select new env
     *
     * @param position selected item position
     */
    void onHomeChangeEnvMenuClicked(int position);

    /**
     * This method will trigger when user clicked on dlist redirectiion
     * in navigation menu
     */
    void onMyListsClicked(int position);

    /**
     * Handles the redirection to the pikit shopping list.
     */
    void handlePikitListRedirection();

    /**
     * Handles the redirection to the favourites list.
     */
    void handleFavListRedirection();

    /**
     * Handles the redirection to the FS list.
     */
    void handleFSListRedirection();

    /**
     * This method will trigger when user clicked on pikit config redirectiion
     * in navigation menu
     */
    void handlePikitConfigRedirection();
    /**
     * This method will trigger when user clicked on my account element
     * in navigation menu
     */
    void onMyAccountClicked();
    /**
     * This method will trigger when user clicked on mydive element
     * in navigation menu
     */
    void onMyDriveClicked();

    /**
     * This method will trigger when signin successfully
     */
    void onSignInSuccess();

    /**
     * This method will trigger when user desire to book slot
     */
    void onBookSlotClicked();

    /**
     * This method will trigger when user desire to log out
     */
    void logOut();
    /**
     * set whether basket is launched
     */
    void setBasketIsLaunch(boolean isLaunch);
    /**
     * This method will trigger when user want to display basket
     */
    void setBasketClicked();

    /*
        Handle UI state
     */
    void upDateUserData();

    /*
     Update UI
     */
    void updateDrawerMenu();

    /**
     * update menu
     */
    void updateNavigationMenuStatus();
    /**
     * Hide and show search,abc, etc.
     */
    void setShowNavigation(boolean showHomeView, boolean showSearch, boolean showABC, boolean showUserUi, boolean showTollbar);

    /**
     * @param outState data bundle.
     */
    void onSaveInstanceState(Bundle outState);

    /**
     *
     * @param savedInstanceState save intent created state.
     */
    void setUpViewComponents(Intent savedInstanceState);
    /**
     * Fetches the last slot item for the given drive and pikit drive identifiers, which the view
     * then takes as lastSlot in initUI, initNavigationMenu and updateNavigationMenu.
     */
    void getLastSlotitem(String driveId, String drivePikitId);
}
