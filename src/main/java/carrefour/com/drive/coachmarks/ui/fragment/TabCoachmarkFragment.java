/*
 * Base fragment for one coachmark step. onCreateView inflates a layout through the overridable
 * initLayout, binds views, and underlines the close link's text. It then reads an int array from
 * the arguments and shifts the target image horizontally to its first value. Subclasses change
 * only the layout. Tapping the close link posts a close event on the default EventBus, and
 * onDestroyView releases the bound views.
 */
package carrefour.com.drive.coachmarks.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.coachmark.ui.CoachmarkMesListeEvent;
import carrefour.com.drive.widget.DETextView;

import de.greenrobot.event.EventBus;

/**
 * TabCoachmarkFragment.
 *
 */
public class TabCoachmarkFragment extends Fragment {


    //------------------------------------------------------------------------------------------------------
    //region ATTRIBUTS
    //------------------------------------------------------------------------------------------------------

    @Nullable
    @Bind(R.id.coachmarck_link_fermer)
    DETextView mLinkClose;
    @Bind(R.id.imgTarget)
    ImageView mImgTarget;

    /**
     * Only index 0 is ever read; this default array is replaced when onCreateView runs.
     */
    protected int[] mCoordinatesImage = new int [2];

    //endregion

    public void setmCoordinatesImage(int[] mCoordinatesImage) {
        // Keeps the caller's array itself, but onCreateView overwrites it with the argument value,
        // so a call made before the view is created has no lasting effect.
        this.mCoordinatesImage = mCoordinatesImage;
    }

    //------------------------------------------------------------------------------------------------------
    //region HERITAGES
    //------------------------------------------------------------------------------------------------------

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View rootView = initLayout(inflater, container);
        bindViews(rootView);

        // Layouts may omit the close link, so it is null-checked; the underline covers the whole
        // text, from 0 to its length.
        if (mLinkClose != null) {
            final SpannableString partOne = new SpannableString(mLinkClose.getText());
            partOne.setSpan(new UnderlineSpan(), 0, partOne.length(), 0);
            mLinkClose.setText(partOne);
        }
        // getArguments() must be non-null, so the fragment has to be given a Bundle. A missing key
        // yields null, and the image keeps its layout position.
        mCoordinatesImage = getArguments().getIntArray("COACHMARK_COORDINATES");
        if(mCoordinatesImage != null) {
            setImagePosition();
        }
        return rootView;
    }

    //endregion

    //------------------------------------------------------------------------------------------------------
    //region OVERRIDE
    //------------------------------------------------------------------------------------------------------

    protected View initLayout(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.tab_coachmark_step1, container, false);
    }

    protected void bindViews(final View rootView) {
        ButterKnife.bind(this, rootView);
    }

    /**
     * Moves the image horizontally only: for coordinates {120, 340}, leftMargin becomes 120 and
     * topMargin 0, and the second value is ignored.
     */
    protected void  setImagePosition (){

        // The cast requires that imgTarget's parent in every step layout is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImgTarget.getLayoutParams();
        params.leftMargin = mCoordinatesImage[0];
        params.topMargin = 0;
        mImgTarget.setLayoutParams(params);
    }

    //endregion

    //------------------------------------------------------------------------------------------------------
    //region METHODES
    //--------------------------------------------------------------------------------------------------------

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mLinkClose and mImgTarget so they do not outlive the destroyed view.
        ButterKnife.unbind(this);
    }

    @Nullable
    @OnClick(R.id.coachmarck_link_fermer)
    public void close() {
        // Closing is not done here; subscribers to CoachmarkMesListeEvent of type mfClose decide
        // what happens.
        final CoachmarkMesListeEvent event = new CoachmarkMesListeEvent(CoachmarkMesListeEvent.Type.mfClose);
        EventBus.getDefault().post(event);
    }

    //endregion
}
