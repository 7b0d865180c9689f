/*
 * Volley request that turns a response body into an object of the target class using Jackson. Each
 * constructor either takes a caller-supplied ObjectMapper, checked with Assert.notNull, or falls
 * back to one shared mapper configured in a holder class. parseNetworkResponse decodes the body
 * with the charset from the response headers, or UTF-8 when none is given, and maps it to the
 * target class. It returns a success that carries cache metadata, or an error, and closes the
 * reader on every path.
 */
package com.cysanex.module.mfcatalog;

import com.cysanex.utils.AbstractConverterRequest;
import com.cysanex.utils.IoUtils;
import com.cysanex.utils.Assert;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class Jackson2Request<T> extends AbstractConverterRequest<T> {
    /**
     * Holder idiom: the JVM creates and configures the shared mapper only when this class is first
     * used, and class initialization makes that thread-safe.
     */
    private static final class ObjectMapperHolder {
        private static final ObjectMapper objectMapper = new ObjectMapper();
        static {
            // Only fields are auto-detected, at any visibility; getters, setters and creators are
            // ignored unless annotated, so private fields are filled directly.
            objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
            objectMapper.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE);
            objectMapper.setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);
            objectMapper.setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.NONE);
            objectMapper.setVisibility(PropertyAccessor.CREATOR, JsonAutoDetect.Visibility.NONE);
            // A lone JSON value where an array is expected is read as a one-element list, e.g. a
            // single object under a key mapped to a List.
            objectMapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
            // Keys with no matching property are skipped instead of failing the whole parse.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Raw control characters such as tabs or newlines inside quoted strings are accepted
            // rather than rejected.
            objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
        }

        private static ObjectMapper getObjectMapper() {
            return objectMapper;
        }
    }
    private final ObjectMapper objectMapper;

    public Jackson2Request(int method, String url, Class<T> clazz, ObjectMapper objectMapper, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, clazz, listener, errorListener);
        this.assertObjectMapper(objectMapper);
        this.objectMapper = objectMapper;
    }

    public Jackson2Request(String url, Class<T> clazz, ObjectMapper objectMapper, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, clazz, listener, errorListener);
        this.assertObjectMapper(objectMapper);
        this.objectMapper = objectMapper;
    }

    public Jackson2Request(String url, Class<T> clazz, ObjectMapper objectMapper, Response.Listener<T> listener) {
        super(url, clazz, listener);
        this.assertObjectMapper(objectMapper);
        this.objectMapper = objectMapper;
    }

    private final void assertObjectMapper(ObjectMapper objectMapper) {
        Assert.notNull(objectMapper, "objectMapper");
    }

    /**
     * These convenience constructors delegate to the ones above with the shared mapper; the first
     * of them to run triggers the holder's initialization.
     */
    public Jackson2Request(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, clazz, ObjectMapperHolder.getObjectMapper(), listener, errorListener);
    }

    public Jackson2Request(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(url, clazz, ObjectMapperHolder.getObjectMapper(), listener, errorListener);
    }

    public Jackson2Request(String url, Class<T> clazz, Response.Listener<T> listener) {
        this(url, clazz, ObjectMapperHolder.getObjectMapper(), listener);
    }

    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // Takes the charset named in Content-Type, e.g. ISO-8859-1 for "application/json;
        // charset=ISO-8859-1", and uses UTF-8 when the header names none.
        String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
        Reader reader = null;
        try {
            reader = new InputStreamReader(new ByteArrayInputStream(response.data), charset);
            T parsed = objectMapper.readValue(reader, this.getTargetClass());
            // The cache entry built from the response headers lets Volley cache the parsed result.
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonParseException ex) {
            // Malformed JSON, a shape that doesn't map to the target class, or an unknown charset
            // are reported as ParseError; other I/O and runtime failures become a plain
            // VolleyError.
            return Response.error(new ParseError(ex));
        } catch (JsonMappingException ex) {
            return Response.error(new ParseError(ex));
        } catch (UnsupportedEncodingException ex) {
            return Response.error(new ParseError(ex));
        } catch (IOException ex) {
            return Response.error(new VolleyError(ex));
        } catch (Exception ex) {
            return Response.error(new VolleyError(ex));
        } finally {
            // Runs on the success path and on every error path; reader is still null here when the
            // InputStreamReader constructor threw.
            IoUtils.closeQuietly(reader);
        }

    }
}
