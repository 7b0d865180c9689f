/*
 * Wires click handling for the about screen. bind looks up nine image views in the inflated layout
 * and gives each a listener that forwards the click, with the clicked view, to the matching public
 * method on the fragment. ButterKnife.bind in the fragment drives this, so those methods must stay
 * public and keep their single View parameter. Every listener is a DebouncingOnClickListener,
 * which filters out rapid repeated taps so one tap does not fire its handler twice.
 */
package carrefour.com.drive.about.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEProposFragment$$ViewBinder<T extends DEProposFragment> implements ButterKnife.ViewBinder<T> {
    public DEProposFragment$$ViewBinder() {
    }

    /**
     * findRequiredView throws if an id is missing from source, and it puts the quoted method name
     * in the error message, so every id listed here must exist in the layout. target is final
     * because the anonymous listeners capture it.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.imgFacebook, "method \'gotoFacebook\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.gotoFacebook(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.imgYouTube, "method \'gotToYouTube\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.gotToYouTube(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.imgGoogle, "method \'goToGoogle\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.goToGoogle(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.imgCarrefourBanque, "method \'gotToCarrefourBanque\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.gotToCarrefourBanque(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.imgCarrefourMoi, "method \'gotToCarrefourMoi\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.gotToCarrefourMoi(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.imgCarrefourSpectacle, "method \'goToCarrefourSpectacle\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.goToCarrefourSpectacle(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.imgCarrefourVins, "method \'gotToCarrefourVins\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.gotToCarrefourVins(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.imgCarrefourVoyage, "method \'gotToCarrefourVoyage\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.gotToCarrefourVoyage(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.imgOoShop, "method \'gotToOoshop\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.gotToOoshop(p0);
            }
        });
    }

    /**
     * There is nothing to reset here: bind keeps no view references on the target, only listeners
     * that belong to the views themselves.
     */
    public void unbind(T target) {
    }
}
