/*
 * Puts images into ImageViews, either from web URLs through one shared Volley queue or directly
 * from android.resource URIs. Every public method funnels into load. load first cancels any
 * request still pending for the same view, so a reused view shows only its latest image. It then
 * sets the placeholder and either answers at once or queues a request. That request's callbacks
 * clear the pending entry, set the drawable and tell the optional listener.
 */
package carrefour.com.drive.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads an image from a URL (through Volley) or an "android.resource://" URI into an ImageView,
 * with an optional placeholder shown until it is there.
 */
public final class ImageUtils {

    /**
     * Created lazily from the application context on the first network load, then shared by all
     * calls.
     */
    private static RequestQueue sQueue;

    /**
     * Holds the latest request per view. Weak keys let a discarded view be collected without any
     * cleanup call.
     */
    private static final Map<ImageView, ImageRequest> sPending = new WeakHashMap<>();

    private ImageUtils() {
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0, true, null);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        load(context, url, imageView, placeholderRes, true, null);
    }

    public static void loadImage(Fragment fragment, String url, ImageView imageView, int placeholderRes) {
        // getContext is null when the fragment is not attached, and load then does nothing.
        load(fragment.getContext(), url, imageView, placeholderRes, true, null);
    }

    public static void loadImageWithListener(Context context, String url, ImageView imageView, ImageLoadListener<String, Drawable> listener) {
        load(context, url, imageView, 0, true, listener);
    }

    public static void loadImageWithoutCache(Context context, String url, ImageView imageView) {
        // Same path as loadImage, but the request bypasses Volley's cache, so each call downloads
        // again.
        load(context, url, imageView, 0, false, null);
    }

    private static void load(Context context, String url, final ImageView imageView, int placeholderRes,
                             boolean cache, final ImageLoadListener<String, Drawable> listener) {
        if (context == null || imageView == null) {
            return;
        }
        // Volley does not deliver responses for a cancelled request, so a slow earlier image
        // cannot overwrite this one.
        ImageRequest previous = sPending.remove(imageView);
        if (previous != null) {
            previous.cancel();
        }
        // 0 means no placeholder, so the previous image stays until the new one arrives.
        if (placeholderRes != 0) {
            imageView.setImageResource(placeholderRes);
        }
        // An empty or null url stops here after the placeholder is set. The listener gets an
        // IllegalArgumentException and no request is queued.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onException(new IllegalArgumentException("no image url"));
            }
            return;
        }
        // Local resource URIs are set synchronously, and the listener receives the drawable the
        // view ends up with. No request is queued.
        if (url.startsWith("android.resource://")) {
            imageView.setImageURI(Uri.parse(url));
            if (listener != null) {
                listener.onImageReady(imageView.getDrawable(), true);
            }
            return;
        }
        // A max width and height of 0 decode at full size, so CENTER_INSIDE has no limit to apply.
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // The entry is removed before the view is updated, so the finished request is not
                // cancelled by the view's next load.
                sPending.remove(imageView);
                Drawable drawable = new BitmapDrawable(imageView.getResources(), bitmap);
                imageView.setImageDrawable(drawable);
                if (listener != null) {
                    listener.onImageReady(drawable, true);
                }
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sPending.remove(imageView);
                if (listener != null) {
                    listener.onException(error);
                }
            }
        });
        request.setShouldCache(cache);
        // Registered before queueing, so the next load on this view can find this request and
        // cancel it.
        sPending.put(imageView, request);
        queue(context).add(request);
    }

    private static synchronized RequestQueue queue(Context context) {
        // synchronized so that concurrent first calls create only one queue. The application
        // context keeps the long-lived queue from holding an activity.
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }
}
