/*
 * Binds the annotated fields of TabDEListesActivity to views found by id in source, and connects
 * the close cross to the activity's cancel method; unbind later clears the same fields. Each
 * lookup is required, so if the layout lacks any of these ids, bind fails instead of leaving a
 * field null.
 */
package carrefour.com.drive.listes.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class TabDEListesActivity$$ViewBinder<T extends TabDEListesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the target field and appears in the failure message when
        // the id is missing or the cast fails.
        view = finder.findRequiredView(source, R.id.listes_header_segmented_group, "field 'mSegmentedGroup'");
        target.mSegmentedGroup = finder.castView(view, R.id.listes_header_segmented_group, "field 'mSegmentedGroup'");
        view = finder.findRequiredView(source, R.id.bt_mes_listes, "field 'mBtMesListes'");
        target.mBtMesListes = finder.castView(view, R.id.bt_mes_listes, "field 'mBtMesListes'");
        view = finder.findRequiredView(source, R.id.bt_pikit, "field 'mBtPikit'");
        target.mBtPikit = finder.castView(view, R.id.bt_pikit, "field 'mBtPikit'");
        view = finder.findRequiredView(source, R.id.bt_frequent_sales, "field 'mBtFrequentSales'");
        target.mBtFrequentSales = finder.castView(view, R.id.bt_frequent_sales, "field 'mBtFrequentSales'");
        view = finder.findRequiredView(source, R.id.home_menu_basket_txt, "field 'mBasketTotalAmountTxt'");
        target.mBasketTotalAmountTxt = finder.castView(view, R.id.home_menu_basket_txt, "field 'mBasketTotalAmountTxt'");
        view = finder.findRequiredView(source, R.id.home_menu_basket_lyt, "field 'mBasketLyt'");
        // The basket layout is stored as a plain View, so it needs no cast.
        target.mBasketLyt = view;
        view = finder.findRequiredView(source, R.id.home_menu_basket_img, "field 'mBasketImg'");
        target.mBasketImg = finder.castView(view, R.id.home_menu_basket_img, "field 'mBasketImg'");
        view = finder.findRequiredView(source, R.id.listes_cross, "method 'cancel'");
        // The debouncing listener drops rapid repeated taps, so cancel, and the back navigation it
        // triggers, runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listener set on the cross view stays attached to
        // it.
        target.mSegmentedGroup = null;
        target.mBtMesListes = null;
        target.mBtPikit = null;
        target.mBtFrequentSales = null;
        target.mBasketTotalAmountTxt = null;
        target.mBasketLyt = null;
        target.mBasketImg = null;
    }
}
