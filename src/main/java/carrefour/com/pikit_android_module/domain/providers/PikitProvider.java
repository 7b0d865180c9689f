/*
 * Holds one process-wide Volley request queue and image loader, reached through getInstance, plus
 * a list of WebServiceOperation objects kept from when they are queued until finishOperation. init
 * with a non-null Context must run before any request is added. It creates the queue on its first
 * call and builds a new memory-sized image cache on every call.
 */
package carrefour.com.pikit_android_module.domain.providers;

import android.app.ActivityManager;
import android.content.Context;

import carrefour.com.pikit_android_module.domain.operations.WebServiceOperation;
import carrefour.com.pikit_android_module.utils.BitmapLruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

public class PikitProvider {

    public RequestQueue requestqueue;
    /**
     * finishOperation removes the first entry equal to its argument, so an operation queued twice
     * stays listed until it is finished twice.
     */
    private ArrayList<WebServiceOperation> mOperationQueue = new ArrayList<WebServiceOperation>();
    private static PikitProvider sInstance;
    private ImageLoader mImageLoader;

    public void init(final Context context) {
        if (context != null) {
            if (requestqueue == null) {
                requestqueue = Volley.newRequestQueue(context);
            }
        }

        if (context == null) {
            return;
        }

        // Each call builds a new cache and loader, dropping images cached before.
        int memClass = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // Use 1/8th of the available memory for this memory cache.
        int cacheSize = 1024 * 1024 * memClass / 8;
        // For a memory class of 64 (megabytes) the size is 1024*1024*64/8 = 8,388,608, one eighth
        // of that memory counted in bytes.
        BitmapLruCache mCache = new BitmapLruCache(cacheSize);
        mImageLoader = new ImageLoader(requestqueue, mCache);
    }


    private PikitProvider() {

    }

    /**
     * Synchronized so that two threads making the first call cannot each create an instance.
     */
    public synchronized static PikitProvider getInstance() {
        if (sInstance == null) {
            sInstance = new PikitProvider();
        }
        return sInstance;
    }

    /**
     * Relies on init having set requestqueue, since it is used here unchecked. The request is
     * queued before the operation is recorded.
     */
    public void askOperationExecution(WebServiceOperation operationToExecute) {
        if (mOperationQueue != null) {
            requestqueue.add(operationToExecute.getCurrentRequest());

            mOperationQueue.add(operationToExecute);
        }
    }

    public <T> void askOperationExecution(Request<T> req, String tag) {

        // With a null request, or before init has created the queue, the call does nothing.
        if (req != null && requestqueue != null) {

            requestqueue.add(req);
        }
    }


    public void finishOperation(WebServiceOperation operationToFinish) {
        mOperationQueue.remove(operationToFinish);
    }


    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

}
