/*
 * Shows an about screen whose image buttons lead out of the app. The social-network buttons open a
 * confirmation dialog, and on confirm they pass a web URL to the system with ACTION_VIEW. The
 * partner-app buttons launch the app if its package is installed; otherwise a confirmation dialog
 * opens its Play Store page through a market URI. Clicks reach these handlers through the
 * ButterKnife bindings made in initUI. Each outward navigation is reported to TagManager, and so
 * is each display of the page in onStart.
 */
package carrefour.com.drive.about.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;

public class DEProposFragment extends Fragment {

    /**
     * The inflated layout, built by initUI during onCreateView and returned as the fragment's
     * view.
     */
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound before it is returned, so the click bindings exist by the
        // time it is shown.
        initUI(inflater, container);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so coming back to this screen from another app reports the
        // page again.
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page34.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page35.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in initUI, matching the view's lifetime rather
        // than the fragment's.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.imgFacebook)
    public void gotoFacebook(View view) {
        // This only opens the dialog. The social-media tag below is sent on the tap itself,
        // whether or not the user then confirms.
        showAlertDialogReseauxSociaux("https://www.facebook.com/carrefour", getResources().getString(R.string.about_redirection_facebook));
        // taging
        TagManager.getInstance().sendTagSocialmedia("Facebook");
    }

    @OnClick(R.id.imgYouTube)
    public void gotToYouTube(View view) {
        showAlertDialogReseauxSociaux("https://www.youtube.com/user/CarrefourFrance", getResources().getString(R.string.about_redirection_youtube));
        // taging
        TagManager.getInstance().sendTagSocialmedia("Youtube");
    }

    @OnClick(R.id.imgGoogle)
    public void goToGoogle(View view) {
        showAlertDialogReseauxSociaux("https://plus.google.com/+CarrefourFrance/videos", getResources().getString(R.string.about_redirection_google));
        // taging
        TagManager.getInstance().sendTagSocialmedia("Google");
    }

    @OnClick(R.id.imgCarrefourBanque)
    public void gotToCarrefourBanque(View view) {
        // Launch the app directly if it is installed; otherwise offer its store page. The same
        // package name feeds the install check, the launch intent and the market URI, and the
        // other partner buttons follow the same pattern.
        if (appInstalledOrNot("com.cysanex.bank")) {
            Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.cysanex.bank");
            startActivity(LaunchIntent);
        } else {
            showAlertDialogPlayStore(getResources().getString(R.string.about_redirection_play_store), "com.cysanex.bank");
        }
    }

    @OnClick(R.id.imgCarrefourMoi)
    public void gotToCarrefourMoi(View view) {
        if (appInstalledOrNot("com.cysanex.fid.android")) {
            Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.cysanex.fid.android");
            startActivity(LaunchIntent);
        } else {
            showAlertDialogPlayStore(getResources().getString(R.string.about_redirection_play_store), "com.cysanex.fid.android");
        }
    }

    @OnClick(R.id.imgCarrefourSpectacle)
    public void goToCarrefourSpectacle(View view) {
        if (appInstalledOrNot("com.cardiweb.carrefour.spectacles")) {
            Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.cardiweb.carrefour.spectacles");
            startActivity(LaunchIntent);
        } else {
            showAlertDialogPlayStore(getResources().getString(R.string.about_redirection_play_store), "com.cardiweb.carrefour.spectacles");
        }
    }

    @OnClick(R.id.imgCarrefourVins)
    public void gotToCarrefourVins(View view) {
    }

    @OnClick(R.id.imgCarrefourVoyage)
    public void gotToCarrefourVoyage(View view) {
    }

    @OnClick(R.id.imgOoShop)
    public void gotToOoshop(View view) {
        if (appInstalledOrNot("com.cysanex.android.app.ooshop")) {
            Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.cysanex.android.app.ooshop");
            startActivity(LaunchIntent);
        } else {
            showAlertDialogPlayStore(getResources().getString(R.string.about_redirection_play_store), "com.cysanex.android.app.ooshop");
        }
    }

    /**
     * initLayout is protected and kept separate, so overriding it changes the layout while the
     * binding step still runs here.
     */
    protected void initUI(LayoutInflater inflater, ViewGroup container) {
        mRootView = initLayout(inflater, container);
        ButterKnife.bind(this, mRootView);
    }

    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.a_propos_fragment, container, false);
    }

    /**
     * The dialog is not cancelable, so back or a tap outside will not dismiss it; the user must
     * choose continue or cancel.
     */
    protected void showAlertDialogReseauxSociaux(final String url, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("");
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.about_continuer), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // url is final so this listener can capture it. The exit tag records the
                        // same URL that was opened, under the page35 screen name that onStart also
                        // uses.
                        Intent LaunchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(LaunchIntent);
                        //TAG send when exit
                        TagManager.getInstance().sendTagExitLink(url, DriveTagCommanderConfig.SCREEN_NAME_TYPE.page35.toString());
                    }
                })
                .setNegativeButton(getResources().getString(R.string.about_annuler), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel only closes the dialog; nothing is tagged.
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Same dialog as the social one, but the target is the store page built from packageName.
     */
    protected void showAlertDialogPlayStore(final String message, final String packageName) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("");
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.about_continuer), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Builds a market URI for the store; for example, package a.b gives
                        // details?id=a.b after the market scheme. The exit tag then logs this
                        // whole URI string.
                        Uri uri = Uri.parse("market://details?id=" + packageName);
                        Intent LaunchIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(LaunchIntent);
                        //TAG send when exit
                        TagManager.getInstance().sendTagExitLink(uri.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page35.toString());
                    }
                })
                .setNegativeButton(getResources().getString(R.string.about_annuler), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed; any normal
     * return counts as installed. GET_ACTIVITIES only adds detail to the returned info, which is
     * thrown away.
     */
    protected boolean appInstalledOrNot(String packageApplication) {
        PackageManager packageManager = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo(packageApplication, PackageManager.GET_ACTIVITIES);
            app_installed = true;

        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

}
