/*
 * Renders one row of a Pikit shopping list in one of three layouts, audio, memo or default, as
 * decided by PikitServicesManager. It turns the row's taps into PikitSLCellEvent posts on the
 * default EventBus. setViews stores the product in mCurentPikitProduct, which every click handler
 * reads, so it must run before any tap is handled. The audio and memo layouts support editing in
 * place: the edit handler swaps the content view for an editor, and validate posts the new text,
 * writes it into the stored product and redraws the row.
 */
package carrefour.com.drive.pikit.ui.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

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
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitSLSubtituteProduct;

import de.greenrobot.event.EventBus;

public class DEPikitProductUnavailableViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the last non-null product given to setViews. The click handlers read it, and the
     * validate handler writes edited text back into it.
     */
    private PikitSLProduct mCurentPikitProduct;

    /**
     * These layouts are shown or hidden as a group for each product kind. mDefaultView serves
     * default products and mAudioView serves audio and memo ones, while mAudioContentView and
     * mAudioEditView switch between view mode and edit mode.
     */
    @Bind(R.id.pikit_product_type_one_lyt)
    View mDefaultView;

    @Bind(R.id.pikit_product_audio_type_lyt)
    View mAudioView;

    @Bind(R.id.pikit_edit_lyt)
    View mAudioEditView;

    @Bind(R.id.pikit_content_lyt)
    View mAudioContentView;

    @Bind(R.id.product_image)
    ImageView mImageProduct;

    @Bind(R.id.pikit_audio_file_btn)
    ImageView mAudioPlayImgBtn;

    @Bind(R.id.product_packaging)
    DETextView mTextPackaginProduct;

    @Bind(R.id.product_title)
    DETextView mTextTitleProduct;

    @Bind(R.id.pikit_audio_wording_txt)
    DETextView mTextTitleAudioProduct;

    @Bind(R.id.product_substitute_txt)
    DETextView mTextSubstituteproduct;

    @Bind(R.id.pikit_registration_txt_edt)
    DEEditText mEdtPikitWording;

    public DEPikitProductUnavailableViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setViews(PikitSLProduct curPikitProduct) {

        // A null product leaves the row exactly as the previous bind drew it, because a recycled
        // holder keeps its old views.
        if(curPikitProduct != null) {

            // Underlines the whole text the substitute view currently holds, and re-wraps it each
            // time the row is bound.
            SpannableString spanPhone = new SpannableString(this.mTextSubstituteproduct.getText());
            spanPhone.setSpan(new UnderlineSpan(), 0, spanPhone.length(), 0);
            this.mTextSubstituteproduct.setText(spanPhone);

            mCurentPikitProduct = curPikitProduct;
            // Resets the play button to the sound icon, since a recycled holder may still show the
            // stop icon from an earlier play tap.
            setUpAudioAnimation(false);

                // Audio is tested before memo, so a product matching both is drawn with the audio
                // layout. A product matching neither gets the default layout.
                if (PikitServicesManager.getInstance().isPikitAudioProduct(curPikitProduct)) {
                    setUpViewComponentsForAudioProduct(curPikitProduct);
                } else if (PikitServicesManager.getInstance().isPikitMemoProduct(curPikitProduct)) {
                    setUpViewComponentsForMemoProduct(curPikitProduct);
                } else {
                    setUpViewComponentsForDefaultProduct(curPikitProduct);
                }

        }
    }

    private void setUpViewComponentsForDefaultProduct(PikitSLProduct curPikitProduct) {

        // Hides the audio group so that a holder recycled from an audio or memo row does not show
        // both layouts.
        mDefaultView.setVisibility(View.VISIBLE);
        mAudioView.setVisibility(View.GONE);

        if (curPikitProduct != null) {
            String productName = extractSelectedProductName(curPikitProduct);
            setUpPikitDetailsProduct(productName, curPikitProduct);

        }
    }

    /**
     * Returns the name of the selected substitute product, or the product wording if none is selected.
     */
    private String extractSelectedProductName(PikitSLProduct curPikitProduct) {
        String productName = "";
        // The loop returns the first selected substitute, so when several are selected only the
        // earliest in list order counts. For example, entries A (unselected) and B (selected) give
        // B's name, and with no selected entry the result falls back to the product wording.
        if (curPikitProduct != null && curPikitProduct.getPikitSubtituteProductList() != null) {
            for (PikitSLSubtituteProduct pikitSubtituteProduct : curPikitProduct.getPikitSubtituteProductList()) {
                if (pikitSubtituteProduct.isSelected()) {
                    productName = pikitSubtituteProduct.getProductName();
                    return productName;
                }
            }
            productName = curPikitProduct.getWording();

        } else {
            productName = curPikitProduct.getWording();
        }

        return productName;
    }

    private void setUpViewComponentsForMemoProduct(PikitSLProduct curPikitProduct) {

        // Memo rows reuse the audio layout but hide the play button, and they show the content
        // view rather than the editor.
        mAudioView.setVisibility(View.VISIBLE);
        mAudioContentView.setVisibility(View.VISIBLE);
        mAudioPlayImgBtn.setVisibility(View.GONE);
        mDefaultView.setVisibility(View.GONE);
        mAudioEditView.setVisibility(View.GONE);
        if(curPikitProduct != null) {
            // The wording is wrapped in guillemets with inner spaces, so the wording lait becomes
            // « lait ».
            mTextTitleAudioProduct.setText("« " + curPikitProduct.getWording() + " »");
        }
    }

    /**
     * The validate handler also calls this to redraw the row from the updated product, which puts
     * the row back into view mode.
     */
    private void setUpViewComponentsForAudioProduct(PikitSLProduct curPikitProduct) {

        mAudioView.setVisibility(View.VISIBLE);
        mAudioPlayImgBtn.setVisibility(View.VISIBLE);
        mAudioContentView.setVisibility(View.VISIBLE);
        mAudioEditView.setVisibility(View.GONE);
        mDefaultView.setVisibility(View.GONE);

        if(curPikitProduct != null) {
            // Audio rows show the product's audio text instead of its wording, quoted the same way
            // as memo rows.
            mTextTitleAudioProduct.setText("« " + curPikitProduct.getAudioText() + " »");
        }
    }

    private void setUpPikitDetailsProduct(String productName, PikitSLProduct curPikitProduct) {

        // The image URL is the drive host name followed by the product's picture path, passed
        // through HttpUtils.getWellFormedHttpURL before loading. getPikitProductDetails is
        // dereferenced without a check, so default products need details present.
        StringBuilder sb = new StringBuilder();
        sb.append(DriveAppConfig.getDriveHostName());
        sb.append(curPikitProduct.getPikitProductDetails().getPictureURL());
        String url = HttpUtils.getWellFormedHttpURL(sb.toString());

        ImageUtils.loadImage(this.itemView.getContext(), url, this.mImageProduct);
        this.mTextTitleProduct.setText(productName);
        this.mTextPackaginProduct.setText(curPikitProduct.getPikitProductDetails().getPackaging());


    }

    /**
     * Display sound animation is play/stop
     *
     * @param play
     */
    private void setUpAudioAnimation(Boolean play) {

        // Shows the stop icon while playing and the sound icon otherwise. In this class, only the
        // next setViews call sets the icon back to sound.
        if (play) {
            this.mAudioPlayImgBtn.setImageResource(R.mipmap.stop);
        } else {
            this.mAudioPlayImgBtn.setImageResource(R.mipmap.sound);
        }

    }


    /************************************/
    /************ Click Listeners **************/
    /************************************/

    @OnClick(R.id.product_unvailable_lyt)
    void onSubstituteProducClicked() {
        // Each handler posts an event whose type says what was tapped and whose arguments carry
        // the row's product. The actual work is left to whatever subscribes on the EventBus.
        PikitSLCellEvent event = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitSubstitute, null);
        event.setArguments(mCurentPikitProduct);
        EventBus.getDefault().post(event);
    } //END : onSubstituteProducClicked

    @OnClick(R.id.pikit_audio_search_btn)
    void onAudioSearchClicked() {
        PikitSLCellEvent event = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitSearch, null);
        event.setArguments(mCurentPikitProduct);
        EventBus.getDefault().post(event);
    } //END : onAudioSearchClicked

    @OnClick(R.id.pikit_audio_file_btn)
    void onAudioPlayClicked() {
        // The icon switches to stop and the button is marked selected right after posting, without
        // waiting for playback to start.
        PikitSLCellEvent event = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPPlayikitProductAudio, null);
        event.setArguments(mCurentPikitProduct);
        EventBus.getDefault().post(event);
        setUpAudioAnimation(true);
        mAudioPlayImgBtn.setSelected(true);
    } //END : onAudioPlayClicked

    @OnClick(R.id.product_remove)
    void onPikitProductRemovedClicked() {
        PikitSLCellEvent event = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitProductRemoved, null);
        // Removal sends the product id and type rather than the product object.
        event.setArguments(mCurentPikitProduct.getId(), mCurentPikitProduct.getType());
        EventBus.getDefault().post(event);
    } //END : onPikitProductRemovedClicked

    @OnClick(R.id.pikit_audio_delete_btn)
    void onPikitAudioProductRemovedClicked() {
        // The audio row's delete button posts the same event type and arguments as the default
        // row's remove button.
        PikitSLCellEvent event = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitProductRemoved, null);
        event.setArguments(mCurentPikitProduct.getId(), mCurentPikitProduct.getType());
        EventBus.getDefault().post(event);
    } //END : onPikitAudioProductRemovedClicked


    @OnClick(R.id.pikit_audio_edit_btn)
    void onPikitEditWordingClicked() {

        // Enters edit mode and prefills the editor: type "3" takes the audio text, type "5" takes
        // the wording, and any other type leaves the editor's previous text. A null stored product
        // skips prefilling but still switches the views.
        mAudioContentView.setVisibility(View.GONE);
        mAudioEditView.setVisibility(View.VISIBLE);
        mEdtPikitWording.requestFocus();
        if(mCurentPikitProduct!=null && mCurentPikitProduct.getType().equals("3")){
            mEdtPikitWording.setText(mCurentPikitProduct.getAudioText());
        }else if(mCurentPikitProduct!=null && mCurentPikitProduct.getType().equals("5")){
            mEdtPikitWording.setText(mCurentPikitProduct.getWording());
        }
    } //END : onPikitEditWordingClicked

    @OnClick(R.id.pikit_edit_cancel_txt)
    void onPikitCancelEditWordingClicked() {

        // Leaves edit mode without saving and hides the soft keyboard using the editor's window
        // token. Validate calls this too, to close the editor after saving.
        mAudioContentView.setVisibility(View.VISIBLE);
        mAudioEditView.setVisibility(View.GONE);
        mEdtPikitWording.clearFocus();
        if(this.itemView.getContext()!= null) {
            InputMethodManager keyboard = (InputMethodManager)  this.itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(mEdtPikitWording.getWindowToken(), 0);
        }
    } //END : onPikitCancelEditWordingClicked

    @OnClick(R.id.pikit_edit_validate_btn)
    void onPikitValidateEditWordingClicked() {

        String editWording = mEdtPikitWording.getText().toString();
        // The text must be non-empty and longer than one character after trimming, so " a " is
        // ignored while "ab" is accepted. On rejection the editor stays open.
        if(!TextUtils.isEmpty(editWording)  && editWording.trim().length() > 1){
            // The event is posted before the local product changes, and it is posted for any type.
            // Only types "3" and "5" then update the product, close the editor and redraw the row.
            PikitSLCellEvent event = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitEditWording, null);
            event.setArguments(mCurentPikitProduct,editWording);
            EventBus.getDefault().post(event);
            if(mCurentPikitProduct!=null && mCurentPikitProduct.getType().equals("3")){
                // Writing the edit back into the stored product lets the redraw below, and any
                // later edit, show the new text without a fresh setViews call.
                mCurentPikitProduct.setAudioText(editWording);
                onPikitCancelEditWordingClicked();
                setUpViewComponentsForAudioProduct(mCurentPikitProduct);
            }else if(mCurentPikitProduct!=null && mCurentPikitProduct.getType().equals("5")){
                mCurentPikitProduct.setWording(editWording);
                onPikitCancelEditWordingClicked();
                setUpViewComponentsForMemoProduct(mCurentPikitProduct);
            }
        }

    }

}
