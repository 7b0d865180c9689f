/*
 * Hosts a payment page in a WebView and reports a value read from each loaded page back to a
 * ResponseHandler. initiateWebView sets up zoom, enables JavaScript, exposes JavaScriptInterface
 * to page scripts as HTMLOUT and installs InternalWebViewClient. When a page starts, the client
 * shows a progress dialog and records its URL. When the page finishes, the client hides the dialog
 * and runs a javascript: URL that passes the document's inner HTML to processHTML. processHTML
 * reduces that HTML to a number plus an optional order id and calls onFinished with the recorded
 * URL.
 */
package carrefour.com.drive.checkout.ui.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import carrefour.com.drive.R;

import com.cysanex.utils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DEContentApproachableWebView extends WebView{

    /**
     * Name under which the interface object is visible to page scripts; javascriptCode calls
     * window.HTMLOUT, so both must change together.
     */
    private static final String INTERFACE_NAME = "HTMLOUT";
    private static final String TAG = DEContentApproachableWebView.class.getSimpleName();
    /**
     * URL of the most recently started page, written in onPageStarted and handed to onFinished
     * along with the extracted result.
     */
    private String url;
    private String html;


    private Handler mHandler;
    private ProgressDialog progressDialog;
    /**
     * javascript: URL built once that sends document.documentElement.innerHTML to processHTML; the
     * leading '' makes the argument a string.
     */
    private String javascriptCode;
    private ResponseHandler handler;
    /**
     * javascript: URL that installs a keypress handler returning false for key code 13, so
     * pressing Enter in the page has no default effect.
     */
    private String interceptEnterKeyCodeJs;
    /**
     * Needed for the dialog and the debuggable check; hideProgressDialog casts it to Activity, so
     * the view must be created with an Activity context.
     */
    private Context context;

    public DEContentApproachableWebView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initiateWebView();
    }

    public DEContentApproachableWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initiateWebView();
    }

    public DEContentApproachableWebView(Context context)
    {
        super(context);
        this.context = context;
        initiateWebView();
    }

    /**
     * Called from every constructor. Overview mode, a wide viewport and the smallest initial scale
     * open pages zoomed out to the screen width, with pinch zoom still available. JavaScript must
     * stay enabled, because both the HTML callback and the Enter-key blocker run as javascript:
     * URLs.
     */
    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface", "NewApi" })
    public void initiateWebView(){

        mHandler = new Handler();

        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setSupportZoom(true);
        setInitialScale(1);

        StringBuilder strbld = new StringBuilder("");
        strbld.append("javascript:");
        strbld.append("window.").append(INTERFACE_NAME).append(".processHTML(''+document.documentElement.innerHTML);");
        this.javascriptCode = strbld.toString();

        StringBuilder strbld1 = new StringBuilder("");
        strbld1.append("javascript:(function(){");
        strbld1.append("document.onkeypress = function(e){if(e.keyCode == 13){return false;}}");
        strbld1.append("})();");
        this.interceptEnterKeyCodeJs = strbld1.toString();

        getSettings().setJavaScriptEnabled(true);
        this.addJavascriptInterface(new JavaScriptInterface(), INTERFACE_NAME); // interface for processing HTML
        this.setWebViewClient(new InternalWebViewClient());
    }

    public interface ResponseHandler {

        public void onFinished(String url, String html);
    }

    /**
     * Must be set before a page finishes loading; while it is null processHTML does no extraction
     * and reports nothing.
     */
    public void setHandler(ResponseHandler handler) {
        this.handler = handler;
    }

    /**
     * Creates at most one dialog; a call while one exists does nothing. If the window token is no
     * longer valid the exception is swallowed and progressDialog stays null, so the next page
     * start tries again.
     */
    protected void showProgressDialog() {
        if (progressDialog == null) {
            CharSequence loadingMessage = context.getResources().getText(R.string.checkout_online_payment_progress_txt);
            try{
                if(context != null) {
                    progressDialog = ProgressDialog.show(context, "", loadingMessage, true);
                }
            } catch (WindowManager.BadTokenException e){
            }
        }
    }

    /**
     * Clearing the field lets showProgressDialog create a new dialog later; if the activity is
     * finishing, the dialog is left untouched.
     */
    protected void hideProgressDialog() {
        if (progressDialog != null && ! ((Activity)context).isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private class JavaScriptInterface {

        /**
         * Called from page script on a WebView-owned background thread, not the UI thread. The
         * result is the first run of digits in the HTML, plus ':' and the text of an <orderid> tag
         * when one holds non-whitespace text; "<p>Code 42</p><orderid>A7</orderid>" gives "42:A7".
         * If the HTML holds no digit, the whole HTML is passed on and no order id is looked for.
         */
        @JavascriptInterface
        public void processHTML(final String innerHtml) {

            LogUtils.log(LogUtils.Type.v, TAG, "processHTML: " + innerHtml);
            if (handler != null) {
                        // Extract the first number and, if present, the order id from the HTML content.
                        String regex = "(\\d+)";
                        Pattern mPattern = Pattern.compile(regex);
                        Matcher mMatcher = mPattern.matcher(innerHtml);
                        String resultHtml = innerHtml;
                        if (mMatcher .find()) {
                            resultHtml = mMatcher.group();
                            String regex1 ="<orderid>(\\S+)</orderid>";
                            Pattern mPattern1 = Pattern.compile(regex1);
                            Matcher mMatcher1 =mPattern1.matcher(innerHtml);
                            if (mMatcher1 .find()) {
                                String orderNumber = mMatcher1 .group(1);
                                resultHtml = resultHtml.concat(":"+orderNumber);
                            }
                        }

                LogUtils.log(LogUtils.Type.d, TAG, "resultHtml: " + resultHtml);

                handler.onFinished(url, resultHtml);
            }
        }
    }

    private class InternalWebViewClient extends WebViewClient {

        /**
         * Runs after every finished page, so each navigation leads to its own onFinished call; the
         * HTML callback is injected before the Enter-key blocker.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Once the page has loaded, inject the function that hands the HTML back to the JavaScript interface.
            hideProgressDialog();

            loadUrl(javascriptCode);

            // The javascript function to intercept the key 13 (ENTER).
            LogUtils.log(LogUtils.Type.d, TAG, "loadUrl(interceptEnterKeyCodeJs) " + interceptEnterKeyCodeJs);
            loadUrl(interceptEnterKeyCodeJs);

            LogUtils.log(LogUtils.Type.d, TAG, "onPageFinished() " + url);
            LogUtils.log(LogUtils.Type.d, TAG, "loading for: " + view.getTitle());
            LogUtils.log(LogUtils.Type.d, TAG, "loadUrl(javascriptCode) " + javascriptCode);
        }

        /**
         * The URL recorded here, not the one later given to onPageFinished, is what processHTML
         * reports; both the dialog and the recording happen only while html is null.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            LogUtils.log(LogUtils.Type.v, TAG, "onPageStarted() " + url);
            if (DEContentApproachableWebView.this.html == null) {
                showProgressDialog();
                DEContentApproachableWebView.this.url = url;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.log(LogUtils.Type.e, TAG, "onReceivedError()" + errorCode + ": " + description);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {

            boolean isDebug = false;
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo( context.getPackageName(), 0);
                isDebug = (0 != (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (isDebug) {
                int errorCode = error.getPrimaryError();
                LogUtils.log(LogUtils.Type.e, TAG, "onReceivedSslError(): " + errorCode);
                if (SslError.SSL_UNTRUSTED == errorCode) {
                    LogUtils.log(LogUtils.Type.d, TAG, "proceed SSL_UNTRUSTED");
                    handler.proceed();
                } else {
                    LogUtils.log(LogUtils.Type.d, TAG, "proceed SSL error no: " + errorCode);
                    handler.proceed();
                }
            } else {
                // Release builds reject the request, like the system's default handling.
                handler.cancel();
            }
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        outAttrs.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD;
        return connection;
    }

    @Override
    public void destroy() {
        if (getSettings() != null) {
            getSettings().setBuiltInZoomControls(false);
        }
        super.destroy();
    }
}
