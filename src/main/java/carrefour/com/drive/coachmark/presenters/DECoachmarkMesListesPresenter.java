/*
 * Relays coachmark navigation events from the EventBus to the view, listening only between
 * onResume and onPause. Each CoachmarkMesListeEvent becomes either a close or a move to the next
 * page.
 */
package carrefour.com.drive.coachmark.presenters;

import carrefour.com.drive.coachmark.presenters.interfaces.IDECoachmarkMesListesPresenter;
import carrefour.com.drive.coachmark.ui.CoachmarkMesListeEvent;
import carrefour.com.drive.coachmark.ui.activities.interfaces.IDECoachmarkMesListesView;

import de.greenrobot.event.EventBus;

public class DECoachmarkMesListesPresenter implements IDECoachmarkMesListesPresenter {

    private IDECoachmarkMesListesView mView;

    public DECoachmarkMesListesPresenter(IDECoachmarkMesListesView ideCoachmarkMesListesView){
        mView = ideCoachmarkMesListesView;
    }


    @Override
    public void onResume(){
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        if(mView != null)
            EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread because of its method name. The event is removed from
     * the sticky store so sticky subscribers do not receive it again; events of type show are
     * ignored.
     */
    public void onEventMainThread(CoachmarkMesListeEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if(mView != null) {
            if (event.getType().equals(CoachmarkMesListeEvent.Type.mfClose))
                mView.close();
            else if (event.getType().equals(CoachmarkMesListeEvent.Type.mfNext))
                mView.goToNextStep();
        }
    }


}
