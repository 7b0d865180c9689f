/*
 * Binds one CatalogItem to a row view. The constructor looks up the label and image views once.
 * setViews is then called for each item the row shows, writing the short description and loading
 * the picture. DEHomeCatalogAdapter keeps this holder in the view tag rather than in a
 * RecyclerView.
 */
package carrefour.com.drive.home.ui.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import carrefour.com.drive.R;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DETextView;

import com.cysanex.module.mfcatalog.CatalogItem;

/**
 * One department of the home catalog grid: its label and its picture.
 */
public class DEHomeCatalogViewHolder extends RecyclerView.ViewHolder {

    private final DETextView mLabelTxt;
    private final ImageView mImg;

    public DEHomeCatalogViewHolder(View itemView) {
        super(itemView);
        mLabelTxt = (DETextView) itemView.findViewById(R.id.home_catalog_item_txt);
        mImg = (ImageView) itemView.findViewById(R.id.home_catalog_item_img);
    }

    public void setViews(CatalogItem item) {
        mLabelTxt.setText(item.getShortDescription());
        // An item without images yields a null url. loadImage is still called, with the
        // placeholder, so a recycled row always repeats the image step.
        String url = item.getImages() != null ? item.getImages().getUri() : null;
        ImageUtils.loadImage(itemView.getContext(), url, mImg, R.drawable.home_catalog_item_placeholder);
    }
}
