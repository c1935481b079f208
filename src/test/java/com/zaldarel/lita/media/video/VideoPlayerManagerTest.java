/*
 * Tests VideoPlayerManager playing the video of a post row. A playable url gets a VideoTextureView
 * and a MicroMediaController in the row's container; the video plays, one play is counted and the
 * cover is hidden. Stopping empties the container and shows the cover again. A url the player
 * cannot open leads to an ACTION_VIEW intent, and an empty url gets a toast instead. Each test
 * gets a new activity and a new manager.
 */
package com.zaldarel.lita.media.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.bean.ActiveCount;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.datatype.item.PostItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerManagerTest {

    private Activity activity;
    private VideoPlayerManager manager;

    @Before
    public void setUp() {
        // Clearing the static singleton makes getInstance build a manager for this test's
        // activity, not an earlier one.
        ReflectionHelpers.setStaticField(VideoPlayerManager.class, "instance", null);
        activity = Robolectric.setupActivity(Activity.class);
        manager = VideoPlayerManager.getInstance(activity);
        // networkType is a static field, so each test sets it afresh to 1.
        LTApplication.networkType = 1;
    }

    /**
     * Builds a row holder for post 7 with the given url and media_length 3. The container becomes
     * the activity's content, so views added to it are attached to the window.
     */
    private PlayItemHolder row(String url) {
        PostItem item = new PostItem();
        item.topic = new Topic();
        item.topic.pid = "7";
        item.topic.media_url = url;
        item.topic.media_length = 3;
        item.active_count = new ActiveCount();
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        return new PlayItemHolder(manager, 0, item, new ImageView(activity), new ImageView(activity),
                new TextView(activity), new TextView(activity), container);
    }

    /**
     * The manager is expected to have put the VideoTextureView at child 0. The test then calls its
     * texture listener itself with a 320 by 240 SurfaceTexture, standing in for the surface
     * arriving.
     */
    private static VideoTextureView surfaceArrives(PlayItemHolder holder) {
        VideoTextureView view = (VideoTextureView) holder.container.getChildAt(0);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        return view;
    }

    @Test
    public void aRowsVideoPlaysInItsContainerWithItsControllerAndCountsThePlay() {
        String url = "http://localhost/media/clip.mp4";
        // The media info gives a 5000 ms duration and a 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(5000, 100));
        PlayItemHolder holder = row(url);

        manager.play(holder);
        VideoTextureView view = surfaceArrives(holder);
        assertTrue(holder.container.getChildAt(1) instanceof MicroMediaController);
        // 400 ms of looper time covers the 100 ms preparation, so playback has started by the
        // assertions below.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);

        assertTrue(view.isPlaying());
        assertTrue(manager.playing);
        assertEquals(holder, manager.currentItem);
        assertEquals(1, holder.item.active_count.play_count);
        // The count label is expected to be the play_count string resource formatted with 1.
        assertEquals(activity.getString(R.string.play_count, 1), holder.playCountView.getText().toString());
        assertEquals(View.GONE, holder.coverView.getVisibility());

        // Stopping is expected to remove both the texture view and the controller, and to show the
        // cover again.
        manager.stop();
        assertEquals(0, holder.container.getChildCount());
        assertEquals(View.VISIBLE, holder.coverView.getVisibility());
    }

    @Test
    public void aVideoThatCannotOpenGoesToAnOutsidePlayer() {
        String url = "http://localhost/media/broken.mp4";
        // Registering an IOException for this data source makes opening the url fail in the shadow
        // player.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity, Uri.parse(url)), new IOException("no"));
        PlayItemHolder holder = row(url);

        manager.play(holder);
        surfaceArrives(holder);

        // The outside player is started through the application, so the intent is read from its
        // shadow. It is expected to be ACTION_VIEW with type video/mp4, and the play still counts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("video/mp4", intent.getType());
        assertEquals(1, holder.item.active_count.play_count);
    }

    @Test
    public void aRowWithoutAUrlIsRefusedWithAToast() {
        // With an empty url, a toast is expected, nothing is added to the container and
        // currentItem stays null.
        PlayItemHolder holder = row("");

        manager.play(holder);

        assertEquals(activity.getString(R.string.post_play_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(0, holder.container.getChildCount());
        assertNull(manager.currentItem);
    }
}
