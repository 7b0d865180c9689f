/*
 * Drives the tablet app through startApp from HomeTestBase and checks what the home shows and
 * which screens it starts. The first four tests set first launch to false and save store "1001"
 * before startApp, which makes the app open TabDEMasterActivity. The coachmark test sets only the
 * store, so the app opens the coachmark instead. Started activities are read back from the
 * Robolectric shadow of the activity, and settle runs after each click so that posted work
 * finishes before the asserts. Tests that must send no request compare server.log() sizes taken
 * before and after the action.
 */
package carrefour.com.drive.home.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.account.ui.activities.TabDEAccountActivity;
import carrefour.com.drive.basket.ui.activities.TabDEBasketMasterActivity;
import carrefour.com.drive.catalog.ui.fragments.TabDECatalogLevelTwoFragment;
import carrefour.com.drive.coachmarks.ui.activities.TabCoachmarkActivity;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.connection.ui.activities.TabDEConnectionMainActivity;
import carrefour.com.drive.home.ui.fragments.TabDEHomeFragment;
import carrefour.com.drive.storelocator.ui.activities.TabMyStoreActivity;
import carrefour.com.drive.widget.DETextView;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.stub.Launcher;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the app's start with a saved store, the tablet home shows the greeting and the
 * level-1 departments; a department opens its families in the drawer; the toolbar buttons open
 * their screens (lists ask to sign in first); the basket's way back to the departments is no
 * sign-in; the first launch shows the four-step coachmark.
 */
public class HomeScreenTest extends HomeTestBase {

    /**
     * Returns the class name of the next activity started with startActivity on the given
     * activity, or null when none is queued. Each call takes the start it returns off the queue,
     * so calls made in a row see the starts in the order they happened.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theHomeShowsTheDepartmentsOfTheStore() throws Exception {
        // With first launch off, startApp lands on the home rather than the coachmark screen that
        // the last test checks.
        DriveAppConfig.setFirstLaunch(false);
        saveStore("1001", "PARIS", "75012");

        // The cast holds only because a store is saved and first launch is off; if the app opened
        // another screen, this line would throw ClassCastException.
        TabDEMasterActivity home = (TabDEMasterActivity) startApp();

        assertTrue(home.getCurrentFragment() instanceof TabDEHomeFragment);
        List<String> texts = Launcher.texts(home);
        // Passing texts.toString() as the message prints every text on screen when the greeting is
        // missing.
        assertTrue(texts.toString(), texts.contains("Bonjour ! Connectez-vous pour retrouver vos listes et vos commandes."));
        assertTrue(texts.toString(), texts.contains("Fruits et légumes"));
        assertTrue(texts.contains("Crèmerie"));

        // a department: its families in the drawer
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.home_listview);
        // Position 1 is the second department cell. findViewHolderForAdapterPosition returns null
        // for a cell that is not laid out, which would end the test with a NullPointerException
        // rather than a failed assert.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        // The message shows both the drawer's fragment and the current fragment, so a failure
        // tells where the level-two screen opened instead.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_master_container_drawer_lyt) + " / " + home.getCurrentFragment(),
                home.getSupportFragmentManager().findFragmentById(R.id.home_master_container_drawer_lyt) instanceof TabDECatalogLevelTwoFragment);
    }

    @Test
    public void theToolbarButtonsOpenTheirScreens() throws Exception {
        DriveAppConfig.setFirstLaunch(false);
        saveStore("1001", "PARIS", "75012");
        TabDEMasterActivity home = (TabDEMasterActivity) startApp();
        // Drops the activities started while the app came up, so the queue holds only what the
        // clicks below start.
        shadowOf(home).clearNextStartedActivities();

        home.getSupportActionBar().getCustomView().findViewById(R.id.home_menu_my_list_img).performClick();
        // Signed out, the lists button starts the sign-in screen for a result, so it is read from
        // the for-result queue rather than through next().
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(TabDEConnectionMainActivity.class.getName(), login.getComponent().getClassName());

        home.getSupportActionBar().getCustomView().findViewById(R.id.home_menu_my_account_img).performClick();
        // Each next() call takes one start, so these three asserts expect one start per button, in
        // the order of the clicks.
        assertEquals(TabDEAccountActivity.class.getName(), next(home));
        home.getSupportActionBar().getCustomView().findViewById(R.id.home_menu_my_store_img).performClick();
        assertEquals(TabMyStoreActivity.class.getName(), next(home));
        home.getSupportActionBar().getCustomView().findViewById(R.id.home_menu_basket_img).performClick();
        assertEquals(TabDEBasketMasterActivity.class.getName(), next(home));
    }

    @Test
    public void theBasketsWayToTheDepartmentsIsNoSignIn() throws Exception {
        DriveAppConfig.setFirstLaunch(false);
        saveStore("1001", "PARIS", "75012");
        // Signs in directly with a connection manager built on the app's account host, the default
        // EventBus and the "connection_sharedprefs" file, so the home starts with a session
        // already open.
        new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent()).login("marie.durand@example.com", "Drive2016!", "");
        // Lets the sign-in answer arrive before the home is started.
        settle();
        TabDEMasterActivity home = (TabDEMasterActivity) startApp();
        shadowOf(home).clearNextStartedActivities();
        home.getSupportActionBar().getCustomView().findViewById(R.id.home_menu_basket_img).performClick();
        // The basket is opened for a result, and its intent is kept so that receiveResult below
        // can answer that same request.
        Intent basket = shadowOf(home).getNextStartedActivityForResult().intent;
        // The request count is taken after the basket has opened, so only what the result triggers
        // is measured.
        int served = server.log().size();

        // the empty basket's link to the departments closes it with OK: no sign-in to refresh for
        shadowOf(home).receiveResult(basket, Activity.RESULT_OK, new Intent().putExtra("basket_redirect_to_department_extra", 0));
        settle();
        // Equal counts mean that handling the result sent no request; on failure the message
        // prints the whole log.
        assertEquals(server.log().toString(), served, server.log().size());
    }

    @Test
    public void theShelfLimitDialogListsTheShelves() throws Exception {
        DriveAppConfig.setFirstLaunch(false);
        saveStore("1001", "PARIS", "75012");
        TabDEMasterActivity home = (TabDEMasterActivity) startApp();

        // what the presenter does when the basket refuses quantities over a shelf's limit
        home.goToLimitRayonDialogError(new ArrayList<>(Arrays.asList("Boissons : 12 articles", "Surgelés : 6 articles")), false, false);
        settle();

        // getLatestDialog returns the last dialog shown, which here is the shelf-limit dialog the
        // call above opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        DETextView message = (DETextView) dialog.findViewById(R.id.message_limit_rayon);
        // Every shelf line is followed by a newline, the last one included, so two entries give
        // two "\n".
        assertEquals("Boissons : 12 articles\nSurgelés : 6 articles\n", message.getText().toString());
        assertEquals("Quantité maximale atteinte", ((DETextView) dialog.findViewById(R.id.title_limite_rayon)).getText().toString());
        // The OK button dismisses the dialog, which isShowing then reports after settle.
        dialog.findViewById(R.id.limit_rayon_dialog_ok).performClick();
        settle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theFirstLaunchShowsTheCoachmarkOnce() throws Exception {
        // Without setFirstLaunch(false), startApp opens the coachmark instead of the home.
        saveStore("1001", "PARIS", "75012");

        Activity screen = startApp();

        assertTrue(screen instanceof TabCoachmarkActivity);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.coachmark_pager_viewpager);
        // The pager holds the four coachmark steps.
        assertEquals(4, pager.getAdapter().getCount());
        // The first-launch flag is already cleared while the coachmark is showing, so the next
        // start goes to the home. This is the "once" in the test's name.
        assertFalse(DriveAppConfig.isFirstAppLaunch());

        // The close link finishes the coachmark activity, which isFinishing confirms.
        screen.findViewById(R.id.coachmarck_link_fermer).performClick();
        settle();
        assertTrue(screen.isFinishing());
    }
}
