/*
 * A title-less dialog around a NumberPicker whose slots are indices 0 to count-1, shown with
 * labels min, 2·min and so on. initMinMax and initQuantity each rebuild the picker, so they may be
 * called in either order. OK turns the chosen index back into a quantity and hands it on according
 * to the targets set before showing. Cancel only dismisses.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.ui.custom_views.MFCartProductView;
import carrefour.com.drive.product.ui.events.DEProductQuantityDialogEvent;

import de.greenrobot.event.EventBus;

/**
 * Quantity picker of a product: the multiples of the increment (min) up to max. OK gives the
 * quantity to the basket row it was opened from, or posts DEProductQuantityDialogEvent for the
 * product list row (holder, position) or the product details.
 */
public class DEProductQuantityDialog extends Dialog {

    private final NumberPicker mNumberPicker;
    /**
     * The defaults of 1 give a one-slot picker labelled 1 when only a quantity is set.
     */
    private int mMin = 1;
    private int mMax = 1;
    private int mQuantity;
    private int mPosition;
    private boolean mIsFromDetails;
    private DEProductDTOViewHolder mViewHolder;
    private MFCartProductView mCartProductView;

    public DEProductQuantityDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.product_quantity_dialog);
        mNumberPicker = (NumberPicker) findViewById(R.id.product_quantity_picker);
        // No wrapping, so scrolling stops at the smallest and the largest quantity.
        mNumberPicker.setWrapSelectorWheel(false);
        findViewById(R.id.product_quantity_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.product_quantity_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onValidate(getPickedQuantity());
            }
        });
    }

    public void setIsFromDetails(boolean isFromDetails) {
        mIsFromDetails = isFromDetails;
    }

    /**
     * Min is kept at least 1 so that updatePicker never divides by zero, and max at least min so
     * that there is always at least one slot.
     */
    public void initMinMax(int min, int max) {
        mMin = Math.max(1, min);
        mMax = Math.max(mMin, max);
        updatePicker();
    }

    public void initQuantity(int quantity) {
        mQuantity = quantity;
        updatePicker();
    }

    public void initPosition(int position) {
        mPosition = position;
    }

    public void initViewHolder(DEProductDTOViewHolder viewHolder) {
        mViewHolder = viewHolder;
    }

    public void initViewHolder(MFCartProductView cartProductView) {
        mCartProductView = cartProductView;
    }

    private void updatePicker() {
        // Example: min 3 and max 10 give count 3 and the labels 3, 6 and 9; a max that isn't a
        // multiple of min is rounded down.
        int count = mMax / mMin;
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = String.valueOf((i + 1) * mMin);
        }
        // The labels are cleared before the range changes, so the new range is never read against
        // the old, shorter labels array.
        mNumberPicker.setDisplayedValues(null);
        mNumberPicker.setMinValue(0);
        mNumberPicker.setMaxValue(count - 1);
        mNumberPicker.setDisplayedValues(values);
        // Quantity to index: 9 with min 3 gives 2, the label 9; 7 rounds down to index 1, the
        // label 6. A quantity of 0 gives -1, which selects the first slot, and any value above the
        // range selects the last.
        int index = mQuantity / mMin - 1;
        mNumberPicker.setValue(Math.max(0, Math.min(count - 1, index)));
    }

    public int getPickedQuantity() {
        // Inverse of the mapping in updatePicker: index 2 with min 3 returns 9.
        return (mNumberPicker.getValue() + 1) * mMin;
    }

    void onValidate(int quantity) {
        // The basket row view takes priority when both it and a list holder have been set.
        if (mCartProductView != null) {
            mCartProductView.applyProductQtyChange(quantity);
        } else {
            // When opened from details, the holder is sent as null even if one was set.
            EventBus.getDefault().post(new DEProductQuantityDialogEvent(mPosition, quantity, mIsFromDetails ? null : mViewHolder));
        }
        dismiss();
    }
}
