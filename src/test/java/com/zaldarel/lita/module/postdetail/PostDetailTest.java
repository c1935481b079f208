/*
 * Exercises the post detail screen and its likers screen under Robolectric against the backend at
 * localhost:8765. Before each test the backend starts, an author and a reader register, the author
 * posts and votes up the post, and the reader logs in. open() then shows that post and keeps its
 * controller in screen so tests can drive the lifecycle. Rows are read through the list's wrapped
 * adapter, so positions count only the post, the likers wall, the comment tag and the comments.
 * The backend is checked through detail() and call(), and voiceComment() uploads sound comments as
 * multipart. Waits use AppRun.waitFor because the screen loads and sends its data in the
 * background.
 */
package com.zaldarel.lita.module.postdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldarel.lita.AppRun;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.backend.LitaServer;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.media.audio.MediaPlayerClient;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.view.AudioLayout;
import com.zaldarel.lita.view.swiperefresh.SwipeListView;
import com.zaldarel.lita.view.swiperefresh.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The post detail screen against the backend replacement: rows, comments, replies, likes, collect, likers. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {
    static final String BASE = "http://localhost:8765/api/";
    /**
     * author owns the post and is its first liker; me is the logged-in reader.
     */
    AppRun.Account author, me;
    String pid;
    ActivityController<LTPostDetailActivity> screen; // the last opened detail

    @Before
    public void start() throws Exception {
        LitaServer.start();
        // The nanoTime suffix usually gives each test different account names. It can repeat,
        // because it keeps only the last five digits.
        author = AppRun.register("author" + System.nanoTime() % 100000);
        me = AppRun.register("reader" + System.nanoTime() % 100000);
        pid = AppRun.textPost(author, "first words");
        // The author's own vote means the likers wall holds exactly one avatar when the detail
        // opens.
        AppRun.voteUp(author, pid);
        AppRun.logIn(me);
    }

    @After
    public void stop() {
        LitaServer.stop();
    }

    /** The server's view of the post, as the detail request gives it. */
    static JsonObject detail(String pid) throws Exception {
        // The request carries no session cookie and returns the response's data object, whose
        // topic and comment parts the tests read.
        try (InputStream in = new URL(BASE + "requestPostDetail?pid=" + URLEncoder.encode(pid, "UTF-8")).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** Calls the backend replacement as a client would (POST form); answers the JSON text. */
    static String call(String name, String session, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            // No separator goes before the first pair, so ("pid", "p1", "type", "1") gives
            // pid=p1&type=1.
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(BASE + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", "LTSESSION=" + session);
        // Writing the body sends the request. Reading the input stream then waits for the answer,
        // and an HTTP error status makes it throw.
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static JsonArray comments(String pid) throws Exception {
        // This is data.comment.list as the detail request returns it; the reply test expects the
        // newest entry at index 0.
        return detail(pid).getAsJsonObject("comment").getAsJsonArray("list");
    }

    LTPostDetailActivity open() throws Exception {
        // The post is identified only by pid, in the POST_DETAIL_BY_POST_ID extra.
        Intent i = new Intent(LTApplication.appContext, LTPostDetailActivity.class).putExtra(LTPostDetailActivity.POST_DETAIL_BY_POST_ID, pid);
        screen = Robolectric.buildActivity(LTPostDetailActivity.class, i).setup();
        LTPostDetailActivity a = screen.get();
        // More than one row means something beyond the post row itself has loaded.
        assertTrue(AppRun.waitFor(() -> rows(a) > 1, 20000));
        return a;
    }

    /** The list's own rows, without the list's loading footers. */
    static ListAdapter adapter(LTPostDetailActivity a) {
        return rowsOf(a.findViewById(R.id.swipe_list));
    }

    static ListAdapter rowsOf(SwipeListView list) {
        // The list wraps its adapter to add footers, and unwrapping gives positions without them.
        // The result is null until an adapter is set, and the cast assumes the wrapper is a
        // HeaderViewListAdapter.
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static int rows(LTPostDetailActivity a) {
        // The count is 0 before any adapter exists, so waits on row counts can start right after
        // setup.
        return adapter(a) == null ? 0 : adapter(a).getCount();
    }

    static RowType type(LTPostDetailActivity a, int position) {
        return ((MultipleListPackClass<?>) adapter(a).getItem(position)).getRowType();
    }

    /** The row's view at a position, laid out as the list shows it. */
    static View row(LTPostDetailActivity a, int position) {
        // A null convertView makes the adapter build a fresh view on each call, so two calls for
        // one position give two separate views.
        return adapter(a).getView(position, null, (SwipeListView) a.findViewById(R.id.swipe_list));
    }

    void send(LTPostDetailActivity a, String text) throws Exception {
        ((EditText) a.findViewById(R.id.pd_post_comment_edit)).setText(text);
        a.findViewById(R.id.pd_bottom_send).performClick();
    }

    @Test
    public void showsThePostItsLikersAndComments() throws Exception {
        // A comment made before opening lands at position 3, after the post, the likers wall and
        // the comment tag.
        call("commentPost", author.session, "pid", pid, "type", "1", "content", "hello");
        LTPostDetailActivity a = open();
        assertEquals(RowType.POST_TXT_ROW, type(a, 0));
        assertEquals(RowType.HEAD_WALL_ITEM, type(a, 1));
        View wall = row(a, 1); // one liker: one avatar, the other four slots hidden
        assertEquals(View.VISIBLE, wall.findViewById(R.id.image1).getVisibility());
        for (int slot : new int[]{R.id.image2, R.id.image3, R.id.image4, R.id.image5}) {
            assertEquals(View.GONE, wall.findViewById(slot).getVisibility());
        }
        assertEquals(RowType.COMMENT_TAG, type(a, 2));
        assertEquals(RowType.COMMENT_ITEM, type(a, 3));
        assertTrue(AppRun.screenText(row(a, 3)).contains("hello"));
    }

    @Test
    public void aTextCommentReachesTheServerAndItsRowTakesTheServerId() throws Exception {
        LTPostDetailActivity a = open();
        send(a, "nice post");
        assertTrue(AppRun.waitFor(() -> { try { return comments(pid).size() == 1; } catch (Exception e) { return false; } }, 5000));
        JsonObject c = comments(pid).get(0).getAsJsonObject().getAsJsonObject("comment").getAsJsonObject("comment");
        assertEquals("nice post", c.get("body").getAsString());
        // The wait ends once the last row's cid equals the server's cid, meaning the row shown for
        // the sent comment has taken the id the server gave.
        assertTrue(AppRun.waitFor(() -> c.get("cid").getAsString().equals(((com.zaldarel.lita.datatype.item.CommentItem) ((MultipleListPackClass<?>) adapter(a).getItem(rows(a) - 1)).getItemDate()).comment.comment.cid), 3000));
        assertEquals(1, detail(pid).getAsJsonObject("topic").getAsJsonObject("active_count").get("comment_count").getAsInt());
    }

    /** Holds the voice button for a recording of about three seconds; waits until the server has the comment. */
    private void recordVoiceComment(LTPostDetailActivity a) throws Exception {
        a.findViewById(R.id.post_comment_sound_icon).performClick();
        View hold = a.findViewById(R.id.post_comment_hold);
        // The touch goes down at event time 0 and up at 3300, with a real 3.3 second sleep between
        // them so the recording actually runs that long.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(3300);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 3300, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(AppRun.waitFor(() -> { try { return comments(pid).size() == 1; } catch (Exception e) { return false; } }, 8000));
    }

    @Test
    public void aHeldVoiceCommentIsRecordedAndSent() throws Exception {
        LTPostDetailActivity a = open();
        recordVoiceComment(a);
        JsonObject c = comments(pid).get(0).getAsJsonObject().getAsJsonObject("comment").getAsJsonObject("comment");
        // Type "2" is the type voiceComment also sends for sound, and the 3300 ms hold is stored
        // as a length of "3".
        assertEquals("2", c.get("type").getAsString());
        assertEquals("3", c.get("media_length").getAsString());
    }

    @Test
    public void stoppingTheScreenKeepsTheVoiceCommentsRecordingAndDeletesAStrayOne() throws Exception {
        LTPostDetailActivity a = open();
        recordVoiceComment(a);
        // The recording's path comes from the screen's list of locally kept comments, whose first
        // entry is the comment just sent.
        File recording = new File(a.localFalseWritingComments.get(0).comment.comment.media_url);
        File stray = new File(Environment.getExternalStorageDirectory(), "android/data/com.zaldarel.lita/temp_record_cache/stray.mp3");
        // createNewFile needs the cache directory to exist already and returns false if stray.mp3
        // is already there.
        assertTrue(recording.exists() && stray.createNewFile());
        // Pausing and stopping, without destroying, must be enough for the screen to delete the
        // stray file while keeping the sent recording.
        screen.pause().stop();
        assertTrue(AppRun.waitFor(() -> !stray.exists(), 5000));
        assertTrue(recording.exists());
    }

    @Test
    public void aBlankCommentIsRefused() throws Exception {
        LTPostDetailActivity a = open();
        int before = rows(a);
        send(a, "   ");
        // The 500 ms pause gives a wrongly accepted comment time to show as a row.
        AppRun.waitFor(() -> false, 500);
        assertEquals(a.getString(R.string.pd_not_null), ShadowToast.getTextOfLatestToast());
        // The blank text must reach neither the list nor the server.
        assertEquals(before, rows(a));
        assertEquals(0, comments(pid).size());
    }

    @Test
    public void aReplyNamesTheCommentItAnswers() throws Exception {
        call("commentPost", author.session, "pid", pid, "type", "1", "content", "question");
        LTPostDetailActivity a = open();
        // Clicking a comment's text makes the next send a reply to that comment.
        row(a, 3).findViewById(R.id.id_content).performClick();
        send(a, "answer");
        assertTrue(AppRun.waitFor(() -> { try { return comments(pid).size() == 2; } catch (Exception e) { return false; } }, 5000));
        // The reply is expected at index 0, ahead of the question, and its preinfo holds the
        // comment it answers.
        JsonObject reply = comments(pid).get(0).getAsJsonObject();
        assertEquals("question", reply.getAsJsonObject("preinfo").getAsJsonObject("comment").get("body").getAsString());
    }

    @Test
    public void aCommentIsLikedOnce() throws Exception {
        call("commentPost", author.session, "pid", pid, "type", "1", "content", "like me");
        LTPostDetailActivity a = open();
        View like = row(a, 3).findViewById(R.id.id_like_layout);
        like.performClick();
        // Two quick clicks must add only one like.
        like.performClick();
        assertTrue(AppRun.waitFor(() -> { try { return comments(pid).get(0).getAsJsonObject().getAsJsonObject("comment").getAsJsonObject("active_count").get("up_count").getAsInt() == 1; } catch (Exception e) { return false; } }, 5000));
        // A further pause and a fresh read catch a second like that reached the backend late.
        AppRun.waitFor(() -> false, 300);
        assertEquals(1, comments(pid).get(0).getAsJsonObject().getAsJsonObject("comment").getAsJsonObject("active_count").get("up_count").getAsInt());
    }

    @Test
    public void collectThenUncollect() throws Exception {
        LTPostDetailActivity a = open();
        View collect = a.findViewById(R.id.pd_bottom_collect);
        collect.performClick();
        assertTrue(AppRun.waitFor(collect::isSelected, 5000));
        // getAll, asked as the reader, lists the collected pids and must hold this one after the
        // first click.
        assertTrue(call("getAll", me.session).contains(pid));
        collect.performClick();
        assertTrue(AppRun.waitFor(() -> !collect.isSelected(), 5000));
    }

    @Test
    public void moreOnTheLikeRowListsEveryLikerOnce() throws Exception {
        // 22 new likers plus the author's own vote make 23, and all 23 are expected on the first
        // load.
        for (int i = 0; i < 22; i++) {
            AppRun.voteUp(AppRun.register("fan" + i + "_" + System.nanoTime() % 100000), pid);
        }
        LTPostDetailActivity a = open();
        row(a, 1).findViewById(R.id.head_wall_more).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HeadWallDetailActivity.class.getName(), next.getComponent().getClassName());
        HeadWallDetailActivity likers = Robolectric.buildActivity(HeadWallDetailActivity.class, next).setup().get();
        SwipeListView list = likers.findViewById(R.id.swipe_list);
        assertTrue(AppRun.waitFor(() -> rowsOf(list) != null && rowsOf(list).getCount() == 23, 5000));
        // Loading more after every liker is shown must not add rows: there must still be 23, each
        // with a different uid.
        likers.onLoadMore();
        AppRun.waitFor(() -> false, 1000);
        java.util.Set<String> uids = new java.util.HashSet<>();
        for (int i = 0; i < rowsOf(list).getCount(); i++) {
            uids.add(((com.zaldarel.lita.datatype.bean.User) ((MultipleListPackClass<?>) rowsOf(list).getItem(i)).getItemDate()).uid);
        }
        assertEquals(23, rowsOf(list).getCount());
        assertEquals(23, uids.size());
    }

    @Test
    public void refreshingTheLikersOfAPostDeletedMeanwhileStopsTheSpinner() throws Exception {
        LTPostDetailActivity a = open();
        row(a, 1).findViewById(R.id.head_wall_more).performClick();
        HeadWallDetailActivity likers = Robolectric.buildActivity(HeadWallDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        SwipeRefreshLayout swipe = likers.findViewById(R.id.swipe_container);
        // The first load is waited out so that the later check reflects only the pulled-down
        // refresh.
        assertTrue(AppRun.waitFor(() -> !swipe.isRefreshing(), 5000));
        call("follow", author.session, "pid", pid);   // the author deletes the post
        swipe.setRefreshing(true);   // pulled down
        assertTrue(AppRun.waitFor(() -> !swipe.isRefreshing(), 5000));
    }

    @Test
    public void moreCommentsComeByTheLastCommentsTime() throws Exception {
        for (int i = 0; i < 25; i++) {
            call("commentPost", author.session, "pid", pid, "type", "1", "content", "c" + i);
        }
        LTPostDetailActivity a = open();
        int first = rows(a);
        a.onLoadMore();
        assertTrue(AppRun.waitFor(() -> rows(a) > first, 5000));
        // 25 comments plus the post, likers and tag rows make 28 rows once all have loaded. The
        // first load shows fewer, so onLoadMore must bring the rest.
        assertEquals(25, rows(a) - 3);
    }

    /** A voice comment with its sound file, sent as the detail sends it (multipart); answers its cid. */
    String voiceComment(AppRun.Account a) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Three text fields go first, then the voice file part; boundary b matches the
        // Content-Type header set below.
        for (String[] f : new String[][]{{"pid", pid}, {"type", "2"}, {"media_length", "3"}}) {
            out.write(("--b\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        out.write("--b\r\nContent-Disposition: form-data; name=\"voice\"; filename=\"v.mp3\"\r\n\r\n".getBytes(StandardCharsets.UTF_8));
        // The file part's body is 64 zero bytes.
        out.write(new byte[64]);
        out.write("\r\n--b--\r\n".getBytes(StandardCharsets.UTF_8));
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(BASE + "commentPost").openConnection();
        // Turning on output makes HttpURLConnection send a POST even though no method is set.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        c.setRequestProperty("Cookie", "LTSESSION=" + a.session);
        c.getOutputStream().write(out.toByteArray());
        // Returns the new comment's cid from data.cid.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data").get("cid").getAsString();
    }

    static boolean idle(AudioLayout voice) {
        // A voice counts as idle while its play icon is visible.
        return voice.findViewById(R.id.audioPlayIv).getVisibility() == View.VISIBLE;
    }

    @Test
    public void voiceCommentsPlaySwitchAndStopAndTheirTextStillReplies() throws Exception {
        MediaPlayerClient client = AppRun.bindPlayer();
        String first = voiceComment(author);
        voiceComment(me);
        // A text reply quotes the first voice comment by precid, so after opening, the reply sits
        // at row 3 and the two voice comments at rows 4 and 5.
        call("commentPost", me.session, "pid", pid, "type", "1", "content", "answer", "precid", first);
        LTPostDetailActivity a = open();
        View reply = row(a, 3), second = row(a, 4);
        AudioLayout quoted = reply.findViewById(R.id.id_reply_voice_layout);
        AudioLayout one = second.findViewById(R.id.id_voice_layout), other = row(a, 5).findViewById(R.id.id_voice_layout);
        for (AudioLayout voice : new AudioLayout[]{one, other}) {
            // Each play path gets a 3000 ms duration and no preparation delay in the shadow media
            // player, so the player can prepare these sources.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPlayPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }

        one.performClick();
        // The progress bar shows on the click itself, before the player has prepared.
        assertEquals(View.VISIBLE, one.findViewById(R.id.audioProgressBar).getVisibility());
        assertTrue(AppRun.waitFor(() -> client.isPrepared() && !idle(one), 5000));
        assertEquals(one.getPlayPath(), client.getPath());
        other.performClick();
        assertTrue(AppRun.waitFor(() -> client.isPrepared() && !idle(other), 5000));
        assertEquals(other.getPlayPath(), client.getPath());
        // Starting the other voice must return the first one to idle.
        assertTrue(idle(one));
        other.performClick();
        // Clicking the playing voice again must stop it and leave the player unprepared.
        assertTrue(AppRun.waitFor(() -> !client.isPrepared() && idle(other), 5000));

        quoted.performClick();
        assertTrue(AppRun.waitFor(() -> client.isPrepared() && !idle(quoted), 5000));
        assertEquals(quoted.getPlayPath(), client.getPath());
        reply.findViewById(R.id.id_content).performClick();
        // Clicking the reply's text makes replyCid the cid of the reply row itself.
        assertEquals(((com.zaldarel.lita.datatype.item.CommentItem) ((MultipleListPackClass<?>) adapter(a).getItem(3)).getItemDate()).comment.comment.cid, a.replyCid);
    }
}
