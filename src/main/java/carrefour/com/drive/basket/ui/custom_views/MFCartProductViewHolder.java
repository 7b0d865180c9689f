/*
 * Shows one basket item in a recycler row and turns taps on its quantity controls into cart
 * updates. setViews stores the item, position and optional maximum quantity as shared state, then
 * fills in prices, quantity buttons, origin, discount banner and number picker. The basket, plus
 * and minus icons compute a new quantity from the increment and the maximum. applyProductQtyChange
 * then writes that quantity into the item, redraws the buttons and sends it to the cart manager,
 * and an analytics tag follows. Tapping the quantity text instead opens a quantity dialog bounded
 * the same way.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.utils.BasketTagUtils;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.product.ui.custom_views.DEProductQuantityDialog;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DETextView;

import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.basket.PojoProductSimpleView;

public class MFCartProductViewHolder extends RecyclerView.ViewHolder {

    private final String TAG = MFCartProductViewHolder.class.getName();
    /**
     * Row position from the last setViews, passed to the quantity dialog and to the analytics tag
     * map.
     */
    private int mPosition;
    /**
     * True while the plus icon shows its maximum image and is disabled, so setQuantity restores it
     * only after it was switched.
     */
    private boolean mIsMaxQuantity;
    private boolean mIsFromBasket;
    private PojoBasketItem mProductDTO;
    /**
     * Optional maximum as a decimal string. When non-null it overrides the product's own maximum
     * selling quantity, and it is truncated to an int wherever it is used.
     */
    private String mMaxQuantity;

    @Bind(R.id.product_image)
    ImageView mImageProduct;
    @Bind(R.id.product_basket)
    ImageView mImageBasket;
    @Bind(R.id.product_less)
    ImageView mImageLess;
    @Bind(R.id.product_more)
    ImageView mImageMore;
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
    @Bind(R.id.product_quantity)
    DETextView mTextQuantityProduct;
    @Bind(R.id.product_discount_rd_title)
    DETextView mTextProductDiscountTitleRd;
    @Bind(R.id.product_discount_title)
    DETextView mTextProductDiscountTitle;
    @Bind(R.id.product_layout_rd_discount_title)
    LinearLayout mLayoutRdDiscount;
    @Bind(R.id.product_body)
    RelativeLayout mBody;
    @Bind(R.id.product_layout_discount_title)
    LinearLayout mLayoutDiscount;
    @Bind(R.id.product_number_picker)
    NumberPicker mNumberPicker;

    /**
     * Binding has to come before initClickListeners, because the listeners are attached to fields
     * that are null until ButterKnife fills them.
     */
    public MFCartProductViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        mIsFromBasket = false;
        initClickListeners();
    }

    public MFCartProductViewHolder(View view, boolean isFromBasket) {
        super(view);
        mIsFromBasket = isFromBasket;
        ButterKnife.bind(this, view);
        initClickListeners();
    }

    /**
     * The listeners read mProductDTO and mPosition at tap time, not at attach time. A recycled row
     * therefore acts on whatever item setViews or setProductDTO stored last. The basket and plus
     * icons share the same add handler.
     */
    private void initClickListeners() {
        mTextQuantityProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initQtyPickerView(mProductDTO, mPosition);
            }
        });

        mImageBasket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddOneProductClicked();
            }
        });

        mImageMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddOneProductClicked();
            }
        });

        mImageLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRemoveOneProductClicked();
            }
        });
    }


    /**
     * Charges the standard price unless the discount type is PROMO, in which case the sale price
     * is sent. The item's quantity is stored as a string, so 3 becomes "3". setQuantity then
     * redraws the controls from that updated item before the cart manager receives the reference,
     * quantity, EAN and price.
     */
    public void applyProductQtyChange(int qty) {
        String price = mProductDTO.getProductSimpleView().getPrice().getStdPrice();
        if (mProductDTO.getProductSimpleView().getDiscountInfos() != null && mProductDTO.getProductSimpleView().getDiscountInfos().getType().equals("PROMO")) {
            price = mProductDTO.getProductSimpleView().getPrice().getSalePrice();
        }

        mProductDTO.setQty("" + qty);
        setQuantity(mProductDTO);
        MFCartManager.getInstance().modifyCartProductQty(mProductDTO.getProductSimpleView().getRef(), qty, mProductDTO.getProductSimpleView().getEan(), price);
    }

    /**
     * Binding happens only when the item has a product view. Otherwise the row is hidden so the
     * previous row's item and views cannot be seen or used.
     */
    public void setViews(PojoBasketItem product, int position, String maxQuantity) {
        itemView.setVisibility(product.getProductSimpleView() != null ? View.VISIBLE : View.GONE);
        if (product.getProductSimpleView() != null) {
            mPosition = position;
            mProductDTO = product;
            mMaxQuantity = maxQuantity;
            // The product image path is appended to the drive host name, and HttpUtils turns the
            // joined string into the URL that is loaded.
            String imageUrl = HttpUtils.getWellFormedHttpURL(DriveAppConfig.getDriveHostName() + MFCartManager.getInstance().getProductImage(product.getProductSimpleView()));
            ImageUtils.loadImage(itemView.getContext(), imageUrl, mImageProduct);
            // Prices must be written before the discount layout, because the PROMO layout
            // overwrites the price text with the sale price.
            setPrices(product.getProductSimpleView());
            setQuantity(product);
            setOrigin(product.getProductSimpleView());
            // Boolean.parseBoolean treats any value other than "true", including null, as false.
            // An item with no discount info and no new flag therefore gets the plain layout, and
            // every other item goes through setDiscountLayout.
            if (product.getProductSimpleView().getDiscountInfos() == null && (product.getProductSimpleView().getSpecial() == null
                    || !Boolean.parseBoolean(product.getProductSimpleView().getSpecial().getIsNew()))) {
                resetDiscountLayout();
            } else {
                setDiscountLayout(product);
            }
            setNumberPicker(product.getProductSimpleView());
        }
    }

    /**
     * The picker's maximum follows the same fallback as elsewhere: the row's override first, then
     * the product's maximum selling quantity, then 20. The value is parsed as a double and
     * truncated, so "12.5" gives 12. The minimum is always 1. This reads mProductDTO, so it relies
     * on setViews having stored the item first.
     */
    private void setNumberPicker(PojoProductSimpleView productDTO) {
        mNumberPicker.setMinValue(1);
        Double maxSellingQtyDouble;
        if (mMaxQuantity != null) {
            maxSellingQtyDouble = Double.parseDouble(mMaxQuantity);
        } else if (!TextUtils.isEmpty(mProductDTO.getProductSimpleView().getMaxSellingQty())) {
            maxSellingQtyDouble = Double.parseDouble(mProductDTO.getProductSimpleView().getMaxSellingQty());
        } else {
            maxSellingQtyDouble = Double.parseDouble("20.0");
        }
        int maxSellingQty = maxSellingQtyDouble.intValue();
        mNumberPicker.setMaxValue(maxSellingQty);
    }

    private void setPrices(PojoProductSimpleView product) {
        mTextTitleProduct.setText(product.getTitle());

        mTextPackaginProduct.setText(product.getPackaging());

        mTextPriceProduct.setPriceText(product.getPrice().getStdPrice());

        mTextLabelPriceProduct.setLabelPriceText(product.getPrice().getStdLabelPrice());
    }

    /**
     * A quantity above zero swaps the basket icon for the minus, count and plus controls.
     * INVISIBLE rather than GONE keeps each control's space in the layout. A quantity of zero or
     * less shows only the basket icon.
     */
    public void setQuantity(PojoBasketItem product) {
        String quantity = product.getQty();
        int maxSellableQuantity;
        if (Double.parseDouble(quantity) > 0) {
            mImageBasket.setVisibility(View.INVISIBLE);
            mImageLess.setVisibility(View.VISIBLE);
            mImageMore.setVisibility(View.VISIBLE);
            mTextQuantityProduct.setVisibility(View.VISIBLE);
            mTextQuantityProduct.setQuantityText(quantity);
            mNumberPicker.setValue((int) Double.parseDouble(quantity));

            String maxQuantity;
            if (mMaxQuantity != null) {
                maxQuantity = mMaxQuantity;
            } else {
                if (!TextUtils.isEmpty(product.getProductSimpleView().getMaxSellingQty()))
                    maxQuantity = product.getProductSimpleView().getMaxSellingQty();
                else
                    maxQuantity = "20.0";
            }


            // The maximum is truncated before comparing. With max "20.0" and quantity "20", the
            // comparison 20.0 == 20 holds, so the plus icon shows its maximum image and is
            // disabled.
            Double maxSellableOriginalQuantity = Double.parseDouble(maxQuantity);
            maxSellableQuantity = maxSellableOriginalQuantity.intValue();

            // AT MAX LIMIT ?
            if (Double.parseDouble(quantity) == maxSellableQuantity) {
                mImageMore.setImageResource(R.mipmap.more_max);
                mIsMaxQuantity = true;
                mImageMore.setEnabled(false);
            } else {
                // Re-enables and restores the plus icon only if an earlier call disabled it, which
                // matters when a recycled row moves below the limit.
                if (mIsMaxQuantity) {
                    mImageMore.setImageResource(R.mipmap.more);
                    mIsMaxQuantity = false;
                    mImageMore.setEnabled(true);
                }
            }

        } else {
            mImageBasket.setVisibility(View.VISIBLE);
            mImageLess.setVisibility(View.INVISIBLE);
            mImageMore.setVisibility(View.INVISIBLE);
            mTextQuantityProduct.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Origin text appears only when non-empty; otherwise the view is GONE and takes no space.
     */
    private void setOrigin(PojoProductSimpleView product) {
        if (!TextUtils.isEmpty(product.getOrigin())) {
            mTextOriginProduct.setVisibility(View.VISIBLE);
            mTextOriginProduct.setText(product.getOrigin());
        } else {
            mTextOriginProduct.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the row to its plain state: both banners hidden, white body, default price color and
     * no struck-through price. Recycled rows need this so styling from a previous item does not
     * carry over.
     */
    private void resetDiscountLayout() {
        mLayoutRdDiscount.setVisibility(View.GONE);
        mLayoutDiscount.setVisibility(View.GONE);
        mBody.setBackgroundResource(android.R.color.white);
        mTextPriceProduct.setTextColor(itemView.getResources().getColor(R.color.drive_blue_darlk_color));
        mTextPromoPriceProduct.setText("");
    }

    /**
     * type defaults to an empty string so the equals checks below work when there is no discount
     * info. The reset runs first, so each branch only adds its own styling on top of the plain
     * state.
     */
    private void setDiscountLayout(PojoBasketItem product) {
        String type = "";
        if (product.getProductSimpleView().getDiscountInfos() != null) {
            type = product.getProductSimpleView().getDiscountInfos().getType();
        }
        resetDiscountLayout();
        // PROMO, RI, and TA with a non-empty label all use the top banner with the discount label.
        // Only PROMO also switches the price display to the sale price.
        if (type.equals("PROMO") || type.equals("RI") || (type.equals("TA") && !TextUtils.isEmpty(product.getProductSimpleView().getDiscountInfos().getLabel()))) {
            mTextProductDiscountTitle.setText(product.getProductSimpleView().getDiscountInfos().getLabel());
            setDiscountPromoRILayout();
            if (type.equals("PROMO")) {
                setDiscountPromoLayout(product);
            }
        } else if (type.equals("RD")) {
            mTextProductDiscountTitleRd.setText(product.getProductSimpleView().getDiscountInfos().getLabel());
            setDiscountRDLayout();
        } else if (product.getProductSimpleView().getSpecial() != null && Boolean.parseBoolean(product.getProductSimpleView().getSpecial().getIsNew())) {
            mTextProductDiscountTitle.setText(itemView.getContext().getText(R.string.product_isnew_text));
            setDiscountNewLayout();
        }
    }

    private void setDiscountPromoRILayout() {
        mLayoutRdDiscount.setVisibility(View.GONE);
        mLayoutDiscount.setVisibility(View.VISIBLE);
        mBody.setBackgroundResource(R.drawable.product_background_ri_frame_body);
        mTextProductDiscountTitle.setBackgroundResource(R.drawable.product_background_ri_frame_top);
        mTextProductDiscountTitle.setTextColor(itemView.getResources().getColor(R.color.product_promo_ri_title_color));
    }

    /**
     * Shows the sale price in the promo color as the main price, with the standard price struck
     * through beside it.
     */
    private void setDiscountPromoLayout(PojoBasketItem product) {
        mLayoutRdDiscount.setVisibility(View.GONE);
        mLayoutDiscount.setVisibility(View.VISIBLE);
        mTextPriceProduct.setTextColor(itemView.getResources().getColor(R.color.product_promo_price_color));
        mTextPriceProduct.setPriceText(product.getProductSimpleView().getPrice().getSalePrice());
        mTextPromoPriceProduct.setStrikethroughPriceText(product.getProductSimpleView().getPrice().getStdPrice());
    }

    /**
     * RD items use the separate RD banner; its label text is set by the caller before this runs.
     */
    private void setDiscountRDLayout() {
        mLayoutRdDiscount.setVisibility(View.VISIBLE);
        mLayoutDiscount.setVisibility(View.GONE);
        mBody.setBackgroundResource(R.drawable.product_background_rd_frame_body);
        mTextProductDiscountTitleRd.setTextColor(itemView.getResources().getColor(R.color.product_discount_title_color));
    }

    private void setDiscountNewLayout() {
        mLayoutRdDiscount.setVisibility(View.GONE);
        mLayoutDiscount.setVisibility(View.VISIBLE);
        mBody.setBackgroundResource(R.drawable.product_background_new_frame_body);
        mTextProductDiscountTitle.setBackgroundResource(R.drawable.product_background_new_frame_top);
        mTextProductDiscountTitle.setTextColor(itemView.getResources().getColor(R.color.product_discount_title_color));
    }


    /**
     * Replaces the item that the click handlers act on without redrawing any view.
     */
    public void setProductDTO(PojoBasketItem productDTO) {
        mProductDTO = productDTO;
    }

    /**
     * Does nothing when there is no item or no product view. The product's increment quantity
     * serves as the dialog's minimum, so "2.0" gives 2; without one the minimum is 1. The dialog
     * also receives the row position and the current quantity truncated to an int.
     */
    private void initQtyPickerView(PojoBasketItem productDTO, int position) {
        if (productDTO != null) {
            PojoProductSimpleView pojoProductSimpleView = productDTO.getProductSimpleView();
            if (pojoProductSimpleView != null) {
                String maxQuantity;
                if (mMaxQuantity != null) {
                    maxQuantity = mMaxQuantity;
                } else {
                    if (!TextUtils.isEmpty(pojoProductSimpleView.getMaxSellingQty()))
                        maxQuantity = pojoProductSimpleView.getMaxSellingQty();
                    else
                        maxQuantity = "20.0";
                }


                Double maxQuantityDouble = Double.parseDouble(maxQuantity);
                int maxSellableQuantity = maxQuantityDouble.intValue();
                int minSellableQuantity = 1;
                if (pojoProductSimpleView.getIncrementQty() != null) {
                    Double incrementQtyDouble = Double.parseDouble(pojoProductSimpleView.getIncrementQty());
                    minSellableQuantity = incrementQtyDouble.intValue();
                }
                DEProductQuantityDialog quantityDialog = new DEProductQuantityDialog(itemView.getContext());
                quantityDialog.initMinMax(minSellableQuantity, maxSellableQuantity);
                quantityDialog.initPosition(position);
                quantityDialog.initQuantity((int) Double.parseDouble(productDTO.getQty()));
                quantityDialog.show();
            }
        }
    }

    /**
     * Needs an item with a product view, as stored by setViews. The maximum uses the same fallback
     * chain as setQuantity, and the step is the increment quantity, or 1 when absent.
     */
    public void onAddOneProductClicked() {
        String maxQuantity;
        if (mMaxQuantity != null) {
            maxQuantity = mMaxQuantity;
        } else {
            if (!TextUtils.isEmpty(mProductDTO.getProductSimpleView().getMaxSellingQty()))
                maxQuantity = mProductDTO.getProductSimpleView().getMaxSellingQty();
            else
                maxQuantity = "20.0";
        }


        Double maxQuantityDouble = Double.parseDouble(maxQuantity);
        int maxSellableQuantity = maxQuantityDouble.intValue();
        int minSellableQuantity = 1;
        if (mProductDTO.getProductSimpleView().getIncrementQty() != null) {
            Double incrementQtyDouble = Double.parseDouble(mProductDTO.getProductSimpleView().getIncrementQty());
            minSellableQuantity = incrementQtyDouble.intValue();
        }
        Double quantityDouble = Double.parseDouble(mProductDTO.getQty());
        int oldQuantity = quantityDouble.intValue();
        // At the ceiling the quantity stays unchanged, so no update or tag is sent. Otherwise one
        // increment is added, capped at the maximum: with max 20 and increment 3, a quantity of 18
        // becomes 20.
        int quantity = oldQuantity >= maxSellableQuantity ? oldQuantity : Math.min(oldQuantity + minSellableQuantity, maxSellableQuantity);

        if (quantity != oldQuantity) {
            applyProductQtyChange(quantity);
            // The add tag is sent only after the quantity changed. It carries the ecommerce
            // category and the product map built from the updated item and this row's position.
            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.ecommerce.toString(),DriveTagCommanderConfig.Event_Action.ajoutPanier.toString(), null, null, DriveTagCommanderConfig.Ecommerce_Action.add.toString(),DriveTagCommanderConfig.SCREEN_NAME_TYPE.page25.toString(), BasketTagUtils.getMapBasketProductForTag(mProductDTO, String.valueOf(mPosition)));
        }
    }

    /**
     * Steps down by the increment quantity, or by 1 when there is none. The item is read directly,
     * so setViews must have stored one with a product view.
     */
    public void onRemoveOneProductClicked() {
        int minSellableQuantity = 1;
        if (mProductDTO.getProductSimpleView().getIncrementQty() != null) {
            Double incrementQtyDouble = Double.parseDouble(mProductDTO.getProductSimpleView().getIncrementQty());
            minSellableQuantity = incrementQtyDouble.intValue();
        }
        Double quantityDouble = Double.parseDouble(mProductDTO.getQty());
        int oldQuantity = quantityDouble.intValue();

        int quantity;
        // Zero stays zero, so no change is applied. Any other value drops by one increment but not
        // below zero, for example 2 minus an increment of 3 gives 0.
        if (oldQuantity == 0)
            quantity = 0;
        else
            quantity = Math.max(0, oldQuantity - minSellableQuantity);

        if (quantity != oldQuantity) {
            applyProductQtyChange(quantity);
            // The remove tag uses the basket category rather than the ecommerce one used when
            // adding, and is built from the item after its quantity was lowered.
            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.panier.toString(), DriveTagCommanderConfig.Event_Action.retraitPanier.toString(), null, null,DriveTagCommanderConfig.Ecommerce_Action.remove.toString() ,DriveTagCommanderConfig.SCREEN_NAME_TYPE.page25.toString(), BasketTagUtils.getMapBasketProductForTag(mProductDTO, String.valueOf(mPosition)));
        }
    }
}
