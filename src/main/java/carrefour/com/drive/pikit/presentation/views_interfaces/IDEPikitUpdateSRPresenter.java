/*
 * Contract implemented by DEPikitUpdateSRPresenter: onCreate, onDestroyed, update and delete.
 */
package carrefour.com.drive.pikit.presentation.views_interfaces;

import android.os.Bundle;

public interface IDEPikitUpdateSRPresenter {


	public void onCreate(Bundle savedInstanceState);

	public void onDestroyed();

	void addOrUpdateSmartRrmainder(String selectedFrquence, String selectedRecurrence);

	void deleteSmartReminder();

}
