/*
 * Starts the phone flow from its splash screen, with a saved store and first launch cleared, and
 * checks the phone master's drawer menu. It verifies the visitor's entries and the next slot text,
 * and that choosing the departments entry shows the catalog and closes the drawer. Each menu group
 * is a MenuItem, so titles and ids are read from the adapter's groups.
 */
package carrefour.com.drive.home.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.catalog.ui.fragments.DECatalogFragment;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.ui.fragments.DEHomeFragment;
import carrefour.com.drive.preHome.ui.activities.DESplashActivity;

import static org.junit.Assert.assertTrue;

/**
 * The phone splash opens the phone master with a saved store; its drawer menu lists the
 * entries of a visitor (sign in, no sign out) and the store's next slot as a date in words, and
 * "Rayons" opens the departments.
 */
public class PhoneMasterTest extends HomeTestBase {

    @Test
    public void thePhoneDrawerMenuLeadsToTheDepartments() throws Exception {
        DriveAppConfig.setFirstLaunch(false);
        saveStore("1001", "PARIS", "75012");
        // An explicit main intent naming the splash class picks the phone entry point rather than
        // the default start.
        Intent splash = new Intent(Intent.ACTION_MAIN).setClassName("carrefour.com.drive", DESplashActivity.class.getName());
        Activity screen = startApp(splash);

        DEMasterActivity home = (DEMasterActivity) screen;
        assertTrue(home.getCurrentFragment() instanceof DEHomeFragment);
        ExpandableListView menu = (ExpandableListView) home.findViewById(R.id.home_navigation_list);
        List<String> entries = new ArrayList<>();
        // Collects each group's title; children are not read.
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            entries.add(String.valueOf(((android.view.MenuItem) menu.getExpandableListAdapter().getGroup(i)).getTitle()));
        }
        assertTrue(entries.toString(), entries.contains("Me connecter") && entries.contains("Rayons") && !entries.contains("Me déconnecter"));
        String slot = ((TextView) home.findViewById(R.id.home_menu_info_slot)).getText().toString();
        // The slot text must be a capitalised word, a day of one or two digits, a word, "à", then
        // hours and minutes such as 14h30.
        assertTrue(slot, slot.matches("[A-Z][a-z]+ \\d{1,2} \\S+ à \\d\\dh\\d\\d"));

        // The index of the group whose id is nav_rayons; the loop keeps the last match.
        int rayons = -1;
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            if (((android.view.MenuItem) menu.getExpandableListAdapter().getGroup(i)).getItemId() == R.id.nav_rayons) {
                rayons = i;
            }
        }
        // With no group expanded, the flat position passed here equals the group index found
        // above, so the click lands on the departments entry.
        menu.performItemClick(null, rayons, rayons);
        settle();
        assertTrue(home.getCurrentFragment() instanceof DECatalogFragment);
        // Choosing an entry must also close the drawer.
        assertTrue(!((DrawerLayout) home.findViewById(R.id.home_drawer_lyt)).isDrawerOpen(Gravity.START));
    }
}
