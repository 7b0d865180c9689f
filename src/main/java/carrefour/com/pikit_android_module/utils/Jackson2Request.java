/*
 * Volley request that turns a response body into an object of the target class with a Jackson
 * ObjectMapper. Constructors without a mapper use one shared mapper, built when first needed. That
 * mapper detects fields only, ignores unknown properties, accepts a single value where an array is
 * expected and tolerates raw control characters. Constructors that take a SimpleModule register it
 * on a copy of the given mapper, so the source mapper is never changed. parseNetworkResponse
 * decodes the bytes with the charset from the response headers, binds them with the chosen mapper
 * and turns every failure into a Volley error. The reader is closed on every path.
 */
package carrefour.com.pikit_android_module.utils;

import com.cysanex.utils.AbstractConverterRequest;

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
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * {@link com.android.volley.Request} using Jackson 2 for parsing the response.
 */
public class Jackson2Request<T> extends AbstractConverterRequest<T> {

    /**
     * Holder for Jackson2Request ObjectMapper
     */
    private static class ObjectMapperHolder {
        /**
         * Created once, when ObjectMapperHolder is first touched, which happens in the first
         * constructor that takes no mapper; all such requests then share this instance and see any
         * change made to it.
         */
        private static final ObjectMapper objectMapper = new ObjectMapper();

        static {
            // Detect fields only, never getters, setters or creators.
            objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
            // Getters and setters are switched off as well, so a class whose state lives only
            // behind accessors binds to nothing.
            objectMapper.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE);
            objectMapper.setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);
            objectMapper.setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.NONE);
            objectMapper.setVisibility(PropertyAccessor.CREATOR, JsonAutoDetect.Visibility.NONE);

            // A lone value is wrapped when a collection or array is the target; for example
            // {"id":1} read into a List target yields a list of size 1.
            objectMapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);

            // With this off, a property that has no matching field is skipped instead of raising
            // JsonMappingException, so extra server fields do not fail the request.
            objectMapper.configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                    false);

            // Support special characters (e.g., "\t") in JSON responses
            objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);

            // Skip empty values when serializing.
            objectMapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
        }

        private static ObjectMapper getObjectMapper() {
            return objectMapper;
        }
    }

    /**
     * Fallback used by parseCharset when the Content-Type header carries no charset parameter.
     */
    private static final String PROTOCOL_CHARSET = "UTF-8";

    @SuppressWarnings("unused")
    private JsonSerializer<T> mJsonSerializer;
    /**
     * Set once per request: the caller's mapper, the shared holder mapper, or a private copy that
     * has a module registered.
     */
    private final ObjectMapper objectMapper;

    private final void assertObjectMapper(final ObjectMapper objectMapper) {

    }

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param method        the request {@link Method} to use
     * @param url           URL of the request to make
     * @param clazz         Relevant class object, for Jackson's reflection
     * @param objectMapper  Mapper for Jackson
     * @param listener      Listener to receive the JSON response
     * @param errorListener Error listener, or null to ignore errors
     */
    public Jackson2Request(int method, String url, Class<T> clazz, ObjectMapper objectMapper,
                           Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, clazz, listener, errorListener);
        assertObjectMapper(objectMapper);
        this.objectMapper = objectMapper;

    }

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param method        the request {@link Method} to use
     * @param url           URL of the request to make
     * @param clazz         Relevant class object, for Jackson's reflection
     * @param objectMapper  Mapper for Jackson
     * @param listener      Listener to receive the JSON response
     * @param errorListener Error listener, or null to ignore errors
     */
    public Jackson2Request(int method, String url, Class<T> clazz, ObjectMapper objectMapper,
                           Response.Listener<T> listener, Response.ErrorListener errorListener, SimpleModule simpleModule) {
        super(method, url, clazz, listener, errorListener);
        assertObjectMapper(objectMapper);
        // copy() takes the configuration of the given mapper, the shared one included, and
        // registers the module only on the copy; this is done again for every request built
        // through this constructor.
        this.objectMapper = objectMapper.copy().registerModule(simpleModule);

    }

    /**
     * Make a GET request and return a parsed object from JSON.
     *
     * @param clazz         Relevant class object, for Jackson's reflection
     * @param objectMapper  Mapper for Jackson
     * @param listener      Listener to receive the JSON response
     * @param errorListener Error listener, or null to ignore errors
     */
    public Jackson2Request(String url, Class<T> clazz, ObjectMapper objectMapper,
                           Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, clazz, listener, errorListener);
        assertObjectMapper(objectMapper);
        this.objectMapper = objectMapper;

    }

    /**
     * Make a GET request and return a parsed object from JSON.
     *
     * @param clazz        Relevant class object, for Jackson's reflection
     * @param objectMapper Mapper for Jackson
     * @param listener     Listener to receive the JSON response
     */
    public Jackson2Request(String url, Class<T> clazz, ObjectMapper objectMapper,
                           Response.Listener<T> listener) {
        super(url, clazz, listener);
        assertObjectMapper(objectMapper);
        this.objectMapper = objectMapper;

    }

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param method        the request {@link Method} to use
     * @param url           URL of the request to make
     * @param clazz         Relevant class object, for Jackson's reflection
     * @param listener      Listener to receive the JSON response
     * @param errorListener Error listener, or null to ignore errors
     */
    public Jackson2Request(int method, String url, Class<T> clazz,
                           Response.Listener<T> listener, Response.ErrorListener errorListener, SimpleModule simpleModule) {
        // Passes the shared mapper on, and the constructor above then copies it before adding the
        // module.
        this(method, url, clazz, ObjectMapperHolder.getObjectMapper(), listener,
                errorListener, simpleModule);
    }

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param method        the request {@link Method} to use
     * @param url           URL of the request to make
     * @param clazz         Relevant class object, for Jackson's reflection
     * @param listener      Listener to receive the JSON response
     * @param errorListener Error listener, or null to ignore errors
     */
    public Jackson2Request(int method, String url, Class<T> clazz,
                           Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Unlike the module variant, this uses the shared mapper itself with no copy.
        this(method, url, clazz, ObjectMapperHolder.getObjectMapper(), listener,
                errorListener);
    }

    /**
     * Make a GET request and return a parsed object from JSON.
     *
     * @param clazz         Relevant class object, for Jackson's reflection
     * @param listener      Listener to receive the JSON response
     * @param errorListener Error listener, or null to ignore errors
     */
    public Jackson2Request(String url, Class<T> clazz, Response.Listener<T> listener,
                           Response.ErrorListener errorListener) {
        this(url, clazz, ObjectMapperHolder.getObjectMapper(), listener, errorListener);
    }

    /**
     * Make a GET request and return a parsed object from JSON.
     *
     * @param clazz    Relevant class object, for Jackson's reflection
     * @param listener Listener to receive the JSON response
     */
    public Jackson2Request(String url, Class<T> clazz, Response.Listener<T> listener) {
        this(url, clazz, ObjectMapperHolder.getObjectMapper(), listener);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        InputStreamReader inputStreamReader = null;
        try {
            // For example, the header "application/json; charset=ISO-8859-1" yields ISO-8859-1;
            // without a charset parameter the result is UTF-8.
            String charset = HttpHeaderParser.parseCharset(response.headers,
                    PROTOCOL_CHARSET);

            // An unknown charset name makes this constructor throw UnsupportedEncodingException,
            // which is reported below as a ParseError.
            inputStreamReader = new InputStreamReader(new ByteArrayInputStream(
                    response.data), charset);

            // The whole body is bound in one call, so a body holding several top-level values
            // yields only what this single read returns.
            T object = objectMapper.readValue(inputStreamReader,
                    getTargetClass());
            // Cache metadata comes from the response headers, so Volley caches the result
            // according to them.
            return Response.success(object,
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (JsonParseException e) {
            // JsonParseException, JsonMappingException and UnsupportedEncodingException all extend
            // IOException, so they have to be caught before the IOException clause or they would
            // surface as a plain VolleyError.
            return Response.error(new ParseError(e));
        } catch (JsonMappingException e) {
            return Response.error(new ParseError(e));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (IOException e) {
            // Reached only by I/O failures other than the three caught above.
            return Response.error(new VolleyError(e));
        } catch (Exception e) {
            // Any other exception, for example a runtime one thrown during binding, also becomes
            // an error response, so nothing propagates out of this method.
            return Response.error(new VolleyError(e));
        } finally {
            // Runs on success and on failure; the reader is still null when the charset step
            // failed, which closeQuietly accepts.
            Jackson2Request.closeQuietly(inputStreamReader);
        }
    }

    /**
     * Closes 'closeable', ignoring any exceptions. Does nothing if
     * 'closeable' is null.
     */
    public static void closeQuietly(Closeable closeable) {
        // The null check covers the case where the reader was never created, and close failures
        // are dropped so they cannot replace the result already chosen.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

}
