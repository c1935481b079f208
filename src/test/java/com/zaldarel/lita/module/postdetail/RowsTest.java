/*
 * Each test registers a posting account and a tapping account on the local LitaServer. The posting
 * account publishes two media posts and one text post, and then the main page opens as the tapping
 * account on its newest tab and waits until a post row is listed. Rows come from the list's
 * adapter, and each call makes a fresh view. A tap on a row is checked against the activity it
 * starts, the toast it shows, or the server's own view of the post, read back through
 * PostDetailTest. The server is stopped after each test, and every test that changes the static
 * networkType puts it back.
 */
package com.zaldarel.lita.module.postdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.zaldarel.lita.AppRun;
import com.zaldarel.lita.MainPageScreens;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.backend.LitaServer;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostForwardItem;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.media.audio.MediaPlayerClient;
import com.zaldarel.lita.media.video.VideoPlayerManager;
import com.zaldarel.lita.media.video.VideoTextureView;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;
import com.zaldarel.lita.module.personal.LTPersonalHomePageActivity;
import com.zaldarel.lita.view.swiperefresh.SwipeListView;
import com.zaldarel.lita.view.swiperefresh.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** Post rows on the newest tab: their parts as a user taps them, read back on the server. */
@RunWith(RobolectricTestRunner.class)
public class RowsTest {
    /**
     * author publishes every post; me is the signed-in account that taps.
     */
    AppRun.Account author, me;
    /**
     * pid is the text post, published last, so the test expects it to be the first post row of the
     * newest tab; the other two are the media posts.
     */
    String pid, soundPid, videoPid;
    LTMainPageActivity main;

    @Before
    public void start() throws Exception {
        AppRun.newStart(); // no post cache left from the last test
        // The nanoTime suffix keeps user names apart across tests, since each register call makes
        // a new account.
        author = AppRun.register("poster" + System.nanoTime() % 100000);
        me = AppRun.register("tapper" + System.nanoTime() % 100000);
        soundPid = mediaPost(author, "30", "a sound", "take.mp3");
        videoPid = mediaPost(author, "40", "a video", "clip.mp4");
        pid = AppRun.textPost(author, "row words");
        // The login comes only after the posts are made, so the main page opens as the tapping
        // account.
        AppRun.logIn(me);
        main = Robolectric.buildActivity(LTMainPageActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_lastest)).setChecked(true);
        // Waits until the adapter holds more than its header and footer views, that is, at least
        // one post row.
        assertTrue(AppRun.waitFor(() -> list() != null && list().getAdapter() != null && list().getAdapter().getCount() > list().getHeaderViewsCount() + list().getFooterViewsCount(), 15000));
        while (shadowOf(main).getNextStartedActivity() != null) ; // the tab's guide
    }

    @After
    public void stop() {
        // Stopped after each test so the next start runs on a newly started server.
        LitaServer.stop();
    }

    /** The shown list of the newest tab. */
    SwipeListView list() {
        return MainPageScreens.shownList(main);
    }

    /** The first post row's view. */
    View row() {
        // getView with a null convertView inflates a new view on each call, so two calls answer
        // two separate views of the same post.
        ListAdapter a = list().getAdapter();
        // The first position after the header views is the first post row.
        return a.getView(list().getHeaderViewsCount(), null, list());
    }

    /** Publishes a post with its media file and a cover picture, as PostManager sends it (multipart); answers its pid. */
    public static String mediaPost(AppRun.Account a, String type, String body, String media) throws Exception {
        // A 30 by 20 picture, which matches the "30:20" size field sent below.
        BufferedImage cover = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(cover, "png", png);
        // Every post made here declares a media_length of 5, whatever its media bytes are.
        String[][] fields = {{"type", type}, {"body", body}, {"size", "30:20"}, {"media_length", "5"}};
        // an image post's media is its picture; the others' media bytes are played by shadow players
        Object[][] files = type.equals("10") ? new Object[][]{{"media", media, png.toByteArray()}}
                : new Object[][]{{"media", media, new byte[64]}, {"image", "cover.png", png.toByteArray()}};
        return post(a, fields, files);
    }

    /** Publishes a post of the fields and files {name, file name, bytes} (multipart); answers its pid. */
    static String post(AppRun.Account a, String[][] fields, Object[][] files) throws Exception {
        // The body is built by hand: each part opens with "--b", the boundary named in the
        // Content-Type below, and the whole body ends with "--b--".
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String[] f : fields) {
            out.write(("--b\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        for (Object[] f : files) {
            // File parts add a filename to the disposition and carry no Content-Type of their own.
            out.write(("--b\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"; filename=\"" + f[1] + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write((byte[]) f[2]);
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write("--b--\r\n".getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8765/api/post").openConnection();
        // setDoOutput makes HttpURLConnection send a POST; the request goes out when the body is
        // written and the answer is read.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        // The post is made as the account whose session cookie is sent.
        c.setRequestProperty("Cookie", "LTSESSION=" + a.session);
        c.getOutputStream().write(out.toByteArray());
        JsonObject json = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The new post's pid is read from data.topic.pid in the JSON answer.
        return json.getAsJsonObject("data").getAsJsonObject("topic").get("pid").getAsString();
    }

    /** The view of the shown list's row whose post has the pid; its cover picture loaded. */
    View row(String pid) throws Exception {
        ListAdapter a = list().getAdapter();
        // Scans only the positions after the header views.
        for (int i = list().getHeaderViewsCount(); i < a.getCount(); i++) {
            Object item = ((MultipleListPackClass<?>) a.getItem(i)).getItemDate();
            // A forwarded item carries the post it forwards in its topic field, so both kinds are
            // matched on the inner post's pid.
            PostItem post = item instanceof PostItem ? (PostItem) item : ((PostForwardItem) item).topic;
            if (post.topic.pid.equals(pid)) {
                View row = a.getView(i, null, list());
                ImageView image = row.findViewById(R.id.image);
                // Drawables loaded from the same resource share a constant state, so comparing
                // constant states tells whether the image view still shows the placeholder.
                Object placeholder = main.getDrawable(R.drawable.picture_placeholder).getConstantState();
                // Rows without an image view pass at once; the others wait up to 10 s for a
                // picture other than the placeholder.
                assertTrue(image == null || AppRun.waitFor(() -> !placeholder.equals(image.getDrawable().getConstantState()), 10000));
                return row;
            }
        }
        // null when no row of the list has a post with the pid.
        return null;
    }

    /**
     * The server's up count for the post, read from its detail's topic.active_count.
     */
    static int upCount(String pid) throws Exception {
        return PostDetailTest.detail(pid).getAsJsonObject("topic").getAsJsonObject("active_count").get("up_count").getAsInt();
    }

    @Test
    public void upVoteCountsOnce() throws Exception {
        View up = row().findViewById(R.id.up_layout);
        up.performClick();
        up.performClick();
        // A fresh row view is taken, so the down tap works on a new view of the same post.
        row().findViewById(R.id.down_layout).performClick();
        assertTrue(AppRun.waitFor(() -> { try { return upCount(pid) == 1; } catch (Exception e) { return false; } }, 5000));
        assertEquals(0, PostDetailTest.detail(pid).getAsJsonObject("topic").getAsJsonObject("active_count").get("down_count").getAsInt());
    }

    @Test
    public void followButtonFollowsTheAuthor() throws Exception {
        View follow = row().findViewById(R.id.follow_post_btn);
        follow.performClick();
        assertTrue(follow.isSelected());
        // The follow shows at once as the button's selected state; the server's follow list for me
        // may take longer, so it is polled.
        assertTrue(AppRun.waitFor(() -> { try { return PostDetailTest.call("getAllFollowUids", me.session).contains(author.uid); } catch (Exception e) { return false; } }, 5000));
    }

    @Test
    public void bodyOpensTheDetailAndAvatarThePersonalPage() throws Exception {
        View row = row();
        row.findViewById(R.id.photo_title_tv).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(LTPostDetailActivity.class.getName(), detail.getComponent().getClassName());
        LTPostDetailActivity shown = Robolectric.buildActivity(LTPostDetailActivity.class, detail).setup().get();
        assertTrue(AppRun.waitFor(() -> AppRun.screenText(shown.getWindow().getDecorView()).contains("row words"), 5000));
        row.findViewById(R.id.photo_image).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(LTPersonalHomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(author.uid, home.getStringExtra("visit_uid"));
    }

    @Test
    public void offlineTapsOnlyToast() throws Exception {
        int was = LTApplication.networkType;
        LTApplication.networkType = 0;
        try {
            row().findViewById(R.id.up_layout).performClick();
            assertEquals(main.getString(R.string.the_network_error), ShadowToast.getTextOfLatestToast());
            // A condition that is never true simply waits 300 ms, giving any request the tap might
            // have sent time to land before the count is read.
            AppRun.waitFor(() -> false, 300);
            assertEquals(0, upCount(pid));
        } finally {
            // networkType is a static shared by every test, so it is put back even when an
            // assertion fails.
            LTApplication.networkType = was;
        }
    }

    @Test
    public void aDeletedPostOnlyToasts() throws Exception {
        View row = row();
        ((PostItem) ((MultipleListPackClass<?>) list().getAdapter().getItem(list().getHeaderViewsCount())).getItemDate()).topic.is_delete = "1";
        row.findViewById(R.id.comment_layout).performClick();
        assertEquals(main.getString(R.string.post_is_deleted), ShadowToast.getTextOfLatestToast());
        // No activity may start for a deleted post.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aGifPostWithoutItsSizeShowsItsStillOffWifi() throws Exception {
        ByteArrayOutputStream gif = new ByteArrayOutputStream(), png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "gif", gif);
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        // Unlike the posts from mediaPost, this one is sent without a size field.
        String gifPid = post(author, new String[][]{{"type", "10"}, {"body", "a gif"}}, // no size
                new Object[][]{{"media", "moving.gif", gif.toByteArray()}, {"image", "still.png", png.toByteArray()}});
        int was = LTApplication.networkType;
        LTApplication.networkType = 2; // mobile
        try {
            ((SwipeRefreshLayout) list().getParent()).setRefreshing(true);
            assertTrue(AppRun.waitFor(() -> AppRun.screenText(list()).contains("a gif"), 10000));
            View row = row(gifPid); // its still picture loaded
            assertEquals(View.VISIBLE, row.findViewById(R.id.image).getVisibility());
            assertTrue(AppRun.screenText(row).contains("a gif"));
        } finally {
            LTApplication.networkType = was;
        }
    }

    static String mediaUrl(String pid) throws Exception {
        // The media_url sits in the detail's topic.topic object.
        return PostDetailTest.detail(pid).getAsJsonObject("topic").getAsJsonObject("topic").get("media_url").getAsString();
    }

    /** The player client, bound to its service, knowing the post's sound. */
    static MediaPlayerClient player(String soundPid) throws Exception {
        MediaPlayerClient client = AppRun.bindPlayer();
        // Registers a 5000 ms media with the shadow player under the sound's media_url, the data
        // source the client is expected to be given.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mediaUrl(soundPid)), new ShadowMediaPlayer.MediaInfo(5000, 0));
        return client;
    }

    @Test
    public void soundRowPlaysThenVideoRowPlaysInPlaceStoppingIt() throws Exception {
        MediaPlayerClient client = player(soundPid);

        View sound = row(soundPid);
        sound.findViewById(R.id.image).performClick();
        assertTrue(AppRun.waitFor(client::isPrepared, 5000));
        assertEquals(mediaUrl(soundPid), client.getTitle());
        assertEquals(main.getString(R.string.social_post_play_count, 1), ((TextView) sound.findViewById(R.id.post_sound_play_count)).getText().toString());

        View video = row(videoPid);
        video.findViewById(R.id.id_play_video).performClick();
        VideoPlayerManager player = VideoPlayerManager.getInstance(main);
        assertEquals(videoPid, player.currentItem.item.topic.pid);
        assertTrue(((ViewGroup) video.findViewById(R.id.id_play_container)).getChildAt(0) instanceof VideoTextureView);
        assertTrue(AppRun.waitFor(() -> !client.isPrepared(), 5000));
    }

    @Test
    @Config(qualifiers = "h3000dp") // a screen tall enough for every row
    public void twoSoundRowsAreLaidOutDrawnAndOnePlays() throws Exception {
        // This second sound post is published after the list loaded, so a refresh is needed to
        // list it.
        String second = mediaPost(author, "30", "another sound", "take2.mp3");
        ((SwipeRefreshLayout) list().getParent()).setRefreshing(true);
        assertTrue(AppRun.waitFor(() -> AppRun.screenText(list()).contains("another sound"), 10000));
        AppRun.show(main, "rows-two-sounds"); // measured, laid out and drawn as the screen is
        assertTrue(AppRun.screenText(list()).contains("a sound"));
        // The shadow player is given only the second sound's URL, so only that media can be
        // prepared.
        MediaPlayerClient client = player(second);
        // The list child at the header count is the first laid-out post row; the test expects it
        // to be the newest post, the second sound, whose URL the client must then play.
        ImageView cover = list().getChildAt(list().getHeaderViewsCount()).findViewById(R.id.image);
        Object placeholder = main.getDrawable(R.drawable.picture_placeholder).getConstantState();
        assertTrue(AppRun.waitFor(() -> !placeholder.equals(cover.getDrawable().getConstantState()), 10000));
        cover.performClick();
        assertTrue(AppRun.waitFor(client::isPrepared, 5000));
        assertEquals(mediaUrl(second), client.getTitle());
    }

    @Test
    public void forwardRowsShowTheForwardOverTheOriginalWhichOpens() throws Exception {
        String imagePid = mediaPost(author, "10", "a picture", "picture.png");
        AppRun.Account forwarder = AppRun.register("forwarder" + System.nanoTime() % 100000);
        // reportPost with a content is the call this test uses to forward a post with those words.
        AppRun.call("reportPost", forwarder.session, "pid", pid, "content", "look at this");
        AppRun.call("reportPost", forwarder.session, "pid", imagePid, "content", "and this");
        // Following the forwarder is what brings its forwards onto me's action tab.
        AppRun.follow(me, forwarder.uid);
        ((RadioButton) main.findViewById(R.id.tab_action)).setChecked(true);
        // Waits for the second forward's words, showing that the tab has loaded both forwards.
        assertTrue(AppRun.waitFor(() -> list() != null && AppRun.screenText(list()).contains("and this"), 15000));
        while (shadowOf(main).getNextStartedActivity() != null) ;

        View image = row(imagePid); // its picture shown from the server's file
        assertTrue(AppRun.screenText(image).contains("a picture"));
        View text = row(pid);
        assertTrue(AppRun.screenText(text).contains("look at this"));
        TextView original = text.findViewById(R.id.pc_text);
        assertTrue(original.getText().toString().contains("row words"));
        original.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        // The detail intent carries the packed original post, so its pid must be the text post's.
        assertEquals(pid, ((PostItem) ((MultipleListPackClass<?>) detail.getSerializableExtra("post_detail_by_post_item")).getItemDate()).topic.pid);
    }
}
