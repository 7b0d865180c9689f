package carrefour.com.drive.mf_connection_module.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1 on the phone: sign-in opened by the basket (no sign-up link, the basket's sub-title), whose
 * launch extras come back with the session.
 */
public class DEConnectionMainActivityTest extends HomeTestBase {

    @Test
    public void signInFromTheBasketReturnsTheSessionAndTheLaunchExtras() {
        saveStore("1234", "Lyon", "69003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DEConnectionMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("MF_CONNECTION_DISPLAY_SIGN_FROM_BASKET_EXTRA", true);
        bundle.putBoolean("connection_display_sign_uplink", false);
        bundle.putString("connection_display_sub_title", "Connectez-vous pour commander");
        bundle.putInt("workflow_step", 0);
        bundle.putString("ref", "P-42");
        intent.putExtras(bundle);
        DEConnectionMainActivity screen = open(DEConnectionMainActivity.class, intent).get();

        assertEquals("Connectez-vous pour commander", ((TextView) screen.findViewById(R.id.connection_sign_in_sub_title)).getText().toString());
        ((EditText) screen.findViewById(R.id.input_email)).setText("marie.durand@example.com");
        ((EditText) screen.findViewById(R.id.input_password)).setText("Drive2016!");
        click(screen, R.id.btn_signin);
        settle();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("u-1001", result.getStringExtra("connection_user_id"));
        assertEquals("P-42", result.getStringExtra("ref"));
    }

    /** Taps a view, then lets its click handler's debounce (ButterKnife) run out. */
    static void click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** ButterKnife ignores taps until a runnable it posted runs: one left by an earlier test must not block this one. */
    @org.junit.Before
    public void tapsEnabled() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }
}
