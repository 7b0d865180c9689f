/*
 * Displays one item of the SR product list and turns its two taps into events. On construction the
 * view inflates the item layout into itself and binds its fields. setViews stores the item and
 * writes its frequency and restock date. If the item has product details, setViews also fills the
 * title, packaging, price and image. The add and modify taps both post a PikitSRCellEvent on the
 * default EventBus with the stored item, differing only in event type, so they rely on setViews
 * having stored a non-null item.
 */
package carrefour.com.drive.pikit.ui.views;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.ui.events.PikitSRCellEvent;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetails;
import carrefour.com.pikit_android_module.model.pojo.PikitSMRItem;

import de.greenrobot.event.EventBus;

public class PikitSRProductView extends PercentRelativeLayout {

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
    @Bind(R.id.product_promo_price)
    DETextView mTextPromoPriceProduct;
    @Bind(R.id.pikit_sr_frq_value_txt)
    DETextView mPikitSRFrqValueTxt;
    @Bind(R.id.pikit_sr_next_add_value_txt)
    DETextView mPikitSRNextAddValueTxt;


    /**
     * Holds the last item passed to setViews; both click handlers forward it unchanged.
     */
    private PikitSMRItem mCurentPikitProduct;
    /**
     * Holds the details of the stored item, captured again on each non-null setViews call.
     */
    private PikitProductDetails mCurrentSelectedPikitProductDetails;

    public PikitSRProductView(Context context) {
        super(context);
        init(context);
    }

    public PikitSRProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PikitSRProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pikit_sr_product_list_item, this, true);
        ButterKnife.bind(this);
    }

    public void setViews(final PikitSMRItem curPikitProduct, String pictureUrl) {
        if (curPikitProduct == null) {
            return;
        }
        mCurentPikitProduct = curPikitProduct;
        mCurrentSelectedPikitProductDetails = mCurentPikitProduct.getPikitProductDetails();
        // The frequency string is parsed as an integer to pick the plural form and is also passed
        // as the format argument. For example, "1" selects the singular quantity and "3" the
        // plural one, with "3" placed in the text.
        if (!TextUtils.isEmpty(mCurentPikitProduct.getFrequence())) {
            mPikitSRFrqValueTxt.setText(getContext().getResources().getQuantityString(R.plurals.pikit_sr_frq_value_txt, Integer.valueOf(mCurentPikitProduct.getFrequence()), mCurentPikitProduct.getFrequence()));
        } else {
            // Blank values are written as empty text so a reused view never keeps the previous
            // item's frequency or date.
            mPikitSRFrqValueTxt.setText("");
        }

        if (!TextUtils.isEmpty(mCurentPikitProduct.getRestockDate())) {
            mPikitSRNextAddValueTxt.setText(mCurentPikitProduct.getRestockDate());
        } else {
            mPikitSRNextAddValueTxt.setText("");
        }

        // Frequency and restock date are written even when details are missing; title, packaging,
        // price and image then keep whatever they showed before.
        if (mCurrentSelectedPikitProductDetails == null) {
            return;
        }
        mTextTitleProduct.setText(mCurrentSelectedPikitProductDetails.getShortDesc());
        mTextPackaginProduct.setText(mCurrentSelectedPikitProductDetails.getPackaging());
        // Without a price object, both price fields keep their earlier text.
        if (mCurrentSelectedPikitProductDetails.getPrice() != null) {
            mTextPriceProduct.setPriceText(mCurrentSelectedPikitProductDetails.getPrice().getPrice());
            mTextLabelPriceProduct.setText(mCurrentSelectedPikitProductDetails.getPrice().getPricePerUnit());
        }
        // An empty picture host falls back to a fixed default host. The details' picture path is
        // appended to it before the URL is normalised.
        String cdn = TextUtils.isEmpty(pictureUrl) ? "https://shop.example/" : pictureUrl;
        String urlImage = (HttpUtils.getWellFormedHttpURL(cdn + mCurrentSelectedPikitProductDetails.getPictureURL()));
        ImageUtils.loadImage(getContext(), urlImage, mImageProduct);
    }

    @OnClick(R.id.product_more)
    void onAddPikitSRProducClicked() {
        PikitSRCellEvent pikitSRCellEvent = new PikitSRCellEvent(PikitSRCellEvent.Type.mfPikitAddSRToPikitList);
        pikitSRCellEvent.setArguments(mCurentPikitProduct);
        EventBus.getDefault().post(pikitSRCellEvent);
    }

    @OnClick(R.id.pikit_sr_modify_action_txt)
    void onPikitSRModifyActionClicked(View view) {
        PikitSRCellEvent pikitSRCellEvent = new PikitSRCellEvent(PikitSRCellEvent.Type.mfPikitUpdateSR);
        pikitSRCellEvent.setArguments(mCurentPikitProduct);
        EventBus.getDefault().post(pikitSRCellEvent);
    }

    /**
     * Inflates the container layout against the parent without attaching it, so the parent's
     * layout params apply. The root of that layout has to be this class, or the cast fails.
     */
    public static PikitSRProductView inflate(ViewGroup parent) {
        PikitSRProductView pikitProductView = (PikitSRProductView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pikit_sr_product_container, parent, false);
        return pikitProductView;
    }


}
