/*
 * Activity that reads one string from its launching intent, under MF_ORDER_PDF_URL_EXTRA, and
 * displays it in a text view.
 */
package carrefour.com.drive.order.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

/**
 * Shows the withdrawal ticket or the invoice of an order: the address of its PDF, given in the
 * extra MF_ORDER_PDF_URL_EXTRA, as a link the device's PDF reader opens.
 */
public class DEOrderWithDrawalActivity extends Activity {

    public static final String MF_ORDER_PDF_URL_EXTRA = "MF_ORDER_PDF_URL_EXTRA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_withdrawal_activity);
        // Missing extras or a missing key both give null, which a TextView shows as empty text.
        String url = getIntent().getExtras() != null ? getIntent().getExtras().getString(MF_ORDER_PDF_URL_EXTRA) : null;
        ((DETextView) findViewById(R.id.order_withdrawal_url_txt)).setText(url);
    }
}
