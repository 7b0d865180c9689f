/*
 * A single shared instance shows a full-screen dialog that holds a WebView. The WebView loads a
 * given URL with a cid parameter appended. After every page load, the WebViewClient runs script
 * that calls back into DataDomeJavascriptInterface. The first callback only sets loaded, and the
 * next one dismisses the dialog. The dismiss listener then resets loaded and drops the dialog
 * reference, so the two fields carry state from one showDataDomeScreen call to the next.
 */
package carrefour.com.drive.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DataDomeManager {


    /**
     * Created eagerly; the private constructor makes getDataDomeManager the only way to reach it.
     */
    private static DataDomeManager mDataDomeManager = new DataDomeManager();

    Dialog dialog;

    /**
     * Becomes true on the first page-load report; a later report while true closes the dialog.
     */
    boolean loaded = false;

    public class DataDomeJavascriptInterface {

        @JavascriptInterface
        public void onUrlChange(final String url){
            // The local copy keeps the null check and the dismiss on the same dialog, even if
            // onDismiss clears the field between them.
            Dialog shown = dialog;
            if(loaded && shown != null){
                shown.dismiss();
            }else{
                loaded = true;
            }
        }
    }

    private DataDomeManager(){

    }

    public static DataDomeManager getDataDomeManager(){
        return mDataDomeManager;
    }

    WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on every finished page, redirects included. The script calls the interface
            // registered under the name "android".
            view.loadUrl("javascript:window.android.onUrlChange(window.location.href);");
        }
    };

    public void showDataDomeScreen(Activity mainActivity, String url, String datadomeCookieValue){
        // The WebView uses the application context, while the dialog below needs the activity to
        // be shown.
        WebView forbiddenView = new WebView(mainActivity.getApplicationContext());
        forbiddenView.setWebChromeClient(new WebChromeClient());
        forbiddenView.setWebViewClient(mWebViewClient);
        forbiddenView.getSettings().setJavaScriptEnabled(true);
        forbiddenView.addJavascriptInterface(new DataDomeJavascriptInterface(), "android");

        // An empty cookie value skips both loading and the dialog.
        if(!"".equals(datadomeCookieValue)) {
            // The cookie is appended with "&", so url must already contain a query string.
            String finalUrl = url + "&cid=" + datadomeCookieValue;
            forbiddenView.loadUrl(finalUrl);

            dialog = new Dialog(mainActivity,
                    android.R.style.Theme_Black_NoTitleBar_Fullscreen);

            dialog.setContentView(forbiddenView);
            dialog.setTitle("Shopwell Livré chez vous");
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Log.i("Dialog","dismissed");
                    // Reset so that the next dialog again needs its own first report before it can
                    // be closed.
                    loaded = false;
                    // Clears the field only if it still refers to this dialog, so a newer dialog
                    // from a later call is not forgotten.
                    if (dialog == dialogInterface) {
                        dialog = null;
                    }

                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Log.i("Dialog","cancelled");
                    // Dialog.cancel also dismisses, so onDismiss runs after this and clears the
                    // dialog field.
                    loaded = false;
                }
            });

            dialog.show();
        }
    }

}
