/*
 * Presenter contract for the main filter screen. It is created from saved values and follows the
 * lifecycle. It handles one click per filter kind (brand, department, discount department, combo,
 * sort, discount), each carried by a DEProductFilterEvent, plus reset and validate, which takes a
 * string naming the clicked element.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

import android.os.Bundle;

import carrefour.com.drive.product.ui.events.DEProductFilterEvent;

public interface IDEProductFilterPresenter
{
    void onCreateView(Bundle savedValues);
    void onResume();
    void onPause();
    void onDestroyView();
    void onDestroy();
    void onValidateClicked(String clickedOn);
    void onBrandClicked(DEProductFilterEvent productFilterEvent);
    void onDepartmentClicked(DEProductFilterEvent productFilterEvent);
    void onDepartmentDiscountClicked(DEProductFilterEvent productFilterEvent);
    void onComboClicked(DEProductFilterEvent productFilterEvent);
    void onResetClicked();
    void onSortClicked(DEProductFilterEvent productFilterEvent);
    void onDiscountClicked(DEProductFilterEvent productFilterEvent);
}
