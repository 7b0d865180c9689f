/*
 * Keeps the search radius for a store locator map and turns it into a map zoom level. The radius
 * is set from outside, and the map is set up when the view is created. The view and context are
 * released when the view is destroyed.
 */
package carrefour.com.drive.storelocator.presentation.presenters;

import android.content.Context;

import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorMapView;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStrolocatorMapPresenter;

public class StrolocatorMapPresenter implements IDEStrolocatorMapPresenter {

    private static final float DEFAULT_RATIO = 300f;
    private IDEStoreLocatorMapView mView;
    private Context mContext;
    /**
     * A value of zero or less means no radius is set, so getZoomLevel keeps its fallback of 2.
     */
    private double mRadius = 0d;

    public StrolocatorMapPresenter(Context pContext, IDEStoreLocatorMapView pView) {
        mContext = pContext;
        mView = pView;
    }

    @Override
    public void onCreateView() {
        mView.initMap();
    }

    @Override
    public void onDestroyView() {
        mView = null;
        mContext = null;
    }

    @Override
    public void onResume() {
        // empty method
    }

    public float getZoomLevel(float pSurface) {

        float zoomLevel = 2;

        if (mRadius > 0d) {

            // Fit the radius into half of the surface, in density-independent pixels
            float scale = mContext.getResources().getDisplayMetrics().density;
            float adjustSurface = (pSurface / scale);
            double adjustRadius = adjustSurface / 2f;
            // Each doubling of radius per dp lowers the zoom by one step from 16. For example, a
            // 1200 px surface at density 2 gives 600 dp, so 300 dp of radius space. A 1200 radius
            // gives a ratio of 4, log2 of 4 is 2, and the zoom is 14.
            zoomLevel = (float) (16 - Math.log(mRadius / adjustRadius)/Math.log(2));

        }

        return zoomLevel;
    }

    @Override
    public void setRadius(double pRadius) {
        mRadius = pRadius;
    }

    public double getRadius() {
        return mRadius;
    }

}
