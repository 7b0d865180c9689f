/*
 * Shows one product row of a shopping list or order screen and turns taps on it into bus events.
 * The constructor binds the views once. setViews then fills them for a product at a position and
 * stores both, and every click handler reads them later. Quantity and selection taps update the
 * row at once and post a DEShoppingListEvent on the bus given to setViews, with the position as a
 * string. Remove posts an MFShoppingListEvent holding the product reference. Favourite changes are
 * posted on the default EventBus and carry this holder itself, and removing a favourite first asks
 * for confirmation.
 */
package carrefour.com.drive.shopping_list.ui.custom_views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.product.events.DEProductCellListEvent;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.events.DEShoppingListEvent;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;

import de.greenrobot.event.EventBus;

public class ShoppingListDetailsViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.product_image)
    ImageView mImageProduct;
    @Bind(R.id.product_picto)
    ImageView mImagePictoProduct;
    @Bind(R.id.product_body)
    RelativeLayout mBody;
    @Bind(R.id.product_title)
    DETextView mTextTitleProduct;
    @Bind(R.id.product_discount_title)
    DETextView mTextTitleProductDiscount;
    @Bind(R.id.product_packaging)
    DETextView mTextPackaginProduct;
    @Bind(R.id.product_price)
    DETextView mTextPriceProduct;
    @Bind(R.id.product_label_price)
    DETextView mTextLabelPriceProduct;
    @Bind(R.id.product_promo_price)
    DETextView mTextPromoPriceProduct;
    @Bind(R.id.product_selected_or_not)
    ImageView mProductSelectedOrNot;
    @Bind(R.id.product_quantity)
    DETextView mTextProductQty;

    @Bind(R.id.product_origin)
    DETextView mTextOriginProduct;

    @Bind(R.id.product_more)
    ImageView mMoreProduct;
    @Bind(R.id.product_less)
    ImageView mLessProduct;

    /**
     * Null when the layout has no picto grid. clearImageView casts it to GridLayout and uses its
     * child count as the number of picto slots.
     */
    @Nullable
    @Bind(R.id.tab_product_details_pictos)
    View mPictos;

    @Nullable
    @Bind(R.id.product_remove)
    View mRemoveProduct;


    /*
     Favorite fields
      */
    @Bind(R.id.product_favorite)
    ImageView mFavProductBtn;
    @Bind(R.id.heart_layout)
    RelativeLayout mBackgroundFavLayout;

    /**
     * Product and position from the latest setViews call. Click handlers read these fields, not
     * captured values, so after a rebind they act on the new item.
     */
    ProductDTO mProduct = null;
    Context mContext;
    private int mPosition;
    /**
     * The row root, used to look up the picto slots by resource id inside this row.
     */
    private final View mView;

    /**
     * Binding happens once per holder, not on every setViews. mContext supplies resources and the
     * package name for the picto lookups, and it hosts the confirmation dialog.
     */
    public ShoppingListDetailsViewHolder(View v, final Context context) {
        super(v);
        mView = v;
        ButterKnife.bind(this, v);
        mContext = context;
    }

    /**
     * Must run before any click reaches the row, since the handlers read mProduct and use the bus
     * captured here. The listeners are replaced on each call, so a recycled row posts to the
     * latest bus. A product without discount info gets the neutral layout. When the user is not
     * connected, the favourite state is left as the row last had it.
     */
    public void setViews(ProductDTO product, int position, final EventBus eventBus, boolean isOrderScreen, boolean isFavorite, boolean isUserConnected) {
        mProduct = product;
        mPosition = position;
        if (isOrderScreen) {
            mRemoveProduct.setVisibility(View.INVISIBLE);
        } else {
            mRemoveProduct.setVisibility(View.VISIBLE);
        }
        final String imageUrl = HttpUtils.getWellFormedHttpURL(DriveAppConfig.getDriveHostName() + product.getImageUrl());
        ImageUtils.loadImage(itemView.getContext(), imageUrl, mImageProduct);
        setPrices(product);
        setPictos(product);
        setQuantity(product);
        setOrigin(product);
        if (product.getDiscountInfos() != null) {
            setDiscountLayout(product);
        } else {
            resetDiscountLayout();
        }
        if (isUserConnected) {
            setFavoriteImage(isFavorite);
        }
        // The check mark follows the product's stored selection and overrides any toggle left
        // behind by the item this recycled row showed before.
        mProductSelectedOrNot.setSelected(product.isShoppingListSelected());
        mMoreProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreProductClicked(eventBus);
            }
        });
        mLessProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lessProductClicked(eventBus);
            }
        });
        mProductSelectedOrNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProductSelectionClicked(eventBus);
            }
        });

        mRemoveProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProductRemoveClicked(eventBus);
            }
        });
    }

    public void setFavoriteImage(boolean selected) {
        mFavProductBtn.setSelected(selected);
    }

    private void setPrices(ProductDTO product) {
        mTextTitleProduct.setText(product.getTitle());
        mTextPackaginProduct.setText(product.getPackaging());
        // Standard prices are written first. For an available PROMO product, setDiscountLayout
        // later replaces this price with the sale price.
        mTextPriceProduct.setPriceText(product.getPrices().getStdPrice());
        mTextLabelPriceProduct.setLabelPriceText(product.getPrices().getStdLabelPrice());
    }

    private void setQuantity(ProductDTO product) {
        mTextProductQty.setText(String.valueOf(product.getQuantity()));
    }

    /**
     * An empty or null origin hides the view with GONE, so it takes no space.
     */
    private void setOrigin(ProductDTO product) {
        if (!TextUtils.isEmpty(product.getOrigin())) {
            mTextOriginProduct.setVisibility(View.VISIBLE);
            mTextOriginProduct.setText(product.getOrigin());
        } else {
            mTextOriginProduct.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the neutral look that the discount layouts change: a hidden title, a white body,
     * the dark price colour and empty struck-through text. The title's own background and colour
     * are left as they are while it is hidden.
     */
    private void resetDiscountLayout() {
        mTextTitleProductDiscount.setVisibility(View.GONE);
        mBody.setBackgroundResource(android.R.color.white);
        mTextPriceProduct.setTextColor(itemView.getResources().getColor(R.color.drive_blue_darlk_color));
        mTextPromoPriceProduct.setText("");
    }

    /**
     * The layout is reset first, so an unavailable product shows the neutral look;
     * the string is compared with Boolean.valueOf, so only "true" (any case) counts as available.
     */
    private void setDiscountLayout(final ProductDTO product) {
        resetDiscountLayout();
        if (Boolean.valueOf(product.getIsAvailable())) {
            String discountType = product.getDiscountInfos().getType();
            // Examples: PROMO gets the RI frame plus the sale price in promo colour with the
            // standard price struck through. RI gets the frame only, and RD gets its own frame.
            // Any other type shows the new frame only when the special's isNew is "true".
            if (discountType.equals("PROMO") || discountType.equals("RI")) {
                setDiscountPromoRILayout();
                if (discountType.equals("PROMO")) {
                    setDiscountPromoLayout(product);
                }
            } else if (discountType.equals("RD")) {
                setDiscountRDLayout();
            } else if (product.getSpecial() != null && Boolean.parseBoolean(product.getSpecial()
                    .getIsNew())) {
                setDiscountNewLayout();
            } else {
                // Nothing matched, so the layout stays neutral, and returning skips showing the
                // label below.
                resetDiscountLayout();
                return;
            }

            // Every matched branch ends here, and the label comes from the discount info whatever
            // the type.
            mTextTitleProductDiscount.setVisibility(View.VISIBLE);
            mTextTitleProductDiscount.setText(product.getDiscountInfos().getLabel());
        }
    }

    /**
     * Pictos show only when there are two or more, and a single picto or a missing list hides the
     * grid. The picto at index i loads into the slot whose id name is product_details_picto
     * followed by i. Entries with a blank type or the type PICTOBRAND are skipped, which leaves
     * their slot empty. Example: types A, PICTOBRAND and B fill slots 0 and 2 and leave slot 1
     * blank.
     */
    private void setPictos(ProductDTO product) {
        int len = product.getPictos() != null ? product.getPictos()
                .size()
                : 0;
        // Slots are emptied first, so images from the item this row showed before do not stay in
        // skipped or unused slots.
        clearImageView();
        if (len > 1) {
            mPictos.setVisibility(View.VISIBLE);
            for (int i = 0; i < len; i++) {
                if (!TextUtils.isEmpty(product.getPictos()
                        .get(i)
                        .getType()) && !product.getPictos()
                        .get(i)
                        .getType()
                        .equals("PICTOBRAND")) {
                    int id = mContext.getResources()
                            .getIdentifier("product_details_picto" + i, "id",
                                    mContext.getPackageName());
                    String urlImg = HttpUtils.getWellFormedHttpURL(DriveAppConfig.getDriveHostName() + product.getPictos()
                            .get(i)
                            .getUri());
                    // The lookup starts at this row, so it finds the slot belonging to this row.
                    ImageView pictoImg = (ImageView) mView
                            .findViewById(id);
                    ImageUtils.loadImage(itemView.getContext(), urlImg, pictoImg);
                }

            }
        } else {
            mPictos.setVisibility(View.GONE);
        }
    }

    /**
     * Walks one slot id per grid child, from product_details_picto0 upward, and removes each
     * slot's image.
     */
    private void clearImageView() {
        int len = ((GridLayout) mPictos).getChildCount();
        for (int i = 0; i < len; i++) {
            int id = mContext.getResources()
                    .getIdentifier("product_details_picto" + i, "id",
                            mContext.getPackageName());
            ImageView iv = (ImageView) mView
                    .findViewById(id);
            iv.setImageResource(0);
            iv.setImageDrawable(null);
            iv.setImageBitmap(null);
        }
    }

    private void setDiscountPromoRILayout() {
        mBody.setBackgroundResource(R.drawable.product_background_ri_frame_body);
        mTextTitleProductDiscount.setBackgroundResource(R.drawable.product_background_ri_frame_top);
        mTextTitleProductDiscount.setTextColor(itemView.getResources()
                .getColor(R.color.product_promo_ri_title_color));
    }

    /**
     * Runs only for PROMO, after setDiscountPromoRILayout has set the frame and title colours.
     */
    private void setDiscountPromoLayout(ProductDTO product) {
        mTextPriceProduct.setTextColor(itemView.getResources()
                .getColor(R.color.product_promo_price_color));
        mTextPriceProduct.setPriceText(product.getPrices()
                .getSalePrice());
        mTextPromoPriceProduct.setStrikethroughPriceText(product.getPrices()
                .getStdPrice());
    }

    private void setDiscountRDLayout() {
        mBody.setBackgroundResource(R.drawable.product_background_rd_frame_body);
        mTextTitleProductDiscount.setBackgroundResource(R.drawable.product_background_rd_frame_top);
        mTextTitleProductDiscount.setTextColor(itemView.getResources()
                .getColor(R.color.product_discount_title_color));
    }

    private void setDiscountNewLayout() {
        mBody.setBackgroundResource(R.drawable.product_background_new_frame_body);
        mTextTitleProductDiscount.setBackgroundResource(R.drawable.product_background_new_frame_top);
        mTextTitleProductDiscount.setTextColor(itemView.getResources()
                .getColor(R.color.product_discount_title_color));
    }

    /**
     * Only the product reference identifies what to remove. Nothing is posted if no product has
     * been stored yet or if the bus is null.
     */
    private void onProductRemoveClicked(EventBus eventBus) {
        if (eventBus != null) {
            if (mProduct != null) {
                MFShoppingListEvent slEvent = new MFShoppingListEvent(MFShoppingListEvent.Type.mfProductRemoveFromSLRequest);
                PojoSLProductItem productItem = new PojoSLProductItem("false", "false", "0");
                productItem.setmProductRef(mProduct.getRef());
                slEvent.setProductItem(productItem);
                eventBus.post(slEvent);
            }
        }
    }

    /**
     * Flips the check mark first, then posts the event for the new state. Example: a tap on an
     * unchecked row at position 3 posts shoppingListSelectedProduct with "3".
     */
    private void onProductSelectionClicked(EventBus eventBus) {
        mProductSelectedOrNot.setSelected(!mProductSelectedOrNot.isSelected());
        if (eventBus != null) {
            DEShoppingListEvent deEvent;
            if (mProductSelectedOrNot.isSelected()) {
                deEvent = new DEShoppingListEvent(DEShoppingListEvent.Type.shoppingListSelectedProduct);
            } else {
                deEvent = new DEShoppingListEvent(DEShoppingListEvent.Type.shoppingListUnselectedProduct);
            }
            deEvent.setArguments(String.valueOf(mPosition));
            eventBus.post(deEvent);
        }
    }

    /**
     * Only the shown text changes here, and mProduct is not updated, so the posted event is what
     * carries the change onward. While the quantity is below the max selling quantity, the text
     * grows by the increment truncated to an int. An empty max parses to 0, so the text then never
     * changes, yet the event is still posted. Example: quantity 4, increment "1.0" and max "5"
     * show 5.
     */
    private void moreProductClicked(EventBus eventBus) {
        if (eventBus != null) {
            if (mProduct.getQuantity() == 0) {
                // leaving 0: the product becomes selected and "-" clickable again
                mProductSelectedOrNot.setSelected(true);
                mLessProduct.setClickable(true);
            }
            if (mProduct.getQuantity() < parseStringToInt(mProduct.getMaxSellingQty())) {
                mTextProductQty.setText(String.valueOf(mProduct.getQuantity() + (int) Double.parseDouble(mProduct.getIncrementQty())));
            }
            DEShoppingListEvent deEvent = new DEShoppingListEvent(DEShoppingListEvent.Type.moreQuantityProductClickListener);
            deEvent.setArguments(String.valueOf(mPosition));
            eventBus.post(deEvent);
        }
    }

    /**
     * Example with increment "2": quantity 2 shows 0, unchecks the row and stops the minus button
     * from taking clicks. Quantity 6 shows 4, and quantity 0 leaves the text as it is. The event
     * is posted in every case as long as the bus is not null.
     */
    private void lessProductClicked(EventBus eventBus) {
        if (eventBus != null) {
            if (mProduct.getQuantity() == (int) Double.parseDouble(mProduct.getIncrementQty())) {
                // if we get to 0, "-" should become disabled and the button not selected
                mTextProductQty.setText("0");
                mProductSelectedOrNot.setSelected(false);
                mLessProduct.setClickable(false);
            } else if (mProduct.getQuantity() > parseStringToInt(mProduct.getIncrementQty())) {
                mTextProductQty.setText(String.valueOf(mProduct.getQuantity() - (int) Double.parseDouble(mProduct.getIncrementQty())));
            }
            DEShoppingListEvent deEvent = new DEShoppingListEvent(DEShoppingListEvent.Type.lessQuantityProductClickListener);
            deEvent.setArguments(String.valueOf(mPosition));
            eventBus.post(deEvent);
        }
    }

    /**
     * Null or empty text gives 0. Otherwise the text is parsed as a double and truncated, so
     * "12.9" gives 12. Text that is not a number throws NumberFormatException.
     */
    private int parseStringToInt(String maxQty) {
        int maxSellingQty = 0;
        if (!TextUtils.isEmpty(maxQty)) {
            Double maxQTYd = Double.valueOf(maxQty);
            maxSellingQty = maxQTYd.intValue();
        }
        return maxSellingQty;
    }

    /**
     * Adding a favourite happens at once: the heart becomes selected, and its new state true picks
     * addFavoriteProduct. Removing asks for confirmation first. v is the same view as
     * mFavProductBtn, so reading v.isSelected() after updateFavoriteImg gives the new state.
     */
    @OnClick(R.id.product_favorite)
    public void onClickButton(final View v) {
        if (!v.isSelected()) {
            updateFavoriteImg(!v.isSelected());
            postFavoriteSelectedEvent(v.isSelected());
        } else {
            showRemoveAlert(mContext.getString(R.string.shoplist_remove_confirmation_msg), v);
        }
    }

    /**
     * An empty message shows nothing and leaves the favourite unchanged. The dialog cannot be
     * cancelled with back or an outside tap. Only OK unselects the heart, and it then posts
     * removeFavoriteProduct because the state has flipped from true to false.
     */
    public void showRemoveAlert(String msg, final View v) {
        if (!TextUtils.isEmpty(msg)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(mContext.getString(R.string.sl_text_bouton_ok), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            updateFavoriteImg(!v.isSelected());
                            postFavoriteSelectedEvent(v.isSelected());
                        }
                    })
                    .setNegativeButton(mContext.getString(R.string.sl_text_bouton_annuler), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Posts on the default bus, not the one given to setViews. The event carries the product, the
     * position and this holder.
     */
    public void postFavoriteSelectedEvent(boolean imgSelected) {
        DEProductCellListEvent ev;
        if (imgSelected) {
            ev = new DEProductCellListEvent(DEProductCellListEvent.Type.addFavoriteProduct);
        } else {
            ev = new DEProductCellListEvent(DEProductCellListEvent.Type.removeFavoriteProduct);
        }
        ev.setFavorite(imgSelected);
        ev.setProductDTO(mProduct);
        ev.setPosition(mPosition);
        ev.setView(this);

        EventBus.getDefault()
                .post(ev);
    }

    /**
     * Scales the heart to 110% around its centre over 300 ms. Both the heart and its background
     * layout are disabled while the animation plays, so further taps cannot toggle it again
     * partway through.
     */
    public void updateFavoriteImg(boolean imgSelected) {
        final View v = mFavProductBtn;
        v.setSelected(imgSelected);
        // init animation
        Animation scaleAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);

        // to disabled the touches after clicking
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBackgroundFavLayout.setEnabled(false);
                mFavProductBtn.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBackgroundFavLayout.setEnabled(true);
                mFavProductBtn.setEnabled(true);
            }

        };
        scaleAnimation.setAnimationListener(listener);

        v.startAnimation(scaleAnimation);
    }

}
