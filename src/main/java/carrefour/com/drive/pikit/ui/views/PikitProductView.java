/*
 * Shows one shopping-list entry in one of three modes, chosen in setViews. An audio entry and a
 * memo entry share the audio layout with an inline wording editor, while any other product shows a
 * picture, price, quantity stepper and selection toggle. setViews stores the product, and in
 * default mode its selected details, in two fields that the click handlers later read and change.
 * Handlers don't change list state themselves: each builds a PikitSLCellEvent carrying the
 * product, its id or a derived item, and posts it on the default EventBus for a subscriber to act
 * on. Some handlers also update the quantity, audio text or wording locally, so the cell shows the
 * change at once.
 */
package carrefour.com.drive.pikit.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.pikit.ui.events.PikitSLCellEvent;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetails;
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitSLSubtituteProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitSMRItem;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;

import de.greenrobot.event.EventBus;

import java.util.HashSet;

public class PikitProductView extends RelativeLayout {
    /**
     * Tags stored on the header action text by the eligible and subscribed header methods;
     * onProductSepecialActionClicked reads the tag back and uses it to choose between the add and
     * update events.
     */
    private static final int PIKIT_SM_ENABLE_ACTION     = 1;
    private static final int PIKIT_SM_MODIFY_ACTION     = 2;

    @Bind(R.id.pikit_product_type_one_lyt)
    View                                    mDefaultView;

    @Bind(R.id.pikit_product_audio_type_lyt)
    View                                    mAudioView;

    @Bind(R.id.pikit_content_lyt)
    View                                    mAudioContentView;

    @Bind(R.id.pikit_edit_lyt)
    View                                    mAudioEditView;

    @Bind(R.id.product_image)
    ImageView                               mImageProduct;

    @Bind(R.id.product_less)
    ImageView                               mImageLessProduct;

    @Bind(R.id.product_more)
    ImageView                               mImageMoreProduct;

    @Bind(R.id.product_selected_or_not)
    ImageView                               mImgProductSelected;

    @Bind(R.id.pikit_audio_file_btn)
    ImageView   mAudioPlayImgBtn;

    @Bind(R.id.product_title)
    DETextView  mTextTitleProduct;

    @Bind(R.id.product_packaging)
    DETextView  mTextPackaginProduct;

    @Bind(R.id.product_price)
    DETextView  mTextPriceProduct;

    @Bind(R.id.product_label_price)
    DETextView  mTextLabelPriceProduct;

    @Bind(R.id.product_promo_price)
    DETextView	mTextPromoPriceProduct;

    @Bind(R.id.product_quantity)
    DETextView  mTextQuantityProduct;

    @Bind(R.id.pikit_audio_wording_txt)
    DETextView  mTextTitleAudioProduct;

    @Bind(R.id.product_substitute_txt)
    DETextView  mTextSubstituteproduct;

    @Bind(R.id.pikit_registration_txt_edt)
    DEEditText  mEdtPikitWording;

    @Bind(R.id.product_pvfr)
    DETextView  mTextPVFRProduct;

    /**
     * Bound optionally, so it can be null; hideSpecialPikitHeader and displaySpecialPikitHeader
     * check it before touching it.
     */
    @Nullable
    @Bind(R.id.product_special_header_txt)
    DETextView  mSpecialHeadertxt;

    @Nullable
    @Bind(R.id.product_special_header_action_txt)
    DETextView  mSpecialHeaderActiontxt;

    /**
     * Optional divider shown and hidden together with the special header title.
     */
    @Nullable
    @Bind(R.id.pikit_sr_divider)
    View        mViewSubstHeaderDivider;


    /**
     * Details of the item actually displayed in default mode, which may be a selected substitute.
     * Only setUpViewComponentsForDefaultProduct assigns it. Its min and max selling quantities
     * bound the stepper, and it feeds the item built for the special header action.
     */
    private PikitProductDetails     mCurrentSelectedPikitProductDetails;
    /**
     * The product last passed to setViews. Handlers change its quantity, audio text and wording
     * through this reference, so those changes land on the object the caller passed in.
     */
    private PikitSLProduct          mCurentPikitProduct;

    public PikitProductView(Context context) {
        super(context);
        init(context);
    }

    public PikitProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PikitProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    @TargetApi(21)
    public PikitProductView(Context context, AttributeSet attrs, int defStyle, int defRes) {
        super(context, attrs, defStyle, defRes);
        init(context);

    }

    /**
     * The list-item layout is inflated straight into this view (attach set to true) before
     * binding, because bind looks up children that must already exist. Every constructor calls
     * this.
     */
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pikit_product_list_item, this, true);
        ButterKnife.bind(this);
    }

    /**
     * A null product leaves the view as it was. mSelectedPikitIds is only consulted in default
     * mode, and hostName only for the picture URL, where an empty value falls back to the app's
     * configured host.
     */
    public void setViews(PikitSLProduct curPikitProduct, HashSet<String>mSelectedPikitIds, final String hostName) {
        if (curPikitProduct != null) {
            mCurentPikitProduct = curPikitProduct;
            // Resets the header first, so a header shown for an earlier product doesn't stay
            // visible when setViews runs again on the same instance.
            hideSpecialPikitHeader();

            if (PikitServicesManager.getInstance().isPikitAudioProduct(curPikitProduct)) {
                // Resets the play button to the sound icon, because onAudioPlayClicked switches it
                // to the stop icon and nothing else in this class switches it back.
                setUpAudioAnimation(false);
                setUpViewComponentsForAudioProduct(curPikitProduct);
            } else if (PikitServicesManager.getInstance().isPikitMemoProduct(curPikitProduct)) {
                setUpViewComponentsForMemoProduct(curPikitProduct);
            } else {
                setUpViewComponentsForDefaultProduct(curPikitProduct, hostName);
                setUpPikitProductSelectionStatus(curPikitProduct, mSelectedPikitIds);
            }

            // The PVFR line uses the product's own details, not the selected substitute details,
            // and applies in all three modes.
            if (curPikitProduct.getPikitProductDetails() != null) {
                setPVFR(curPikitProduct.getPikitProductDetails());
            }
        }
    }

    private void hideSpecialPikitHeader() {
        if (mSpecialHeadertxt != null) {
            mSpecialHeadertxt.setVisibility(GONE);
        }

        if (mViewSubstHeaderDivider != null) {
            mViewSubstHeaderDivider.setVisibility(GONE);
        }

        if (mSpecialHeaderActiontxt != null) {
            mSpecialHeaderActiontxt.setVisibility(GONE);
        }
    }


    private void displaySpecialPikitHeader() {
        if (mSpecialHeadertxt != null) {
            mSpecialHeadertxt.setVisibility(VISIBLE);
        }

        if (mViewSubstHeaderDivider != null) {
            mViewSubstHeaderDivider.setVisibility(VISIBLE);
        }
    }

    private void setUpPikitProductSelectionStatus(PikitSLProduct curPikitProduct, HashSet<String> mSelectedPikitIds) {
        // A null id set counts as nothing selected, so the toggle shows as unselected.
        Boolean             isSelected = mSelectedPikitIds != null && mSelectedPikitIds.contains(curPikitProduct.getId());
        mImgProductSelected.setSelected(isSelected);
    }

    private void setUpViewComponentsForDefaultProduct(PikitSLProduct product, String hostName) {
        mDefaultView.setVisibility(VISIBLE);
        mAudioView.setVisibility(GONE);

        if (product != null) {
            // The returned details may be null; the code below then falls back to the product's
            // own details and wording.
            mCurrentSelectedPikitProductDetails = PikitServicesManager.getInstance().extractSelectedProduct(product);
            // Raises a quantity of exactly 1 up to the minimum selling quantity. For example, with
            // a minimum of "2.5", parseDouble gives 2.5, the cast truncates it to 2, and the
            // product's quantity becomes 2. A minimum of "1.0" gives 1 and leaves it unchanged.
            // The change is written into the product itself, not only shown.
            if (product.getQuantity() == 1 && mCurrentSelectedPikitProductDetails != null && mCurrentSelectedPikitProductDetails.getMinSellingQty() != null) {
                int mWeightQty = (int) Double.parseDouble(mCurrentSelectedPikitProductDetails.getMinSellingQty());
                if (mWeightQty > 1) {
                    product.setQuantity(mWeightQty);
                }
            }

            updateQuantityDisplay(product.getQuantity());

            if (mCurrentSelectedPikitProductDetails != null) {
                String productName = extractSelectedProductName(product);
                setUpPikitDetailsProduct(mCurrentSelectedPikitProductDetails, productName ,hostName);
             } else {
                PikitProductDetails productDetails = product.getPikitProductDetails();
                setUpPikitDetailsProduct(productDetails, product.getWording(), hostName);
            }

            // INVISIBLE rather than GONE keeps the substitute link's space in the layout when
            // there are no substitutes.
            mTextSubstituteproduct.setVisibility(product.getPikitSubtituteProductList() != null && product.getPikitSubtituteProductList().size() > 0 ? VISIBLE : INVISIBLE);

            // Only one header is shown, in this order of priority: substitute, then subscribed
            // reminder, then eligible reminder, otherwise none.
            if (PikitServicesManager.getInstance().isPikitSubstituteProduct(product)) {
                displaySubstituteHeader();
             } else if (PikitServicesManager.getInstance().isPikitSubscribedSRProduct(product)) {
                displayPikitSubscribedSRHeader();
            } else if (PikitServicesManager.getInstance().isPikitEligibleSRProduct(product)) {
                displayPikitEligibleSRHeader();
            } else {
                hideSpecialPikitHeader();
            }
        }
    }

    private void displayPikitSubscribedSRHeader() {
        // The subscribed header offers a modify action and tags it with PIKIT_SM_MODIFY_ACTION so
        // the click handler posts an update event.
        setUpSpecialHeaderComponants(getContext().getString(R.string.pikit_subscribed_sr_txt), R.mipmap.smart_reminder_activated);
        mSpecialHeaderActiontxt.setText(getContext().getString(R.string.pikit_modify_subscribed_sr_txt));
        mSpecialHeaderActiontxt.setTag(PIKIT_SM_MODIFY_ACTION);
        mSpecialHeaderActiontxt.setVisibility(VISIBLE);
        displaySpecialPikitHeader();
    }

    private void displayPikitEligibleSRHeader() {
        // The eligible header offers an enable action and tags it with PIKIT_SM_ENABLE_ACTION so
        // the click handler posts an add event.
        setUpSpecialHeaderComponants(getContext().getString(R.string.pikit_eligible_sr_txt), R.mipmap.smart_reminder);
        mSpecialHeaderActiontxt.setText(getContext().getString(R.string.pikit_enable_eligible_sr_txt));
        mSpecialHeaderActiontxt.setTag(PIKIT_SM_ENABLE_ACTION);
        mSpecialHeaderActiontxt.setVisibility(VISIBLE);
        displaySpecialPikitHeader();
    }

    private void displaySubstituteHeader() {
        // The substitute header has no action, so the action text is hidden and keeps whatever tag
        // it last had.
        setUpSpecialHeaderComponants(getContext().getString(R.string.pikit_subst_txt), R.mipmap.ico_switch);
        mSpecialHeaderActiontxt.setVisibility(GONE);
        displaySpecialPikitHeader();
    }

    /**
     * Places the icon on the left of the title; the zeros mean no drawable on the other sides, and
     * the padding of 4 is in pixels.
     */
    private void setUpSpecialHeaderComponants(String title, int ico) {
        mSpecialHeadertxt.setText(title);
        mSpecialHeadertxt.setCompoundDrawablesWithIntrinsicBounds(ico, 0, 0, 0);
        mSpecialHeadertxt.setCompoundDrawablePadding(4);
    }

    /**
     * Returns the name of the first substitute flagged as selected, and otherwise the product's
     * own wording.
     */
    private String extractSelectedProductName(PikitSLProduct product) {
        if (product != null && product.getPikitSubtituteProductList() != null) {
            for (PikitSLSubtituteProduct pikitSubtituteProduct : product.getPikitSubtituteProductList()) {
                if (pikitSubtituteProduct.isSelected()) {
                    return pikitSubtituteProduct.getProductName();
                }
            }
        }

        return product.getWording();
    }

    /**
     * Memo mode hides the play button while audio mode shows it. Both modes show the content panel
     * and hide the editor, which also closes an open edit whenever the view is redrawn.
     */
    private void setUpViewComponentsForMemoProduct(PikitSLProduct product) {
        mAudioView.setVisibility(VISIBLE);
        mAudioContentView.setVisibility(VISIBLE);
        mAudioEditView.setVisibility(GONE);
        mAudioPlayImgBtn.setVisibility(GONE);
        mDefaultView.setVisibility(GONE);

        if (product != null) {
            // The wording is wrapped in guillemets; for example a wording of milk displays as «
            // milk ».
            mTextTitleAudioProduct.setText("« " + product.getWording() + " »");
        }
    }

    private void setUpViewComponentsForAudioProduct(PikitSLProduct product) {
        mAudioView.setVisibility(VISIBLE);
        mAudioPlayImgBtn.setVisibility(VISIBLE);
        mAudioContentView.setVisibility(VISIBLE);
        mAudioEditView.setVisibility(GONE);

        mDefaultView.setVisibility(GONE);

        if (product != null) {
            mTextTitleAudioProduct.setText("« " + product.getAudioText() + " »");
        }
    }

    private void setUpPikitDetailsProduct(PikitProductDetails pikitProductDetails, String productName, String hostName) {
        // All three conditions must hold; otherwise none of the default panel's widgets are
        // updated, and they keep whatever values and visibility they had before.
        if (pikitProductDetails != null && !TextUtils.isEmpty(pikitProductDetails.getEan()) && pikitProductDetails.getPrice() != null) {
            mTextQuantityProduct.setVisibility(VISIBLE);
            mImageMoreProduct.setVisibility(VISIBLE);
            mImageLessProduct.setVisibility(VISIBLE);
            mTextPackaginProduct.setVisibility(VISIBLE);
            mImgProductSelected.setVisibility(VISIBLE);

            mTextTitleProduct.setText(pikitProductDetails.getShortDesc());
            mTextPackaginProduct.setText(pikitProductDetails.getPackaging());

            if (pikitProductDetails.getPrice() != null) {
                final String          salesPrice    = !TextUtils.isEmpty(pikitProductDetails.getPrice().getSalePrice()) ? pikitProductDetails.getPrice().getSalePrice() : "";
                final String          basePrice     = !TextUtils.isEmpty(pikitProductDetails.getPrice().getPrice()) ? pikitProductDetails.getPrice().getPrice() : "";

                // When the sale price is set and differs from the base price, the sale price is
                // shown. For example, a sale price of "1,99" against a base price of "2,49" shows
                // "1,99". Otherwise the base price is shown.
                mTextPriceProduct.setPriceText(!salesPrice.isEmpty() && !basePrice.equals(salesPrice) ? salesPrice : basePrice);

                // The per-unit price label is shown whichever of the two prices was chosen above.
                mTextLabelPriceProduct.setText(pikitProductDetails.getPrice().getPricePerUnit());
            }

            // The host is hostName, or DriveAppConfig.getDriveHostName() when hostName is null or
            // empty, followed directly by the picture path from the details.
            final String imageUrl = HttpUtils.getWellFormedHttpURL((TextUtils.isEmpty(hostName) ? DriveAppConfig.getDriveHostName() : hostName) + pikitProductDetails.getPictureURL());
            ImageUtils.loadImage(getContext(), imageUrl, mImageProduct);
        }
    }

    /**
     * True shows the stop icon while audio plays, false shows the sound icon.
     */
    private void setUpAudioAnimation(Boolean shown) {
        if (shown) {
            mAudioPlayImgBtn.setImageResource(R.mipmap.stop);
        } else {
            mAudioPlayImgBtn.setImageResource(R.mipmap.sound);
        }
    }

    private void updateQuantityDisplay(int quantity) {
        // Concatenation with an empty string turns the int into its decimal text, for example 3
        // into "3".
        mTextQuantityProduct.setText(quantity + "");
    }

    private void setPVFR(PikitProductDetails pikitProductDetails) {
        // Boolean.valueOf(String) is true only for "true" in any letter case, so a null or any
        // other value hides the PVFR line. When shown, the delta is formatted into the
        // product_pvfr string.
        if(Boolean.valueOf(pikitProductDetails.getPVFR()) == true) {
            mTextPVFRProduct.setVisibility(VISIBLE);
            mTextPVFRProduct.setText(getContext().getString(R.string.product_pvfr, pikitProductDetails.getDeltaPvfr()));
        } else {
            mTextPVFRProduct.setVisibility(GONE);
        }
    }

    @OnClick(R.id.product_substitute_txt)
    void onSubstituteProducClicked() {
        // The substitute event carries the whole product, so a subscriber can read its substitute
        // list.
        PikitSLCellEvent    pikitSLCellEvent = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitSubstitute, null);
        pikitSLCellEvent.setArguments(mCurentPikitProduct);

        EventBus.getDefault().post(pikitSLCellEvent);
    }

    @OnClick(R.id.product_more)
    void onAddQtyProducClicked() {
        int maxQty;

        // The first tap on an unselected product only selects it and keeps its quantity; the
        // following taps increase it. For example, with a quantity of 2 already selected, a tap
        // makes it 3.
        if (mImgProductSelected.isSelected()) {
            if (mCurrentSelectedPikitProductDetails != null && mCurrentSelectedPikitProductDetails.getMaxSellingQty() != null) {
                // The maximum is truncated like the minimum. For example, with "6.0" the max is 6,
                // so a quantity of 6 stays at 6 after the tap instead of becoming 7.
                maxQty = (int) Double.parseDouble(mCurrentSelectedPikitProductDetails.getMaxSellingQty());
            } else {
                // Falls back to the app-wide limit when there are no selected details or they have
                // no maximum.
                maxQty = PikitPreferences.PIKIT_PRODUCT_MAX_ADD;
            }

            int tmpQty = mCurentPikitProduct.getQuantity() + 1;
            if (tmpQty <= maxQty) {
                mCurentPikitProduct.setQuantity(tmpQty);
            } else {
                tmpQty = maxQty;
                mCurentPikitProduct.setQuantity(tmpQty);
            }

            updateQuantityDisplay(tmpQty);
        }

        // Whether or not the quantity changed, the product ends up selected, and the event reports
        // it as selected.
        mImgProductSelected.setSelected(true);
        PikitSLCellEvent    pikitSLCellEvent = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitProductSelected, null);
        pikitSLCellEvent.setArguments(mCurentPikitProduct, true);

        EventBus.getDefault().post(pikitSLCellEvent);

    }

    @OnClick(R.id.product_less)
    void onSubstractQtyProducClicked() {
        int minQty;

        // The minimum is truncated to an int, for example "1.0" to 1, and the app-wide limit is
        // used when the details or their minimum are missing.
        if (mCurrentSelectedPikitProductDetails != null && mCurrentSelectedPikitProductDetails.getMinSellingQty() != null) {
            minQty = (int) Double.parseDouble(mCurrentSelectedPikitProductDetails.getMinSellingQty());
        } else {
            minQty = PikitPreferences.PIKIT_PRODUCT_MIN_ADD;
        }

        int tmpQty = mCurentPikitProduct.getQuantity() - 1;
        boolean isSelected = true;

        // Going below the minimum deselects the product instead of lowering its quantity. For
        // example, with a quantity of 1 and a minimum of 1, tmpQty is 0, so the quantity stays at
        // 1 and the product becomes unselected.
        if (tmpQty < minQty) {
            isSelected = false;
            mImgProductSelected.setSelected(isSelected);

        } else {
            mCurentPikitProduct.setQuantity(tmpQty);
            mImgProductSelected.setSelected(isSelected);
            updateQuantityDisplay(tmpQty);
        }

        // The event is posted in both branches and carries the resulting selection state.
        PikitSLCellEvent    pikitSLCellEvent = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitProductSelected, null);
        pikitSLCellEvent.setArguments(mCurentPikitProduct, isSelected);

        EventBus.getDefault().post(pikitSLCellEvent);
    }

    @OnClick(R.id.pikit_audio_search_btn)
    void onAudioSearchClicked() {
        PikitSLCellEvent    pikitSLCellEvent = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitSearch, null);
        pikitSLCellEvent.setArguments(mCurentPikitProduct);

        EventBus.getDefault().post(pikitSLCellEvent);
    }

    @OnClick(R.id.pikit_audio_file_btn)
    void onAudioPlayClicked() {
        PikitSLCellEvent    pikitSLCellEvent = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPPlayikitProductAudio, null);
        pikitSLCellEvent.setArguments(mCurentPikitProduct);

        EventBus.getDefault().post(pikitSLCellEvent);
        // The stop icon and selected state are applied after the event is posted, and they stay
        // until setViews runs again.
        setUpAudioAnimation(true);
        mAudioPlayImgBtn.setSelected(true);
    }

    @OnClick(R.id.product_remove)
    void onPikitProductRemovedClicked() {
        PikitSLCellEvent    pikitSLCellEvent = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitProductRemoved, null);
        // The removal event carries only the id and type, not the product object; the audio delete
        // button below posts the same event type.
        pikitSLCellEvent.setArguments(mCurentPikitProduct.getId(), mCurentPikitProduct.getType());

        EventBus.getDefault().post(pikitSLCellEvent);
    }

    @OnClick(R.id.pikit_audio_delete_btn)
    void onPikitAudioProductRemovedClicked() {
        PikitSLCellEvent    pikitSLCellEvent = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitProductRemoved, null);
        pikitSLCellEvent.setArguments(mCurentPikitProduct.getId(), mCurentPikitProduct.getType());

        EventBus.getDefault().post(pikitSLCellEvent);
    }

    /**
     * Switches the audio layout into edit mode and prefills the editor with the text for the
     * product's type.
     */
    @OnClick(R.id.pikit_audio_edit_btn)
    void onPikitEditWordingClicked() {
        mAudioContentView.setVisibility(GONE);
        mAudioEditView.setVisibility(VISIBLE);

        // "3": audio product, "5": memo product
        if (mCurentPikitProduct != null && mCurentPikitProduct.getType().equals("3")) {
            mEdtPikitWording.setText(mCurentPikitProduct.getAudioText());
        } else if (mCurentPikitProduct != null && mCurentPikitProduct.getType().equals("5")) {
            mEdtPikitWording.setText(mCurentPikitProduct.getWording());
        }
    }

    @OnClick(R.id.pikit_edit_cancel_txt)
    void onPikitCancelEditWordingClicked() {
        mAudioContentView.setVisibility(VISIBLE);
        mAudioEditView.setVisibility(GONE);

        // The keyboard is hidden through the editor's window token, so it closes even though the
        // editor was only hidden, not removed.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEdtPikitWording.getWindowToken(), 0);
    }

    @OnClick(R.id.pikit_edit_validate_btn)
    void onPikitValidateEditWordingClicked() {
        final String newWording = mEdtPikitWording.getText().toString();
        // Needs more than one character after trimming, so "a" and " a " are rejected and "ab" is
        // accepted; a rejected entry leaves the editor open. The event carries the untrimmed text.
        if (!TextUtils.isEmpty(newWording) && newWording.trim().length() > 1) {
            PikitSLCellEvent pikitSLCellEvent = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitEditWording, null);
            pikitSLCellEvent.setArguments(mCurentPikitProduct, newWording);
            EventBus.getDefault().post(pikitSLCellEvent);

            // After the event is posted, the local product is updated, edit mode is closed and the
            // content panel is redrawn with the new text; other types only post the event.
            if (mCurentPikitProduct != null && mCurentPikitProduct.getType().equals("3")) {
                mCurentPikitProduct.setAudioText(newWording);
                onPikitCancelEditWordingClicked();
                setUpViewComponentsForAudioProduct(mCurentPikitProduct);
            } else if (mCurentPikitProduct != null && mCurentPikitProduct.getType().equals("5")) {
                mCurentPikitProduct.setWording(newWording);
                onPikitCancelEditWordingClicked();
                setUpViewComponentsForMemoProduct(mCurentPikitProduct);
            }
        }
    }

    @OnClick(R.id.product_selected_or_not)
    void onProductSelectedClicked() {
        if (mCurentPikitProduct != null) {
            // Flips the current toggle state and posts the new state together with the product.
            Boolean     isSelected = !mImgProductSelected.isSelected();
            mImgProductSelected.setSelected(isSelected);

            PikitSLCellEvent    pikitSLCellEvent = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitProductSelected, null);
            pikitSLCellEvent.setArguments(mCurentPikitProduct, isSelected);

            EventBus.getDefault().post(pikitSLCellEvent);
        }
    }

    @OnClick(R.id.product_special_header_action_txt)
    void onProductSepecialActionClicked(View v) {
        // The reminder item is built from the current product and the details selected in default
        // mode, and is passed to both events.
        PikitSMRItem        pikitSMRItem = new PikitSMRItem();
        pikitSMRItem.setSubscriptionCode(mCurentPikitProduct.getSubscriptionCode());
        pikitSMRItem.setPikitProductDetails(mCurrentSelectedPikitProductDetails);
        pikitSMRItem.setSubscriptionAvailableEndDate(mCurentPikitProduct.getSubscriptionExpirationDate());

        // The tag set by the header methods decides the event; any other tag value posts nothing.
        switch ((Integer)v.getTag()) {
            case PIKIT_SM_ENABLE_ACTION:
                PikitSLCellEvent pikitSLCellEvent = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitAddSR);
                pikitSLCellEvent.setArguments(pikitSMRItem);
                EventBus.getDefault().post(pikitSLCellEvent);

                break;

            case PIKIT_SM_MODIFY_ACTION:
                PikitSLCellEvent pikitSLCellEvent2 = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitUpdateSR);
                pikitSLCellEvent2.setArguments(pikitSMRItem);
                EventBus.getDefault().post(pikitSLCellEvent2);
                break;

            default:
                break;
        }
    }

    /**
     * Inflates a container layout whose root must be a PikitProductView, otherwise the cast fails.
     * It passes parent only for layout parameters and doesn't attach the view, so the caller adds
     * it. The view's own constructor then inflates the list-item layout into it.
     */
    public static PikitProductView inflate(ViewGroup parent) {
        PikitProductView itemView = (PikitProductView) LayoutInflater.from(parent.getContext()).inflate(R.layout.pikit_sl_product_container, parent, false);

        return itemView;
    }
}
