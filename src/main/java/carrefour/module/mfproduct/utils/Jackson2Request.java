package carrefour.module.mfproduct.utils;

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

/**
 * Volley request that maps the response body onto clazz with Jackson and gives the result to the
 * listener.
 */
public class Jackson2Request<T> extends AbstractConverterRequest<T> {

  private final ObjectMapper objectMapper;

  public Jackson2Request(int method, String url, Class<T> clazz, ObjectMapper objectMapper, Response.Listener<T> listener,
      Response.ErrorListener errorListener) {
    super(method, url, clazz, listener, errorListener);
    // Rejects a null mapper when the request is built, so no request is ever created without one.
    assertObjectMapper(objectMapper);
    this.objectMapper = objectMapper;
  }

  /**
   * Make a request enabling mapping to an instance of the specified class.
   *
   * @param url An URL.
   * @param clazz A converting class, the response will be mapped to an instance of it.
   * @param objectMapper A {@link ObjectMapper} instance to map the request response to an instance of <code>clazz</code>.
   */
  public Jackson2Request(String url, Class<T> clazz, ObjectMapper objectMapper, Response.Listener<T> listener,
      Response.ErrorListener errorListener) {
    super(url, clazz, listener, errorListener);
    assertObjectMapper(objectMapper);
    this.objectMapper = objectMapper;
  }

  /**
   * Make a request enabling mapping to an instance of the specified class.
   *
   * @param url An URL.
   * @param clazz A converting class, the response will be mapped to an instance of it.
   * @param objectMapper A {@link ObjectMapper} instance to map the request response to an instance of <code>clazz</code>.
   */
  public Jackson2Request(String url, Class<T> clazz, ObjectMapper objectMapper, Response.Listener<T> listener) {
    super(url, clazz, listener);
    assertObjectMapper(objectMapper);
    this.objectMapper = objectMapper;
  }

  private final void assertObjectMapper(ObjectMapper objectMapper) {
    Assert.notNull(objectMapper, "objectMapper");

  }

  /**
   * Constructors without an ObjectMapper share the single lazily built default mapper from
   * ObjectMapperHolder.
   */
  public Jackson2Request(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
    this(method, url, clazz, ObjectMapperHolder.getObjectMapper(), listener, errorListener);
  }

  /**
   * Make a request enabling mapping to an instance of the specified class.
   *
   * @param url An URL.
   * @param clazz A converting class, the response will be mapped to an instance of it.
   */
  public Jackson2Request(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
    this(url, clazz, ObjectMapperHolder.getObjectMapper(), listener, errorListener);
  }

  /**
   * Make a request enabling mapping to an instance of the specified class.
   *
   * @param url An URL.
   * @param clazz A converting class, the response will be mapped to an instance of it.
   */
  public Jackson2Request(String url, Class<T> clazz, Response.Listener<T> listener) {
    this(url, clazz, ObjectMapperHolder.getObjectMapper(), listener);
  }

  @Override
  protected Response<T> parseNetworkResponse(NetworkResponse response) {
    // Takes the charset from the Content-Type header; UTF-8 is used when the header names none.
    String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
    Reader reader = null;
    try {
      reader = new InputStreamReader(new ByteArrayInputStream(response.data), charset);
      // Cache headers from the response are kept with the result, so Volley's cache honours the
      // server's caching rules.
      return Response.success(objectMapper.readValue(reader, getTargetClass()), HttpHeaderParser.parseCacheHeaders(response));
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
      // Always runs, even after a failed parse; reader is still null when the InputStreamReader
      // constructor threw.
      IoUtils.closeQuietly(reader);
    }
  }

  /**
   * The holder-class idiom builds the default mapper once, on first use, with thread-safe class
   * initialisation.
   */
  private static class ObjectMapperHolder {

    private final static ObjectMapper objectMapper;

    static {
      objectMapper = new ObjectMapper();
      // map fields only, ignore getters, setters and creators
      objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
      objectMapper.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE);
      objectMapper.setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);
      objectMapper.setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.NONE);
      objectMapper.setVisibility(PropertyAccessor.CREATOR, JsonAutoDetect.Visibility.NONE);
      // A single JSON value is accepted where a collection is expected, and unknown properties are
      // skipped rather than failing the whole response.
      objectMapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
      objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      // Raw control characters inside JSON strings are tolerated instead of raising a
      // JsonParseException.
      objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
    }

    private static ObjectMapper getObjectMapper() {
      return objectMapper;
    }

  }
}
