/*
 * Tests the GCM push flow under Robolectric against the LitaServer backend, which is started
 * before and stopped after each test. runGcm runs the queued GCMIntentService starts and returns
 * the registration id. push broadcasts a RECEIVE intent and returns the newest notification, and
 * tap fires that notification's content intent. Started activities are read back through
 * nextActivity. Server-side effects are read by reflection from LitaServer's static backend field
 * and polled with await, because uploads and reports arrive asynchronously.
 */
package com.zaldarel.lita.push.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gcm.GCMRegistrar;
import com.zaldarel.lita.backend.LitaServer;
import com.zaldarel.lita.module.EventPageActivity;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;
import com.zaldarel.lita.module.postdetail.LTPostDetailActivity;
import com.zaldarel.lita.push.PushChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Push from the app's start (LTApplication.initPush) through GCM, the notification and its tap. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        LitaServer.start();
    }

    @After
    public void stopServer() {
        LitaServer.stop();
    }

    @Test
    public void registrationAtStartUploadsTokenAndParams() throws Exception {
        // The first runGcm performs the registration begun at app start and returns the id it
        // stored.
        String token = runGcm();

        assertTrue(token.length() > 0);
        assertTrue(GCMRegistrar.isRegisteredOnServer(app));
        // PushChannel.params is static and holds what the upload sends; the server's copy is
        // compared against it below.
        assertEquals(token, PushChannel.params.get("token"));
        assertEquals("1", PushChannel.params.get("platform"));
        // The server kept what the upload sent.
        await(() -> pushTokens().containsKey(token));
        Map<String, String> sent = pushTokens().get(token);
        assertEquals("1", sent.get("platform"));
        assertEquals(PushChannel.params.get("language"), sent.get("language"));
        assertEquals(PushChannel.params.get("region"), sent.get("region"));
        assertEquals(PushChannel.params.get("version"), sent.get("version"));
    }

    @Test
    public void messageBecomesNotificationWithTitleAndText() throws Exception {
        runGcm();
        // NMsg's a and b become the title and text checked below; JMsg carries the jump type and
        // its argument.
        Notification n = push("{pushid:'p1',NMsg:{a:'Sale',b:'Half price today'},JMsg:{a:'ATU',b:'url=http://events.example/sale'}}");

        assertEquals("Sale", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price today", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void tapOnPostPushOpensMainPageThenPostDetailAndReports() throws Exception {
        runGcm();
        tap(push("{pushid:'p2',NMsg:{a:'New post',b:'Look'},JMsg:{a:'ATC',b:'pid=123&from=push'}}"));

        // Robolectric returns the last started activity first, so the detail page comes out before
        // the main page under it.
        Intent detail = nextActivity(); // the last started, above the main page
        assertEquals(LTPostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("123", detail.getStringExtra("post_detail_by_post_id"));
        assertEquals("push", detail.getStringExtra("from"));
        assertEquals(LTMainPageActivity.class.getName(), nextActivity().getComponent().getClassName());
        // The tap is reported by push id; await waits until the server's openedPushes list holds
        // it.
        await(() -> backend("openedPushes", List.class).contains("p2"));
    }

    @Test
    public void tapOnUrlPushOpensEventPage() throws Exception {
        runGcm();
        tap(push("{pushid:'p3',NMsg:{a:'Event',b:'Join'},JMsg:{a:'ATU',b:'url=http://events.example/summer'}}"));

        Intent event = nextActivity();
        assertEquals(EventPageActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("http://events.example/summer", event.getStringExtra("url"));
        assertEquals(LTMainPageActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void tapOnTheOlderOfTwoPushesReportsItsOwnId() throws Exception {
        runGcm();
        Notification older = push("{pushid:'p5',NMsg:{a:'Event',b:'Join'},JMsg:{a:'ATU',b:'url=http://events.example/first'}}");
        // Moves the main looper's clock a second forward between the two pushes, so the second one
        // is posted at a later time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        push("{pushid:'p6',NMsg:{a:'Event',b:'Again'},JMsg:{a:'ATU',b:'url=http://events.example/second'}}");
        // The older notification is tapped after a newer one exists, so its intent must still
        // carry its own url and id.
        tap(older);

        assertEquals("http://events.example/first", nextActivity().getStringExtra("url"));
        await(() -> !backend("openedPushes", List.class).isEmpty());
        // Exactly one id was reported, and it is the tapped one, not the newer p6.
        assertEquals(List.of("p5"), backend("openedPushes", List.class));
    }

    @Test
    public void urlWithItsOwnQueryArrivesWholeAndASecondTapOpensOnlyTheMainPage() throws Exception {
        runGcm();
        Notification n = push("{pushid:'p4',NMsg:{a:'Event',b:'Join'},JMsg:{a:'ATU',b:'url=http://events.example/summer?day=1'}}");
        tap(n);
        assertEquals("http://events.example/summer?day=1", nextActivity().getStringExtra("url"));
        // Drops the main-page intent from the first tap, so the next read sees only the second
        // tap's starts.
        nextActivity();

        tap(n); // its jump was handed on at the first tap
        assertEquals(LTMainPageActivity.class.getName(), nextActivity().getComponent().getClassName());
        // Nothing else was started, so the jump did not run again.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void dataWithoutPushidOrJumpTypeStillNotifiesAndOpensOnlyTheMainPage() throws Exception {
        runGcm();
        // With no pushid and no jump type in JMsg, the message must still post a notification.
        Notification n = push("{NMsg:{a:'Hi',b:'There'},JMsg:{b:'pid=5'}}");
        assertEquals("Hi", n.extras.getString(Notification.EXTRA_TITLE));
        tap(n);

        assertEquals(LTMainPageActivity.class.getName(), nextActivity().getComponent().getClassName());
        // A tap without a jump type starts only the main page.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Delivers a GCM message to the app's receiver and returns the notification it posts. */
    private Notification push(String data) throws Exception {
        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(app.getPackageName()).putExtra("data", data));
        // The receiver answers the broadcast by starting GCMIntentService, which runGcm then runs.
        runGcm();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertFalse(all.isEmpty());
        // The list is in posting order, so the last entry is the notification this push just made.
        return all.get(all.size() - 1);
    }

    private void tap(Notification n) throws Exception {
        n.contentIntent.send();
        // Idles the main looper so the activity starts made by the tap's intent take place before
        // the test reads them.
        ShadowLooper.idleMainLooper();
    }

    /** The most recently started activity not yet read (Robolectric hands them back last first). */
    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Hands each pending GCM broadcast to LTGCMBroadcastReceiver and runs the GCMIntentService
     * starts it makes (other started services are passed over); returns the registration id.
     */
    private String runGcm() {
        // Idles the main looper first so pending broadcasts reach the receiver and queue their
        // service starts.
        ShadowLooper.idleMainLooper();
        Intent service;
        // Loops until no started service is left, because running one service can start another.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (!GCMIntentService.class.getName().equals(service.getComponent().getClassName())) {
                continue; // e.g. the media player service, which LTApplication.onCreate binds
            }
            // Builds the service with the started intent and delivers one start with flags 0 and
            // start id 1.
            Robolectric.buildService(GCMIntentService.class, service).create().startCommand(0, 1);
            // Every looper is idled, not just the main one, so work the service posted to other
            // loopers also finishes.
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
        }
        // The registration id is empty until registration has finished.
        return GCMRegistrar.getRegistrationId(app);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, String>> pushTokens() throws Exception {
        return backend("pushTokens", Map.class);
    }

    /** Reads a field of the backend replacement's state, which offers no getter for push. */
    private static <T> T backend(String name, Class<T> type) throws Exception {
        // getDeclaredField plus setAccessible reaches the private field; get(null) reads it as a
        // static field.
        Field f = LitaServer.class.getDeclaredField("backend");
        f.setAccessible(true);
        Object backend = f.get(null);
        Field g = backend.getClass().getDeclaredField(name);
        g.setAccessible(true);
        // The read happens under the backend object's monitor, so it waits while another thread
        // holds that monitor.
        synchronized (backend) {
            return type.cast(g.get(backend));
        }
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 500 checks 20 ms apart (about 10 s), idling the main looper each turn. The final
        // assert fails if the condition never came true.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }
}
