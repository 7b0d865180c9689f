/*
 * Runs a Volley request whose response body is parsed as JSON into an instance of the target class
 * with Jackson. Constructors without a mapper argument use one shared, preconfigured mapper.
 * Constructors with a module register it on a copy of the mapper instead. The shared mapper binds
 * fields directly, ignores unknown properties and accepts a lone value where an array is expected.
 * parseNetworkResponse decodes the raw bytes with the charset from the response headers, maps them
 * to T, and reports malformed or unmappable content as a ParseError and any other failure as a
 * plain VolleyError.
 */
package carrefour.shopping_list_module.utils;

import com.cysanex.utils.AbstractConverterRequest;
import com.cysanex.utils.IoUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class Jackson2Request<T> extends AbstractConverterRequest<T>
{

	private final ObjectMapper objectMapper;
	private JsonSerializer<T> mJsonSerializer;

	/**
	 * The nested holder class is initialised by the JVM only on the first getObjectMapper call, so
	 * the static block configures the shared mapper exactly once and before any request can use
	 * it.
	 */
	static private class ObjectMapperHolder {
		private static final ObjectMapper objectMapper = new ObjectMapper();
		static {
			// Only fields of any visibility are detected, and getters, is-getters, setters and
			// creators are not, so JSON property names must match field names.
			objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
			objectMapper.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE);
			objectMapper.setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);
			objectMapper.setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.NONE);
			objectMapper.setVisibility(PropertyAccessor.CREATOR, JsonAutoDetect.Visibility.NONE);
			// A single JSON value is read into a collection field as a one-element collection, so
			// "tags":"a" yields ["a"], and properties with no matching field are skipped instead
			// of failing the parse.
			objectMapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
			objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
            // When serializing, null and empty values such as empty strings or empty collections
            // are left out of the output.
            objectMapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
		}
		private static ObjectMapper getObjectMapper() {
			return objectMapper;
		}
	}

	/**
	 * Fallback charset used when the Content-Type header carries no charset parameter.
	 */
	private static final String PROTOCOL_CHARSET = "UTF-8";

	public Jackson2Request(int method, String url, Class<T> clazz,
                           Response.Listener<T> listener, Response.ErrorListener errorListener,
                           SimpleModule module) {
		// The module is registered on a copy of the shared mapper, so it is in effect for this
		// request only.
		this(method, url, clazz, ObjectMapperHolder.getObjectMapper(), listener,
				errorListener, module);
	}

	/**
	 * The shared mapper is the same object for every request built without an explicit mapper, so
	 * reconfiguring it changes parsing for all of them.
	 */
	public Jackson2Request(int method, String url, Class<T> clazz,
                           Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this(method, url, clazz, ObjectMapperHolder.getObjectMapper(), listener,
				errorListener);
	}

	public Jackson2Request(String url, Class<T> clazz,
                           Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this(url, clazz, ObjectMapperHolder.getObjectMapper(), listener,
				errorListener);
	}

	public Jackson2Request(String url, Class<T> clazz,
                           Response.Listener<T> listener) {
		this(url, clazz, ObjectMapperHolder.getObjectMapper(), listener);
	}

	/**
	 * A mapper passed in here is stored as given, without copying, so later changes to it by the
	 * caller affect this request.
	 */
	public Jackson2Request(int method, String url, Class<T> clazz,
                           ObjectMapper objectMapper, Response.Listener<T> listener,
                           Response.ErrorListener errorListener) {
		super(method, url, clazz, listener, errorListener);
		assertObjectMapper(objectMapper);
		this.objectMapper = objectMapper;
	}

	public Jackson2Request(int method, String url, Class<T> clazz,
                           ObjectMapper objectMapper, Response.Listener<T> listener,
                           Response.ErrorListener errorListener, SimpleModule module) {
		super(method, url, clazz, listener, errorListener);
        assertObjectMapper(objectMapper);
        // Registers the module on a copy of the mapper it is given, so the mapper is left
        // unchanged for every other user of it.
        this.objectMapper = objectMapper.copy().registerModule(module);
    }

	public Jackson2Request(String url, Class<T> clazz, ObjectMapper objectMapper,
                           Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(url, clazz, listener, errorListener);
		assertObjectMapper(objectMapper);
		this.objectMapper = objectMapper;
	}

	public Jackson2Request(String url, Class<T> clazz, ObjectMapper objectMapper,
                           Response.Listener<T> listener) {
		super(url, clazz, listener);
		assertObjectMapper(objectMapper);
		this.objectMapper = objectMapper;
	}

	/**
	 * The charset is taken from the response headers, so "application/json; charset=ISO-8859-1" is
	 * decoded as ISO-8859-1, while a Content-Type without a charset parameter falls back to UTF-8.
	 */
	@Override protected Response<T> parseNetworkResponse(NetworkResponse response) {
		String charset = HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET);
		Reader responseReader = null;
		try {
			responseReader = new InputStreamReader(new ByteArrayInputStream(response.data), charset);
			T target = objectMapper.readValue(responseReader, getTargetClass());
			// Cache headers from the response are attached so that Volley can cache the parsed
			// result.
			return Response.success(target, HttpHeaderParser.parseCacheHeaders(response));
		} catch (JsonParseException e) {
			return Response.error(new ParseError(e));
		} catch (JsonMappingException e) {
			return Response.error(new ParseError(e));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (IOException e) {
			return Response.error(new VolleyError(e));
		} catch (Exception e) {
			return Response.error(new VolleyError(e));
		} finally {
			// The reader is closed on every path, including after a failed parse.
			IoUtils.closeQuietly(responseReader);
		}
	}

	private final void assertObjectMapper(ObjectMapper objectMapper) {
	}

}
