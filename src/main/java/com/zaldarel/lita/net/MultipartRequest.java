/*
 * A request that carries named files and form fields, which ApacheHttpStack sends as a multipart
 * body for POST or PUT; the response is parsed as in GsonRequest. Files and fields must be added
 * before the stack performs the request.
 */
package com.zaldarel.lita.net;

import com.android.volley.Response;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

// A request whose files and form fields are sent as a multipart body
public class MultipartRequest<T> extends GsonRequest<T> {
    private Map<String, File> files = new HashMap<String,File>();
    private Map<String, String> formFields = new HashMap<String, String>();
    /**
     * getHeaders returns this separate map, and ApacheHttpStack copies its entries onto the
     * request.
     */
    private Map<String, String> headers2 = new HashMap<String, String>();


    public MultipartRequest(
            int method,
            String url,
            Type responseType,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, responseType, listener, errorListener);
        setRetryPolicy(new MultipartRetryPolicy());
        isMultiPartRequest = true;

    }

    public Map<String, File> getFiles() {
        return files;

    }


    @Override
    public Map<String, String> getHeaders() {
        return headers2;
    }

    /**
     * A repeated name replaces the earlier file, since the entries live in a HashMap; addFormField
     * behaves the same way.
     */
    public void addFile(String name, File file) {
        files.put(name, file);

    }

    public void addFormField(String name, String value) {
        formFields.put(name, value);

    }

    public Map<String, String> getFormFields(){
        return formFields;
    }


}
