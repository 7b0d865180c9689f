/*
 * Before every checkout test, sets up a signed-in customer in the default store with two basket
 * lines and turns off the first-launch tour. Tests then reach the checkout as a user would.
 * checkoutFromStart launches the app, clicks the home's basket button and then the basket's
 * validate button. Each move goes through follow, which checks the started intent, stops the
 * screen left behind among the tracked mScreens, and opens the next screen with that intent.
 */
package carrefour.com.drive.checkout;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the checkout screens' tests: a signed-in customer with a basket in a chosen store, who
 * reaches the checkout from the app's start, through the home's basket button and the basket's
 * validate button.
 */
public abstract class CheckoutTestBase extends HomeTestBase {

    /**
     * Rebuilt before each test; a test may replace it, as the tablet no-slot test does for another
     * store.
     */
    protected CheckoutFixture mFixture;

    @Before
    public void signedInWithABasket() {
        // The order matters: fillBasket needs the user from signIn and the store from chooseStore.
        mFixture = new CheckoutFixture(server).signIn().chooseStore().fillBasket("3017620422003", 6).fillBasket("3179730004507", 7);
        // a returning user: no coachmark tour
        DriveAppConfig.setFirstLaunch(false);
    }

    /** The screen the app goes to from the one shown, as Android does: the one left behind stops. */
    protected <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so this check consumes
        // it.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        // Only tracked controllers that hold from are paused and stopped; none is destroyed here.
        for (ActivityController<? extends Activity> screen : mScreens) {
            if (screen.get() == from) {
                screen.pause().stop();
            }
        }
        // Opening with the started intent passes its extras on to the new screen.
        return open(type, started);
    }

    /** Starts the app with the launcher, then taps the home's basket button and the basket's validate button. */
    protected <T extends Activity> ActivityController<T> checkoutFromStart(Intent launcher, Class<? extends Activity> home,
                                                                           Class<? extends Activity> basket, Class<T> checkout) {
        Activity shown;
        try {
            shown = startApp(launcher);
        } catch (ClassNotFoundException e) {
            // Wrapped so callers need not declare the checked exception.
            throw new AssertionError(e);
        }
        assertEquals(home, shown.getClass());
        shown.findViewById(R.id.home_menu_basket_img).performClick();
        // settle() after each click lets the started intent be recorded before follow reads it.
        settle();
        Activity basketScreen = follow(shown, basket).get();
        basketScreen.findViewById(R.id.basket_validate_blue_block).performClick();
        settle();
        return follow(basketScreen, checkout);
    }
}
