/*
 * Volley request that turns a response body into an object of the target class using Jackson. Each
 * constructor either takes a caller's ObjectMapper, passed to Assert.notNull before it is stored,
 * or delegates to the shared mapper from ObjectMapperHolder. parseNetworkResponse decodes the body
 * with the charset named in the headers and maps it onto the target class. A success carries
 * Volley cache headers, and each failure is turned into a Volley error response.
 */
package com.cysanex.module.basket.utils;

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
     * Mapper used for every parse of this request; each constructor sets it once.
     */
    private final ObjectMapper objectMapper;

    public Jackson2Request(int method, String url, Class<T> clazz, ObjectMapper objectMapper, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, clazz, listener, errorListener);
        assertObjectMapper(objectMapper);
        this.objectMapper = objectMapper;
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

    private void assertObjectMapper(ObjectMapper objectMapper) {
        Assert.notNull(objectMapper, "objectMapper");
    }

    /**
     * These convenience constructors use the shared mapper, and the first reference to
     * ObjectMapperHolder is what builds it.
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

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // Takes the charset from the Content-Type header and falls back to UTF-8 when the header
        // names none.
        String charsetName = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
        Reader in = null;
        Response<T> result;
        try {
            in = new InputStreamReader(new ByteArrayInputStream(response.data), charsetName);

            T parsedObject = objectMapper.readValue(in, getTargetClass());
            // The cache entry built from the response headers lets Volley cache the parsed result.
            result = Response.success(parsedObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonParseException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonMappingException e) {
            result = Response.error(new ParseError(e));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (IOException e) {
            // Any other read failure or exception is reported as a plain VolleyError, so
            // exceptions do not leave this method.
            result = Response.error(new VolleyError(e));
        } catch (Exception e) {
            result = Response.error(new VolleyError(e));
        } finally {
            IoUtils.closeQuietly(in);
        }
        return result;

    }

    /**
     * Holds the default mapper in a nested static class, so it is built once, on first use, and
     * shared by every request made through the convenience constructors.
     */
    private static class ObjectMapperHolder {
        private static final ObjectMapper objectMapper;
        static {
            objectMapper = new ObjectMapper();
            // JSON properties bind through fields of any visibility, and getters, is-getters,
            // setters and creators are not auto-detected.
            objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
            objectMapper.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE);
            objectMapper.setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);
            objectMapper.setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.NONE);
            objectMapper.setVisibility(PropertyAccessor.CREATOR, JsonAutoDetect.Visibility.NONE);
            // Accepts a lone value where an array is expected, skips JSON properties with no
            // matching field, and tolerates raw control characters inside strings.
            objectMapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
        }
        private static ObjectMapper getObjectMapper() {
            return objectMapper;
        }
    }
}
