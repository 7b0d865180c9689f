/*
 * Lists kinds of basket error, each pairing a string resource for a title with one for a message,
 * and turns them into text for a given Context. ExceptionBasketSDK holds one of these codes and
 * forwards its localized getters here.
 */
package com.cysanex.module.basket;

import android.content.Context;

import com.example.basket_module.R;

public enum ExceptionCodeBasket {

    NoInternetConnexion(R.string.fec_basket_module_login_no_connection, R.string.fec_basket_module_exception_no_internet_connection_msg),
    BasketNotFound(R.string.fec_basket_module_basket_not_found, R.string.fec_basket_module_basket_not_found_msg),
    AuthenticationFailure(R.string.fec_basket_module_exception_authentication_failure, R.string.fec_basket_module_exception_authentication_failure_msg),
    ServerNotResponding(R.string.fec_basket_module_exception_server_not_response, R.string.fec_basket_module_exception_server_not_response_msg),
    ParameterMissing(R.string.fec_basket_module_exception_parameter_missing, R.string.fec_basket_module_exception_parameter_missing_msg),
    BasketTotalAmountNotEnough(R.string.fec_basket_module_total_basket_not_enough, R.string.fec_basket_module_total_basket_not_enough_msg),
    BasketTotalWeightingError(R.string.fec_basket_module_basket_total_weightibg_error, R.string.fec_basket_module_basket_total_weightibg_error_msg),
    BasketUndefinedError(R.string.fec_basket_module_basket_undefined_error, R.string.fec_basket_module_basket_undefined_error_msg),
    BasketSlotError(R.string.fec_basket_module_basket_slot_error, R.string.fec_basket_module_basket_slot_error_msg),
    BasketCategoryLimitExceccedError(R.string.fec_basket_module_category_limit_excecced, R.string.fec_basket_module_category_limit_excecced_msg),
    BasketMinimumPreparator(R.string.fec_basket_module_minimun_preparator, R.string.fec_basket_module_minimun_preparator_msg),
    DaoSavingFailure(R.string.fec_basket_module_exception_saving_failure, R.string.fec_basket_module_exception_saving_failure_msg);


    /**
     * -1 marks no resource, and the constructor always overwrites it. setTitle and setMessage can
     * still store any value, and both -1 and 0 make the getters return null.
     */
    private int mResTitle = -1;
    private int mResMessage = -1;

    ExceptionCodeBasket(int resTitle, int resMessage) {
        mResTitle = resTitle;
        mResMessage = resMessage;
    }

    public String getTitle(Context context) {
        String title = null;
        // If reading the string throws a NullPointerException, the server-not-responding title
        // resource is used instead.
        if (mResTitle != -1 && mResTitle != 0) {
            try {
                title = context.getString(mResTitle);
            } catch (NullPointerException e) {
                title = context.getResources().getString(R.string.fec_basket_module_exception_server_not_response);
            }
        }
        return title;
    }

    /**
     * Enum constants exist once per process, so this changes the title for every use of the
     * constant, not for one exception.
     */
    public void setTitle(int title) {
        this.mResTitle = title;
    }

    public String getMessage(Context context) {
        String message = null;
        if (mResMessage != -1 && mResMessage != 0) {
            try {
                message = context.getString(mResMessage);
            } catch (NullPointerException e) {
                // The fallback uses the server-not-responding title resource, not its message
                // resource.
                message = context.getResources().getString(R.string.fec_basket_module_exception_server_not_response);
            }
        }
        return message;

    }

    /**
     * Returns the raw resource id, which may be -1 or 0 after setMessage.
     */
    public int getErrorMessage() {
        return mResMessage;
    }

    /**
     * Like setTitle, this change is shared by every use of this constant.
     */
    public void setMessage(int message) {
        this.mResMessage = message;
    }
}
