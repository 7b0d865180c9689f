/*
 * Inflates the coachmark page and turns a tap on its close link into a CoachmarkMesListeEvent of
 * type mfClose on the default EventBus. Whatever subscribes to that event does the closing.
 */
package carrefour.com.drive.coachmark.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.coachmark.ui.CoachmarkMesListeEvent;

import de.greenrobot.event.EventBus;

/**
 * Single page of the general coachmark shown on the phone's first launch; closing it ends the
 * coachmark.
 */
public class DECoachMarkPageOne extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.coachmark_page_one, container, false);
        // The layout must contain coachmarck_link_fermer, or findViewById gives null here.
        rootView.findViewById(R.id.coachmarck_link_fermer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CoachmarkMesListeEvent(CoachmarkMesListeEvent.Type.mfClose));
            }
        });
        return rootView;
    }
}
