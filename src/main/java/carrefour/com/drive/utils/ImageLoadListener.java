package carrefour.com.drive.utils;

import android.graphics.drawable.Drawable;

/**
 * Callback after URL loading
 *
 */
public interface ImageLoadListener<T, T1> {

    /**
     * Send back the result
     * @param imgDrawable Drawable representation of the image.
     * @param isExactSize Has the image exactly dimensions.
     */
    void onImageReady(final Drawable imgDrawable, final boolean isExactSize);

    /**
     * Send back the exception that occurs during loading.
     * @param ex Exception throwable.
     */
    void onException(final Exception ex);
}
