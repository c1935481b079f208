/*
 * Executes Volley requests with Apache HttpClient. The constructor prepares one client builder
 * with a pooled connection manager for http and https. Each performRequest call turns the Volley
 * request into an Apache request through createHttpRequest, which picks the HTTP method and fills
 * the body through setMultipartBody and setRequestBody. It then copies the headers, sets timeouts
 * and executes the request on a client built from that shared builder.
 */
package com.zaldarel.lita.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.ConnectionConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLContexts;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.io.File;

//HttpStack是负责正真进行网络通讯的类
public class ApacheHttpStack implements HttpStack {

    //HttpClient
    protected final HttpClientBuilder clientBuilder;

    /**
     * Only clients built after this call use the new store, and performRequest builds a fresh
     * client each time, so every later request sends and stores cookies through it.
     */
    public void setCookieStore(CookieStore cookieStore) {
        clientBuilder.setDefaultCookieStore(cookieStore);
    }

    /**
     * Maps the Volley method code to the matching Apache request. POST and PUT take their body
     * from getBody, plus the files and fields of a MultipartRequest, while the deprecated method
     * reads getPostBody; an unknown code throws IllegalStateException.
     */
    static HttpUriRequest createHttpRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws AuthFailureError {
        HttpPut multiPartRequest;
        switch (request.getMethod()) {
            case Request.Method.DEPRECATED_GET_OR_POST: {
                // This is the deprecated way that needs to be handled for backwards compatibility.
                // If the request's post body is null, then the assumption is that the request is
                // GET.  Otherwise, it is assumed that the request is a POST.
                byte[] postBody = request.getPostBody();
                // Example: a non-null post body of any length, even zero bytes, makes this a POST;
                // only null falls back to GET.
                if (postBody != null) {
                    HttpPost postRequest = new HttpPost(request.getUrl());
                    postRequest.addHeader("Content-Type", request.getPostBodyContentType());
                    HttpEntity entity;
                    entity = new ByteArrayEntity(postBody);
                    postRequest.setEntity(entity);
                    return postRequest;
                } else {
                    return new HttpGet(request.getUrl());
                }
            }
            case Request.Method.GET:
                return new HttpGet(request.getUrl());

            case Request.Method.POST:
                HttpPost postRequest = new HttpPost(request.getUrl());
                // A MultipartRequest gets no explicit Content-Type, so the header comes from the
                // multipart entity, which carries the boundary.
                if(!(request instanceof MultipartRequest)) {
                    postRequest.addHeader("Content-Type", request.getBodyContentType());
                }
                else {
                    setMultipartBody(postRequest, request);
                }
                // setRequestBody runs last, so a non-null getBody result replaces a multipart
                // entity set just above.
                setRequestBody(postRequest, request);
                return postRequest;

            case Request.Method.PUT:
                multiPartRequest = new HttpPut(request.getUrl());
                // PUT sets the body content type unless this is a MultipartRequest. setMultipartBody
                // does nothing unless this is a MultipartRequest.
                if(!(request instanceof MultipartRequest)) {
                    multiPartRequest.addHeader("Content-Type",request.getBodyContentType());
                }
                setMultipartBody(multiPartRequest, request);
                setRequestBody(multiPartRequest, request);
                return multiPartRequest;

            case Request.Method.DELETE:
                return new HttpDelete(request.getUrl());

            default:
                throw new IllegalStateException("Unknown request method.");
        }
    }


    /**
     * Creates a client builder with a pooled connection manager, the system default
     * SSL context and an 8 KB connection buffer.
     */
    private HttpClientBuilder createClientBuilder() {
        HttpClientBuilder clientBuilder = HttpClientBuilder.create();
        SSLContext sslContext = SSLContexts.createSystemDefault();
        X509HostnameVerifier hostnameVerifier = new BrowserCompatHostnameVerifier();

        // Only the http and https schemes are registered, so a URL with any other scheme has no
        // socket factory to connect with.
        Registry<ConnectionSocketFactory> r = RegistryBuilder
                .<ConnectionSocketFactory>create()
                .register("http", PlainConnectionSocketFactory.INSTANCE)
                .register("https", new SSLConnectionSocketFactory(sslContext, hostnameVerifier))
                .build();

        PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager(r);
        connectionManager.closeIdleConnections(0, TimeUnit.SECONDS);
        // At most 50 pooled connections in total and 20 to any one route; further requests wait
        // for a connection to be released.
        connectionManager.setMaxTotal(50);
        connectionManager.setDefaultMaxPerRoute(20);
        clientBuilder.setConnectionManager(connectionManager);

        ConnectionConfig connectionConfig = ConnectionConfig.custom()
                .setBufferSize(8192)
                .build();
        clientBuilder.setDefaultConnectionConfig(connectionConfig);

        return clientBuilder;
    }

    /**
     * A null body leaves any entity already set in place, while an empty array still sets a
     * zero-length entity.
     */
    private static void setRequestBody(HttpEntityEnclosingRequestBase httpRequest, Request<?> request)
            throws AuthFailureError {

    	byte[] postBody = request.getBody();
        if (postBody != null) {
            HttpEntity entity = new ByteArrayEntity(postBody);
            httpRequest.setEntity(entity);
        }

    }

    /**
     * setHeader replaces an existing header of the same name. performRequest adds
     * request.getHeaders last, so on a shared key the request's value overrides additionalHeaders.
     */
    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        for (String key : headers.keySet()) {
            httpRequest.setHeader(key, headers.get(key));
        }
    }

    /**
     * Builds a browser-compatible multipart entity with one file part per files entry and one
     * UTF-8 text part per form field; requests that are not MultipartRequest are left untouched.
     */
    private static void setMultipartBody(HttpEntityEnclosingRequestBase httpRequest, Request<?> request){

        if(request instanceof MultipartRequest) {

            final MultipartEntity entity = new MultipartEntity(
                    HttpMultipartMode.BROWSER_COMPATIBLE);

            // Part names come from the map keys, and because MultipartRequest keeps both maps in
            // HashMaps, the order of the parts is not fixed.
            for (Map.Entry<String, File> entry : ((MultipartRequest<?>) request).getFiles().entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                entity.addPart(entry.getKey(), new FileBody(entry.getValue()));
            }

            for (Map.Entry<String, String> entry : ((MultipartRequest<?>) request).getFormFields().entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                // A field whose StringBody can't be built is printed and skipped, and the
                // remaining fields are still added.
                try {
                    entity.addPart(entry.getKey(), new StringBody(entry.getValue(), "application/x-www-form-urlencoded", Charset.forName("UTF-8")));
                }  catch(Exception e){
                    e.printStackTrace();
                }
            }

            httpRequest.setEntity(entity);
        }

    }

    /**
     * Creates a new ApacheHttpStack with the default client builder.
     */
    public ApacheHttpStack() {
        clientBuilder = createClientBuilder();
    }

    /**
     * Does nothing here; a subclass can override it to change the request after headers are set
     * and before timeouts are applied and it is sent.
     */
    protected void prepareRequest(HttpUriRequest request) {

    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        HttpUriRequest httpRequest = createHttpRequest(request, additionalHeaders);
        // Installing NoRetryHandler before build means HttpClient never repeats an attempt that
        // failed with an IOException.
        clientBuilder.setRetryHandler(new NoRetryHandler());
        // A new client is built on every call, and all of them share the one connection manager
        // held by the builder.
        CloseableHttpClient httpClient = clientBuilder.build();
        addHeaders(httpRequest, additionalHeaders);
        addHeaders(httpRequest, request.getHeaders());
        // Hook for subclasses to adjust the request before it is sent
        prepareRequest(httpRequest);
        // Configure timeouts.
        HttpParams httpParams = httpRequest.getParams();
        // Only the socket timeout follows the request; the connect timeout is fixed at 5000 ms.
        // Example: a request with a 2500 ms timeout may spend up to 5000 ms connecting and then
        // wait up to 2500 ms for data.
        int timeoutMs = request.getTimeoutMs();

        HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
        HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);
        return httpClient.execute(httpRequest);
    }

}
