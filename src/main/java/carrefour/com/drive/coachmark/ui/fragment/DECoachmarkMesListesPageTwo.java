/*
 * Second page of the list coachmark, built the same way as the first page but from its own layout.
 * onCreateView binds the close link and underlines its full text. The next button and the close
 * link post mfNext and mfClose events on the default EventBus, so the page needs no reference to
 * the activity or presenter that reacts. The only state is the bound link, which lives between
 * onCreateView and onDestroyView.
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

public class DECoachmarkMesListesPageTwo extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.coachmarck_liste_two, container, false);
        ButterKnife.bind(this, mRootView);
        // ButterKnife.bind must already have run here or mLinkClose is null. The span covers index
        // 0 up to the text length, so a 6-character label is underlined over [0, 6).
        SpannableString span1 = new SpannableString(mLinkClose.getText());
        span1.setSpan(new UnderlineSpan(), 0, span1.length(), 0);
        mLinkClose.setText(span1);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops the reference to the destroyed view tree.
        ButterKnife.unbind(this);
    }

    /**
     * Valid only while the fragment's view exists: bound in onCreateView, nulled in onDestroyView.
     */
    @Bind(R.id.coachmarck_link_fermer)
    DETextView mLinkClose;

    @OnClick(R.id.coachmarck_bt_next)
    public void next() {
        // Posting an mfNext event leaves the decision about the next step to whoever subscribes to
        // it.
        CoachmarkMesListeEvent event = new CoachmarkMesListeEvent(CoachmarkMesListeEvent.Type.mfNext);
        EventBus.getDefault().post(event);
    }

    @OnClick(R.id.coachmarck_link_fermer)
    public void close() {
        // Mirrors next but posts mfClose.
        CoachmarkMesListeEvent event = new CoachmarkMesListeEvent(CoachmarkMesListeEvent.Type.mfClose);
        EventBus.getDefault().post(event);
    }
}
