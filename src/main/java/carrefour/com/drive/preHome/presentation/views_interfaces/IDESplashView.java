/*
 * Screens the splash presenter can send the user to once startup work ends: pre-home, a forced
 * upgrade carrying its DEVersionUpgrade, next-order recovery, or home through a prepared Intent;
 * initBundle hands the view the chosen store and slot.
 */
package carrefour.com.drive.preHome.presentation.views_interfaces;

import android.content.Intent;

import carrefour.com.drive.preHome.upgrade.model.pojo.DEVersionUpgrade;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

public interface IDESplashView {

    void initBundle(final SLStore store, final SlotItem mItem);
    void goToPreHomeView();

    void goToForceUpgrade(DEVersionUpgrade versionUpgrade);

    void goToMyNextOrderRecover(String idMix,boolean nextOrder);

    void goToHomeView(Intent intentHome);
}
