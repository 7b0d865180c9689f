/*
 * Lets the user pick a frequency from a scroll wheel in a dialog. The caller supplies a
 * value-change listener in the constructor. onCreate sets the layout, binds the views, fixes the
 * window height and hands that listener to the picker, so the picked value reaches the caller as
 * the wheel moves. OK and Cancel both only dismiss the dialog, so neither confirms nor reverts a
 * value that has already been reported.
 */
package carrefour.com.drive.pikit.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.NumberPicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

import java.lang.reflect.Field;

public class DEPikitFrequenceDialog extends AlertDialog {
    @Bind(R.id.pikit_freq_dialog_nbpicker)
    NumberPicker mNumberPicker;
    @Bind(R.id.pikit_freq_dialog_ok)
    DETextView mBtnOK;
    @Bind(R.id.pikit_freq_dialog_cancel)
    DETextView mBtnCancel;

    /**
     * Kept until onCreate, because the picker does not exist before the content view is set and
     * bound.
     */
    NumberPicker.OnValueChangeListener mListener;

    public DEPikitFrequenceDialog(Context context, NumberPicker.OnValueChangeListener paraOnValueChangeListener) {
        super(context);
        mListener = paraOnValueChangeListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.de_pikit_frequence_dialog);
        ButterKnife.bind(this);
        // Converts 300 dp to pixels for this screen; at a density of 2.0 this gives 600 px,
        // truncated by the int cast below.
        float newHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getContext().getResources().getDisplayMetrics());
        // The width wraps the content while the height is fixed, so the window height does not
        // follow the picker's size.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, (int) newHeight);
        //show keyboard
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mNumberPicker, InputMethodManager.SHOW_IMPLICIT);
        //Init number picker
        mNumberPicker.setDisplayedValues(getContext().getResources().getStringArray(R.array.frequence_array));
        mNumberPicker.setMinValue(1);
        mNumberPicker.setMaxValue(60);
        mNumberPicker.setOnValueChangedListener(mListener);
        //Set divider color
        setDividerColor(mNumberPicker, getContext().getResources().getColor(R.color.product_header_color));
    }

    @OnClick(value = R.id.pikit_freq_dialog_ok)
    public void onBtnOKClicked() {
        //Dismiss dialog
        this.dismiss();
    }

    @OnClick(value = R.id.pikit_freq_dialog_cancel)
    public void onBtnCancelClicked() {
        //Dismiss dialog
        this.dismiss();
    }

    private void setDividerColor(NumberPicker picker, int color) {

        // Reaches the picker's private divider drawable through reflection; if no field has that
        // name, the loop ends and the default divider stays.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    // Failures are printed and swallowed, so an inaccessible field leaves the
                    // dialog working with its default divider.
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops after the first matching field, so only one assignment is attempted.
                break;
            }
        }
    }
}
