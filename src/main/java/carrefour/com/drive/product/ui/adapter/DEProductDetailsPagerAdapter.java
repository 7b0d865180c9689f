/*
 * A PagerAdapter whose pages are plain ImageViews, one per URL. Each page loads the host joined to
 * its URL and handles its own zoom on tap. The state is read back from the view's scale, and the
 * result is posted on the default EventBus for whoever holds the pager.
 */
package carrefour.com.drive.product.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import carrefour.com.drive.product.events.DEProductDetailsPagerEvent;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The zoom images of a product, one page each; a tap zooms the image in or out, and while it is
 * zoomed in the pager stays on it (DEProductDetailsPagerEvent).
 */
public class DEProductDetailsPagerAdapter extends PagerAdapter {

    /**
     * Scale used on both axes when a page is zoomed in; a scale of 1 means not zoomed.
     */
    private static final float ZOOM = 2f;

    private final Context mContext;
    private final List<String> mUrls;
    private final String mHost;

    public DEProductDetailsPagerAdapter(Context context, List<String> urls, String host) {
        mContext = context;
        mUrls = urls != null ? urls : new ArrayList<String>();
        // A null host becomes "", so each URL is then used on its own before HttpUtils fixes its
        // form.
        mHost = host != null ? host : "";
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the ImageView itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageUtils.loadImage(mContext, HttpUtils.getWellFormedHttpURL(mHost + mUrls.get(position)), image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exact float compare works because the scale is only ever set to 1 or ZOOM.
                // On the first tap the scale is 1, so the image goes to 2 and the event carries
                // false; on the second tap it goes back to 1 and the event carries true.
                boolean zoomIn = image.getScaleX() == 1f;
                image.setScaleX(zoomIn ? ZOOM : 1f);
                image.setScaleY(zoomIn ? ZOOM : 1f);
                EventBus.getDefault().post(new DEProductDetailsPagerEvent(!zoomIn));
            }
        });
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the ImageView returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }
}
