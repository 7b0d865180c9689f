package carrefour.com.drive.home.ui.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompatActivity, with the support fragment manager and action
 * bar its subclasses use.
 */
public class BaseActivity extends AppCompatActivity {
}
