/*
 * Builds Volley requests whose response body is decoded as text and turned by Jackson into an
 * instance of a target class. Each constructor settles which ObjectMapper the request keeps: one
 * passed in, or the shared, preconfigured one from ObjectMapperHolder. When a SimpleModule is
 * given, it is registered on a copy of that mapper. On a response, parseNetworkResponse picks the
 * charset from the headers and reads the body with the kept mapper. It returns either a success
 * carrying cache headers or an error wrapping the failure.
 */
package carrefour.com.order_android_module.utils;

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
 * Provides the Jackson library based request class that handles the conversion of the JSON into objects automatically.
 *
 */
public class Jackson2Request<T> extends AbstractConverterRequest<T> {

    /**
     * Fallback charset for when the response's Content-Type header carries no charset parameter.
     */
    private static final String PROTOCOL_CHARSET = "UTF-8";

    /**
     * The object mapper.
     */
    private final ObjectMapper objectMapper;

    private JsonSerializer<T> mJsonSerializer;

    public Jackson2Request(int method, String url,
                           Class<T> clazz,
                           ObjectMapper objectMapper, Response.Listener<T> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, clazz, listener, errorListener);
        assertObjectMapper(objectMapper);
        this.objectMapper = objectMapper;
    }

    public Jackson2Request(int method, String url,
                           Class<T> clazz,
                           ObjectMapper objectMapper,
                           Response.Listener<T> listener, Response.ErrorListener errorListener,
                           SimpleModule simpleModule) {
        super(method, url, clazz, listener, errorListener);
        assertObjectMapper(objectMapper);
        // Registers the module on a copy of the mapper it was given, so the module applies to this
        // request only and the holder's shared mapper is left unchanged.
        this.objectMapper = objectMapper.copy().registerModule(simpleModule);
    }

    public Jackson2Request(String url, Class<T> clazz, ObjectMapper objectMapper, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, clazz, listener, errorListener);
        assertObjectMapper(objectMapper);
        this.objectMapper = objectMapper;
    }

    public Jackson2Request(String url, Class<T> clazz, ObjectMapper objectMapper, Response.Listener<T> listener) {
        super(url, clazz, listener);
        assertObjectMapper(objectMapper);
        this.objectMapper = objectMapper;
    }

    private void assertObjectMapper(final ObjectMapper objectMapper) {
    }

    public Jackson2Request(int method, String url,
                           Class<T> clazz,
                           Response.Listener<T> listener, Response.ErrorListener errorListener,
                           SimpleModule simpleModule) {
        // Without an explicit mapper, a copy of the shared mapper from ObjectMapperHolder is used
        // with the module, so the module is not shared across requests.
        this(method, url, clazz, ObjectMapperHolder.getObjectMapper(), listener,
                errorListener, simpleModule);
    }

    public Jackson2Request(int method, String url,
                           Class<T> clazz,
                           Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Passes the shared holder mapper through unchanged, so every request built this way reads
        // with the same configured instance.
        this(method, url, clazz, ObjectMapperHolder.getObjectMapper(), listener, errorListener);
    }

    public Jackson2Request(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(url, clazz, ObjectMapperHolder.getObjectMapper(), listener, errorListener);
    }

    public Jackson2Request(String url, Class<T> clazz, Response.Listener<T> listener) {
        this(url, clazz, ObjectMapperHolder.getObjectMapper(), listener);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // The charset comes from the Content-Type header, so "application/json;
        // charset=ISO-8859-1" gives ISO-8859-1, and a header without a charset gives UTF-8.
        String clientEncoding = HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET);
        Reader reader = null;
        try {
            // An unknown charset name makes this constructor throw UnsupportedEncodingException,
            // which ends up as a ParseError below.
            reader = new InputStreamReader(new ByteArrayInputStream(response.data), clientEncoding);
            // The whole body is bound in one call, so a body that does not match the target class
            // fails here instead of yielding a partial object.
            final T t = objectMapper.readValue(reader, getTargetClass());
            // The cache entry is built from the response headers, so Volley caches the parsed
            // result by the server's cache rules.
            return Response.success(t, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonParseException je) {
            return Response.error(new ParseError(je));
        } catch (JsonMappingException me) {
            return Response.error(new ParseError(me));
        } catch (UnsupportedEncodingException und) {
            return Response.error(new ParseError(und));
        } catch (IOException e) {
            return Response.error(new VolleyError(e));
        } catch (Exception ex) {
            // Runtime failures, such as a NullPointerException from a null body, are also turned
            // into an error response instead of escaping the parse.
            return Response.error(new VolleyError(ex));
        } finally {
            // Runs on every return path, including the error ones, so the reader is released
            // whether or not parsing succeeded.
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * Jackson object mapper singleton holder.
     *
     */
    private static class ObjectMapperHolder {

        /**
         * Created when the holder class is first used, under the JVM's class-initialization lock.
         */
        private static final ObjectMapper objectMapper = new ObjectMapper();

        static {
            // Only fields are auto-detected, at any visibility, while getters, setters and
            // creators are ignored, so JSON keys bind straight to field names.
            objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
            objectMapper.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE);
            objectMapper.setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);
            objectMapper.setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.NONE);
            objectMapper.setVisibility(PropertyAccessor.CREATOR, JsonAutoDetect.Visibility.NONE);
            // A single JSON value where an array or collection is expected is read as a
            // one-element collection.
            objectMapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
            // JSON keys with no matching field are skipped instead of failing the whole response.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Raw control characters inside JSON strings are accepted instead of causing a parse
            // error.
            objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
            // Applies only when writing: null and empty values are left out of the output.
            objectMapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
        }

        /**
         * Gets the object mapper.
         */
        private static ObjectMapper getObjectMapper() {
            return objectMapper;
        }
    }
}
