/*
 * A Volley request that decodes the response body with the charset named in its headers, parses it
 * with Gson into responseType, and hands the result to the success listener. Encoding and JSON
 * syntax failures become ParseError responses on Volley's error path.
 */
package com.zaldarel.lita.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zaldarel.lita.util.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {
    /**
     * getHeaders hands out this same map each time, so entries a caller puts into it are copied
     * onto the request by ApacheHttpStack.
     */
    private Map<String, String> headers = new HashMap<String, String>();
    private final Class<T> clazz = null;
    private final Response.Listener<T> listener;
    private final Gson gson;
    private final Type responseType;
    /**
     * Set by MultipartRequest, whose files and form fields ApacheHttpStack sends as the body.
     */
    protected boolean isMultiPartRequest;
    public GsonRequest(
            int method,
            String url,
            Type responseType,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener
        ) {
        super(method, url, errorListener);
        this.listener = listener;
        gson = new Gson();
        this.responseType = responseType;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;
        String parsed;
        // Only encoding and JSON syntax errors are caught; any other exception from Gson leaves
        // this method.
        try {
            // parseCharset falls back to ISO-8859-1 when the Content-Type header names no charset.
            parsed = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            Logger.logVerbose("json", "" + parsed);
            if (clazz != null) {
                result = Response.success(
                        gson.fromJson(parsed, clazz),
                        HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // The type comes from the constructor's Type, so generic types such as a List of
                // beans can be parsed.
                result = Response.success(
                        gson.<T>fromJson(parsed, responseType),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch(JsonSyntaxException e){
            result = Response.error(new ParseError(response));
        }

        return result;
    }
}
