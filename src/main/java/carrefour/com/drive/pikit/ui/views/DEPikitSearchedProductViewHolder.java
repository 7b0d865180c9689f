/*
 * Fills one search-result row with a product's description, packaging, price, unit price, image
 * and optional PVFR note. A tap on its more button is posted as a replace-product event on the
 * default EventBus. setViews records the product that onReplaceProductBtnClick later sends, so a
 * tap carries a product only once setViews has received a non-null one. The caller supplies the
 * image base URL on each bind, with a fixed fallback.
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

public class DEPikitSearchedProductViewHolder extends RecyclerView.ViewHolder {


    /**
     * Holds the last non-null product given to setViews, which is sent as the argument of the
     * replace event.
     */
    private PikitSearchedProductDetails mCurentPikitProduct;
    @Bind(R.id.product_image)
    ImageView mImageProduct;
    @Bind(R.id.product_title)
    DETextView mTextTitleProduct;
    @Bind(R.id.product_packaging)
    DETextView mTextPackaginProduct;
    @Bind(R.id.product_pvfr)
    DETextView mTextPVFR;
    @Bind(R.id.product_price)
    DETextView mTextPriceProduct;
    @Bind(R.id.product_label_price)
    DETextView mTextLabelPriceProduct;
    @Bind(R.id.product_more)
    View mProductMore;

    public DEPikitSearchedProductViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Must run after ButterKnife.bind because it needs mProductMore. The listener is a plain
        // OnClickListener, so each of several rapid taps posts its own event.
        initClickListeners();
    }

    private void initClickListeners() {

        this.mProductMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReplaceProductBtnClick();
            }
        });
    }

    public void setViews(PikitSearchedProductDetails curPikitProduct, String urlString) {

        if (curPikitProduct != null) {

            mCurentPikitProduct = curPikitProduct;
            mTextTitleProduct.setText(curPikitProduct.getShortDesc());
            mTextPackaginProduct.setText(curPikitProduct.getPackaging());
            if (curPikitProduct.getPrice() != null) {
                // Null or empty prices become empty strings, so the equals and isEmpty checks
                // below cannot hit null.
                String priceString = TextUtils.isEmpty(curPikitProduct.getPrice().getSalePrice()) ? "" : curPikitProduct.getPrice().getSalePrice();
                String stdPriceString = TextUtils.isEmpty(curPikitProduct.getPrice().getPrice()) ? "" : curPikitProduct.getPrice().getPrice();
                // If the two prices are equal either one is shown; otherwise the sale price is
                // shown, or the regular price when the sale price is empty.
                mTextPriceProduct.setPriceText(stdPriceString.equals(priceString) || priceString.isEmpty() ? stdPriceString : priceString);
                mTextLabelPriceProduct.setText(curPikitProduct.getPrice().getPricePerUnit());
            } else {
                // Clears both price texts so a recycled row does not keep the previous product's
                // price.
                mTextPriceProduct.setPriceText("");
                mTextLabelPriceProduct.setText("");
            }

            StringBuilder sb = new StringBuilder();
            // An empty or null base URL falls back to a fixed shop URL. The picture path is
            // appended with no separator and no further processing.
            if (TextUtils.isEmpty(urlString)) {
                urlString = "https://drive-shop.example/";
            }
            sb.append(urlString);
            sb.append(curPikitProduct.getIstPictureURL());
            ImageUtils.loadImage( itemView.getContext(), sb.toString(), mImageProduct);
        }
        // This check runs even for a null product, in which case it hides the PVFR text while the
        // other views keep their previous content.
        if (curPikitProduct != null && Boolean.valueOf(curPikitProduct.getIsPVFR())) {
            mTextPVFR.setVisibility(View.VISIBLE);
            StringBuilder pvfrSb = new StringBuilder();
            // The note comes from the product_pvfr string resource, formatted with the product's
            // PVFR delta.
            pvfrSb.append(itemView.getContext().getString(R.string.product_pvfr, curPikitProduct.getDeltaPvfr()));
            mTextPVFR.setText(pvfrSb.toString());
        } else {
            mTextPVFR.setVisibility(View.GONE);
        }

    }

    public void onReplaceProductBtnClick() {
        // Sends the product from the last non-null setViews call, or null if none was ever stored.
        PikitSearchCellEvent event = new PikitSearchCellEvent(PikitSearchCellEvent.Type.mfPikitReplaceProduct, null);
        event.setArguments(mCurentPikitProduct);
        EventBus.getDefault().post(event);
    } //END : onReplaceProductBtnClick
}
