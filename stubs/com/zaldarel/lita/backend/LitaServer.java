// Stand-in backend replacement (the app's own server can't be had): a small HTTP server on localhost that serves every call the app makes, with its state in memory.
package com.zaldarel.lita.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server: paths "/api/NAME" (NAME being the ApiClient method that calls it, as ApiConfig
 * builds them), "/push/callback", "/push/collect/uinfo" and "/files/..." for uploaded media.
 * Parameters come from the query string and from a URL-encoded or multipart body alike.
 * Every answer is the RespProtocol envelope {code, msg, data}; the logic is in {@link Backend}.
 *
 * Started in the same JVM by the tests and the start command (start(), stop()), or alone:
 * java -cp target/classes:GSON_JAR com.zaldarel.lita.backend.LitaServer [port]
 */
public final class LitaServer {

    /** The port of the app's server_base_url setting. */
    public static final int DEFAULT_PORT = 8765;

    private static HttpServer server;
    private static ExecutorService executor;
    private static Backend backend;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private LitaServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Lita backend replacement listening on http://localhost:" + port);
    }

    /** Starts on the default port, with a fresh state, unless already running. */
    public static synchronized void start() throws IOException {
        start(DEFAULT_PORT);
    }

    /**
     * Starts on the port, with a fresh state, unless already running. Where the port is held by
     * a LitaServer started from another class loader of this JVM (Robolectric gives each sandbox
     * its own statics) that one is used: stop() it from where it was started, e.g. in an @After.
     */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        } catch (BindException e) {
            if (answers(port)) {
                return;
            }
            throw e;
        }
        backend = new Backend("http://localhost:" + port);
        s.createContext("/", new Handler());
        executor = Executors.newFixedThreadPool(4);
        s.setExecutor(executor);
        s.start();
        server = s;
    }

    /** Stops the server; its state goes with it, so the next start() begins empty. */
    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
        backend = null;
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    /** Whether a LitaServer answers on the port. */
    private static boolean answers(int port) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + "/api/ping").openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            try {
                return c.getResponseCode() == 200
                        && new String(MultipartBody.readAll(c.getInputStream()), StandardCharsets.UTF_8)
                        .contains(Backend.CODE_OK);
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                Backend b;
                synchronized (LitaServer.class) {
                    b = backend;
                }
                if (b == null) {
                    send(ex, 503, "text/plain", new byte[0]);
                    return;
                }
                String path = ex.getRequestURI().getPath();
                if (path.startsWith("/files/")) {
                    MultipartBody.Part file = b.file(path.substring("/files/".length()));
                    if (file == null) {
                        send(ex, 404, "text/plain", new byte[0]);
                    } else {
                        String type = URLConnection.guessContentTypeFromName(file.fileName);
                        send(ex, 200, type != null ? type : "application/octet-stream", file.data);
                    }
                    return;
                }
                MultipartBody params = new MultipartBody();
                params.addUrlEncoded(ex.getRequestURI().getRawQuery());
                params.addBody(ex.getRequestHeaders().getFirst("Content-Type"),
                        MultipartBody.readAll(ex.getRequestBody()));
                String session = cookie(ex.getRequestHeaders().get("Cookie"), Backend.SESSION_COOKIE);
                Backend.Call call = new Backend.Call(params.fields, params.files, session);
                String name;
                if (path.startsWith("/api/")) {
                    name = path.substring("/api/".length());
                } else if (path.startsWith("/push/")) {
                    name = path.substring(1);
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                Map<String, Object> answer = b.handle(name, call);
                if (answer == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                if (call.newSession != null) {
                    ex.getResponseHeaders().add("Set-Cookie",
                            Backend.SESSION_COOKIE + "=" + call.newSession + "; Path=/");
                }
                send(ex, 200, "application/json; charset=utf-8",
                        GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        }

        private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        }

        private static String cookie(List<String> headers, String name) {
            if (headers == null) {
                return null;
            }
            for (String header : headers) {
                for (String piece : header.split(";")) {
                    String p = piece.trim();
                    if (p.startsWith(name + "=")) {
                        return p.substring(name.length() + 1);
                    }
                }
            }
            return null;
        }
    }
}
