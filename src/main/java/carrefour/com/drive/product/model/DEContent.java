/*
 * Immutable value holding two strings. It is Serializable so it can travel in a Bundle or Intent
 * extra, and either field may be null.
 */
package carrefour.com.drive.product.model;

import java.io.Serializable;

/**
 * One piece of content of a free block: its type and text.
 */
public class DEContent implements Serializable {

    private String mType;
    private String mText;

    public DEContent(String type, String text) {
        mType = type;
        mText = text;
    }

    public String getType() {
        return mType;
    }

    public String getText() {
        return mText;
    }
}
