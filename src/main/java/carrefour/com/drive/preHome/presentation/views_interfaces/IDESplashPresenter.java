/*
 * Splash presenter contract: creation takes the launching Intent, and separate steps load orders,
 * the current store, the current slot and account access. It also sets an upgrade flag and saves
 * and restores state, where restoring reads from an Intent rather than a Bundle.
 */
package carrefour.com.drive.preHome.presentation.views_interfaces;

import android.content.Intent;
import android.os.Bundle;

public interface IDESplashPresenter {
    void onCreate(final Intent intent) ;
    void onStart() ;
    void onResume() ;
    void onPause() ;
    void onStop() ;
    void onDestroy() ;

    void fetchListOrderIfNecessary();
    void initCurrentStore();
    void initCurrentSlot();
    void initAccountAccess();

    void setUpgradeFlagStatus(boolean cancelUpgrade);
    void onSaveInstanceState(Bundle savedInstanceState);
    void updateValuesFromBundle(Intent savedInstanceState);

}
