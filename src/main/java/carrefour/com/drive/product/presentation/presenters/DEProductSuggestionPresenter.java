/*
 * Supplies product name suggestions to an autocomplete search view. The results come only from the
 * saved-instance Bundle read in updateValuesFromBundle. They are shown when the view is created
 * and again on resume. Clicking a suggestion with a non-empty name posts a
 * DEProductSuggestionEvent carrying that name on the default EventBus. onDestroyView clears any
 * sticky suggestion event and drops the context and view.
 */
package carrefour.com.drive.product.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.product.events.DEProductSuggestionEvent;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductAutoCompleteSearchView;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductSuggestionPresenter;
import carrefour.module.mfproduct.model.pojo.Suggest;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DEProductSuggestionPresenter implements IDEProductSuggestionPresenter {

    protected IDEProductAutoCompleteSearchView mView;
    List<Suggest> mResults;

    private Context mContext;

    public DEProductSuggestionPresenter(Context context, IDEProductAutoCompleteSearchView view) {
        mView = view;
        mContext = context;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        updateValuesFromBundle(savedInstanceState);
        // mResults is passed even when null, which happens when no saved list was found. onResume,
        // by contrast, skips a null list.
        mView.showResult(mResults);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // Both checks are needed because onDestroyView nulls the view and mResults is set only
        // from a saved Bundle.
        if (mView != null && mResults != null) {
            mView.showResult(mResults);

        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().removeStickyEvent(DEProductSuggestionEvent.class);
        mContext = null;
        mView = null;
    }

    @Override
    public void onItemClick(Suggest product) {

        // A null suggestion or one with an empty name is ignored, so no event is posted with an
        // empty query.
        if (product != null && !TextUtils.isEmpty(product.getName())) {
            DEProductSuggestionEvent event = new DEProductSuggestionEvent(DEProductSuggestionEvent.Type.mfOnItemClick);
            event.setArguments(product.getName());
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void updateValuesFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("listProductSuggestion")) {
            // The value under this key must be a serializable list of Suggest; the cast to the
            // generic list is unchecked.
            mResults = (List<Suggest>) savedInstanceState.getSerializable("listProductSuggestion");
        }
    }
}
