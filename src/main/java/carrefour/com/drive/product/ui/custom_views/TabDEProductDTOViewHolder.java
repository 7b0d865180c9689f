/*
 * Tablet product cell that adds a pop-up promo panel to the shared product holder, styled and
 * filled according to the product's discount type. Each overridden discount-layout method runs the
 * parent version, collapses the header's detail and restyles it, then fills the pop-up with
 * initPopViews and colors it with setUpPromoPopUp, using the first offer limit if there is one.
 * Taps on the header or the info button expand the panel unless the discount type is NEW or TA;
 * the close button and the pop-up background collapse it. mProductDTO is read from the parent and
 * must be set before these methods run.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import carrefour.com.drive.DriveApplication;
import carrefour.com.drive.R;
import carrefour.com.drive.product.utils.ProductUtils;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.widget.DETextView;
import carrefour.module.mfproduct.model.pojo.Crescendo;
import carrefour.module.mfproduct.model.pojo.DiscountInfos;
import carrefour.module.mfproduct.model.pojo.OfferLimits;

import java.text.ParseException;
import java.util.Date;

public class TabDEProductDTOViewHolder extends DEProductDTOViewHolder {

    /**
     * Pop-up views bound by id through the binder; they are usable only between bind and unbind.
     */
    @Bind(R.id.promo_detail)
    ImageButton mImag;

    @Bind(R.id.product_pop_price)
    DETextView mPrice;
    @Bind(R.id.product_price_pop_detail)
    DETextView mPriceDetail;
    @Bind(R.id.product_discount_detail)
    DETextView mDiscountDetail;
    @Bind(R.id.product_offer_limit_detail)
    DETextView mOfferLimitDetail;
    @Bind(R.id.close)
    ImageButton mClose;
    @Bind(R.id.pop_layout_discount_title)
    RelativeLayout popLayoutBackground;
    @Bind(R.id.product_discount_crescendo_sub_title)
    DETextView mTextDiscountCrescendoSubTitle;
    @Bind(R.id.product_layout_rd_discount_title)
    TabDEProductChildHeaderCustomView mProductItemHeader;

    public TabDEProductDTOViewHolder(View itemView){
        super(itemView);
    }

    /**
     * Red "RI" styling: the pop-up gets the close semicircle, frame color, red price text and red
     * chevron and cross icons.
     */
    protected void setDiscountPromoRILayout() {
        super.setDiscountPromoRILayout();
        mProductItemHeader.collapsePromoDetail();
        mProductItemHeader.setDiscountPromoRILayout();
        // Passing 0 removes the body's background so this discount style draws without it.
        mBody.setBackgroundResource(0);
        // Only the first offer limit is shown; a null or empty list passes null, which hides the
        // limit line.
        initPopViews(mProductDTO.getDiscountInfos(), mProductDTO.getOfferLimits() != null && mProductDTO.getOfferLimits().size() > 0 ? mProductDTO.getOfferLimits().get(0) : null);
        setUpPromoPopUp(R.drawable.semicercle_close, R.color.ri_frame_color, itemView.getResources().getColor(R.color.product_promo_price_color), R.mipmap.chevrondownrouge, R.mipmap.fermerrouge, mProductDTO.getDiscountInfos());
        resetBackSoonLayout();
        // The same guard decides whether a limit line is visible, so the red color is applied only
        // to text that is shown.
        if (mProductDTO.getOfferLimits() != null && mProductDTO.getOfferLimits().size() > 0 && !TextUtils.isEmpty(mProductDTO.getOfferLimits().get(0).getLimit())) {
            mOfferLimitDetail.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.product_promo_price_color));
        }
    }

    /**
     * Promo price styling: the sale price is shown in the promo color and the standard price
     * struck through, both read from the product argument, while the pop-up is filled from
     * mProductDTO.
     */
    protected void setDiscountPromoLayout(ProductDTO product) {
        super.setDiscountPromoLayout(product);
        mProductItemHeader.collapsePromoDetail();
        mProductItemHeader.setDiscountPromoLayout();

        mTextPriceProduct.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.product_promo_price_color));
        mTextPriceProduct.setPriceText(product.getPrices().getSalePrice());
        mTextPromoPriceProduct.setStrikethroughPriceText(product.getPrices().getStdPrice());

        initPopViews(mProductDTO.getDiscountInfos(), mProductDTO.getOfferLimits() != null && mProductDTO.getOfferLimits().size() > 0 ? mProductDTO.getOfferLimits().get(0) : null);
        setUpPromoPopUp(R.drawable.semicercle_close, R.color.ri_frame_color, itemView.getResources().getColor(R.color.product_promo_price_color), R.mipmap.chevrondownrouge, R.mipmap.fermerrouge, mProductDTO.getDiscountInfos());
        resetBackSoonLayout();
        if (mProductDTO.getOfferLimits() != null && mProductDTO.getOfferLimits().size() > 0 && !TextUtils.isEmpty(mProductDTO.getOfferLimits().get(0).getLimit())) {
            mOfferLimitDetail.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.product_promo_price_color));
        }
    }

    /**
     * "RD" styling uses the RD frame color and white icons and limit text in place of the red
     * ones.
     */
    protected void setDiscountRDLayout() {
        super.setDiscountRDLayout();
        mProductItemHeader.collapsePromoDetail();
        mProductItemHeader.setDiscountRDLayout();
        mBody.setBackgroundResource(0);
        mTextProductDiscountTitleRd.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.product_discount_title_color));
        mTextProductDiscountTitleRd.setBackgroundResource(R.color.rd_frame_color);

        initPopViews(mProductDTO.getDiscountInfos(), mProductDTO.getOfferLimits() != null && mProductDTO.getOfferLimits().size() > 0 ? mProductDTO.getOfferLimits().get(0) : null);
        setUpPromoPopUp(R.drawable.semicercle_closerd, R.color.rd_frame_color, itemView.getResources().getColor(R.color.product_discount_title_color), R.mipmap.chevrondownblanc, R.mipmap.fermerblanc, mProductDTO.getDiscountInfos());
        if (mProductDTO.getOfferLimits() != null && mProductDTO.getOfferLimits().size() > 0 && !TextUtils.isEmpty(mProductDTO.getOfferLimits().get(0).getLimit())) {
            mOfferLimitDetail.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.mf_storelocator_white));
        }
        resetBackSoonLayout();
    }

    /**
     * New-product styling only recolors the header title; it fills no pop-up, and
     * displayPromoCellDetail refuses to expand for type NEW.
     */
    @Override
    protected void setDiscountNewLayout() {
        super.setDiscountNewLayout();
        mProductItemHeader.collapsePromoDetail();
        mProductItemHeader.setDiscountNewLayout();
        mBody.setBackgroundResource(0);
        mTextProductDiscountTitleRd.setBackgroundResource(R.color.new_frame_color);
        mTextProductDiscountTitleRd.setTextColor(itemView.getResources().getColor(R.color.product_discount_title_color));
        resetBackSoonLayout();
    }

    @Override
    protected void setBackSoonLayout() {
        super.setBackSoonLayout();
    }

    /**
     * The header and the info button share one guarded expand routine.
     */
    @OnClick(R.id.product_layout_rd_discount_title)
    public void displayPromoCellDetail(View view) {
        displayPromoCellDetail();
    }

    @OnClick(R.id.promo_detail)
    public void displayDetails(View view) {
        displayPromoCellDetail();
    }

    @OnClick(R.id.close)
    public void close(View view) {
        mProductItemHeader.collapsePromoDetail();
    }

    @OnClick(R.id.pop_layout_discount_title)
    public void closePop(View view) {
        mProductItemHeader.collapsePromoDetail();
    }

    /**
     * Expands only when a product and its discount info exist and the type is neither NEW nor TA,
     * so taps on those cells do nothing.
     */
    private void displayPromoCellDetail() {
        if(mProductDTO!= null && mProductDTO.getDiscountInfos()!=null && !mProductDTO.getDiscountInfos().getType().equals("NEW") && !mProductDTO.getDiscountInfos().getType().equals("TA"))
            mProductItemHeader.expandPromoDetail();
    }

    /**
     * Fills the pop-up texts from the discount info and offer limit; with null info or an empty
     * type only the limit line is updated.
     */
    private void initPopViews(DiscountInfos discInfo, OfferLimits offerLimits) {
        if (discInfo != null && !TextUtils.isEmpty(discInfo.getType())) {

            try {
                // The end date is reformatted for display; on ParseException the validity text is
                // shown with an empty date.
                Date date = ProductUtils.parseStringToDate(discInfo.getDateEnd());

                String sdate = ProductUtils.getDateToStringFormatter(date);
                mDiscountDetail.setText(itemView.getContext().getString(R.string.product_item_date_validity, sdate));
            } catch (ParseException e) {
                mDiscountDetail.setText(itemView.getContext().getString(R.string.product_item_date_validity, ""));
            }

            // Each type string picks a different computation; types with no branch below keep
            // whatever price texts the views already had.
            if (discInfo.getType().equals("RI")) {

                mPrice.setBoldPriceText(discInfo.getDiscountAmount(), true);
                // Example: bundle "3", forced price "2.0", discount "1.5" gives total 6.0 and 4.5,
                // so the detail shows "4.5" against "6.0". The parses throw NumberFormatException
                // on non-numeric strings, which this method does not catch.
                int bundle = Integer.parseInt(discInfo.getBundle());
                double discount = Double.parseDouble(discInfo.getDiscountAmount());
                double price = Double.parseDouble(discInfo.getForcedPrice());
                double total = (bundle * price);
                double totalWithoutDiscount = (total - discount);
                String[] promoTexts = {itemView.getContext().getString(R.string.product_item_promo_prefix_sub_details),
                        itemView.getContext().getString(R.string.product_item_ri_sub_details, discInfo.getBundle()),
                        String.valueOf(totalWithoutDiscount),
                        itemView.getContext().getString(R.string.product_item_promo_suffixe_details),
                        String.valueOf(total)};

                mPriceDetail.setFormattedPromoText(promoTexts, false, DriveApplication.isTablet(), true);
                mTextDiscountCrescendoSubTitle.setVisibility(View.GONE);

            } else if (discInfo.getType().equals("RD")) {

                mPrice.setBoldPriceText(discInfo.getDiscountAmount(), false);
                mPriceDetail.setText(itemView.getContext().getString(R.string.product_item_rd_sub_details));
                mTextDiscountCrescendoSubTitle.setVisibility(View.GONE);

            } else if (discInfo.getType().equals("PROMO")) {

                // For PROMO the pair shown is forced price minus discount and forced price, e.g.
                // "5.0" and "1.0" give "4.0" and "5.0".
                mPrice.setBoldPriceText(discInfo.getDiscountAmount(), true);
                double discount = Double.parseDouble(discInfo.getDiscountAmount());
                double price = Double.parseDouble(discInfo.getForcedPrice());
                double totalWithoutDiscount = (price - discount);
                String prices[] = new String[5];
                prices[0] = itemView.getContext().getString(R.string.product_item_promo_prefix_sub_details);
                prices[1] = itemView.getContext().getString(R.string.product_item_promo_sub_details);
                prices[2] = String.valueOf(totalWithoutDiscount);
                prices[3] = itemView.getContext().getString(R.string.product_item_promo_suffixe_details);
                prices[4] = String.valueOf(price);

                mPriceDetail.setFormattedPromoText(prices, false, DriveApplication.isTablet(), true);
                mTextDiscountCrescendoSubTitle.setVisibility(View.GONE);

            } else if (discInfo.getType().equals("RI_CRESCENDO") && discInfo.getCrescendo() != null) {
                // Index of the last crescendo tier, whose bundle and discount are the ones shown.
                int size = discInfo.getCrescendo().size() - 1;
                int bundle = Integer.parseInt(discInfo.getCrescendo().get(size).getBundle());
                double discount = Double.parseDouble(discInfo.getCrescendo().get(size).getDiscountAmount());
                double price = Double.parseDouble(discInfo.getForcedPrice());
                // The headline amount is bundle times the tier discount, e.g. bundle 4 and
                // discount 0.5 give 2.0; the detail pair uses forced price minus the single tier
                // discount.
                double totalOfDiscount = (bundle * discount);
                double totalWithoutDiscount = (price - discount);
                String prices[] = new String[5];
                prices[0] = itemView.getContext().getString(R.string.product_item_promo_prefix_sub_details);
                prices[1] = itemView.getContext().getString(R.string.product_item_promo_sub_details);
                prices[2] = String.valueOf(totalWithoutDiscount);
                prices[3] = itemView.getContext().getString(R.string.product_item_promo_suffixe_details);
                prices[4] = String.valueOf(price);
                mPrice.setBoldPriceText(String.valueOf(totalOfDiscount), true);
                // Only the RI_CRESCENDO branch shows the sub-title; every other branch hides it so
                // a recycled cell does not keep it.
                mTextDiscountCrescendoSubTitle.setVisibility(View.VISIBLE);
                mTextDiscountCrescendoSubTitle.setText(itemView.getContext().getString(R.string.product_item_ri_crescendo_sub_discount,String.valueOf(bundle)));
                mPriceDetail.setFormattedPromoText(prices, false,DriveApplication.isTablet(), true);

            } else if ((discInfo.getType().equals("RD_CRESCENDO") && discInfo.getCrescendo() != null)) {
                // Same last-tier lookup and bundle-times-discount headline as RI_CRESCENDO, shown
                // with the flag set to false.
                int size = discInfo.getCrescendo().size() - 1;
                int bundle = Integer.parseInt(discInfo.getCrescendo().get(size).getBundle());
                double discount = Double.parseDouble(discInfo.getCrescendo().get(size).getDiscountAmount());
                double price = Double.parseDouble(discInfo.getForcedPrice());
                double totalOfDiscount = (bundle * discount);
                mTextDiscountCrescendoSubTitle.setVisibility(View.GONE);
                mPrice.setBoldPriceText(String.valueOf(totalOfDiscount), false);
                // The second setText replaces the first, so the crescendo wording is what stays in
                // the view.
                mPriceDetail.setText(itemView.getContext().getString(R.string.product_item_rd_sub_details, String.valueOf(bundle)));
                mPriceDetail.setText(itemView.getContext().getString(R.string.product_item_rd_crescendo_sub_details, String.valueOf(bundle)));
                mTextDiscountCrescendoSubTitle.setVisibility(View.GONE);
            }
        }

        // A missing or empty limit hides the line; otherwise getQuantityString picks the plural
        // form for the number, e.g. "1" and "3" select different forms.
        if (offerLimits != null && !TextUtils.isEmpty(offerLimits.getLimit())) {
            int limit = Integer.valueOf(offerLimits.getLimit());
            mOfferLimitDetail.setVisibility(View.VISIBLE);
            mOfferLimitDetail.setText(itemView.getResources().getQuantityString(R.plurals.product_item_offer_limit, limit, limit));
        } else {
            mOfferLimitDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Applies one color scheme to the pop-up: close-button background and cross icon, frame
     * resource, text color for price, date and detail, and the info-button icon.
     */
    private void setUpPromoPopUp(int backgbr, int priceBackgr, int color, int backgdrawable, int crossdrawable, DiscountInfos discountInfos) {
        mClose.setBackgroundResource(backgbr);
        popLayoutBackground.setBackgroundResource(priceBackgr);
        mPrice.setTextColor(color);
        mDiscountDetail.setTextColor(color);
        mPriceDetail.setTextColor(color);
        mImag.setImageResource(backgdrawable);
        mClose.setImageResource(crossdrawable);
        // The info button is hidden for TA discounts, matching the expand guard that ignores TA;
        // other types, or no discount info, show it.
        if(discountInfos!=null && discountInfos.getType().equals("TA")){
            mImag.setVisibility(View.GONE);
        }
        else{
            mImag.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Collapsing after the parent reset keeps a recycled cell from showing the previous product's
     * open pop-up.
     */
    @Override
    protected void resetDiscountLayout() {
        super.resetDiscountLayout();
        mProductItemHeader.collapsePromoDetail();
    }

    /**
     * Sets the favorite state at once, then plays a short pulse on the button.
     */
    @Override
    public void updateFavoriteImg(boolean isSelected) {

        final boolean isFav = isSelected;
        mFavProductBtn.setSelected(isFav);
        // Scales from 1 to 1.1 in both axes around the view's center over 300 ms.
        ScaleAnimation anim = new ScaleAnimation(1, 1.1f, 1, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        // The favorite button and its background are disabled while the pulse runs, so taps during
        // the animation are ignored and re-enabled when it ends.
        anim.setAnimationListener( new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBackgroundFavLayout.setEnabled(false);
                mFavProductBtn.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBackgroundFavLayout.setEnabled(true);
                mFavProductBtn.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        mFavProductBtn.startAnimation(anim);
    }
}
