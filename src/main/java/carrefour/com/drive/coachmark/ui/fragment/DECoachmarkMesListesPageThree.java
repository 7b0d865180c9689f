/*
 * Inflates the page and underlines the close link's text. The next button and the close link both
 * post the same mfClose event on the default EventBus, leaving the closing to its subscriber.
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

import carrefour.com.drive.R;
import carrefour.com.drive.coachmark.ui.CoachmarkMesListeEvent;
import carrefour.com.drive.widget.DETextView;

import de.greenrobot.event.EventBus;

/**
 * Last page of the "Mes listes" coachmark: both its button and its close link end the coachmark.
 */
public class DECoachmarkMesListesPageThree extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.coachmarck_liste_three, container, false);
        DETextView linkClose = (DETextView) rootView.findViewById(R.id.coachmarck_link_fermer);
        // The text is read from the inflated layout, and the span covers all of it, from 0 to its
        // length, with no flags.
        SpannableString span = new SpannableString(linkClose.getText());
        span.setSpan(new UnderlineSpan(), 0, span.length(), 0);
        linkClose.setText(span);
        // One listener is shared, so the next button and the close link behave the same.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CoachmarkMesListeEvent(CoachmarkMesListeEvent.Type.mfClose));
            }
        };
        linkClose.setOnClickListener(close);
        rootView.findViewById(R.id.coachmarck_bt_next).setOnClickListener(close);
        return rootView;
    }
}
