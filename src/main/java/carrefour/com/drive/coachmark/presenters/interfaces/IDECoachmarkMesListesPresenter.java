/*
 * Lifecycle hooks the view forwards so its presenter listens for events only while the screen is
 * resumed.
 */
package carrefour.com.drive.coachmark.presenters.interfaces;

public interface IDECoachmarkMesListesPresenter {


    void onResume();

    void onPause();

}
