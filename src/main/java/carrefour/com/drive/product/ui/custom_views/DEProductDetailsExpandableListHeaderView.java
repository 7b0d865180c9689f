/*
 * Renders the top block of a product detail screen: title, packaging, prices, the quantity
 * controls, pictograms, origin, caliber, quality category, a zoom hint, a discount panel and a
 * PVFR notice. Each constructor inflates the header layout into this view and binds its children.
 * initListener then turns taps on the basket, minus, plus, quantity and product image into
 * DEProductDetailsHeaderEvent posts on the default EventBus, so the actions are handled elsewhere.
 * Callers fill the view through setViews, which chooses between showing and resetting the discount
 * panel from the product's discount info and totals computed by MFCartManager. The favorite state
 * is pushed back in from outside, and isMaxQuantity carries the plus-button state from one
 * quantity update to the next.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.DriveApplication;
import carrefour.com.drive.R;
import carrefour.com.drive.basket.presentation.views_interfaces.DEBasketWorkFlowContainerListener;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.product.events.DEProductDetailsHeaderEvent;
import carrefour.com.drive.product.utils.ProductUtils;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.module.mfproduct.model.pojo.Crescendo;
import carrefour.module.mfproduct.model.pojo.DiscountInfos;
import carrefour.module.mfproduct.model.pojo.FreeBlock;
import carrefour.module.mfproduct.model.pojo.OfferLimits;

import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.Date;

/**
 * Children are reached only through the bound fields, so the header layout must contain every
 * bound id except the separator.
 */
public class DEProductDetailsExpandableListHeaderView extends RelativeLayout  {

    /**
     * Used only as the log tag when a discount end date fails to parse.
     */
    private static final String TAG = DEProductDetailsExpandableListHeaderView.class.getSimpleName();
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
    @Bind(R.id.product_origin)
    DETextView mTextOriginProduct;
    @Bind(R.id.product_caliber)
    DETextView mTextCaliberProduct;
    @Bind(R.id.product_quality_category)
    DETextView mTextQualityCategoryProduct;
    @Bind(R.id.product_discount_title)
    DETextView mTextDiscountTitle;
    @Bind(R.id.product_discount_sub_title)
    DETextView mTextDiscountSubTitle;
    @Bind(R.id.product_price_detail)
    DETextView mTextPriceDetail;
    @Bind(R.id.product_discount_detail)
    DETextView mTextDiscountDetail;
    @Bind(R.id.product_offer_limit_detail)
    DETextView mTextOfferLimitDetail;
    @Bind(R.id.layout_product_price_detail)
    View mLayoutDiscount;

    @Bind(R.id.heart_layout)
    RelativeLayout mBackgroundFavLayout;

    @Bind(R.id.product_zoom)
    ImageView mImageZoom;
    @Bind(R.id.product_quantity)
    DETextView mTextQuantityProduct;
    @Bind(R.id.img_pvfr)
    protected ImageView mImagePVFR;
    @Bind(R.id.product_pvfr)
    DETextView mTextPVFRProduct;
    @Bind(R.id.product_pvinfo)
    protected DETextView mTextPVFRInfo;
    @Nullable
    @Bind(R.id.separator)
    View mSeparator;

    @Bind(R.id.product_basket)
    View mImageBasket;
    @Bind(R.id.product_less)
    ImageView mImageLess;
    @Bind(R.id.product_more)
    ImageView mImageMore;
    @Bind(R.id.layout_more_less)
    View mBlockLessMoreBasket;
    @Bind(R.id.product_favorite)
    ImageView mFavProductBtn;
    @Bind(R.id.freeBlocks_content)
    DETextView mFreeBlocksContentTxt;
    @Bind(R.id.freeBlocks_head)
    DETextView mFreeBlocksHeadTxt;
    @Bind(R.id.product_discount_crescendo_sub_title)
    DETextView mTextDiscountCrescendoSubTitle;

    /**
     * Stored and returned for callers; nothing in this view calls it.
     */
    private DEBasketWorkFlowContainerListener mListener;
    /**
     * Remembers whether the plus button is showing its max-quantity state. setQuantity restores
     * the normal icon only on a call made after this flag was set.
     */
    private boolean isMaxQuantity;

    /**
     * All four constructors forward to init, so the view is inflated and bound whether it is
     * created from code or from XML.
     */
    public DEProductDetailsExpandableListHeaderView(final Context context) {
        super(context);
        init(context);
    }

    public DEProductDetailsExpandableListHeaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DEProductDetailsExpandableListHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DEProductDetailsExpandableListHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    protected void init(final Context context) {
        // attachToRoot is true, so the layout's children become children of this RelativeLayout.
        // Binding must follow inflation because its lookups search those children, and
        // initListener must follow binding because it dereferences the bound fields.
        LayoutInflater.from(context).inflate(R.layout.product_details_header, this, true);
        ButterKnife.bind(this);
        initListener();

    }

    /**
     * The container layout's root must be this class or the cast throws ClassCastException. The
     * parent only supplies layout params since attachToRoot is false, so the caller must still add
     * the view.
     */
    public static DEProductDetailsExpandableListHeaderView inflate(final ViewGroup parent) {
        final DEProductDetailsExpandableListHeaderView headerView = (DEProductDetailsExpandableListHeaderView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_details_header_view_container, parent, false);
        return headerView;
    }

    /**
     * Same as the other overload but without a parent, so the root's layout attributes from XML
     * are not turned into LayoutParams.
     */
    public static DEProductDetailsExpandableListHeaderView inflate(final Context context) {
        final DEProductDetailsExpandableListHeaderView headerView = (DEProductDetailsExpandableListHeaderView) LayoutInflater.from(context)
                .inflate(R.layout.product_details_header_view_container, null, false);
        return headerView;
    }

    /**
     * setOnClickListener replaces any earlier listener, so calling this again from setViews does
     * not stack handlers. These taps post events without arguments; only the favorite path
     * attaches the selected state.
     */
    protected void initListener() {
        mImageBasket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendProductDetailsClickEvent(DEProductDetailsHeaderEvent.Type.imageBasketClk, false, false);
            }
        });

        mImageLess.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendProductDetailsClickEvent(DEProductDetailsHeaderEvent.Type.imageLessClk, false, false);
            }
        });

        mImageMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendProductDetailsClickEvent(DEProductDetailsHeaderEvent.Type.imageMoreClk, false, false);
            }
        });

        mTextQuantityProduct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendProductDetailsClickEvent(DEProductDetailsHeaderEvent.Type.textQuantityProductClk, false, false);
            }
        });

        if (mImageProduct != null) {
            // A long press on the image routes to the favorite handler and returns true to consume
            // the press, so no click follows it. A short tap posts imageProductClk instead.
            mImageProduct.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(final View view) {
                    onClickFavoriteButton(view);
                    return true;
                }
            });
            mImageProduct.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    sendProductDetailsClickEvent(DEProductDetailsHeaderEvent.Type.imageProductClk, false, false);
                }
            });
        }
    }


    /**
     * Does nothing for a null product. The order of steps matters for the price: setPrices writes
     * the standard price first. The discount step may then change its color and value, or
     * resetDiscountLayout restores the default color.
     */
    public synchronized void setViews(final ProductDTO product,
                                      final Boolean connected,
                                      final Boolean isPVFR,
                                      final String productConfigHostName) {
        if (product != null) {
            initListener();
            setPrices(product);
            setQuantity(product);
            setPictos(product, productConfigHostName);
            setOrigin(product);
            setCaliber(product);
            setQualityCategory(product);
            setZoom(product);
            // Computed from the nested product's discount info. The result is null unless bundle,
            // amount and forced price are all present there.
            double[] totalWithoutDiscount = getTotalWithoutDiscount(product.getProduct().getDiscountInfos());

            // The panel is filled when discount info exists and either totals were computed or a
            // non-empty crescendo list is present. Example: with null totals and an empty
            // crescendo list, the panel is reset whatever the discount type.
            if (product.getDiscountInfos() != null &&
                    (totalWithoutDiscount != null || (product.getDiscountInfos().getCrescendo() != null && product.getDiscountInfos().getCrescendo().size() > 0))) {
                setDiscountLayout(product, totalWithoutDiscount);
            } else {
                resetDiscountLayout();
            }
            setPVFR(isPVFR, product);
            if (product.getDetailImageUrl() != null) {
                // The host is the configured one, or the app's default host when the configured
                // one is null or empty; the detail path is appended to it. Without a detail path,
                // the previously loaded image stays.
                final String productImageUrl = HttpUtils.getWellFormedHttpURL(
                        (TextUtils.isEmpty(productConfigHostName) ? DriveAppConfig.getDriveHostName() : productConfigHostName)
                                + product.getDetailImageUrl());
                ImageUtils.loadImage(getContext(), productImageUrl, mImageProduct);
            }
        }
    }

    public DEBasketWorkFlowContainerListener getBasketWorkFlowContainerListener() {
        return mListener;
    }

    public void setBasketWorkFlowContainerListener(DEBasketWorkFlowContainerListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Writes the standard price and label through DETextView's price setters. For a PROMO
     * discount, the main price text is later replaced by the sale price.
     */
    private void setPrices(final ProductDTO product) {
        mTextTitleProduct.setText(product.getTitle());
        mTextPackaginProduct.setText(product.getPackaging());

        mTextPriceProduct.setPriceText(product.getPrices().getStdPrice());
        mTextLabelPriceProduct.setLabelPriceText(product.getPrices().getStdLabelPrice());
    }

    public void setQuantity(final ProductDTO product) {
        // A positive quantity shows the minus, plus and count and hides the basket. INVISIBLE
        // keeps the basket's space, so the row does not shift. Zero or less shows only the basket.
        if (product.getQuantity() > 0) {
            mImageBasket.setVisibility(View.INVISIBLE);
            mImageLess.setVisibility(View.VISIBLE);
            mImageMore.setVisibility(View.VISIBLE);
            mTextQuantityProduct.setVisibility(View.VISIBLE);
            mTextQuantityProduct.setQuantityText(product.getStringQuantity());
            String maxSellingQty;
            // The current maximum takes precedence over the catalogue maximum. Whichever is used
            // must parse as a number, or parseDouble throws.
            if (product.getCurrentMaxSellingQty() != null) {
                maxSellingQty = product.getCurrentMaxSellingQty();
            } else {
                maxSellingQty = product.getMaxSellingQty();
            }
            final Double maxSellingQtyValue = Double.parseDouble(maxSellingQty);
            // The maximum is truncated to an int. Example: with a maximum of "12.0" and a quantity
            // of 12, the plus button gets the max icon and is disabled. A later call with 11 finds
            // isMaxQuantity set and restores the normal icon. Quantities below the maximum while
            // the flag is false leave the button untouched.
            final int maxQuantity = maxSellingQtyValue.intValue();
            if (product.getQuantity() == maxQuantity) {
                mImageMore.setImageResource(R.mipmap.more_max);
                isMaxQuantity = true;
                mImageMore.setEnabled(false);
            } else if (isMaxQuantity) {
                mImageMore.setImageResource(R.mipmap.more);
                isMaxQuantity = false;
                mImageMore.setEnabled(true);
            }
        } else {
            mImageBasket.setVisibility(View.VISIBLE);
            mImageLess.setVisibility(View.INVISIBLE);
            mImageMore.setVisibility(View.INVISIBLE);
            mTextQuantityProduct.setVisibility(View.INVISIBLE);
        }
    }

    private void setCaliber(final ProductDTO product) {
        // Shown only for a non-empty caliber, formatted through a string resource; otherwise GONE
        // also removes its space. setQualityCategory below follows the same rule.
        if (product.getCaliber() != null && !product.getCaliber().isEmpty()) {
            mTextCaliberProduct.setText(getContext().getString(R.string.product_details_caliber, product.getCaliber()));
            mTextCaliberProduct.setVisibility(View.VISIBLE);
        } else {
            mTextCaliberProduct.setVisibility(View.GONE);
        }
    }

    private void setQualityCategory(final ProductDTO product) {
        if (product.getQualityCategory() != null && !product.getQualityCategory().isEmpty()) {
            mTextQualityCategoryProduct.setText(getContext().getString(R.string.product_details_quality_category, product.getQualityCategory()));
            mTextQualityCategoryProduct.setVisibility(View.VISIBLE);
        } else {
            mTextQualityCategoryProduct.setVisibility(View.GONE);
        }
    }

    /**
     * Loads each pictogram into a view whose id is looked up by name: the resource prefix followed
     * by the index 0, 1, 2 and so on. The layout needs one such view per pictogram, because
     * getIdentifier returns 0 for an unknown name and findViewById then yields null.
     */
    protected void setPictos(final ProductDTO product,
                             final String productConfigHostName) {
        final int count = product.getPictos()!=null?product.getPictos().size():0;
        for (int i = 0; i < count; i++) {
            final int id = getResources().getIdentifier(getContext().getString(R.string.product_details_pictos_identifier) + i, "id", getContext().getPackageName());
            String imageHostName = "";
            // A URI that already contains "http" is used as it is. Any other URI gets the
            // configured host, or the default host when none is configured.
            if (!product.getPictos().get(i).getUri().contains("http")) {
                if (TextUtils.isEmpty(productConfigHostName)) {
                    imageHostName = DriveAppConfig.getDriveHostName();
                } else {
                    imageHostName = productConfigHostName;
                }
            }
            final String urlImg = HttpUtils.getWellFormedHttpURL(imageHostName + product.getPictos().get(i).getUri());
            ImageUtils.loadImage(getContext(), urlImg, (ImageView) findViewById(id));
        }
    }

    /**
     * Only changes the selected state, without the scale animation that
     * updateFavoriteProductStatus plays.
     */
    public void setFavoriteImage(final boolean isFavorite) {
        mFavProductBtn.setSelected(isFavorite);
    }

    protected void setOrigin(final ProductDTO product) {
        // Only null hides the origin; an empty string still leaves the view visible.
        if (product.getOrigin() != null) {
            mTextOriginProduct.setVisibility(View.VISIBLE);
            mTextOriginProduct.setText(product.getOrigin());
        } else {
            mTextOriginProduct.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the non-promo look: default price color, an empty struck-through price, and the
     * discount panel removed from the layout.
     */
    protected void resetDiscountLayout() {
        mTextPriceProduct.setTextColor(getResources().getColor(R.color.drive_blue_darlk_color));
        mTextPromoPriceProduct.setText("");
        mLayoutDiscount.setVisibility(View.GONE);
    }

    /**
     * Chooses the panel by discount type. PROMO also rewrites the main price. RI, RD and both
     * crescendo types only fill the panel, and only when the sale price string is not exactly
     * "0,00". Any other type, an empty type, or a "0,00" sale price for those four types resets
     * the panel.
     */
    private void setDiscountLayout(final ProductDTO product, double[] totalWithoutDiscount) {
        final DiscountInfos discountInfos = product.getDiscountInfos();
        // Only the first offer limit is used.
        final OfferLimits offerLimits = (product.getOfferLimits() != null && product.getOfferLimits().size() > 0) ? product.getOfferLimits().get(0) : null;
        if (TextUtils.isEmpty(discountInfos.getType())) {
            resetDiscountLayout();
        } else if (discountInfos.getType().equals("PROMO")) {
            setDiscountPromoLayout(product);
            setPromoLayout(discountInfos, offerLimits, totalWithoutDiscount);

        } else if (discountInfos.getType().equals("RI") && !product.getPrices().getSalePrice().equals("0,00")) {
            setPromoLayout(discountInfos, offerLimits, totalWithoutDiscount);
        } else if (discountInfos.getType().equals("RD") && !product.getPrices().getSalePrice().equals("0,00")) {
            setPromoLayout(discountInfos, offerLimits, totalWithoutDiscount);
        } else if (discountInfos.getType().equals("RD_CRESCENDO") && !product.getPrices().getSalePrice().equals("0,00")) {
            setPromoLayout(discountInfos, offerLimits, totalWithoutDiscount);
        } else if (discountInfos.getType().equals("RI_CRESCENDO") && !product.getPrices().getSalePrice().equals("0,00")) {
            setPromoLayout(discountInfos, offerLimits, totalWithoutDiscount);
        } else {
            resetDiscountLayout();
        }
    }

    protected void setPVFR(final Boolean isPVFR, final ProductDTO product) {
        // Acts only when isPVFR is true, writing the delta into a string resource. With false, the
        // PVFR views are left as they are.
        if (isPVFR) {
            mImagePVFR.setVisibility(View.VISIBLE);
            mTextPVFRInfo.setVisibility(View.VISIBLE);
            mTextPVFRProduct.setVisibility(View.VISIBLE);
            mTextPVFRProduct.setText(getContext().getString(R.string.product_pvfr, product.getDeltaPvfr()));
        }
    }

    protected void setPromoLayout(final DiscountInfos discountInfos, final OfferLimits offerLimits, double[] totalWithoutDiscount) {
        // Nothing changes when the label is empty, so the panel keeps its previous state. PROMO
        // and RI types share the same colors on the RI frame. RD types switch to white text on the
        // blue background and put an icon before the title.
        if (discountInfos != null && !TextUtils.isEmpty(discountInfos.getLabel())) {
            setDiscountDetails(discountInfos, offerLimits, totalWithoutDiscount);
            if ("PROMO".equals(discountInfos.getType())) {
                mTextDiscountTitle.setText(discountInfos.getLabel());
                mTextDiscountTitle.setTextColor(getContext().getResources().getColor(R.color.product_details_txt_promo));
                if (mSeparator != null) {
                    mSeparator.setBackgroundColor(getContext().getResources().getColor(R.color.product_details_separator_rd));
                }
                mLayoutDiscount.setBackgroundColor(getContext().getResources().getColor(R.color.ri_frame_color));
                mTextDiscountTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else if ("RI".equals(discountInfos.getType()) || "RI_CRESCENDO".equals(discountInfos.getType())) {
                mTextDiscountTitle.setText(discountInfos.getLabel());
                mTextDiscountTitle.setTextColor(getContext().getResources().getColor(R.color.product_details_txt_promo));
                if (mSeparator != null) {
                    mSeparator.setBackgroundColor(getContext().getResources().getColor(R.color.product_details_separator_rd));
                }
                mLayoutDiscount.setBackgroundColor(getContext().getResources().getColor(R.color.ri_frame_color));
                mTextDiscountTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else if ("RD".equals(discountInfos.getType()) || "RD_CRESCENDO".equals(discountInfos.getType())) {
                mTextDiscountTitle.setTextColor(getContext().getResources().getColor(R.color.mf_storelocator_white));
                mTextDiscountTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.bitmap), null, null, null);
                mTextDiscountTitle.setText(discountInfos.getLabel());
                mTextDiscountDetail.setTextColor(getContext().getResources().getColor(R.color.mf_storelocator_white));
                if (mSeparator != null) {
                    mSeparator.setBackgroundColor(getContext().getResources().getColor(R.color.mf_storelocator_white));
                }
                mLayoutDiscount.setBackgroundColor(getContext().getResources().getColor(R.color.product_details_blue_promo));
                mTextPriceDetail.setTextColor(getContext().getResources().getColor(R.color.mf_storelocator_white));
                if (offerLimits != null && !TextUtils.isEmpty(offerLimits.getLimit())) {
                    mTextOfferLimitDetail.setTextColor(getContext().getResources().getColor(R.color.mf_storelocator_white));
                }
            }

            // The panel becomes visible only on this path, that is, when the label is non-empty.
            mLayoutDiscount.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Fills the validity date, then the subtitle and detail text chosen by type, then the
     * offer-limit line. The type must be non-null here because equals is called on it;
     * setDiscountLayout resets the panel instead of calling this for an empty type.
     */
    protected void setDiscountDetails(final DiscountInfos discInfo, final OfferLimits offerLimits, double[] totalWithoutDiscount) {
        if (discInfo != null) {
            try {
                // If the end date does not parse, the failure is logged and the validity text is
                // shown with an empty date.
                Date date = ProductUtils.parseStringToDate(discInfo.getDateEnd());
                String sdate = ProductUtils.getDateToStringFormatter(date);
                mTextDiscountDetail.setText(getContext().getString(R.string.product_item_date_validity, sdate));

            } catch (ParseException e) {
                LogUtils.log(LogUtils.Type.v, TAG, "setPromoLayout() ParseException " + e.getMessage());
                mTextDiscountDetail.setText(getContext().getString(R.string.product_item_date_validity, ""));
            }


            // RI and PROMO index totalWithoutDiscount[0] and [1]. They rely on the caller having
            // computed totals from bundle, amount and forced price, and are skipped without them.
            if (discInfo.getType().equals("RI") && totalWithoutDiscount != null) {
                // The five pieces are passed to setFormattedPromoText in this order: prefix,
                // bundle text, total without discount, suffix, discounted total.
                String[] promoTexts = {getContext().getString(R.string.product_item_promo_prefix_sub_details),
                        getContext().getString(R.string.product_item_ri_sub_details, discInfo.getBundle()), String.valueOf(totalWithoutDiscount[0]),
                        getContext().getString(R.string.product_item_promo_suffixe_details), String.valueOf(totalWithoutDiscount[1])};
                mTextDiscountSubTitle.setVisibility(View.VISIBLE);
                mTextDiscountSubTitle.setBoldPriceText(discInfo.getDiscountAmount(), true);
                mTextPriceDetail.setFormattedPromoText(promoTexts, true, DriveApplication.isTablet(), true);
            } else if (discInfo.getType().equals("RD")) {

                // RD needs no totals: the subtitle shows the discount amount in white and the
                // detail line a fixed text.
                mTextDiscountSubTitle.setVisibility(View.VISIBLE);
                mTextDiscountSubTitle.setBoldPriceText(discInfo.getDiscountAmount(), false);
                mTextDiscountSubTitle.setTextColor(getContext().getResources().getColor(R.color.mf_storelocator_white));
                mTextPriceDetail.setText(getContext().getString(R.string.product_item_rd_sub_details));
            } else if (discInfo.getType().equals("PROMO") && totalWithoutDiscount != null) {
                // PROMO shows the forced price as its final figure instead of
                // totalWithoutDiscount[1].
                String[] promoTexts = {getContext().getString(R.string.product_item_promo_prefix_sub_details),
                        getContext().getString(R.string.product_item_promo_sub_details),
                        String.valueOf(totalWithoutDiscount[0]),
                        getContext().getString(R.string.product_item_promo_suffixe_details),
                        String.valueOf(discInfo.getForcedPrice())};
                mTextDiscountSubTitle.setVisibility(View.VISIBLE);
                mTextDiscountSubTitle.setBoldPriceText(discInfo.getDiscountAmount(), true);
                mTextPriceDetail.setFormattedPromoText(promoTexts, true, DriveApplication.isTablet(), true);
            } else if (discInfo.getType().equals("RD_CRESCENDO") && discInfo.getCrescendo() != null && discInfo.getCrescendo().size() > 0) {
                // Crescendo types describe only the last tier in the list. A tier with an empty
                // bundle or amount leaves the subtitle and detail text unchanged.
                Crescendo rdCrescendo = discInfo.getCrescendo().get(discInfo.getCrescendo().size() - 1);
                if (!TextUtils.isEmpty(rdCrescendo.getBundle()) && !TextUtils.isEmpty(rdCrescendo.getDiscountAmount())) {
                    mTextDiscountSubTitle.setVisibility(View.VISIBLE);
                    // The subtitle price is MFCartManager's crescendo total for the tier's bundle
                    // and amount.
                    mTextDiscountSubTitle.setBoldPriceText(String.valueOf(getTotalCrescendoDiscount(rdCrescendo.getBundle(), rdCrescendo.getDiscountAmount())), false);
                    mTextDiscountSubTitle.setTextColor(getContext().getResources().getColor(R.color.mf_storelocator_white));
                    mTextPriceDetail.setText(getContext().getString(R.string.product_item_rd_crescendo_sub_details, rdCrescendo.getBundle()));
                }
            } else if (discInfo.getType().equals("RI_CRESCENDO") && discInfo.getCrescendo() != null && discInfo.getCrescendo().size() > 0) {
                Crescendo rdCrescendo = discInfo.getCrescendo().get(discInfo.getCrescendo().size() - 1);
                if (!TextUtils.isEmpty(rdCrescendo.getBundle()) && !TextUtils.isEmpty(rdCrescendo.getDiscountAmount())) {
                    // The returned array is read at indexes 0, 1 and 2. Index 1 becomes the bold
                    // subtitle price, while 0 and 2 go into the detail text on either side of the
                    // suffix.
                    double[] totalCrescendoWithoutDiscount = MFCartManager.getInstance().getTotalCrescendoWithoutDiscount(rdCrescendo.getDiscountAmount(), rdCrescendo.getBundle(), discInfo.getForcedPrice());
                    String priceText = String.valueOf(totalCrescendoWithoutDiscount[1]);
                    String[] promoTexts = {getContext().getString(R.string.product_item_promo_prefix_sub_details),
                            getContext().getString(R.string.product_item_promo_sub_details),
                            String.valueOf(totalCrescendoWithoutDiscount[0]),
                            getContext().getString(R.string.product_item_promo_suffixe_details),
                            String.valueOf(totalCrescendoWithoutDiscount[2])};
                    mTextDiscountSubTitle.setVisibility(View.VISIBLE);
                    mTextDiscountSubTitle.setBoldPriceText(priceText, true);
                    mTextDiscountCrescendoSubTitle.setVisibility(View.VISIBLE);
                    mTextDiscountCrescendoSubTitle.setBoldText(getContext().getString(R.string.product_item_ri_crescendo_sub_discount, rdCrescendo.getBundle()));
                    mTextPriceDetail.setFormattedPromoText(promoTexts, true, DriveApplication.isTablet(), false);
                }
            }
        }
        // Runs even when discInfo is null. The limit must be an integer string; for example, "3"
        // selects the plural form for 3 and fills it with 3.
        if (offerLimits != null && !TextUtils.isEmpty(offerLimits.getLimit())) {
            final int limit = Integer.valueOf(offerLimits.getLimit());
            mTextOfferLimitDetail.setVisibility(View.VISIBLE);
            mTextOfferLimitDetail.setText(getResources().getQuantityString(R.plurals.product_item_offer_limit_detail, limit, limit));
        } else {
            mTextOfferLimitDetail.setVisibility(View.GONE);
        }
    }

    private void setDiscountPromoLayout(final ProductDTO product) {
        // Uses the promo color for the main price, shows the standard price struck through in the
        // second view, and replaces the main price with the sale price.
        mTextPriceProduct.setTextColor(getResources().getColor(R.color.product_promo_price_color));
        mTextPromoPriceProduct.setStrikethroughPriceText(product.getPrices().getStdPrice());
        mTextPriceProduct.setPriceText(product.getPrices().getSalePrice());
    }

    /**
     * Joins every free block as its title, a newline, its content rendered from HTML, and a blank
     * line. With no blocks, the content text is left unchanged. getFreeBlocks must not return null
     * here.
     */
    protected void seInfoProduct(final ProductDTO product) {
        if (product != null) {
            final int countFreeBlocks = product.getFreeBlocks().size();

            if (countFreeBlocks > 0) {
                final SpannableStringBuilder builder = new SpannableStringBuilder();
                for (FreeBlock freeBlock : product.getFreeBlocks()) {
                    builder.append(freeBlock.getTitle());
                    builder.append("\n");
                    builder.append(Html.fromHtml(freeBlock.getContent()));
                    builder.append("\n");
                    builder.append("\n");
                }
                mFreeBlocksContentTxt.setText(builder);
            }
        }
    }

    public void setZoom(final ProductDTO product) {
        // Only ever shows the zoom hint; a product without zoom images leaves it as it was.
        if (product.getHasZoomImages()) {
            mImageZoom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both blocks get the same visibility: true shows the more/less block and the favorite
     * background, false makes both INVISIBLE.
     */
    public void setDetailBakset(final boolean progressBarIsShowed) {
        mBlockLessMoreBasket.setVisibility(progressBarIsShowed ? View.VISIBLE : View.INVISIBLE);
        mBackgroundFavLayout.setVisibility(!progressBarIsShowed ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Reports the favorite state as it is at click time. This view does not toggle it; the new
     * state comes back through setFavoriteImage or updateFavoriteProductStatus.
     */
    @OnClick(R.id.product_favorite)
    public void onClickFavoriteButton(final View v) {
        sendProductDetailsClickEvent(DEProductDetailsHeaderEvent.Type.favProductBtnClk, true, mFavProductBtn.isSelected());
    }

    @OnClick(R.id.freeBlocks_head)
    public void onClickFreeblockHeadTxt(final View v) {
    }

    /**
     * Scales the view to 110% around its center over 300 ms. Without fillAfter, it returns to
     * normal size at the end. The favorite button is disabled while the animation plays, so taps
     * cannot pile up.
     */
    public void animateProductFavoriteImg(final View v) {
        final Animation anim = new ScaleAnimation(
                1f, 1.1f,
                1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mFavProductBtn.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mFavProductBtn.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        v.startAnimation(anim);
    }

    public void updateFavoriteProductStatus(final boolean isSelected) {
        mFavProductBtn.setSelected(isSelected);
        animateProductFavoriteImg(mFavProductBtn);
    }

    /**
     * The favorite state is attached only when addArgument is true; subscribers receive every
     * other event type without arguments.
     */
    private void sendProductDetailsClickEvent(final DEProductDetailsHeaderEvent.Type type, final boolean addArgument, final boolean isFavSelected) {
        final DEProductDetailsHeaderEvent event = new DEProductDetailsHeaderEvent(type);
        if (addArgument) {
            event.setArguments(isFavSelected);
        }
        EventBus.getDefault().post(event);
    }


    /**
     * Returns null unless bundle, discount amount and forced price are all non-empty; the bundle
     * must also parse as a double. setDiscountDetails reads the resulting array at indexes 0 and
     * 1.
     */
    public double[] getTotalWithoutDiscount(final DiscountInfos discInfo) {
        double[] totals = null;
        if (discInfo != null && !TextUtils.isEmpty(discInfo.getBundle()) && !TextUtils.isEmpty(discInfo.getDiscountAmount()) && !TextUtils.isEmpty(discInfo.getForcedPrice())) {
            totals = MFCartManager.getInstance().getTotalWithoutDiscount(Double.parseDouble(discInfo.getBundle()), discInfo.getDiscountAmount(), discInfo.getForcedPrice());
        }
        return totals;
    }




    /**
     * Passes the tier's raw bundle and amount strings straight to the MFCartManager singleton.
     */
    public double getTotalCrescendoDiscount(String bundle, String discountAmount) {
        return MFCartManager.getInstance().getTotalCrescendoDiscount(bundle, discountAmount);
    }

}
