package carrefour.com.drive.about.presenters;

import android.content.Context;

import carrefour.com.drive.about.presenters.views_interfaces.IDEInfoView;
import carrefour.com.drive.about.presenters.views_interfaces.IDEMentionLegalesPresenter;

/**
 *Presenter class that will be responsible to communicate with the view that use of MentionLegalePresenter.
 */
public class DEMentionLegalesPresenter implements IDEMentionLegalesPresenter {

    //**************************************************************************************************************
    //                                                PRIVATE DATA MEMBERS :
    //**************************************************************************************************************
    private Context mContext;
    /**
     * Both fields stay set only until onStop or onDestroyView clears them.
     */
    private IDEInfoView mView;

    //**************************************************************************************************************
    //                                                  CONSTRUCTORS :
    //**************************************************************************************************************

    public DEMentionLegalesPresenter(Context context, IDEInfoView view) {
        mContext = context;
        mView = view;
    }
    //**************************************************************************************************************
    //                                                   PUBLIC METHODS :
    //**************************************************************************************************************

    /**
     * Load the webview Url for Legales mentions of the E-Shop
     */
    @Override
    public void onCreateView() {
        // Both references must still be set; after onStop or onDestroyView this call does nothing.
        if (mView != null && mContext != null) {
            // Unlike the terms views, this page is an absolute URL and does not depend on the
            // selected store.
            mView.loadUrl("https://online-shop.example/webview/mentions_legales.html");
        }
    }

    /**
     * Manage to make build-in Garbage collector easily clean detach view.
     */
    @Override
    public void onDestroyView() {
        // Clearing the references lets the garbage collector reclaim the detached view and its
        // context.
        mContext = null;
        mView = null;
    }

    /**
     * Manage to make build-in Garbage collector easily clean detach view.
     */
    @Override
    public void onStop() {
        // Same clearing as onDestroyView, so onCreateView will not load anything until a new
        // presenter is built.
        mContext = null;
        mView = null;
    }
}
