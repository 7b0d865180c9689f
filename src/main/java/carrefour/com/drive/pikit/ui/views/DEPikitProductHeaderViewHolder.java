/*
 * Holds the product list header, where the user types a memo. The constructor binds the views and
 * hooks the validate view's click; setViews must be called separately to add the keyboard-back and
 * Done handling. Both the click and Done go through onAddMemoBtnClick, which posts the memo on the
 * default EventBus as a PikitSLCellEvent. resetView clears the field and hides the keyboard.
 */
package carrefour.com.drive.pikit.ui.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.ui.events.PikitSLCellEvent;

import de.greenrobot.event.EventBus;

/*
*  Classe qui décrit le header de la list
* */
public class DEPikitProductHeaderViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.pikit_memo_edt)
    PikitEditTextBackEvent mMemoEdt;
    @Bind(R.id.pikit_memo_validate_txt)
    View mValidateTxt;

    public DEPikitProductHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Runs after binding, since mValidateTxt is null until ButterKnife.bind fills it.
        initClickListeners();
    }

    private void initClickListeners() {
        mValidateTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddMemoBtnClick();
            }
        });
    }

    public void setViews() {
        mMemoEdt.setOnEditTextImeBackListener(new PikitEditTextBackEvent.PikitEditTextImeBackListener() {
            @Override
            public void onImeBack(PikitEditTextBackEvent ctrl, String text) {
                // Pressing back while the keyboard is up only drops focus; the typed text stays
                // and nothing is sent.
                mMemoEdt.clearFocus();
            }
        });
        mMemoEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mMemoEdt.clearFocus();
                    onAddMemoBtnClick();
                }
                // Returning false lets the editor continue its default Done handling after the
                // memo is sent.
                return false;
            }
        });
    }
    /*
    *  Envoyer un message d'ajouter memo
    * */
    public void onAddMemoBtnClick() {
        /*
        *  Envoyer un message d'ajouter memo
        * */
        String memo = mMemoEdt.getText().toString();
        // The memo needs more than one non-space character: "a" or " a " is ignored and "ab" is
        // sent. The text posted is the untrimmed original.
        if (!TextUtils.isEmpty(memo) && memo.trim().length() > 1) {
            PikitSLCellEvent event = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitAddMemo, null);
            event.setArguments(memo);
            EventBus.getDefault().post(event);
            /* Effacer le focus après l'envoi d'ajout memo*/
            mMemoEdt.clearFocus();
        }
    }

    /**
     * Reinitialiser le memo
     */
    public void resetView(Context paraContext) {
        // With a null context nothing happens, so the keyboard, the focus and the text all stay as
        // they were.
        if (paraContext != null) {
            // Gérer la fermeture du clavier
            InputMethodManager keyboard = (InputMethodManager) paraContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard attached to the memo field's window.
            keyboard.hideSoftInputFromWindow(mMemoEdt.getWindowToken(), 0);
            /* Effacer le focus et le texte */
            mMemoEdt.clearFocus();
            // Clearing the text after dropping focus leaves an empty, unfocused field ready for
            // the next memo.
            mMemoEdt.setText("");
        }
    }
}
