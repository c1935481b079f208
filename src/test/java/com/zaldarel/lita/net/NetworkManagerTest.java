/*
 * Tests the request path end to end against a stub HTTP server on a free loopback port. The server
 * records each request's raw query and Cookie header and answers one fixed JSON body, with status
 * 500 when the path ends in /fail. Setup gives the NetworkManager singleton an ApacheHttpStack
 * whose cookie store holds a session cookie, and adds a global device_id param. Each test sends
 * through ApiClient with send, then checks what the server saw and what the listener received.
 */
package com.zaldarel.lita.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.UploadImageUri;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkManagerTest {

    private HttpServer server;
    private String base;
    /**
     * Slot 0 holds the raw query and slot 1 the Cookie header. The server's handler thread writes
     * them, and the test reads them after send returns.
     */
    private final String[] seen = new String[2];
    /**
     * Slot 0 holds the request id and slot 1 the typed response or the VolleyError. While slot 1
     * is null, no callback has run yet, and send polls on that.
     */
    private final Object[] result = new Object[2];
    /**
     * The anonymous TypeToken subclass keeps the full generic type, so the reply can be built as
     * RespProtocol<UploadImageUri> rather than a raw RespProtocol.
     */
    private final Type type = new TypeToken<RespProtocol<UploadImageUri>>() {}.getType();

    @Before
    public void startServerAndNetwork() throws Exception {
        // Port 0 lets the system pick a free port; base is then built from the port the server
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen[0] = exchange.getRequestURI().getRawQuery();
            seen[1] = exchange.getRequestHeaders().getFirst("Cookie");
            // Only the status changes on /fail; the body stays valid JSON, so the error test shows
            // that a 500 alone sends the call to onRequestError.
            boolean fail = exchange.getRequestURI().getPath().endsWith("/fail");
            byte[] body = "{\"code\":\"100000\",\"msg\":\"\",\"data\":{\"img_path\":\"/m/1.png\"}}".getBytes("UTF-8");
            // The length passed here becomes the Content-Length, so the write below must send
            // exactly body.length bytes.
            exchange.sendResponseHeaders(fail ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();

        Application app = RuntimeEnvironment.getApplication();
        PersistentCookieStore cookies = new PersistentCookieStore(app);
        BasicClientCookie cookie = new BasicClientCookie("session", "s1");
        // Domain and path match the stub's host and root, so the store offers this cookie for
        // every request to base.
        cookie.setDomain("127.0.0.1");
        cookie.setPath("/");
        cookies.addCookie(cookie);
        ApacheHttpStack stack = new ApacheHttpStack();
        stack.setCookieStore(cookies);
        // The stack gets its cookie store before it goes to init.
        NetworkManager.getInstance().init(app, stack);
        // This global param must reach the query together with the per-request pid and the
        // client's common language param.
        NetworkManager.getInstance().addGlobalParams(Collections.singletonMap("device_id", "d1"));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void send(int id, String path) throws InterruptedException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", "7");
        ApiClient client = new ApiClient();
        client.addCommonParams(Collections.singletonMap("language", "th"));
        client.sendToUrl(id, base + path, params, null, type, new ResponseListener<RespProtocol<UploadImageUri>>() {
            @Override
            public void onRequestSuccess(int requestId, RespProtocol<UploadImageUri> response) {
                result[0] = requestId;
                result[1] = response;
            }

            @Override
            public void onRequestError(int requestId, VolleyError error) {
                result[0] = requestId;
                result[1] = error;
            }
        });
        // Polls up to 200 times, 20 ms apart (about 4 s). Each turn idles the main looper so
        // callbacks posted there can run, and the loop stops as soon as result[1] is set. On
        // timeout, result stays null and the test's assertions fail.
        for (int i = 0; i < 200 && result[1] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aRequestCarriesParamsAndCookieAndComesBackTypedWithItsId() throws Exception {
        send(42, "/api/getLikeList");
        // Each param is checked with contains, because the order of keys coming from the HashMap
        // and the merged maps is not fixed.
        assertTrue(seen[0], seen[0].contains("pid=7") && seen[0].contains("language=th") && seen[0].contains("device_id=d1"));
        // Only the cookie added in setup is expected, sent as name=value.
        assertEquals("session=s1", seen[1]);
        assertEquals(42, result[0]);
        RespProtocol<?> response = (RespProtocol<?>) result[1];
        assertTrue(response.requestOk());
        assertEquals("/m/1.png", ((UploadImageUri) response.data).img_path);
    }

    @Test
    public void aServerErrorReachesOnRequestError() throws Exception {
        send(9, "/api/fail");
        assertEquals(9, result[0]);
        // The id still comes back on the error path, so callers can match the failure to its
        // request.
        assertTrue(result[1] instanceof VolleyError);
    }
}
