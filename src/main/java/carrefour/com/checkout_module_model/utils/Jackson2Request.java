package carrefour.com.checkout_module_model.utils;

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

/**
 * Volley request that turns the response body into an instance of the target class with a Jackson
 * ObjectMapper. Constructors without a mapper argument share one static mapper from
 * ObjectMapperHolder.
 */
public class Jackson2Request<T> extends AbstractConverterRequest<T> {

    /**
     * Used when the response headers name no charset, so a body with no declared charset is
     * decoded as UTF-8.
     */
    private static final String PROTOCOL_CHARSET = "UTF-8";

    private JsonSerializer<T> mJsonSerializer;

    /**
     * The {@link ObjectMapper} used throughout the lifetime of this request.
     */
    private final ObjectMapper objectMapper;

    private final void assertObjectMapper(ObjectMapper objectMapper) {
    }

    /**
     * Creates a new request with the specified response class.
     *
     * @param method Request HTTP method; one of {@link Request.Method}
     * @param url HTTP URL to fetch.
     * @param clazz Class to deserialize into.
     * @param objectMapper The ObjectMapper to use. Must be fully configured.
     * @param listener Listener for the result of serialization
     * @param errorListener Listener for error events.
     */
    public Jackson2Request(int method, String url, Class<T> clazz,
            ObjectMapper objectMapper,
            com.android.volley.Response.Listener<T> listener,
            com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, clazz, listener, errorListener);
        assertObjectMapper(objectMapper);
        this.objectMapper = objectMapper;
    }

    /**
     * Creates a new request with the specified response class, specifying
     * a Module dependency
     *
     * @param method Request HTTP method; one of {@link Request.Method}
     * @param url HTTP URL to fetch.
     * @param clazz Class to deserialize into.
     * @param objectMapper The ObjectMapper to use. Must be fully configured.
     * @param listener Listener for the result of serialization
     * @param errorListener Listener for error events.
     * @param simpleModule Module to be registered to the ObjectMapper
     * instance.
     */
    public Jackson2Request(int method, String url, Class<T> clazz,
            ObjectMapper objectMapper,
            com.android.volley.Response.Listener<T> listener,
            com.android.volley.Response.ErrorListener errorListener,
            SimpleModule simpleModule) {
        super(method, url, clazz, listener, errorListener);
        assertObjectMapper(objectMapper);
        // This registers the module on a copy of the mapper passed in, so the shared holder
        // mapper, and every later request using it, does not see the module.
        this.objectMapper = objectMapper.copy().registerModule(simpleModule);
    }

    /**
     * Creates a new request with the specified response class.
     *
     * @param url HTTP URL to fetch.
     * @param clazz Class to deserialize into.
     * @param objectMapper The ObjectMapper to use. Must be fully configured.
     * @param listener Listener for the result of serialization
     * @param errorListener Listener for error events.
     */
    public Jackson2Request(String url, Class<T> clazz,
            ObjectMapper objectMapper,
            com.android.volley.Response.Listener<T> listener,
            com.android.volley.Response.ErrorListener errorListener) {
        super(url, clazz, listener, errorListener);
        assertObjectMapper(objectMapper);
        this.objectMapper = objectMapper;
    }

    /**
     * Creates a new request with the specified response class
     * 
     * @param url HTTP URL to fetch.
     * @param clazz Class to deserialize into.
     * @param objectMapper The ObjectMapper to use. Must be fully configured.
     * @param listener Listener for the result of serialization
     */
    public Jackson2Request(String url, Class<T> clazz,
            ObjectMapper objectMapper,
            com.android.volley.Response.Listener<T> listener) {
        super(url, clazz, listener);
        assertObjectMapper(objectMapper);
        this.objectMapper = objectMapper;
    }

    /**
     * Creates a new request with the specified response class, specifying
     * a Module dependency
     * 
     * @param method Request HTTP method; one of {@link Request.Method}
     * @param url HTTP URL to fetch.
     * @param clazz Class to deserialize into.
     * @param listener Listener for the result of serialization
     * @param errorListener Listener for error events.
     * @param simpleModule Module to be registered to the ObjectMapper
     * instance.
     */
    public Jackson2Request(int method, String url, Class<T> clazz,
            com.android.volley.Response.Listener<T> listener,
            com.android.volley.Response.ErrorListener errorListener,
            SimpleModule simpleModule) {
        // Uses a copy of the shared mapper, so the module registered here does not reach any
        // other request that uses the default mapper.
        this(method, url, clazz, ObjectMapperHolder.getObjectMapper(),
                listener, errorListener, simpleModule);
    }

    /**
     * Creates a new request with the specified response class.
     *
     * @param method Request HTTP method; one of {@link Request.Method}
     * @param url HTTP URL to fetch.
     * @param clazz Class to deserialize into.
     * @param listener Listener for the result of serialization
     * @param errorListener Listener for error events.
     */
    public Jackson2Request(int method, String url, Class<T> clazz,
            com.android.volley.Response.Listener<T> listener,
            com.android.volley.Response.ErrorListener errorListener) {
        this(method, url, clazz, ObjectMapperHolder.getObjectMapper(),
                listener, errorListener);
    }

    /**
     * Creates a new request with the specified response class.
     *
     * @param url HTTP URL to fetch.
     * @param clazz Class to deserialize into.
     * @param listener Listener for the result of serialization
     * @param errorListener Listener for error events.
     */
    public Jackson2Request(String url, Class<T> clazz,
            com.android.volley.Response.Listener<T> listener,
            com.android.volley.Response.ErrorListener errorListener) {
        this(url, clazz, ObjectMapperHolder.getObjectMapper(), listener, 
                errorListener);
    }

    /**
     * Creates a new request with the specified response class
     * 
     * @param url HTTP URL to fetch.
     * @param clazz Class to deserialize into.
     * @param listener Listener for the result of serialization
     */
    public Jackson2Request(String url, Class<T> clazz,
            com.android.volley.Response.Listener<T> listener) {
        this(url, clazz, ObjectMapperHolder.getObjectMapper(), listener);
    }

    @Override
    protected com.android.volley.Response<T> parseNetworkResponse(
            NetworkResponse networkResponse) {
        // Takes the charset from the Content-Type header, or PROTOCOL_CHARSET if the header names
        // none.
        final String charset = HttpHeaderParser.parseCharset(
            networkResponse.headers, PROTOCOL_CHARSET);
        Reader reader = null;
        try {
            // Decodes with the response charset instead of letting Jackson detect the encoding
            // from the raw bytes.
            reader = new InputStreamReader(new ByteArrayInputStream(networkResponse.data), charset);
            // Cache headers are parsed only after mapping succeeds, so a failed parse never yields
            // a cacheable success.
            T data = objectMapper.readValue(reader, getTargetClass());

            return com.android.volley.Response.success(data, 
                    HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (JsonParseException jpe) {
            return com.android.volley.Response.error(new ParseError(jpe));
        } catch (JsonMappingException jme) {
            return com.android.volley.Response.error(new ParseError(jme));
        } catch (UnsupportedEncodingException uee) {
            return com.android.volley.Response.error(new ParseError(uee));
        } catch (IOException ioe) {
            return com.android.volley.Response.error(new VolleyError(ioe));
        } catch (Exception ex) {
            return com.android.volley.Response.error(new VolleyError(ex));
        }
        finally {
            // Runs on every path, including the error returns. The reader is still null if the
            // constructor threw.
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * Holder idiom: the static block runs once, on the first getObjectMapper call, and the JVM
     * class-initialisation lock makes that lazy set-up thread-safe.
     */
    private static class ObjectMapperHolder {

        private static final ObjectMapper objectMapper;
        static {
            objectMapper = new ObjectMapper();

            // Only fields are detected, whatever their visibility. Getters, setters and creators
            // are ignored, so model classes need no accessors and helper getters never leak into
            // the JSON.
            objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
            objectMapper.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE);
            objectMapper.setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);
            objectMapper.setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.NONE);
            objectMapper.setVisibility(PropertyAccessor.CREATOR, JsonAutoDetect.Visibility.NONE);

            // A lone value where a list is expected is read as a one-element list, and unknown
            // JSON keys are skipped rather than failing the request.
            objectMapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
            // Null and empty values are left out when serialising.
            objectMapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
        }

        private static ObjectMapper getObjectMapper() {
            return objectMapper;
        }
    }
}
