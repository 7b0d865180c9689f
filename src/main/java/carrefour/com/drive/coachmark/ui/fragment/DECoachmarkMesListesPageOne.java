/*
 * First page of the list coachmark. onCreateView inflates the page layout, binds the close link
 * through ButterKnife and underlines that link's text. Clicks on the next button and the close
 * link become mfNext and mfClose events posted on the default EventBus. The page keeps no state of
 * its own beyond the bound link, so whatever subscribes to those events decides what next and
 * close do.
 */
package carrefour.com.drive.coachmark.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.coachmark.ui.CoachmarkMesListeEvent;
import carrefour.com.drive.widget.DETextView;

import de.greenrobot.event.EventBus;

public class DECoachmarkMesListesPageOne extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.coachmark_listes_one, container, false);
        ButterKnife.bind(this, mRootView);
        // This must come after ButterKnife.bind, since mLinkClose is null until binding fills it.
        // The span runs from 0 to the text length, so the whole label is underlined; a 6-character
        // label gets the range [0, 6).
        SpannableString span1 = new SpannableString(mLinkClose.getText());
        span1.setSpan(new UnderlineSpan(), 0, span1.length(), 0);
        mLinkClose.setText(span1);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mLinkClose so the fragment holds no reference to the destroyed view
        // hierarchy.
        ButterKnife.unbind(this);
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it can only be used while the
     * fragment's view exists.
     */
    @Bind(R.id.coachmarck_link_fermer)
    DETextView mLinkClose;

    @OnClick(R.id.coachmarck_bt_next)
    public void next() {
        // The page does not call its host directly; it posts an mfNext event and leaves the
        // reaction to subscribers.
        CoachmarkMesListeEvent event = new CoachmarkMesListeEvent(CoachmarkMesListeEvent.Type.mfNext);
        EventBus.getDefault().post(event);
    }

    @OnClick(R.id.coachmarck_link_fermer)
    public void close() {
        // Same path as next, with an mfClose event.
        CoachmarkMesListeEvent event = new CoachmarkMesListeEvent(CoachmarkMesListeEvent.Type.mfClose);
        EventBus.getDefault().post(event);
    }
}
