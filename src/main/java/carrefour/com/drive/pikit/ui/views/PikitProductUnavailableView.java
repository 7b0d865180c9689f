/*
 * Shows one shopping-list product that is unavailable. On construction the view inflates its own
 * child layout and binds its fields. setViews then stores the product and fills the image, title
 * and packaging from the selected substitute if there is one, or else from the product itself. The
 * substitute text is visible only when the product has at least one substitute. Taps on the
 * substitute text or the remove button post a PikitSLCellEvent on the default EventBus built from
 * the stored product, so setViews must first have received a non-null product.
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
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.pikit.ui.events.PikitSLCellEvent;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetails;
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitSLSubtituteProduct;

import de.greenrobot.event.EventBus;

import java.util.Iterator;

public class PikitProductUnavailableView extends PercentRelativeLayout {

    @Bind(R.id.product_image)
    ImageView mImageProduct;
    @Bind(R.id.product_packaging)
    DETextView mTextPackaginProduct;
    @Bind(R.id.product_title)
    DETextView mTextTitleProduct;
    @Bind(R.id.product_substitute_txt)
    DETextView mTextSubstituteproduct;

    /**
     * Holds the last non-null product passed to setViews; both click handlers read it when they
     * build their events.
     */
    private PikitSLProduct mCurentPikitProduct;

    public PikitProductUnavailableView(Context context) {
        super(context);
        init(context);
    }

    public PikitProductUnavailableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PikitProductUnavailableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        // Attaching the child layout to this view puts the ids in place before bind, which needs
        // every one of them.
        LayoutInflater.from(context).inflate(R.layout.pikit_product_type_one_unvailable_view, this, true);
        ButterKnife.bind(this);
    }

    public void setViews(final PikitSLProduct curPikitProduct, String pictureUrl) {
        // A null product leaves both the displayed content and the stored product as they were.
        if (curPikitProduct == null) {
            return;
        }
        mCurentPikitProduct = curPikitProduct;
        setUpViewComponentsForDefaultProduct(curPikitProduct, pictureUrl);
    }

    private void setUpViewComponentsForDefaultProduct(PikitSLProduct pikitSLProduct, String host) {
        if (pikitSLProduct == null) {
            return;
        }
        // INVISIBLE, rather than GONE, keeps the space of the substitute text in the layout when
        // the list is null or empty.
        mTextSubstituteproduct.setVisibility((pikitSLProduct.getPikitSubtituteProductList() != null && pikitSLProduct.getPikitSubtituteProductList().size() > 0) ? View.VISIBLE : View.INVISIBLE);
        setUpPikitDetailsProduct(extractSelectedProductName(pikitSLProduct), host);
    }

    /**
     * Scans the substitutes in order and returns the details of the first one whose isSelected is
     * true. If no substitute is selected, or there is no list, it returns the product's own
     * details. For example, substitutes [A unselected, B selected, C selected] give B's details.
     */
    private PikitProductDetails extractSelectedProductName(PikitSLProduct pikitSLProduct) {
        if (pikitSLProduct == null || pikitSLProduct.getPikitSubtituteProductList() == null) {
            return pikitSLProduct.getPikitProductDetails();
        }
        for (PikitSLSubtituteProduct subtituteProduct : pikitSLProduct.getPikitSubtituteProductList()) {
            if (subtituteProduct.isSelected()) return subtituteProduct.getPikitProductDetails();
        }
        return pikitSLProduct.getPikitProductDetails();
    }

    private void setUpPikitDetailsProduct(PikitProductDetails pikitProductDetails, String host) {
        if (pikitProductDetails == null) {
            return;
        }
        // A null or empty host falls back to the configured drive host name. The picture path is
        // then appended to the host as-is, and getWellFormedHttpURL normalises the result.
        String cdn = TextUtils.isEmpty(host) ? DriveAppConfig.getDriveHostName() : host;
        String urlImage = (HttpUtils.getWellFormedHttpURL(cdn + pikitProductDetails.getPictureURL()));
        ImageUtils.loadImage(getContext(), urlImage, mImageProduct);
        mTextTitleProduct.setText(pikitProductDetails.getShortDesc());
        mTextPackaginProduct.setText(pikitProductDetails.getPackaging());

    }

    @OnClick(R.id.product_remove)
    void onPikitProductRemovedClicked() {
        // The remove event carries only the product id and type, while the substitute event below
        // carries the whole product.
        PikitSLCellEvent pikitSLCellEvent = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitProductRemoved, null);
        pikitSLCellEvent.setArguments(mCurentPikitProduct.getId(), mCurentPikitProduct.getType());
        EventBus.getDefault().post(pikitSLCellEvent);
    }

    @OnClick(R.id.product_substitute_txt)
    void onSubstituteProducClicked() {
        PikitSLCellEvent pikitSLCellEvent = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitSubstitute, null);
        pikitSLCellEvent.setArguments(mCurentPikitProduct);
        EventBus.getDefault().post(pikitSLCellEvent);
    }


    /**
     * Passing the parent with attachToRoot false applies the parent's layout params without adding
     * the view to it. The root of the container layout has to be this class, or the cast fails.
     */
    public static PikitProductUnavailableView inflate(ViewGroup parent) {
        PikitProductUnavailableView pikitProductUnavailableView = (PikitProductUnavailableView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pikit_sl_unvailable_product_group_container, parent, false);
        return pikitProductUnavailableView;
    }

    /**
     * With no parent, the layout params declared on the root element of the XML are not applied.
     */
    public static PikitProductUnavailableView inflate(Context context) {
        PikitProductUnavailableView pikitProductUnavailableView = (PikitProductUnavailableView) LayoutInflater.from(context)
                .inflate(R.layout.pikit_sl_unvailable_product_group_container, null, false);
        return pikitProductUnavailableView;
    }
}
