/*
 * Volley request that decodes a response body into an object of a target class with a Jackson
 * ObjectMapper. Constructors either take a caller's mapper, which is checked for null, or fall
 * back to one mapper shared by every request that uses them. parseNetworkResponse reads the body
 * in the charset named by the response headers and hands Volley either the parsed object with a
 * cache entry or a wrapped error. The reader is closed on every path.
 */
package carrefour.slot_module_model.utils;

import com.cysanex.utils.AbstractConverterRequest;
import com.cysanex.utils.IoUtils;
import com.cysanex.utils.Assert;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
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

public class Jackson2Request<T>
    extends AbstractConverterRequest<T>
{

  /*Attributes*/
  private final ObjectMapper objectMapper;


  /*Constructors*/
  public Jackson2Request(int method, String url, Class<T> targetType, ObjectMapper objectMapper, Listener<T> listener,
                         ErrorListener errorListener)
  {
    super(method, url, targetType, listener, errorListener);
    // Java requires super to come first, so the mapper is checked only after the parent is built,
    // but before the final field is set.
    assertObjectMapper(objectMapper);
    this.objectMapper = objectMapper;
  }

  public Jackson2Request(String url, Class<T> targetType, ObjectMapper objectMapper, Listener<T> listener,
                         ErrorListener errorListener)
  {
    super(url, targetType, listener, errorListener);
    assertObjectMapper(objectMapper);
    this.objectMapper = objectMapper;
  }
  private final void assertObjectMapper(ObjectMapper objectMapper)
  {
    Assert.notNull(objectMapper, "objectMapper");
  }
  public Jackson2Request(String url, Class<T> targetType, ObjectMapper objectMapper, Listener<T> listener)
  {
    super(url, targetType, listener);
    assertObjectMapper(objectMapper);
    this.objectMapper = objectMapper;
  }

  public Jackson2Request(int method, String url, Class<T> targetType, Listener<T> listener, ErrorListener errorListener)
  {
    // Requests built without a mapper share the one in ObjectMapperHolder; the holder's static
    // block runs the first time getObjectMapper is called.
    this(method, url, targetType, ObjectMapperHolder.getObjectMapper(), listener, errorListener);
  }

  public Jackson2Request(String url, Class<T> targetType, Listener<T> listener, ErrorListener errorListener)
  {
    this(url, targetType, ObjectMapperHolder.getObjectMapper(), listener, errorListener);
  }

  public Jackson2Request(String url, Class<T> targetType, Listener<T> listener)
  {
    this(url, targetType, ObjectMapperHolder.getObjectMapper(), listener);
  }


  @Override
  protected Response<T> parseNetworkResponse(NetworkResponse response)
  {
    // Volley takes the charset parameter of the Content-Type header and falls back to UTF-8 when
    // none is given.
    String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
    // Declared outside the try so the finally block can close it; it is still null there if the
    // InputStreamReader constructor rejects the charset.
    Reader reader = null;
    
    // The catches run from narrowest to widest: JsonParseException, JsonMappingException and
    // UnsupportedEncodingException all extend IOException, so they must come before it. Only these
    // three become a ParseError; any other IOException or runtime exception is wrapped as a plain
    // VolleyError.
    try
    {reader = new InputStreamReader(new ByteArrayInputStream(response.data), charset);
      T obj = objectMapper.readValue(reader, getTargetClass());
      // The cache entry is built from the response headers, so Volley can store it along with the
      // parsed object.
      return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    } catch (JsonParseException e)
    {
      return Response.error(new ParseError(e));
    } catch (JsonMappingException e)
    {
      return Response.error(new ParseError(e));
    } catch (UnsupportedEncodingException e)
    {
      return Response.error(new ParseError(e));
    } catch (IOException e)
    {
      return Response.error(new VolleyError(e));
    } catch (Exception e)
    {
      return Response.error(new VolleyError(e));
    } finally
    {
      IoUtils.closeQuietly(reader);
    }
  }

  /*Inner Classes*/
  private static class ObjectMapperHolder
  {
    private final static ObjectMapper objectMapper = new ObjectMapper();
    static
    {
      objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
      objectMapper.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE);
      objectMapper.setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);
      objectMapper.setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.NONE);
      objectMapper.setVisibility(PropertyAccessor.CREATOR, JsonAutoDetect.Visibility.NONE);
      objectMapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
      objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS,true);
    }


    /**
     * The outer class can call this private method because it is nested inside it.
     */
    private static ObjectMapper getObjectMapper()
    {
      return objectMapper;
    }

  }
}
