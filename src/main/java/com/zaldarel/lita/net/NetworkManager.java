package com.zaldarel.lita.net;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Owns the Volley queue. Each request carries the global params and the caller's params: in the
 * query string of a GET, or as form fields of a multipart POST when a files map is given. The
 * first int of each send is the caller's request id, handed back to its ResponseListener.
 */
public class NetworkManager {

    private static NetworkManager instance;

    private RequestQueue requestQueue;
    private Context context;
    private final Map<String, String> globalParams = new HashMap<String, String>();

    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    public void init(Context context, HttpStack stack) {
        this.context = context.getApplicationContext();
        requestQueue = Volley.newRequestQueue(context, stack);
    }

    /**
     * The application context given to init, or null before init.
     */
    public Context getContext() {
        return context;
    }

    public void addGlobalParams(Map<String, String> params) {
        globalParams.putAll(params);
    }

    public Map<String, String> getGlobalParams() {
        return globalParams;
    }

    public <T> Request<?> sendToUrl(final int requestId, String url, Map<String, String> params,
                                    Map<String, File> files, Type type, final ResponseListener<T> listener) {
        Map<String, String> all = new LinkedHashMap<String, String>(globalParams);
        if (params != null) {
            all.putAll(params);
        }
        Response.Listener<T> onSuccess = new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                if (listener != null) {
                    listener.onRequestSuccess(requestId, response);
                }
            }
        };
        Response.ErrorListener onError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onRequestError(requestId, error);
                }
            }
        };
        GsonRequest<T> request;
        if (files != null) {
            // Only POST and PUT carry the multipart entity in ApacheHttpStack.
            MultipartRequest<T> multipart = new MultipartRequest<T>(Request.Method.POST, url, type, onSuccess, onError);
            for (Map.Entry<String, File> file : files.entrySet()) {
                multipart.addFile(file.getKey(), file.getValue());
            }
            for (Map.Entry<String, String> field : all.entrySet()) {
                if (field.getValue() != null) {
                    multipart.addFormField(field.getKey(), field.getValue());
                }
            }
            request = multipart;
        } else {
            // GsonRequest has no body, so the params travel in the query string.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> field : all.entrySet()) {
                if (field.getValue() != null) {
                    builder.appendQueryParameter(field.getKey(), field.getValue());
                }
            }
            request = new GsonRequest<T>(Request.Method.GET, builder.build().toString(), type, onSuccess, onError);
        }
        requestQueue.add(request);
        return request;
    }

    public <T> Request<?> sendToEndpoint(int requestId, Map<String, String> params, Type type,
                                         ResponseListener<T> listener, String endpoint) {
        return sendToUrl(requestId, endpoint, params, null, type, listener);
    }

    public <T> Request<?> sendRaw(int requestId, Map<String, String> params, Type type,
                                  ResponseListener<T> listener, String endpoint) {
        return sendToUrl(requestId, endpoint, params, null, type, listener);
    }

    /**
     * Cancels every request still queued or in flight; their listeners hear nothing.
     */
    public void cancelAll() {
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }
}
