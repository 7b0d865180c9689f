/*
 * Lays out the order confirmation presenter's lifecycle hooks, using onCreateView rather than
 * onCreate, plus handlers for the app-rating and add-to-calendar buttons.
 */
package carrefour.com.drive.checkout.presentation.views_interfaces;

import android.os.Bundle;

public interface IDEOrderConfirmationPresenter {

void onCreateView(Bundle savedInstanceState);

void onStart();

void onDestroyView();

void onSaveInstanceState(Bundle outState);

void onResume();

void onPause();

void onStop();

void updateValuesFromBundle(Bundle savedInstanceState);

void onNoteAppClicked();

void onAddDeliveryToCalendarBtnClicked();

}
