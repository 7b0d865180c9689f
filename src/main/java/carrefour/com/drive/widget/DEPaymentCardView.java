/*
 * Inflates a layout into this view and fills its inner LinearLayout with one small icon for each
 * recognised payment-method keyword. All three constructors run init, which inflates the layout
 * and looks up the container that showCardList later clears and refills. setViewbackground picks
 * the background setter that suits the running API level.
 */
package carrefour.com.drive.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import carrefour.com.drive.R;

import com.cysanex.utils.Utils;

import java.util.List;

public class DEPaymentCardView extends RelativeLayout {

    private Context mContext;
    /**
     * Container found in the inflated layout; each showCardList call with a non-null list empties
     * and repopulates it.
     */
    LinearLayout mContentScView;

    public DEPaymentCardView(Context context) {
        super(context, null);
        this.init(context);
    }

    public DEPaymentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public DEPaymentCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    /**
     * Passing this with attachToRoot true adds the layout's root as a child, so the following
     * findViewById can reach payment_card_sc_view inside it.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.payment_card_view, this, true);
        mContentScView = (LinearLayout) findViewById(R.id.payment_card_sc_view);
        mContext = context;
    }

    /**
     * A null list leaves the current icons untouched, while an empty list clears them. Keywords
     * match without regard to case, and unrecognised ones add no view. Duplicate keywords add one
     * icon per occurrence, in list order.
     */
    public void showCardList(List<String> cardList) {
        if (cardList != null) {
            mContentScView.removeAllViews();
            for (String card : cardList) {
                ImageView image = new ImageView(getContext());
                // Each icon is 40 by 30 dp, converted through Utils.pxFromDp and truncated to
                // whole pixels. The margins on the next line are raw pixels, not dp, so they do
                // not scale with density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) Utils.pxFromDp(getContext(), 40.0F), (int) Utils.pxFromDp(getContext(), 30.0F));
                params.setMargins(2, 2, 10, 6);
                image.setLayoutParams(params);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (card.equalsIgnoreCase("cb")) {
                    image.setBackgroundResource(R.mipmap.carte_cb);
                    mContentScView.addView(image);
                } else if (card.equalsIgnoreCase("mastercard")) {
                    image.setBackgroundResource(R.mipmap.carte_mastercard);
                    mContentScView.addView(image);
                } else if (card.equalsIgnoreCase("amex")) {
                    image.setBackgroundResource(R.mipmap.carte_americanex);
                    mContentScView.addView(image);
                } else if (card.equalsIgnoreCase("visa")) {
                    image.setBackgroundResource(R.mipmap.carte_visa);
                    mContentScView.addView(image);
                } else if (card.equalsIgnoreCase("cheque")) {
                    image.setBackgroundResource(R.mipmap.cheque);
                    mContentScView.addView(image);
                } else if (card.equalsIgnoreCase("espece")) {
                    image.setBackgroundResource(R.mipmap.especes);
                    mContentScView.addView(image);
                } else if (card.equalsIgnoreCase("ticket_restaurant")) {
                    image.setBackgroundResource(R.mipmap.tiket_restaurant);
                    mContentScView.addView(image);
                } else if (card.equalsIgnoreCase("cbpass")) {
                    image.setBackgroundResource(R.mipmap.carte_cb_pass);
                    mContentScView.addView(image);
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setViewbackground(Drawable background) {
        // setBackground exists only from API 16 (Jelly Bean), so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            this.setBackgroundDrawable(background);
        } else {
            this.setBackground(background);
        }
    }
}
