/*
 * EditText whose typeface is loaded from assets/fonts/ using the file name set in XML as the first
 * attribute of the DETextView styleable.
 */
package carrefour.com.drive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.cysanex.utils.LogUtils;

import carrefour.com.drive.R;

/**
 * EditText that loads the asset font named by the DETextView font attribute (assets/fonts/).
 */
public class DEEditText extends AppCompatEditText {

    private final static String TAG = DEEditText.class.getName();

    public DEEditText(Context context) {
        // A view built from code has no attributes, so no font is loaded and the default typeface
        // stays.
        super(context);
    }

    public DEEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DEEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DETextView);
        // Index 0 is the first attribute of R.styleable.DETextView. The array is recycled right
        // after reading because it is a pooled resource.
        String fontName = typedArray.getString(0);
        typedArray.recycle();
        if (fontName != null) {
            try {
                // Each view builds its own Typeface from the asset. A missing or unreadable file
                // throws, which is only logged, and the default font stays.
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName));
            } catch (Exception e) {
                LogUtils.log(LogUtils.Type.e, TAG, "font " + fontName + " not found");
            }
        }
    }
}
