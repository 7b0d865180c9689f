/*
 * Extends the master presenter so that each resume refreshes the basket total and the account
 * logo, a lists-coachmark show event opens the coachmark view, and an account click opens the
 * account view.
 */
package carrefour.com.drive.home.presentation.presenters;

import android.support.v7.app.AppCompatActivity;

import carrefour.com.drive.coachmark.ui.CoachmarkMesListeEvent;
import carrefour.com.drive.home.presentation.views_interfaces.IDEMasterView;

import de.greenrobot.event.EventBus;

public class TabDEMasterPresenter extends DEMasterPresenter {

    public TabDEMasterPresenter(AppCompatActivity context, IDEMasterView view) {
        super(context, view);
    }

    @Override
    public void onResume() {
        // The parent's resume runs first, then the basket and logo updates if a view is attached.
        super.onResume();

        if (this.mView != null) {
            updateBasketTotalAmount();
            this.mView.setUpToolBatMonCompteLogo(this.mConnectionManager.getCurrentUserAccountInfo());
        }

    }

    public void onEventMainThread(CoachmarkMesListeEvent event) {
        // Removes any sticky copy so the event is not delivered again; Type values other than show
        // are ignored.
        EventBus.getDefault().removeStickyEvent(event);
        if (this.mView != null) {
            if (event.getType().equals(CoachmarkMesListeEvent.Type.show)) {
                this.mView.goToCoachmarkView();
            }
        }
    }

    @Override
    public void onMyAccountClicked() {
        if (mView != null)
            mView.goToAccountView();
    }
}
