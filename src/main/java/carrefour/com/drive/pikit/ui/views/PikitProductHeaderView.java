/*
 * Header view for typing a memo that is posted as an add-memo event. Construction inflates the
 * layout, binds the memo field and the validate view, hooks the validate click and registers on
 * the default EventBus. The view drops that registration on detach and takes it again on attach.
 * setViews must be called separately to install the keyboard back and Done handlers. A
 * reset-header event handled on the main thread hides the keyboard and empties the field.
 */
package carrefour.com.drive.pikit.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.ui.events.PikitSLCellEvent;

import de.greenrobot.event.EventBus;

public class PikitProductHeaderView extends RelativeLayout {

    @Bind(R.id.pikit_memo_edt)
    PikitEditTextBackEvent mMemoEdt;
    @Bind(R.id.pikit_memo_validate_txt)
    View mValidateTxt;


    public PikitProductHeaderView(Context context) {
        super(context);
        init(context);
    }

    public PikitProductHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PikitProductHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PikitProductHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Order matters here: the layout must be inflated and bound before initClickListeners uses
     * mValidateTxt.
     */
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pikit_view_memo_header, this, true);
        ButterKnife.bind(this);
        initClickListeners();
    }

    protected void initClickListeners() {

        mValidateTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddMemoBtnClick();
            }
        });

        // Registration happens on every construction but is skipped when already registered;
        // the view unregisters when detached from its window and registers again when attached.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * No constructor calls this, so until it is called neither the back-key listener nor the Done
     * listener is installed.
     */
    public void setViews() {

        mMemoEdt.setOnEditTextImeBackListener(new PikitEditTextBackEvent.PikitEditTextImeBackListener() {
            @Override
            public void onImeBack(PikitEditTextBackEvent ctrl, String text) {
                mMemoEdt.clearFocus();
            }
        });

        mMemoEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the default Done handling still run after the memo is
                // posted.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mMemoEdt.clearFocus();
                    onAddMemoBtnClick();
                }
                return false;
            }
        });
    }

    @SuppressWarnings("unused")
    public void onAddMemoBtnClick() {
        String memo = mMemoEdt.getText().toString();
        if (!TextUtils.isEmpty(memo) && memo.trim().length() > 1) {
            PikitSLCellEvent event = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitAddMemo, null);
            event.setArguments(memo);
            EventBus.getDefault().post(event);

            mMemoEdt.clearFocus();
        }
    }

    /**
     * EventBus calls this on the main thread for each PikitSLCellEvent posted while the view is
     * registered. Every type other than reset-header is ignored.
     */
    public void onEventMainThread(PikitSLCellEvent event) {
        if (event.getType().equals(PikitSLCellEvent.Type.mfPikitResetHeader)) {
            resetView(getContext());
        }
    }

    /**
     * A null context does nothing. The keyboard is hidden using the memo field's window token, and
     * then focus is cleared and the text emptied.
     */
    public void resetView(Context context) {

        if (context != null) {
            InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(mMemoEdt.getWindowToken(), 0);
            mMemoEdt.clearFocus();
            mMemoEdt.setText("");
        }
    }

    /**
     * The container layout's root must be this class. Passing parent without attaching gives the
     * root proper layout params and leaves adding it to the caller.
     */
    public static PikitProductHeaderView inflate(ViewGroup parent) {
        PikitProductHeaderView view = (PikitProductHeaderView) LayoutInflater.from(parent.getContext()).inflate(R.layout.pikit_sl_header_group_container, parent, false);
        return view;
    }

    /**
     * With no parent, the root's layout attributes produce no params object, and the result is
     * returned typed as a plain View.
     */
    public static View inflate(Context context) {
        PikitProductHeaderView view = (PikitProductHeaderView) LayoutInflater.from(context).inflate(R.layout.pikit_sl_header_group_container, null, false);
        return view;
    }
}
