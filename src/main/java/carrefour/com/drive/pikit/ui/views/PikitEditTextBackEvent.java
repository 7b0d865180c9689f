/*
 * An EditText that notices the back key being released before the input method handles it. It then
 * passes itself and its current text to a single registered listener.
 */
package carrefour.com.drive.pikit.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class PikitEditTextBackEvent extends EditText {

    private PikitEditTextImeBackListener mOnImeBack;

    public PikitEditTextBackEvent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PikitEditTextBackEvent(Context context) {
        super(context);
    }

    public PikitEditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * onKeyPreIme sees keys before the input method consumes them. Only the release (ACTION_UP) of
     * back is reported, so one press calls the listener once, and the event is then passed to
     * dispatchKeyEvent in every case.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            if (mOnImeBack != null) mOnImeBack.onImeBack(this, this.getText().toString());
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops the callbacks.
     */
    public void setOnEditTextImeBackListener(PikitEditTextImeBackListener listener) {
        mOnImeBack = listener;
    }

    public interface PikitEditTextImeBackListener {
        void onImeBack(PikitEditTextBackEvent ctrl, String text);
    }
}
