package carrefour.com.drive.product.ui.custom_listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import carrefour.com.drive.product.presentation.views_interfaces.OnScrollDirectionListener;

/**
 * Listener that detects if we are scrolling up or down in a {@link RecyclerView}
 * Once the direction is changed we notify it throw this {@link OnScrollDirectionListener}
 * to the subscribers
 */
public class DECustomOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager mLinearLayoutManager;

    private OnScrollDirectionListener mListener;
    // this variable indicates if the list is currently settling.
    private boolean mIsStateSettling;
    /**
     * Compared against dy in pixels per scroll frame, not against an item count.
     */
    private double msStateSettlingThreeShould;
    // this variable to determine if we are scrolling up or down the list.
    private int mLastFirstVisibleItem;

    /**
     * The layout manager must be set before the first onScrolled, which dereferences it with no
     * null check.
     */
    public DECustomOnScrollListener(OnScrollDirectionListener listener,
                                    LinearLayoutManager linearLayoutManager,
                                    double sStateSettlingThreeShould) {
        this.mListener = listener;
        this.msStateSettlingThreeShould = sStateSettlingThreeShould;
        setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        // Recorded on each state change but never read by onScrolled.
        mIsStateSettling = (scrollState == RecyclerView.SCROLL_STATE_SETTLING);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // we need to trigger the notification when last item reached.
        int firstVisibleItem = getLayoutManager().findFirstVisibleItemPosition();
        int totalItemCount = getLayoutManager().getItemCount();
        int visibleItemCount = getLayoutManager().getChildCount();
        // Fires on every downward frame while the end is in view, so subscribers can get
        // onLastItemReached many times for the same count.
        if (dy > 0 && (visibleItemCount + firstVisibleItem >= totalItemCount)) {
            // notify all the subscribers that we have reached the last item.
            if (this.mListener != null) {
                this.mListener.onLastItemReached(totalItemCount);
            }
        }

        // Scroll down fires only when the first visible position moved forward and this frame's dy
        // beats the threshold given at construction, so slow drags below it raise nothing.
        if (mLastFirstVisibleItem < firstVisibleItem && dy > msStateSettlingThreeShould) {
            if (this.mListener != null) {
                this.mListener.onScrollDown();
            }
        }

        // Scroll up has no dy threshold: any backward step of the first visible position fires it.
        if (mLastFirstVisibleItem > firstVisibleItem) {
            if (this.mListener != null) {
                this.mListener.onScrollUp();
            }
        }

        // Must run after both direction checks, which compare against the previous frame's
        // position.
        mLastFirstVisibleItem = firstVisibleItem;
    }

    public LinearLayoutManager getLayoutManager() {
        return mLinearLayoutManager;
    }

    public void setLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }
}
