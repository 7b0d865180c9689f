/*
 * Builds Volley requests for GET, POST, PUT, DELETE and form POST calls, and routes each outcome
 * to abstract callbacks that subclasses implement. Each builder returns a JsonObjectRequest or
 * StringRequest wired to the shared listeners mListener, mStringListener and mErrorListener. The
 * Parse variants also override parseNetworkResponse, so parseResponse sees the body before
 * delivery. Volley parses the body, then the listener calls success or failedWithError, and last
 * it calls PikitProvider's finishOperation with this operation. None of the builders enqueues its
 * Request; the caller does that.
 */
package carrefour.com.pikit_android_module.domain.operations;

import android.os.Handler;
import android.text.TextUtils;

import carrefour.com.pikit_android_module.domain.providers.PikitProvider;
import carrefour.com.pikit_android_module.model.exceptions.PikitException;
import carrefour.com.pikit_android_module.model.exceptions.PikitExceptionImpl;
import carrefour.com.pikit_android_module.utils.LogUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * representation of a web service operation.
 *
 */
public abstract class WebServiceOperation {

	protected static final String TAG = WebServiceOperation.class.getSimpleName();
	protected Handler mHandler = new Handler();
	protected Boolean mIsCanceled = false;
	protected static final String STATUS_OK = "200";
	protected static final String STATUS_NOT_FOUND = "404";
	protected static final String STATUS_SERVICE_UNVAILABLE = "503";
	protected static final String STATUS_NOT_EXIST = "-1";
	
	/**
	 * Only read here, through getCurrentRequest; no builder in this class stores the request it
	 * creates.
	 */
	protected Request mRequest;
	/**
	 * Method that will be called on success.
	 * 
	 * @param jsonObject
	 *            response result.
	 */
	public abstract void success(final JSONObject jsonObject);

	/**
	 * Method called in case of error.
	 * 
	 * @param exception
	 *            thrown exception.
	 */
	public abstract void failedWithError(PikitException exception);

	/**
	 * Shared by every JsonObjectRequest builder in this class. It calls success before
	 * finishOperation, so the subclass handles the data before the provider learns that the
	 * operation ended.
	 */
	protected Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject friendJSONObject) {
			LogUtils.log(LogUtils.Type.d, TAG, "PIKIT Request SUCCESS ---> " + friendJSONObject);
			success(friendJSONObject);
			PikitProvider.getInstance().finishOperation(WebServiceOperation.this);
		}
	};

	/**
	 * Used only by postStringRequestParse. It rebuilds a JSONObject from the raw string, so a
	 * subclass gets the same success callback as for the JSON requests.
	 */
	protected Response.Listener<String> mStringListener = new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			LogUtils.log(LogUtils.Type.d, TAG, "PIKIT Request SUCCESS --->" + response);
			try {
				// When the body is not valid JSON, failedWithError is called instead of success. The
				// finally block still finishes the operation.
				success(new JSONObject(new String(response)));
			} catch (JSONException e) {
				Response.error(new ParseError(e));
				failedWithError(new PikitExceptionImpl(PikitExceptionImpl.PikitExceptionCode.ServerNotResponding));
			} finally {
				PikitProvider.getInstance().finishOperation(WebServiceOperation.this);
			}
		}
	};

	/**
	 * Standard error listener for the request handler. It reports a
	 * {@link PikitExceptionImpl} to {@link #failedWithError(PikitException)}:
	 * BadHttpStatus for a non-2xx status, ServerNotResponding otherwise.
	 */
	protected Response.ErrorListener mErrorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			LogUtils.log(LogUtils.Type.d, TAG, "PIKIT Request FAIL ---> " + error.getLocalizedMessage());
			final int statusCode;
			// HTTP_OK is 200 and HTTP_MULT_CHOICE is 300, so this branch takes any status outside
			// 200..299. For example, a 503 or a 404 reaches failedWithError as BadHttpStatus. A
			// failure that has no networkResponse, such as a ParseError thrown by one of the parse
			// overrides below, falls to the else branch.
			if (error != null && error.networkResponse != null && (error.networkResponse.statusCode < HttpURLConnection.HTTP_OK || error.networkResponse.statusCode >= HttpURLConnection.HTTP_MULT_CHOICE)) {
				statusCode = error.networkResponse.statusCode;
				PikitException eshopException;
				new IllegalStateException("Got status code " + statusCode + "\nResponse : " + error.networkResponse);
				
				if (error.networkResponse.data != null) {
					eshopException = new PikitExceptionImpl(PikitExceptionImpl.PikitExceptionCode.BadHttpStatus);
				} else {
					eshopException = new PikitExceptionImpl(PikitExceptionImpl.PikitExceptionCode.BadHttpStatus);
				}				
				// Each branch reports the failure first and only then finishes the operation,
				// matching the order used on success.
				failedWithError(eshopException);
				PikitProvider.getInstance().finishOperation(WebServiceOperation.this);
			} else {
				// ParseError is built from its cause alone and has no networkResponse, so an
				// unparseable body from any builder ends here as ServerNotResponding.
				PikitExceptionImpl eshopException = new PikitExceptionImpl(PikitExceptionImpl.PikitExceptionCode.ServerNotResponding);
				failedWithError(eshopException);
				PikitProvider.getInstance().finishOperation(WebServiceOperation.this);
			}
		}
	};

	/**
	 * Method that create a {@link Request} that will be used by Volley.
	 * 
	 * @param url
	 *            URL to be requested.
	 * @return {@link Request}.
	 */
	public Request getRequest(String url) {
		// No parseNetworkResponse override here, so parseResponse is never called. success
		// receives the JSONObject from Volley's own JsonObjectRequest parsing.
		return new JsonObjectRequest(Request.Method.GET, url, null, mListener, mErrorListener);
	}

	/**
	 * Method that create a JSON POST {@link Request} that will be used by Volley.
	 * 
	 * @param url
	 *            URL to be requested.
	 * @param jsonObject
	 *            request body.
	 * @return {@link Request}.
	 */
	public Request postRequest(String url, JSONObject jsonObject) {
		// Same as getRequest but with POST and jsonObject as the request body. There is no custom
		// parsing, so parseResponse is skipped.
		return new JsonObjectRequest(Request.Method.POST, url, jsonObject, mListener, mErrorListener);
	}

	/**
	 * POST with no body. The returned map replaces Volley's default header map as is, so any
	 * header the server needs must be in headers.
	 */
	public Request postRequest(String url, final HashMap<String, String> headers) {
		return new JsonObjectRequest(Request.Method.POST, url, null, mListener, mErrorListener) {
			@Override
			public Map<String, String> getHeaders() {
				return headers;
			};
		};
	}

	/**
	 * POST with body and headers. parseResponse always gets type 0 here, unlike the other Parse
	 * variants, which forward a caller-supplied type.
	 */
	public Request postRequest(String url, JSONObject jsonObject, final HashMap<String, String> headers) {
		LogUtils.log(LogUtils.Type.d, TAG, "PIKIT Request --->" + url);
		return new JsonObjectRequest(Request.Method.POST, url, jsonObject, mListener, mErrorListener) {
			@Override
			public Map<String, String> getHeaders() {
				return headers;
			};

			@Override					
			protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
				Response<JSONObject> parsedResponse = null;
				try {
					String data = new String(response.data, "UTF-8");
					// A body of only whitespace, for example "  ", trims to length 0. It skips
					// parseResponse and delivers an empty JSONObject.
					if ((data != null) && data.trim().length() > 0) {
						// The body is decoded and parsed again for the delivered response, so
						// parseResponse and success each get their own JSONObject. Changes
						// parseResponse makes to its object do not reach success.
						parseResponse(new JSONObject(new String(response.data, "UTF-8")), 0);

						parsedResponse = Response.success(new JSONObject(new String(response.data, "UTF-8")), HttpHeaderParser.parseCacheHeaders(response));
					} else {
						parsedResponse = Response.success(new JSONObject(), HttpHeaderParser.parseCacheHeaders(response));
					}
				} catch (UnsupportedEncodingException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					// Returning an error Response sends Volley down the mErrorListener path
					// instead of mListener.
					parsedResponse = Response.error(new ParseError(e));
				} catch (JSONException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (IOException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (PikitExceptionImpl pikitException) {
					if (pikitException != null) {
						LogUtils.log(LogUtils.Type.e, TAG, pikitException.toString());
					}
				}
				return parsedResponse;
			}
		};
	}

	/**
	 * GET without custom headers. type is passed unchanged to parseResponse, so one subclass can
	 * tell several calls apart.
	 */
	public Request getRequestParse(String url, final int type) {
		LogUtils.log(LogUtils.Type.d, TAG, "PIKIT Request --->" + url);
		return new JsonObjectRequest(Request.Method.GET, url, null, mListener, mErrorListener) {

			@Override
			protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
				Response<JSONObject> parsedResponse = null;
				try {
					String data = new String(response.data, "UTF-8");
					if ((data != null) && data.trim().length() > 0) {
						parseResponse(new JSONObject(new String(response.data, "UTF-8")), type);

						parsedResponse = Response.success(new JSONObject(new String(response.data, "UTF-8")), HttpHeaderParser.parseCacheHeaders(response));
					} else {
						parsedResponse = Response.success(new JSONObject(), HttpHeaderParser.parseCacheHeaders(response));
					}
				} catch (UnsupportedEncodingException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (JSONException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (IOException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (PikitExceptionImpl pikitException) {
					if (pikitException != null) {
						LogUtils.log(LogUtils.Type.e, TAG, pikitException.toString());
					}
				}
				return parsedResponse;
			}
		};
	}

	/**
	 * Unlike the other variants, this hands the raw text to the String overload of parseResponse,
	 * whose base body does nothing; a subclass must override that overload to see the data. The
	 * whole body is logged with the URL as the log tag.
	 */
	public Request getAdRequestParse(final String url, final int type) {
		return new JsonObjectRequest(Request.Method.GET, url, null, mListener, mErrorListener) {
			@Override
			protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
				Response<JSONObject> parsedResponse = null;
				try {
					String data = new String(response.data, "UTF-8");
					LogUtils.log(LogUtils.Type.i, url, data);					
					if ((data != null) && data.trim().length() > 0) {
						parseResponse(data, type);

					}
					// success always gets an empty JSONObject here, whatever the body held. Any
					// result reaches callers only through the parseResponse override.
					parsedResponse = Response.success(new JSONObject(), HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (JSONException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));					
				} catch (PikitExceptionImpl pikitException) {
					if (pikitException != null) {
						LogUtils.log(LogUtils.Type.e, TAG, pikitException.toString());
					}
				}
				return parsedResponse;
			}
		};
	}

	/**
	 * GET with caller headers and a type code. As in the other GET variants, an empty body gives
	 * success an empty JSONObject.
	 */
	public Request getRequestParse(String url, final HashMap<String, String> headers, final int type) {
		// Logs the URL before building the request.
		LogUtils.log(LogUtils.Type.d, TAG, "PIKIT Request --->" + url);
		return new JsonObjectRequest(Request.Method.GET, url, null, mListener, mErrorListener) {
			@Override
			public Map<String, String> getHeaders() {
				return headers;
			};

			// Both delivery overrides only call the superclass, so delivery behaves as in plain
			// Volley.
			@Override
			public void deliverError(VolleyError error) {
				super.deliverError(error);
			}

			@Override
			protected void deliverResponse(JSONObject response) {
				super.deliverResponse(response);
			}

			@Override
			protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
				Response<JSONObject> parsedResponse = null;
				try {
					String data = new String(response.data, "UTF-8");
					if ((data != null) && data.trim().length() > 0) {
						parseResponse(new JSONObject(new String(response.data, "UTF-8")), type);

						parsedResponse = Response.success(new JSONObject(new String(response.data, "UTF-8")), HttpHeaderParser.parseCacheHeaders(response));
					} else {
						// An empty or blank body gives success an empty JSONObject.
						parsedResponse = Response.success(new JSONObject(), HttpHeaderParser.parseCacheHeaders(response));
					}
				} catch (UnsupportedEncodingException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (JSONException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (IOException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (PikitExceptionImpl pikitException) {
					if (pikitException != null) {
						LogUtils.log(LogUtils.Type.e, TAG, pikitException.toString());
					}
				}
				return parsedResponse;
			}
		};
	}

	/**
	 * Sends a POST with a JSON body, whatever the method name says, and does not parse the
	 * response as JSON. The text is decoded with the charset from the Content-Type header,
	 * defaulting to UTF-8, and wrapped as {"result": text}.
	 */
	public Request getRequestParseXML(String url, final HashMap<String, String> headers, JSONObject jsonObject, final int type) {
		return new JsonObjectRequest(Request.Method.POST, url, jsonObject, mListener, mErrorListener) {
			@Override
		public Map<String, String> getHeaders() {
				return headers;
			};

			@Override					
			protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
				Response<JSONObject> parsedResponse = null;
				try {
					String data = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
					JSONObject xmlObject = new JSONObject();
					// A blank body leaves xmlObject empty, with no "result" key, and parseResponse
					// is skipped. success still receives that empty object.
					if ((data != null) && data.trim().length() > 0) {
						xmlObject.put("result", data);
						parseResponse(xmlObject, type);
					}
					parsedResponse = Response.success(xmlObject, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (JSONException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (IOException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (PikitExceptionImpl pikitException) {
					if (pikitException != null) {
						LogUtils.log(LogUtils.Type.e, TAG, pikitException.toString());
					}
				}
				return parsedResponse;
			}
		};
	}

	/**
	 * The blank check decodes with the header charset, but the JSON parse always decodes as UTF-8.
	 * success always receives an empty JSONObject, so subclasses get the data only in
	 * parseResponse.
	 */
	public Request postRequestParse(String url, JSONObject jsonObject, final int type) {
		return new JsonObjectRequest(Request.Method.POST, url, jsonObject, mListener, mErrorListener) {
			@Override					
			protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
				Response<JSONObject> parsedResponse = null;
				try {
					String data = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
					if ((data != null) && data.trim().length() > 0) {
						parseResponse(new JSONObject(new String(response.data, "UTF-8")), type);
					}
					parsedResponse = Response.success(new JSONObject(), HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (JSONException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (IOException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (PikitExceptionImpl pikitException) {
					if (pikitException != null) {
						LogUtils.log(LogUtils.Type.e, TAG, pikitException.toString());
					}
				}
				return parsedResponse;
			}
		};
	}

	/**
	 * Despite its name, this sends a POST. The getBody override sends jsonObject serialized as
	 * UTF-8 bytes. When jsonObject is null it falls back to the superclass body.
	 */
	public Request getRequestParseWithBody(String url, final HashMap<String, String> headers, final int type, final JSONObject jsonObject) {
		return new JsonObjectRequest(Request.Method.POST, url, jsonObject, mListener, mErrorListener) {
			@Override
			public Map<String, String> getHeaders() {
				return headers;
			};

			@Override
			public byte[] getBody() {
				byte[] body = null;
				if (jsonObject != null) {
					body = jsonObject.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
				} else {
					body = super.getBody();
				}
				return body;
			}

			@Override
			public void deliverError(VolleyError error) {
				super.deliverError(error);
			}

			@Override
			protected void deliverResponse(JSONObject response) {
				super.deliverResponse(response);
			}

			@Override
			protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
				Response<JSONObject> parsedResponse = null;
				try {
					String data = new String(response.data, "UTF-8");
					if ((data != null) && data.trim().length() > 0) {
						// data is parsed once for parseResponse and again below for delivery, so
						// the two callbacks never share one JSONObject instance.
						parseResponse(new JSONObject(data), type);
					}
					// Runs even when the body is blank, in which case success receives an empty
					// JSONObject.
					parsedResponse = Response.success(data.trim().length() > 0 ? new JSONObject(data) : new JSONObject(), HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (JSONException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (IOException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (PikitExceptionImpl pikitException) {
					if (pikitException != null) {
						LogUtils.log(LogUtils.Type.e, TAG, pikitException.toString());
					}
				}
				return parsedResponse;
			}
		};
	}

	/**
	 * POST with body, headers and type. It delivers the parsed body to success, unlike the shorter
	 * postRequestParse overload, which always delivers an empty object.
	 */
	public Request postRequestParse(String url, final JSONObject jsonObject, final HashMap<String, String> headers, final int type) {
		return new JsonObjectRequest(Request.Method.POST, url, jsonObject, mListener, mErrorListener) {
			@Override
			public Map<String, String> getHeaders() {
				return headers;
			};

			// Serializes jsonObject explicitly as UTF-8 bytes. A null jsonObject defers to
			// JsonObjectRequest's own body.
			@Override
			public byte[] getBody() {
				byte[] body = null;
				if (jsonObject != null) {
					body = jsonObject.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
				} else {
					body = super.getBody();
				}
				return body;
			}

			@Override					
			protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
				Response<JSONObject> parsedResponse = null;
				try {
					// Logs the HTTP status of every response at error level, including successful
					// ones.
					LogUtils.log(LogUtils.Type.e, TAG, "responseCode" + response.statusCode);
					String data = new String(response.data, "UTF-8");
					if ((data != null) && data.trim().length() > 0) {
						parseResponse(new JSONObject(new String(response.data, "UTF-8")), type);

						parsedResponse = Response.success(new JSONObject(new String(response.data, "UTF-8")), HttpHeaderParser.parseCacheHeaders(response));
					} else {
						parsedResponse = Response.success(new JSONObject(), HttpHeaderParser.parseCacheHeaders(response));
					}
				} catch (UnsupportedEncodingException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (JSONException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (IOException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (PikitExceptionImpl pikitException) {
					if (pikitException != null) {
						LogUtils.log(LogUtils.Type.e, TAG, pikitException.toString());
					}
				}
				return parsedResponse;
			}
		};
	}

	/**
	 * getParams supplies form fields, which Volley's StringRequest form-encodes into the POST
	 * body. The parsed string goes to mStringListener, which turns it back into a JSONObject for
	 * success.
	 */
	public Request postStringRequestParse(String url, final HashMap<String, String> params, final HashMap<String, String> headers, final int type) {
		return new StringRequest(Request.Method.POST, url, mStringListener, mErrorListener) {

			@Override
			public Map<String, String> getHeaders() {
				return headers;
			};

			@Override
			protected Map<String, String> getParams() {
				return params;
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				Response<String> parsedResponse = null;
				try {
					String data = new String(response.data, "UTF-8");
					// The body must still be valid JSON, because parseResponse parses it here even
					// though the request type is a string.
					if ((data != null) && data.trim().length() > 0) {
						parseResponse(new JSONObject(new String(response.data, "UTF-8")), type);
						parsedResponse = Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
					} else {
						// For a blank body, an empty string is delivered. new JSONObject("") in
						// mStringListener then throws JSONException, so the caller sees
						// failedWithError with ServerNotResponding instead of success.
						parsedResponse = Response.success(new String(), HttpHeaderParser.parseCacheHeaders(response));
					}
				} catch (UnsupportedEncodingException e) {
					// Unlike the JSON builders, these catches do not log before returning the
					// ParseError.
					parsedResponse = Response.error(new ParseError(e));
				} catch (JSONException e) {
					parsedResponse = Response.error(new ParseError(e));
				} catch (IOException e) {
					parsedResponse = Response.error(new ParseError(e));
				} catch (PikitExceptionImpl pikitException) {
					if (pikitException != null) {
						LogUtils.log(LogUtils.Type.e, TAG, pikitException.toString());
					}
				}
				return parsedResponse;
			}
		};
	}

	/**
	 * Subclass hook called from parseNetworkResponse on Volley's network thread, with the
	 * builder's type code. Most Parse builders turn a JSONException or IOException from it into a
	 * ParseError.
	 */
	public abstract void parseResponse(final JSONObject jsonObject, int type) throws PikitExceptionImpl, JSONException, IOException;

	/**
	 * Default no-op. Only getAdRequestParse calls this overload, so a subclass overrides it only
	 * when it uses that builder.
	 */
	public void parseResponse(String response, int type) throws PikitExceptionImpl, JSONException {

	}

	/**
	 * DELETE with no request body. The response body is parsed only for parseResponse, and success
	 * always receives an empty JSONObject.
	 */
	public Request deleteRequestParse(String url, final HashMap<String, String> headers, final int type

	) {
		return new JsonObjectRequest(Request.Method.DELETE, url, null, mListener, mErrorListener) {
			@Override
			public Map<String, String> getHeaders() {
				return headers;
			};

			@Override					
			protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
				Response<JSONObject> parsedResponse = null;
				try {
					String data = new String(response.data, "UTF-8");
					if ((data != null) && data.trim().length() > 0) {
						parseResponse(new JSONObject(new String(response.data, "UTF-8")), type);
					}
					parsedResponse = Response.success(new JSONObject(), HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (JSONException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (IOException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (PikitExceptionImpl pikitException) {
					if (pikitException != null) {
						LogUtils.log(LogUtils.Type.e, TAG, pikitException.toString());
					}
				}
				return parsedResponse;
			}
		};

	}

	/**
	 * PUT with a JSON body. As in the POST variants, the body is parsed once for parseResponse and
	 * again for the object delivered to success.
	 */
	public Request putRequestParse(String url, JSONObject jsonObject, final HashMap<String, String> headers, final int type) {
		return new JsonObjectRequest(Request.Method.PUT, url, jsonObject, mListener, mErrorListener) {
			@Override
			public Map<String, String> getHeaders() {
				return headers;
			};

			@Override					
			protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
				Response<JSONObject> parsedResponse = null;
				try {
					String data = new String(response.data, "UTF-8");
					if ((data != null) && data.trim().length() > 0) {
						parseResponse(new JSONObject(data), type);
						HttpHeaderParser.parseCacheHeaders(response);
						parsedResponse = Response.success(new JSONObject(data), HttpHeaderParser.parseCacheHeaders(response));
					} else {
						parsedResponse = Response.success(new JSONObject(), HttpHeaderParser.parseCacheHeaders(response));
					}
				} catch (UnsupportedEncodingException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (JSONException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (IOException e) {
					if (e != null) {
						LogUtils.log(LogUtils.Type.e, TAG, e.toString());
					}
					parsedResponse = Response.error(new ParseError(e));
				} catch (PikitExceptionImpl pikitException) {
					if (pikitException != null) {
						LogUtils.log(LogUtils.Type.e, TAG, pikitException.toString());
					}
				}
				return parsedResponse;
			}

		};
	}

	/**
	 * Method that will create the Request Headers.
	 * 
	 * @param accessToken
	 *            OAuth Access Token.
	 * @param userAgent
	 *            User-Agent to be used.
	 * 
	 * @return HashMap with the request Headers.
	 */
	public HashMap<String, String> getPikitRequestHeader(String accessToken, String userAgent) {
		// accessToken is stored even when null or empty, since HashMap accepts null values.
		// User-Agent is added only when non-empty: isEmpty is true for both null and "", so
		// getPikitRequestHeader(t, "") returns a map with the single key accessToken.
		final HashMap<String, String> headers = new HashMap<>();
		headers.put("accessToken", accessToken);
		if (!TextUtils.isEmpty(userAgent)) {
			headers.put("User-Agent", userAgent);
		}
		return headers;
	}

	/**
	 * Method to get the current Request.
	 * 
	 * @return Request Volley Request.
	 */
	public Request getCurrentRequest() {
		// Returns whatever mRequest holds; nothing in this class sets it.
		return mRequest;
	}

}
