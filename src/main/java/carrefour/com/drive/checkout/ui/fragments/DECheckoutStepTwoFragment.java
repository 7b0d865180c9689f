/*
 * Shows the checkout summary step: basket totals, preparation fees, promo code rows, the choice
 * between on-site and online payment, and the terms agreement, and it passes order creation to a
 * presenter. onCreate builds DECheckoutStepTwoPresenter with the default EventBus and passes
 * itself as the view, and every lifecycle callback is forwarded to that presenter. The presenter
 * calls back through IDECheckoutStepTwoView to fill the summary, report errors, show progress, add
 * or remove promo rows and enable the validate layout. User input flows the other way: checkbox
 * and radio changes ask the presenter whether validation may be enabled, while the validate,
 * add-promo and row-remove clicks become presenter calls. The bound fields are set only between
 * onCreateView and onDestroyView.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.com.drive.DriveApplication;
import carrefour.com.drive.R;
import carrefour.com.drive.about.ui.activities.DECGVActivity;
import carrefour.com.drive.checkout.presentation.presenters.DECheckoutStepTwoPresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutStepTwoPresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutStepTwoView;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutWorkFlowListener;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DEPVFRAboutDialog;
import carrefour.com.drive.widget.DEPaymentCardView;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.module.basket.PojoBasket;
import com.cysanex.utils.Utils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DECheckoutStepTwoFragment extends Fragment implements IDECheckoutStepTwoView {
    public static final String TAG = DECheckoutStepTwoFragment.class.getSimpleName();
    @Bind(R.id.checkout_step_two_summary_payment_choice_lyt)
    View mPaymentChoiceView;
    /**
     * Used as the id of each promo label so that the row's remove button can be laid out RIGHT_OF
     * it. Each row is its own RelativeLayout, so the same id is reused safely across rows.
     */
    private static final int PROMO_TEXT_ID = 1000;
    @Bind(R.id.checkout_step_two_summary_payment_online_lyt)
    View mPaymentOnLineView;
    @Bind(R.id.checkout_step_two_summary_validate_lyt)
    View mValidayeView;
    @Bind(R.id.checkout_step_two_summary_discount_codes_lyt)
    LinearLayout mCodePromosView;
    @Bind(R.id.checkout_step_two_summary_total_amount_value_final_txt)
    DETextView mSummaryTotalAmountTxt;
    @Bind(R.id.checkout_step_two_summary_total_items_value_txt)
    DETextView mItemsCountTxt;
    @Bind(R.id.checkout_step_two_summary_total_items_txt)
    DETextView mItemsCountValueTxt;
    @Bind(R.id.checkout_step_two_summary_preparation_value_txt)
    DETextView mPrepatationFeesTxt;
    @Bind(R.id.checkout_pb)
    ProgressBar mProgressBar;
    @Bind(R.id.checkout_step_two_summary_validate_total)
    DETextView mValiddateTotal;
    @Bind(R.id.checkout_step_two_summary_advantages_error_txt)
    DETextView mPromoCodeErrorTxt;
    @Bind(R.id.checkout_step_two_summary_payment_choice_sview)
    ScrollView mContainerScView;
    @Bind(R.id.checkout_step_two_summary_advantages_edt)
    DEEditText mPromoCode;
    @Bind(R.id.checkout_step_two_summary_payment_choice_lyt_check_view)
    CheckBox mAgreementCBox;
    @Bind(R.id.checkout_step_two_summary_online_payment_choice_RBtn)
    RadioButton mOnlinePaymentRBtn;
    @Bind(R.id.checkout_step_two_summary_onsite_payment_choice_RBtn)
    RadioButton mOnSitePaymentRBtn;
    @Bind(R.id.checkout_step_two_summary_online_payment_choice_payments)
    DETextView mOnlinePaymentsTxt;
    @Bind(R.id.checkout_step_two_summary_onsite_payment_choice_payments)
    DETextView mOnSiteePaymentsTxt;
    @Bind(R.id.checkout_step_two_summary_online_payment_choice_RBtn_txt)
    DETextView mOnlinePaymentChoiceRbtnTxt;
    @Bind(R.id.checkout_step_two_summary_onsite_payment_choice_RBtn_txt)
    DETextView mOnSitePaymentChoiceRbtnTxt;
    @Bind(R.id.checkout_step_two_summary_online_container)
    View mOnSiteContainer;
    @Bind(R.id.checkout_step_two_summary_onsite_container)
    View mOnLineContainer;
    @Bind(R.id.checkout_step_two_validate_lyt_container)
    View mValidayeContainerView;
    @Bind(R.id.checkout_step_two_summary_total_amount_final_txt)
    DETextView mTotalEstimatedTxt;
    @Bind(R.id.checkout_step_two_online_payment_card_view)
    DEPaymentCardView mOnLinePaymentCardView;
    @Bind(R.id.checkout_step_two_summary_online_payment_card_view)
    DEPaymentCardView mPaymentOnlineChoiceView;
    @Bind(R.id.checkout_step_two_summary_onsite_payment_card_view)
    DEPaymentCardView mPaymentOnsiteChoiceView;
    @Bind(R.id.checkout_step_two_summary_ri_value_txt)
    DETextView mTotalDiscount;
    @Bind(R.id.basket_total_with_pvfr)
    DETextView mTextPVFR;
    @Bind(R.id.basket_total_with_pvfr_text)
    DETextView mAmountTextPVFR;
    @Bind(R.id.product_pvinfo)
    DETextView mTextPVFRInfo;
    @Bind(R.id.pvfr_info)
    DETextView mTextPVFRPlus;
    @Bind(R.id.checkout_step_two_summary_onsite_payment_choice_validation_txt)
    DETextView mCGVTxt;
    @Bind(R.id.img_pvfr)
    ImageView mImgPVFR;
    /**
     * Holds the promo row layouts added by updatePomoCodeView, each tagged with its code. initUI
     * creates it, and adding a row assumes the list already exists.
     */
    private ArrayList mCodePromosSubViewsArray;
    /**
     * Set from getActivity() in onCreate and replaceable through setmMainContext. It supplies
     * toasts, fonts, colours and system services, so it must be non-null before any of those run.
     */
    private Context mMainContext;
    private View mRoutView;
    private IDECheckoutStepTwoPresenter mDECheckoutStepTwoPresenter;
    /**
     * Set by the host through setCheckoutWorkFlowListener; while it is null,
     * goToPaymentValidationView does nothing.
     */
    private IDECheckoutWorkFlowListener mDECheckoutWorkFlowListener;

    public void setmMainContext(Activity context) {
        mMainContext = context;
    }

    public void setCheckoutWorkFlowListener(IDECheckoutWorkFlowListener checkoutWorkFlowListener) {
        mDECheckoutWorkFlowListener = checkoutWorkFlowListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(getArguments());
        mMainContext = getActivity();
        mDECheckoutStepTwoPresenter = new DECheckoutStepTwoPresenter(mMainContext, this
                , EventBus.getDefault());
    }

    @Override
    public void onStart() {
        super.onStart();
        mDECheckoutStepTwoPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDECheckoutStepTwoPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDECheckoutStepTwoPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDECheckoutStepTwoPresenter.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoutView = initLayout(inflater, container);
        // Binding comes before the presenter's onCreate, so any view method the presenter calls
        // from there already finds the fields set.
        ButterKnife.bind(this, mRoutView);
        mDECheckoutStepTwoPresenter.onCreate(savedInstanceState);
        return mRoutView;
    }

    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.checkout_step_two_summary_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told first, while the bound fields are still set, and
        // ButterKnife.unbind then nulls them all.
        mDECheckoutStepTwoPresenter.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Show progress bar
     */
    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The validate layout stays disabled while work is in progress, and hideProgress
        // re-derives its state instead of simply re-enabling it.
        enableValidateView(false);
    }

    /**
     * Hide progress bar
     */
    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        // The presenter gets the current agreement state and both radio states and decides whether
        // validation may be enabled again.
        mDECheckoutStepTwoPresenter.updateEnableValidateView(
                mAgreementCBox.isChecked(),
                mOnlinePaymentRBtn.isChecked(),
                mOnSitePaymentRBtn.isChecked());
    }

    @Override
    public void diaplayAddCodePromoError(MFCheckoutException e) {
        // A null exception is ignored. Otherwise the same localized title is shown as a long toast
        // and inline, and the edit text stays selected until resetCodePromoError clears it.
        if (e != null) {
            diaplayErrorToast(e.getLocalizedTitle(mMainContext));
            mPromoCodeErrorTxt.setText(e.getLocalizedTitle(mMainContext));
            mPromoCodeErrorTxt.setVisibility(View.VISIBLE);
            mPromoCode.setSelected(true);
        }
    }

    @Override
    public void diaplayErrorToast(String error) {
        // TextUtils.isEmpty is true for both null and "", so neither of them shows a toast.
        if(!TextUtils.isEmpty(error)) {
            ToasterUtils.diaplayToaster(error, mMainContext, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void resetCodePromoError() {
        mPromoCodeErrorTxt.setVisibility(View.GONE);
        mPromoCode.setSelected(false);
    }

    @Override
    public void initUI(PojoBasket currentBasket, SLStore store, BigDecimal preparationFees) {
        // Starts a fresh row list. updatePomoCodeView adds to it without a null check, so initUI
        // must run before the first promo code is added.
        mCodePromosSubViewsArray = new ArrayList();
        updateSummaryView(currentBasket, preparationFees);
        updatePaymentChoiceView(store);
        updateBasketInfo(currentBasket);
        setUpCGVView();
        if (DriveApplication.isTablet()) {
            // make the validate container background transparent on tablet
            mValidayeContainerView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void goToPaymentValidationView() {
        if (mDECheckoutWorkFlowListener != null) {
            // next workflow step depends on the chosen payment mode (on site or online)
            int nextStep = mOnSitePaymentRBtn.isChecked() ? 2 : 4;
            mDECheckoutWorkFlowListener.goToWCWorkFlowStep(nextStep, false, null);
        }
    }

    @Override
    public void enableValidateView(boolean enable) {
        // Only the enabled state changes, and a disabled layout does not react to taps, so
        // onValidateBtnClicked cannot be triggered by the user while it is disabled.
        mValidayeView.setEnabled(enable);
    }

    @Override
    public void showOnLinePaymentCards(List<String> cardList) {
        // select Online payment choice
        mOnLineContainer.setSelected(false);
        // In both show methods the chosen side's container gets setSelected(false) and the other
        // side's gets setSelected(true). Keep showOnLinePaymentCards and showOnSitePaymentCards
        // mirrored when changing either one.
        updateDisplaySelectedText(mOnlinePaymentChoiceRbtnTxt);

        mPaymentOnlineChoiceView.setVisibility(View.VISIBLE);
        mOnlinePaymentsTxt.setVisibility(View.VISIBLE);
        mPaymentOnlineChoiceView.showCardList(cardList);
        // hide the onsite choice layout
        mPaymentOnsiteChoiceView.setVisibility(View.GONE);
        mOnSiteePaymentsTxt.setVisibility(View.GONE);
        // reset OnSite payment choice
        updateDisplayUnselectedText(mOnSitePaymentChoiceRbtnTxt);
        mOnSiteContainer.setSelected(true);
        scrolToBottomView();
    }

    @Override
    public void showOnSitePaymentCards(List<String> cardList) {
        // select OnSite payment choice
        mOnSiteContainer.setSelected(false);
        updateDisplaySelectedText(mOnSitePaymentChoiceRbtnTxt);
        mPaymentOnsiteChoiceView.setVisibility(View.VISIBLE);
        mOnSiteePaymentsTxt.setVisibility(View.VISIBLE);
        mPaymentOnsiteChoiceView.showCardList(cardList);
        // hide the online choice layout
        mPaymentOnlineChoiceView.setVisibility(View.GONE);
        mOnlinePaymentsTxt.setVisibility(View.GONE);
        //reset OnLine payment choice
        updateDisplayUnselectedText(mOnlinePaymentChoiceRbtnTxt);
        mOnLineContainer.setSelected(true);
        scrolToBottomView();
    }

    /**
     * Display PVFR information
     */
    @Override
    public void showPVFR(PojoBasket currentBasket) {
        mTextPVFR.setVisibility(View.VISIBLE);
        mAmountTextPVFR.setVisibility(View.VISIBLE);
        mImgPVFR.setVisibility(View.VISIBLE);
        mTextPVFRInfo.setVisibility(View.VISIBLE);
        mTextPVFRPlus.setVisibility(View.VISIBLE);

        // The basket must be non-null, because its unweighted total is read directly for the
        // secondary amount.
        mAmountTextPVFR.setSimplePriceText(currentBasket.getUnweightedTotalAmount());
        mTotalEstimatedTxt.setText(getString(R.string.basket_total_maximum_pvfr_text));
    }

    /**
     * Update selected payment label
     */
    private void updateDisplaySelectedText(DETextView view) {
        // Selected labels use the light font with the PSP title colour, and unselected ones use
        // the medium font with the normal title colour.
        view.setFont("Roboto-Light.ttf");
        view.setTextColor(getResources().getColor(R.color.checkout_psp_payment_title_txt_color));
    }

    /**
     * Update unselected payment label
     */
    private void updateDisplayUnselectedText(DETextView view) {
        view.setFont("Roboto-Medium.ttf");
        view.setTextColor(getResources().getColor(R.color.checkout_payment_title_txt_color));
    }

    @Override
    public void hideKeyBoard() {
        InputMethodManager keyboard = (InputMethodManager) mMainContext.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window supplies a usable token, and flag 0 hides the keyboard however it
        // was shown.
        keyboard.hideSoftInputFromWindow(mPromoCode.getWindowToken(), 0);
    }

    @Override
    public void updatePomoCodeView(final String codePromo, String promoDiscount, String newTotaleBasketAmount, boolean isRemoveOperation) {
        // An empty new total makes the whole call do nothing, removals included, so callers must
        // always pass the updated total.
        if (!TextUtils.isEmpty(newTotaleBasketAmount)) {
            mSummaryTotalAmountTxt.setSimplePriceText(newTotaleBasketAmount);
            mValiddateTotal.setSimplePriceText(newTotaleBasketAmount);

            // A row is added only for an add operation that carries a discount. The discount is
            // compared as a string, so only the exact text "0.0" counts as no discount.
            if (!isRemoveOperation && !TextUtils.isEmpty(promoDiscount) && !promoDiscount.equals("0.0")) {
                // reset edittext
                mPromoCode.setText("");

                RelativeLayout relativeLayout = new RelativeLayout(mMainContext);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                relativeLayout.setLayoutParams(rlp);

                // Here we will add a text view to print the promo code label
                DETextView tv = new DETextView(mMainContext);
                tv.setTextColor(ContextCompat.getColor(mMainContext, R.color.account_title_txt_colors)) ;
                tv.setId(PROMO_TEXT_ID);
                // The font is loaded from assets once per added row and shared by the label and
                // the value views.
                Typeface tf = Typeface.createFromAsset(mMainContext.getAssets(), "fonts/Roboto-Light.ttf");
                tv.setTypeface(tf);
                // check if the promo label is blank let's print the default code promo label
                if (TextUtils.isEmpty(codePromo)) {
                    tv.setText(getString(R.string.checkout_step_two_summary_discount_code_label_txt));
                } else {
                    tv.setText(getString(R.string.checkout_step_two_summary_discount_code_txt, codePromo));
                }

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                tv.setLayoutParams(lp);

                // Here we will add an Image button to remove the promo code
                ImageButton imgB = new ImageButton(mMainContext);
                imgB.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgB.setBackgroundColor(Color.TRANSPARENT);
                imgB.setImageDrawable(ContextCompat.getDrawable(mMainContext, R.mipmap.ico_reset_search));
                // The button carries the code in its tag, and onPromoCodeRemoveClicked reads the
                // tag back to tell the presenter which code to remove.
                imgB.setTag(codePromo);
                imgB.setOnClickListener(onPromoCodeRemoveClicked);

                RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rp.addRule(RelativeLayout.RIGHT_OF, tv.getId());
                rp.addRule(RelativeLayout.CENTER_VERTICAL);
                rp.leftMargin = (int) Utils.pxFromDp(mMainContext, 5.0F);
                imgB.setLayoutParams(rp);

                // Here we add a text view to print the promo code discount value
                DETextView tv_value = new DETextView(mMainContext);
                tv_value.setTextColor(ContextCompat.getColor(mMainContext, R.color.account_title_txt_colors)) ;
                tv_value.setTypeface(tf);
                tv_value.setSimplePriceText(promoDiscount);

                RelativeLayout.LayoutParams lp_value = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp_value.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp_value.addRule(RelativeLayout.CENTER_VERTICAL);
                rp.rightMargin = (int) Utils.pxFromDp(mMainContext, 10.0F);
                tv_value.setLayoutParams(lp_value);

                // add label text with its image into relative Layout With Data
                relativeLayout.addView(tv);
                relativeLayout.addView(imgB);
                relativeLayout.addView(tv_value);
                // The row is tagged with the same code as its button, so a later remove call can
                // find it by comparing tags.
                mCodePromosView.addView(relativeLayout);
                relativeLayout.setTag(codePromo);
                mCodePromosSubViewsArray.add(relativeLayout);
            } else if (isRemoveOperation) {
                if (mCodePromosSubViewsArray != null) {
                    Iterator it = mCodePromosSubViewsArray.iterator();
                    View tempView;
                    while (it.hasNext()) {
                        tempView = (View) it.next();
                        if (tempView.getTag().equals(codePromo)) {
                            mCodePromosView.removeView(tempView);
                            it.remove();
                            break;
                        }
                    }
                }
            }
        }
    }

    private void scrolToBottomView() {
        // Posting runs the scroll later on the UI thread, after the visibility changes just made.
        // The null check covers the runnable running after ButterKnife.unbind has cleared the
        // field.
        mContainerScView.post(new Runnable() {
            @Override
            public void run() {
                if (mContainerScView != null) {
                    mContainerScView.fullScroll(View.FOCUS_DOWN);
                    mPromoCode.clearFocus();
                }
            }
        });
    }

    private void updatePaymentChoiceView(SLStore store) {
        // A null store leaves both payment layouts as inflated. When on-site payment is active the
        // user picks between the two modes; otherwise only the store's online card list is shown.
        if (store != null) {
            if (store.isPaymentOnSiteActivated()) {
                mPaymentChoiceView.setVisibility(View.VISIBLE);
                mPaymentOnLineView.setVisibility(View.GONE);
            } else {
                mOnLinePaymentCardView.showCardList(store.getPaymentOnlineChoice());
                mPaymentChoiceView.setVisibility(View.GONE);
                mPaymentOnLineView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateSummaryView(final PojoBasket currentBasket, final BigDecimal preparationFees) {
        if (currentBasket != null) {
            mSummaryTotalAmountTxt.setSimplePriceText(currentBasket.getTotalAmount());
            mItemsCountTxt.setSimplePriceText(currentBasket.getProductTotalAmount());
            mTotalDiscount.setSimplePriceText(currentBasket.getBundleDiscountTotalAmount());
            // compareTo ignores scale where equals does not: a fee of 0.00 compares as 0 with
            // BigDecimal.ZERO and shows the free-fees text. preparationFees must be non-null
            // whenever the basket is.
            if (preparationFees.compareTo(BigDecimal.ZERO) == 0) {
                mPrepatationFeesTxt.setText(getString(R.string.checkout_praparation_fees_offert));
            } else {
                mPrepatationFeesTxt.setSimplePriceText(preparationFees.toString());
            }
            // The product count arrives as a decimal string and is truncated, so "3.0" shows 3 and
            // "2.7" shows 2. A non-numeric string throws NumberFormatException.
            Double doubleQ = Double.parseDouble(currentBasket.getProductCount());
            int quantityInt = doubleQ.intValue();
            mItemsCountValueTxt.setText(getString(R.string.checkout_step_two_summary_total_items_txt, quantityInt + ""));
        }
    }

    private void updateBasketInfo(final PojoBasket currentBasket) {
        if (currentBasket != null) {
            mValiddateTotal.setPriceText(currentBasket.getTotalAmount());
        }
    }

    private void setUpCGVView() {
        String cgvStringVisibleText = DriveApplication.isTablet() ? getString(R.string.checkout_step_two_summary_onsite_payment_choice_validation_tab_txt) : getString(R.string.checkout_step_two_summary_onsite_payment_choice_validation_txt);
        SpannableString spString = new SpannableString(cgvStringVisibleText);
        // The colour and the underline cover the text from index 27 to its end. Both string
        // variants must therefore have at least 27 characters, or setSpan throws.
        spString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mMainContext, R.color.checkout_payment_title_txt_color)), 27, spString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spString.setSpan(new UnderlineSpan(), 27, spString.length(), 0);
        mCGVTxt.setText(spString);
    }

    @OnCheckedChanged(R.id.checkout_step_two_summary_payment_choice_lyt_check_view)
    public void onAgreementChecBoxClicked() {
        mDECheckoutStepTwoPresenter.updateEnableValidateView(mAgreementCBox.isChecked(),
                mOnlinePaymentRBtn.isChecked(),
                mOnSitePaymentRBtn.isChecked());
    }

    @OnClick(R.id.checkout_step_two_summary_onsite_payment_choice_validation_txt)
    public void onCGVTxtClicked(View v) {
        Intent intent = new Intent(getActivity(), DECGVActivity.class);
        startActivity(intent);
    }

    @OnCheckedChanged(R.id.checkout_step_two_summary_online_payment_choice_RBtn)
    public void onLinePaymentRBtnClicked(boolean isChecked) {
        // The two radio buttons are kept exclusive by hand, and unchecking the other one fires its
        // listener with false. For example, with on-site checked, checking online first runs
        // onSitePaymentRBtnClicked(false), which sends (agreement, true, false). This method then
        // sends the same values again, so the presenter is called twice.
        if (isChecked) {
            mOnSitePaymentRBtn.setChecked(false);
        }
        // Hides the promo cursor once a payment choice is touched, and onAddPromoEdtclicked can
        // show it again.
        mPromoCode.setCursorVisible(false);
        // The other button's state is passed as !isChecked rather than read from it, so unchecking
        // this button reports the other one as chosen.
        mDECheckoutStepTwoPresenter.updateEnableValidateView(mAgreementCBox.isChecked(),
                isChecked,
                !isChecked);
    }

    @OnCheckedChanged(R.id.checkout_step_two_summary_onsite_payment_choice_RBtn)
    public void onSitePaymentRBtnClicked(boolean isChecked) {
        if (isChecked) {
            mOnlinePaymentRBtn.setChecked(false);
        }
        mPromoCode.setCursorVisible(false);
        mDECheckoutStepTwoPresenter.updateEnableValidateView(mAgreementCBox.isChecked(),
                !isChecked,
                isChecked);
    }

    @OnClick(R.id.checkout_step_two_summary_validate_lyt)
    public void onValidateBtnClicked() {
        // Any state other than on-site checked, including neither radio checked, sends the online
        // payment label. The keyboard is hidden after the order request is handed off.
        mDECheckoutStepTwoPresenter.createOrder(mOnSitePaymentRBtn.isChecked() ?
                "Paiement_sur_place" : "Paiement_en_ligne");
        InputMethodManager keyboard = (InputMethodManager)
                mMainContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(mPromoCode.getWindowToken(), 0);
    }

    /**
     * Send the typed promo code to the presenter to add it to the current basket
     */
    @OnClick(R.id.checkout_step_two_summary_add_advantages_txt)
    public void onAddPromoClicked() {
        // The raw text is sent even when it is empty, and judging its content is left to the
        // presenter.
        mDECheckoutStepTwoPresenter.addPromoCodeToCurrentBasket(mPromoCode.getText().toString());
    }

    @OnClick(R.id.checkout_step_two_summary_advantages_edt)
    public void onAddPromoEdtclicked() {
        // The cursor shows only if the edit text already has focus when it is clicked, since the
        // radio handlers hide it.
        mPromoCode.setCursorVisible(mPromoCode.hasFocus());
    }

    @OnClick(R.id.pvfr_info)
    public void displayPopPVFR() {
        DEPVFRAboutDialog myDialog = new DEPVFRAboutDialog();
        // getActivity() must be non-null here, so this only works while the fragment is attached.
        myDialog.show(getActivity().getSupportFragmentManager(), DEPVFRAboutDialog.TAG);
    }

    // define a listener to remove the promo code selected
    private View.OnClickListener onPromoCodeRemoveClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This only asks the presenter to remove the code. The row disappears when
            // updatePomoCodeView is later called with isRemoveOperation true and the same code.
            if (mDECheckoutStepTwoPresenter != null) {
                mDECheckoutStepTwoPresenter.removePromoCodeFromCurrentBasket((String) v.getTag());
            }
        }
    };
}
