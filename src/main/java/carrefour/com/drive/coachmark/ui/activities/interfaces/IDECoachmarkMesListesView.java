/*
 * Contract for a coachmark view that can be closed or moved on to its next step.
 */
package carrefour.com.drive.coachmark.ui.activities.interfaces;

public interface IDECoachmarkMesListesView {
    void close();

    void goToNextStep();
}
