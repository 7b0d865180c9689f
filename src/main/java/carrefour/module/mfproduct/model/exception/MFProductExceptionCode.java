/*
 * Maps each error kind to a title and a message string resource, resolved against an Android
 * Context on request. The resource ids are per-constant state that the setters can replace at
 * runtime.
 */
package carrefour.module.mfproduct.model.exception;

import android.content.Context;

import carrefour.module.mfproduct.R;

public enum MFProductExceptionCode {

	NoInternetConnexion(R.string.fec_product_module_login_no_connection,R.string.fec_product_module_exception_no_internet_connection_msg),
	AuthenticationFailure(R.string.fec_product_module_exception_authentication_failure,R.string.fec_product_module_exception_authentication_failure_msg), // 401,
	ServerNotResponding(R.string.fec_product_module_exception_server_not_response,R.string.fec_product_module_exception_server_not_response_msg),
	ParameterMissing(R.string.fec_product_module_exception_parameter_missing,R.string.fec_product_module_exception_parameter_missing_msg);

	/**
	 * Resource ids; -1 or 0 means none, and the getters then return null.
	 */
	private int mResTitle;
	private int mResMessage;

	MFProductExceptionCode(int resTitle, int resMessage) {
		mResTitle = resTitle;
		mResMessage = resMessage;
	}

	/**
	 * Resolves the title. A NullPointerException from getString falls back to the
	 * server-not-responding title. Any other failure yields null, including a null context,
	 * because the fallback call also throws.
	 */
	public String getTitle(Context context) {
		String title = null;
		if (mResTitle != -1 && mResTitle != 0) {
			try {
				try{
					title = context.getString(mResTitle);
				}catch(NullPointerException e){
					title=context.getResources().getString(R.string.fec_product_module_exception_server_not_response);
				}
			} catch (Throwable e) {
				title =null;
			}
		}
		return title;
	}

	/**
	 * Enum constants are single shared instances, so this changes the title for every holder of
	 * the constant in the process.
	 */
	public void setTitle(int title) {
		mResTitle = title;
	}

	public String getMessage(Context context) {
		String message = null;
		if (mResMessage != -1 && mResMessage != 0) {
			try {
				try{
					message = context.getString(mResMessage);
				}catch(NullPointerException e){
					message=context.getResources().getString(R.string.fec_product_module_exception_server_not_response);
				}
			} catch (Throwable e) {
				message=null;
			}
		}
		return message;
	}

	public int getErrorMessage() {
		return mResMessage;
	}

	public void setMessage(int message) {
		mResMessage = message;
	}

}
