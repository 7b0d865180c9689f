/*
 * Fills the home header for the given customer and store and closes the soft keyboard when the
 * header is tapped. The generated binder sets the three fields before setViews is called. setViews
 * picks the greeting text, always hides the store logo, and shows the book-slot layout only on
 * small screens.
 */
package carrefour.com.drive.home.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.views.DEHomeHeaderViewHolder;
import carrefour.com.drive.widget.DETextView;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.module_storelocator.model.dao.SLStore;

public class TabDEHomeHeaderViewHolder extends DEHomeHeaderViewHolder {

    @Bind(R.id.home_title_txt)
    DETextView mTitleMsgTxt;
    @Bind(R.id.storelocator_img_logo_drive)
    ImageView mImgIcoStore;
    @Bind(R.id.home_quick_shopping_lyt)
    View mBtBookSlot;

    public TabDEHomeHeaderViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView, listener);
    }

    @Override
    public void setViews(DECustomerPojo customer, SLStore mStore, boolean isSmallScreen) {

       // Both customer and store must be non-null for the personal greeting; a customer without a
       // store gets the not-connected title.
       if(customer != null && mStore != null) {

           mTitleMsgTxt.setText(itemView.getContext()
                   .getResources().getString(R.string.home_title_connected_txt,customer.getFirstName()));

       }else {
           SpannableString spString = new SpannableString(itemView.getContext()
                   .getResources().getString(R.string.home_title_not_connected_txt));

           // Both spans use fixed offsets, so the not-connected string must be at least 24
           // characters or setSpan throws. For a 40-character string, characters 10 to 23 take the
           // color and characters 10 to 39 are drawn at 70% size.
           spString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.home_title_txt_connected_color)), 10, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
           spString.setSpan(new RelativeSizeSpan(.7f), 10, spString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

           mTitleMsgTxt.setText(spString);
       }
        mImgIcoStore.setVisibility(View.GONE);

        if(isSmallScreen){
            mBtBookSlot.setVisibility(View.VISIBLE);
            mBtBookSlot.setBackgroundResource(R.drawable.home_view_item_bg);
        } else {
            mBtBookSlot.setVisibility(View.GONE);
        }
    }


    @Nullable
    @OnClick(R.id.home_header_view)
    public void onHeaderViewClicked(View view) {
        hideKeyBoard();
    }

    public void hideKeyBoard() {

        // Any attached view in the header gives the window token that hideSoftInputFromWindow
        // needs; the flag 0 adds no extra hide conditions.
        InputMethodManager imm = (InputMethodManager) itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mImgIcoStore.getWindowToken(), 0);
    }
}
