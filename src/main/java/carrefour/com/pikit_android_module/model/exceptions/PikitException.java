/*
 * Error contract whose user-facing message is resolved through an Android Context.
 */
package carrefour.com.pikit_android_module.model.exceptions;

import android.content.Context;

public interface PikitException {
    String getLocalizedMessage(Context context);
}
