/*
 * Tests the audio client and its service under Robolectric, with the media player replaced by
 * ShadowMediaPlayer. The first test plays one sound through AudioPlayView: play, pause, resume and
 * run to the end, checking the view's icon and progress bar after each step. It then plays the
 * sound again and stops it with a broadcast. The second test checks that destroying the service
 * removes its proximity-sensor listener and its phone listener. Timing is driven by idling the
 * main looper in its fake time.
 */
package com.zaldarel.lita.media.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerClientTest {

    /**
     * Polls up to 500 times, 10 ms apart, until the client reports prepared. A last idle runs any
     * callbacks posted at that moment before the test's assertions.
     */
    private static void waitUntilPlaying(MediaPlayerClient client) throws InterruptedException {
        // the source is set on the player's worker thread
        for (int i = 0; i < 500 && !client.isPrepared(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric starts no service on bind: the test creates it and hands its binder to a new
     * client, which binds to it.
     */
    private static MediaPlayerClient bind(MediaPlayerServer server) {
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = server.onBind(new Intent(app, MediaPlayerServer.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerServer.class), binder);
        // Clearing the static singleton makes getInstance build a new client for this test's
        // binder, instead of one bound to an earlier test's service.
        ReflectionHelpers.setStaticField(MediaPlayerClient.class, "instance", null);
        MediaPlayerClient client = MediaPlayerClient.getInstance(app);
        client.bindService2();
        // Idling delivers the binding's connection callback before the client is used.
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    @Test
    public void soundPlaysPausesResumesAndEndsWithTheViewShowingEachState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaPlayerClient client = bind(Robolectric.buildService(MediaPlayerServer.class).create().get());
        assertFalse(client.isUnbound());

        File sound = new File(app.getCacheDir(), "take.mp3");
        // An empty file is enough, because the duration comes from the media info registered next:
        // 3000 ms, with a preparation delay of 0.
        new FileOutputStream(sound).close();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        AudioPlayView view = new AudioPlayView(app);
        view.setPlayPath(sound.getAbsolutePath());
        view.setOnMediaPlayerStateListener(new PlayViewStateAdapter(view));

        // On the first play, the icon is hidden and the progress bar is shown, with its maximum
        // set to the 3000 ms duration.
        view.play();
        waitUntilPlaying(client);
        assertTrue(client.isPrepared());
        assertEquals(View.GONE, view.playIcon.getVisibility());
        assertEquals(View.VISIBLE, view.progressBar.getVisibility());
        assertEquals(3000, view.progressBar.getMax());
        // After 1000 ms of looper time, progress is expected to be at least 800, which leaves room
        // for how often it is updated.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(view.progressBar.getProgress() >= 800);

        // A second play call shows the play icon again, while isPlaying still answers true.
        view.play();
        assertTrue(client.isPlaying());
        assertEquals(View.VISIBLE, view.playIcon.getVisibility());

        // A third play call hides the icon again, and the client stays prepared.
        view.play();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client.isPrepared());
        assertEquals(View.GONE, view.playIcon.getVisibility());

        // 1000 of the 3000 ms were played before the pause, so 2500 ms more runs past the end.
        // Completion then shows the icon and makes the progress bar invisible.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertFalse(client.isPrepared());
        assertFalse(client.isPlaying());
        assertEquals(View.VISIBLE, view.playIcon.getVisibility());
        assertEquals(View.INVISIBLE, view.progressBar.getVisibility());

        // played again, the broadcast that a video sends before it starts stops the sound
        view.play();
        waitUntilPlaying(client);
        assertTrue(client.isPrepared());
        // This broadcast action, sent through the application, is expected to stop the sound and
        // show the play icon.
        app.sendBroadcast(new Intent("lita.intent.action.AUDIO_PLAY_STOP"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(client.isPrepared());
        assertEquals(View.VISIBLE, view.playIcon.getVisibility());
    }

    @Test
    public void destroyingTheServiceUnregistersItsProximityAndCallListeners() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // The service can only register a proximity listener if a proximity sensor exists, and
        // exactly one listener is expected.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        ServiceController<MediaPlayerServer> server = Robolectric.buildService(MediaPlayerServer.class).create();
        bind(server.get());
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        assertEquals(1, shadowOf(sensors).getListeners().size());
        assertTrue(shadowOf(phone).getListener() instanceof PhoneCallListener);

        // Destroying the service is expected to leave no sensor listeners and set the phone
        // listener's events to LISTEN_NONE.
        server.destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
    }
}
