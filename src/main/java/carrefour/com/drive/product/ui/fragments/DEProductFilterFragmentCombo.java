/*
 * Shows a checkable list of filter terms under a title, and passes validate and back clicks to
 * DEProductFilterComboPresenter. The term list comes from the fragment arguments under
 * "combo_list" and goes to the presenter in onCreate. The IDEProductFilterComboView methods then
 * drive the screen: updateUI builds the adapter, and updateAdapter only pushes new checkbox states
 * into it. Resume, pause and destroyView are forwarded to the presenter as the framework delivers
 * them.
 */
package carrefour.com.drive.product.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.product.presentation.presenters.DEProductFilterComboPresenter;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterComboView;
import carrefour.com.drive.product.ui.adapter.DEProductFilterComboAdapter;
import carrefour.com.drive.service.wrappers.dto.TermDTO;
import carrefour.com.drive.widget.DETextView;

import java.util.ArrayList;
import java.util.List;

public class DEProductFilterFragmentCombo extends Fragment implements IDEProductFilterComboView{

    /**
     * Created in onCreate, so it exists before any view callback runs.
     */
    DEProductFilterComboPresenter mPresenter;
    /**
     * Set only by updateUI; updateAdapter dereferences it, so updateUI must have run first.
     */
    DEProductFilterComboAdapter mAdapter;

    @Bind(R.id.product_filter_fragment_brand_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.product_filter_fragment_validate)
    View mValidate;
    @Bind(R.id.product_filter_fragment_back)
    View mBack;
    @Bind(R.id.product_filter_fragment_title)
    DETextView mFilterTitle;

    public DEProductFilterFragmentCombo() {
        // Required empty public constructor
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked, hence the suppression; the arguments must hold a serializable
        // List<TermDTO> under "combo_list".
        mPresenter = new DEProductFilterComboPresenter(this, (List<TermDTO>) getArguments().getSerializable("combo_list"));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.product_filter_fragment_brand, container, false);
        // Binding must come before initListener, because the listeners attach to mValidate and
        // mBack, which stay null until they are bound.
        ButterKnife.bind(this, view);
        initListener();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroyView();
        // Unbinding after the presenter's onDestroyView keeps the view fields set while that call
        // runs; afterwards they are null.
        ButterKnife.unbind(this);
    }
    @Override
    public void updateUI(List<TermDTO> diplayedBrands, ArrayList<Boolean> brandNamesCheckBoxState) {
        // Each call builds a fresh adapter and layout manager, replacing any earlier ones, and
        // reads the title again from the "combo_header" argument.
        mAdapter = new DEProductFilterComboAdapter(diplayedBrands, brandNamesCheckBoxState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mFilterTitle.setText(getArguments().getString("combo_header"));
    }

    @Override
    public void updateAdapter(ArrayList<Boolean> brandNamesCheckBoxState) {
        // Keeps the existing adapter and term list; only the checkbox states are replaced.
        mAdapter.setBrandNamesCheckBoxState(brandNamesCheckBoxState);
    }

    private void initListener() {
        mValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validate reports true and does not navigate here; the fragment stays on screen.
                mPresenter.onClickedValidate(true);
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back reports false to the presenter before the activity handles back, so the
                // cancel is recorded before the fragment goes away.
                mPresenter.onClickedValidate(false);
                getActivity().onBackPressed();
            }
        });
    }
}
