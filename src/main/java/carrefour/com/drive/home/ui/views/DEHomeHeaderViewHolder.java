/*
 * Binds the header row's views once in the constructor, then setViews refreshes them each time the
 * row is shown. It uses the current customer, the store and a flag. One click listener receives
 * taps on both the greeting and the book-slot layout, so that listener has to tell them apart by
 * the clicked view. A null customer or a null store each selects a fallback display instead of
 * failing.
 */
package carrefour.com.drive.home.ui.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.module_storelocator.model.dao.SLStore;

/**
 * Header row of the home list: a greeting (tapped to sign in when not connected), the store's
 * logo and the "book a slot" button. The greeting and the button get the given listener.
 */
public class DEHomeHeaderViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.home_title_txt)
    DETextView mGreetingTxt;
    @Bind(R.id.storelocator_img_logo_drive)
    ImageView mStoreLogoImg;
    @Bind(R.id.home_quick_shopping_lyt)
    RelativeLayout mBookSlotLyt;

    public DEHomeHeaderViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);
        // Fills the @Bind fields through the generated binder. This has to run before the
        // listeners are attached, because until then the fields are null.
        ButterKnife.bind(this, itemView);
        mGreetingTxt.setOnClickListener(listener);
        mBookSlotLyt.setOnClickListener(listener);
    }

    public void setViews(DECustomerPojo customer, SLStore store, boolean enableBookBt) {
        if (customer != null) {
            // The connected greeting is a format string, and the customer's first name is its
            // single argument.
            mGreetingTxt.setText(itemView.getContext().getString(R.string.home_title_connected_txt, customer.getFirstName()));
        } else {
            mGreetingTxt.setText(R.string.home_title_not_connected_txt);
        }
        if (store != null) {
            mStoreLogoImg.setVisibility(View.VISIBLE);
            // The logo drawable is picked from the store's format and made visible, because an
            // earlier call without a store may have hidden it.
            mStoreLogoImg.setImageResource(DEStoreLocatorUtils.getResssourceImage(store.getFormat(), false));
        } else {
            // GONE rather than INVISIBLE, so a missing store also frees the logo's layout space.
            mStoreLogoImg.setVisibility(View.GONE);
        }
        // Depends only on the caller's flag, whatever the customer or store.
        mBookSlotLyt.setVisibility(enableBookBt ? View.VISIBLE : View.GONE);
    }
}
