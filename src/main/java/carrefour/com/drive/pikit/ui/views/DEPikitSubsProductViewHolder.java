/*
 * Displays one searched product in a RecyclerView row and reports taps on its "more" view. The
 * constructor binds the row's views and attaches the click listener. setViews fills the title,
 * packaging, price, unit price and image from a PikitSearchedProductDetails and remembers that
 * product. A tap then posts a substitute-product event carrying the remembered product on the
 * default EventBus.
 */
package carrefour.com.drive.pikit.ui.views;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.ui.events.PikitSearchCellEvent;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.pikit_android_module.model.pojo.PikitSearchedProductDetails;

import de.greenrobot.event.EventBus;

public class DEPikitSubsProductViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.product_image)
    ImageView mImageProduct;
    @Bind(R.id.product_title)
    DETextView mTextTitleProduct;
    @Bind(R.id.product_packaging)
    DETextView mTextPackaginProduct;
    @Bind(R.id.product_price)
    DETextView mTextPriceProduct;
    @Bind(R.id.product_label_price)
    DETextView mTextLabelPriceProduct;
    @Bind(R.id.product_more)
    View mProductMore;
    /**
     * Only setViews sets this, and only with a non-null product; a tap before that posts a null
     * argument.
     */
    private PikitSearchedProductDetails mCurentPikitProduct;

    public DEPikitSubsProductViewHolder(View itemView) {
        super(itemView);
        // Binding has to come before initClickListeners, which dereferences mProductMore.
        ButterKnife.bind(this, itemView);
        initClickListeners();
    }

    private void initClickListeners() {
        mProductMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplaceProductBtnClick();
            }
        });
    }


    /**
     * A null product leaves both the row and the remembered product as they were. The sale price
     * wins when present: with a sale price of "1.99" and a price of "2.49" the row shows 1.99, and
     * with an empty sale price it shows 2.49. When there is no price object, both price texts are
     * cleared.
     */
    public void setViews(PikitSearchedProductDetails curPikitProduct, String defaultUrl) {
        if (curPikitProduct != null) {
            mCurentPikitProduct = curPikitProduct;

            mTextTitleProduct.setText(curPikitProduct.getShortDesc());
            mTextPackaginProduct.setText(curPikitProduct.getPackaging());
                if(curPikitProduct.getPrice()!=null) {
                    final String specialOffer, standardPrice;

                    // Null or empty strings are normalised to "", so the choice below only has to
                    // test one case.
                    if (TextUtils.isEmpty(curPikitProduct.getPrice().getSalePrice()))
                        specialOffer = "";
                    else
                        specialOffer = curPikitProduct.getPrice().getSalePrice();

                    if (TextUtils.isEmpty(curPikitProduct.getPrice().getPrice()))
                        standardPrice = "";
                    else
                        standardPrice = curPikitProduct.getPrice().getPrice();

                    // The sale price is shown when present; otherwise the standard price is shown.
                    mTextPriceProduct.setPriceText((TextUtils.isEmpty(specialOffer) ? standardPrice : specialOffer));
                    mTextLabelPriceProduct.setText(curPikitProduct.getPrice().getPricePerUnit());

                } else {
                    mTextPriceProduct.setPriceText("");
                    mTextLabelPriceProduct.setText("");
                }


            // The picture path is appended to defaultUrl as is, with no separator added. When
            // defaultUrl is empty, a fixed base address is used instead.
            String photoUrl = (TextUtils.isEmpty(defaultUrl))? "https://shop.example/" + curPikitProduct.getIstPictureURL() : defaultUrl + curPikitProduct.getIstPictureURL();

            ImageUtils.loadImage(itemView.getContext(), photoUrl, mImageProduct);
        }
    }


    @SuppressWarnings("unused")
    public void onReplaceProductBtnClick() {
        PikitSearchCellEvent cellEvent = new PikitSearchCellEvent(PikitSearchCellEvent.Type.mfPikitSubstituteProduct, null);
        cellEvent.setArguments(mCurentPikitProduct);
        EventBus.getDefault().post(cellEvent);
    }
}
