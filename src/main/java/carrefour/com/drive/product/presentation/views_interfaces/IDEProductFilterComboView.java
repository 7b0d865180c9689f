/*
 * View contract for a combo filter: TermDTO choices with a parallel list of flags marking the
 * chosen ones. updateAdapter refreshes only the flags.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

import carrefour.com.drive.service.wrappers.dto.TermDTO;

import java.util.ArrayList;
import java.util.List;

public interface IDEProductFilterComboView
{
    void updateUI(List<TermDTO> mComboList, ArrayList<Boolean> mComboBooleanChoice);
    void updateAdapter(ArrayList<Boolean> mComboBooleanChoice);

}
