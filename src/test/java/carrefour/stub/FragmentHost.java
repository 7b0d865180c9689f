/*
 * Activity the tests use to host one fragment at a time in a single FrameLayout, in place of the
 * app's own master screen.
 */
package carrefour.stub;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import carrefour.com.drive.R;

/** Stands for the master screen: hosts a part's fragments and records where they lead. */
public abstract class FragmentHost extends AppCompatActivity {
    /**
     * The id is generated once when the class loads, so every instance uses the same container id.
     */
    public static final int CONTAINER = View.generateViewId();
    /**
     * Starts empty; nothing in this class adds to it.
     */
    public final List<String> calls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate because AppCompat reads its theme attributes
        // during creation.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        setContentView(container);
    }

    public void load(Fragment fragment) {
        // commitNow runs the replace at once, so the fragment's views exist when load returns; an
        // earlier fragment is removed.
        getSupportFragmentManager().beginTransaction().replace(CONTAINER, fragment).commitNow();
    }
}
