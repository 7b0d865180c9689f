/*
 * Adapts Volley's BaseHttpStack to OkHttp. Each Volley request becomes an OkHttp call on a client
 * derived from the shared one, and runs synchronously on the calling thread. The status, headers
 * and body bytes are then copied into a Volley HttpResponse. The request's own headers are merged
 * with Volley's additional headers, and a body is built from getBody() for every method that
 * carries one.
 */
package com.cysanex.module.basket;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley stack that sends the requests with OkHttp; the body is sent for POST, PUT and DELETE
 * (the mini-basket delete carries its products in the body).
 */
class OkHttpStack extends BaseHttpStack {

    /**
     * Shared base client that executeRequest never changes. Each call derives its own copy with
     * newBuilder(), so one request's timeouts do not carry over to the next.
     */
    private final OkHttpClient mClient;

    OkHttpStack(OkHttpClient client) {
        mClient = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // The request's single timeout is applied to connect, read and write alike, so a 25000 ms
        // timeout gives each phase up to 25 s.
        OkHttpClient client = mClient.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // The request's headers are copied so that putAll does not modify its map. On a duplicate
        // name, the additional header wins because it is put last.
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        headers.putAll(additionalHeaders);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Entries whose value is null are dropped rather than sent.
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }

        // OPTIONS, TRACE and Volley's deprecated GET-or-POST value are not mapped and end in the
        // IllegalStateException.
        switch (request.getMethod()) {
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                // DELETE gets a body built the same way as POST's, so products sent in the body
                // reach the server.
                builder.delete(body(request));
                break;
            case Request.Method.POST:
                builder.post(body(request));
                break;
            case Request.Method.PUT:
                builder.put(body(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.PATCH:
                builder.patch(body(request));
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }

        // Blocking call on the calling Volley thread; an IOException from it propagates to the
        // caller of executeRequest.
        Response response = client.newCall(builder.build()).execute();
        List<Header> responseHeaders = new ArrayList<>();
        // Headers are copied by index, so repeated names such as two Set-Cookie lines stay
        // separate entries.
        for (int i = 0; i < response.headers().size(); i++) {
            responseHeaders.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return new HttpResponse(response.code(), responseHeaders);
        }
        // bytes() reads the whole body into memory.
        byte[] data = responseBody.bytes();
        return new HttpResponse(response.code(), responseHeaders, data);
    }

    /**
     * A null body becomes an empty array, because OkHttp requires a non-null body for POST, PUT
     * and PATCH. The media type is parsed from the request's getBodyContentType().
     */
    private static RequestBody body(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        if (body == null) {
            body = new byte[0];
        }
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }
}
