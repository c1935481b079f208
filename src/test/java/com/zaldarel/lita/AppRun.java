package com.zaldarel.lita;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.backend.LitaServer;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.media.audio.MediaPlayerClient;
import com.zaldarel.lita.media.audio.MediaPlayerServer;
import com.zaldarel.lita.module.core.DataManager;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Runs the app's main looper against the backend replacement; shows and saves screens. */
public final class AppRun {

    static final String BASE = "http://localhost:8765/api/";

    private AppRun() {
    }

    /**
     * A new start of the app, logged out, against a fresh backend replacement: DataManager (a
     * singleton that outlives a test in Robolectric's sandbox) lets go of the last test's database,
     * preferences and the follows and votes read from them, so it opens this test's.
     */
    public static void newStart() throws Exception {
        LitaServer.start();
        for (String held : new String[]{"database", "preferences"}) {
            java.lang.reflect.Field field = DataManager.class.getDeclaredField(held);
            field.setAccessible(true);
            field.set(DataManager.getInstance(), null);
        }
        DataManager.getInstance().reset();
        DataManager.getInstance().getPersonalDetailManager().clearPersonalDetail();
    }

    /** The app's audio player client, bound to its service (which Robolectric does not start on bind: it is created and handed over). */
    public static MediaPlayerClient bindPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.buildService(MediaPlayerServer.class).create().get().onBind(new Intent(app, MediaPlayerServer.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerServer.class), binder);
        MediaPlayerClient client = MediaPlayerClient.getInstance(app);
        client.bindService2();
        return client;
    }

    /** Runs the main looper until the condition holds or the time is up; answers the condition. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(30);
        }
    }

    /** The text of every shown TextView under the view, one a line. */
    public static String screenText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb, false);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb, boolean onScreenOnly) {
        if (view.getVisibility() != View.VISIBLE
                || (onScreenOnly && !view.getGlobalVisibleRect(new android.graphics.Rect()))) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb, onScreenOnly);
            }
        }
    }

    /** Lays out the activity's window, prints its text and writes it as target/NAME.png. */
    public static File show(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") -> " + file);
        StringBuilder text = new StringBuilder();
        collect(decor, text, true);
        System.out.println(text);
        return file;
    }

    /** A user of the backend replacement: its uid and session cookie. */
    public static final class Account {
        public final String uid;
        public final String session;

        Account(String uid, String session) {
            this.uid = uid;
            this.session = session;
        }
    }

    /** Calls the backend replacement as a client would; answers the JSON and the new session. */
    public static String[] call(String name, String session, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (session != null) {
            c.setRequestProperty("Cookie", "LTSESSION=" + session);
        }
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        String cookie = c.getHeaderField("Set-Cookie");
        String newSession = null;
        if (cookie != null && cookie.startsWith("LTSESSION=")) {
            newSession = cookie.substring("LTSESSION=".length()).split(";")[0];
        }
        try (InputStream in = c.getInputStream()) {
            return new String[]{new String(in.readAllBytes(), StandardCharsets.UTF_8), newSession};
        }
    }

    public static Account register(String name) throws Exception {
        String[] r = call("register", null, "username", name + "@example.com", "nickname", name,
                "password", "secret", "type", "3");
        JsonObject json = JsonParser.parseString(r[0]).getAsJsonObject();
        return new Account(json.getAsJsonObject("data").get("uid").getAsString(), r[1]);
    }

    /** Publishes a text post; answers its pid. */
    public static String textPost(Account a, String body) throws Exception {
        JsonObject json = JsonParser.parseString(call("post", a.session, "type", "20", "body", body)[0]).getAsJsonObject();
        return json.getAsJsonObject("data").getAsJsonObject("topic").get("pid").getAsString();
    }

    public static void voteUp(Account a, String pid) throws Exception {
        call("updateStatus", a.session, "id", pid, "type", "1", "status", "up");
    }

    public static void follow(Account a, String uid) throws Exception {
        call("followUser", a.session, "visiting", uid);
    }

    /** Makes the app logged in as the account: its session cookie and its stored profile. */
    public static void logIn(Account a) {
        BasicClientCookie cookie = new BasicClientCookie("LTSESSION", a.session);
        cookie.setDomain("localhost");
        cookie.setPath("/");
        LTApplication.cookieStore.addCookie(cookie);
        PersonalDetail detail = new PersonalDetail();
        detail.uid = a.uid;
        detail.setLogin_type(1);
        detail.setPlatform("");
        DataManager.getInstance().getPersonalDetailManager().setPersonalDetail(detail);
    }
}
