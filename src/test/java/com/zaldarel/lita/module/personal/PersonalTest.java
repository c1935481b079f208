/*
 * Exercises the profile, settings, collection, message-center and account-binding screens under
 * Robolectric against a backend at localhost:8765, and checks both what the screens show and what
 * the backend answers afterwards. Each test begins with AppRun.newStart and ends in stopServer.
 * Tests seed accounts, posts, follows and comments through AppRun or server(), log one account in,
 * and then open a main page with start(). start() records each controller in the shared static
 * list so that stopServer can tear it down. Moves between screens go through next(), which builds
 * whichever activity the previous one fired, and dialog choices go through choose(). Most checks
 * poll with AppRun.waitFor because the screens update only after their requests return.
 */
package com.zaldarel.lita.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldarel.lita.AppRun;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.backend.LitaServer;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.login.LoginEntryFragment;
import com.zaldarel.lita.module.mainpage.DynamicListFragment;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;
import com.zaldarel.lita.module.posting.PostingActivity;
import com.zaldarel.lita.net.RequestApi;
import com.umeng.fb.FeedbackAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    @Before
    public void startServer() throws Exception {
        AppRun.newStart();
    }

    /** Main pages of this test, destroyed after it so that none hears the next test's events. */
    private static final java.util.List<ActivityController<LTMainPageActivity>> opened = new java.util.ArrayList<>();

    @After
    public void stopServer() {
        // Each controller goes through pause, stop and destroy in that order, the reverse of the
        // lifecycle that setup() ran.
        for (ActivityController<LTMainPageActivity> c : opened) {
            c.pause().stop().destroy();
        }
        // The list is static, so without clearing it the next test would try to tear down
        // activities that are already destroyed.
        opened.clear();
        LitaServer.stop();
    }

    /** What the server answers to the account (GET, as the app asks). */
    private static String server(AppRun.Account a, String name, String... params) {
        // Any failure is rethrown as an AssertionError, so the test fails at this call: a refused
        // connection, an HTTP error status that makes getInputStream throw, or an odd number of
        // params, which overruns the array.
        try {
            StringBuilder q = new StringBuilder("http://localhost:8765/api/" + name + "?");
            // params come in name/value pairs, and each value is URL-encoded. Every pair ends with
            // '&', so getPostList with ("per", "20") gives .../api/getPostList?per=20& with the
            // trailing separator left in.
            for (int i = 0; i < params.length; i += 2) {
                q.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
            }
            HttpURLConnection c = (HttpURLConnection) new URL(q.toString()).openConnection();
            // The session cookie makes the backend answer as this account.
            c.setRequestProperty("Cookie", "LTSESSION=" + a.session);
            try (InputStream in = c.getInputStream()) {
                // The whole body is returned as UTF-8 text, and callers search it for quoted JSON
                // fragments instead of parsing it.
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity) {
        // Collects everything rendered under the window's decor view, so a test can search the
        // whole screen for a post's or user's text.
        return AppRun.screenText(activity.getWindow().getDecorView());
    }

    /** Builds the activity that the last one started, with the intent it was given. */
    private static <T extends Activity> T next(Activity from, Class<T> kind) {
        // Robolectric keeps started intents in a queue per activity, and each call here consumes
        // entries. Calling next twice after one click would therefore skip past the screen that
        // click opened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If the queue runs out, intent is null and this line throws a NullPointerException.
        while (intent.getComponent().getClassName().endsWith("LTGuidPageActivity")) {   // first run only
            intent = shadowOf(from).getNextStartedActivity();
        }
        // When the click opened some other screen, this fails and names both classes.
        assertEquals(kind.getName(), intent.getComponent().getClassName());
        // The fired intent is passed on so its extras reach the new activity, and setup() carries
        // that activity through create, start and resume.
        return Robolectric.buildActivity(kind, intent).setup().get();
    }

    /**
     * Searches depth-first, checking a view before its children, and returns the first view whose
     * tag under key equals value, or null if there is none. value must not be null, because equals
     * is called on it.
     */
    private static View withTag(View view, int key, Object value) {
        if (value.equals(view.getTag(key))) {
            return view;
        }
        // Only groups have children to search; a leaf that does not match ends its branch.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withTag(((ViewGroup) view).getChildAt(i), key, value);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the option of the dialog shown last. */
    private static void choose(int option) throws Exception {
        // A condition that never holds makes the wait last its full 200 ms, which gives the dialog
        // time to appear before it is looked up.
        AppRun.waitFor(() -> false, 200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // option is looked up as a view id inside the dialog. When the dialog has no such view,
        // findViewById returns null and the click throws.
        dialog.findViewById(option).performClick();
    }

    /** The main page, as the splash screen starts it, on the given tab. */
    private static LTMainPageActivity start(int tab) throws Exception {
        // The controller goes into opened before anything else, so stopServer still tears it down
        // when a later step fails.
        opened.add(Robolectric.buildActivity(LTMainPageActivity.class).setup());
        LTMainPageActivity main = opened.get(opened.size() - 1).get();
        ((RadioButton) main.findViewById(tab)).setChecked(true);
        // A fixed 300 ms pause lets the chosen tab's fragment attach before tests look for its
        // views.
        AppRun.waitFor(() -> false, 300);
        return main;
    }

    /** Settings, from the header of one's own profile (or the login entry when logged out). */
    private static LTPersonalSettingsActivity settings(LTMainPageActivity main) {
        // The header's settings button exists only while a profile header is shown. When the
        // lookup returns null, the login entry's settings button is clicked instead.
        View header = main.findViewById(R.id.lt_personal_header_set_btn);
        (header != null ? header : main.findViewById(R.id.login_settings_btn)).performClick();
        return next(main, LTPersonalSettingsActivity.class);
    }

    @Test
    public void anotherUsersProfileIsFollowedThenInTheFollowingList() throws Exception {
        // Both accounts and the post exist before the reader logs in, so the latest tab already
        // lists the author's post when it loads.
        AppRun.Account author = AppRun.register("author");
        AppRun.Account reader = AppRun.register("reader");
        AppRun.textPost(author, "hello from the author");
        AppRun.logIn(reader);
        LTMainPageActivity main = start(R.id.tab_lastest);
        assertTrue(AppRun.waitFor(() -> text(main).contains("hello from the author"), 10000));
        main.findViewById(R.id.photo_image).performClick();   // the row's avatar
        LTPersonalHomePageActivity home = next(main, LTPersonalHomePageActivity.class);
        assertTrue(AppRun.waitFor(() -> text(home).contains("hello from the author"), 10000));

        View follow = home.findViewById(R.id.lt_personal_header_follow_btn);
        follow.performClick();
        // This polls the backend rather than the screen. The uid is matched with its quotes, so a
        // longer uid that merely contains it does not count.
        assertTrue(AppRun.waitFor(() -> server(reader, "getAllFollowUids").contains("\"" + author.uid + "\""), 10000));
        assertTrue(follow.isSelected());

        ((RadioButton) main.findViewById(R.id.tab_personal)).setChecked(true);
        AppRun.waitFor(() -> false, 300);
        ((LTPersonalHomePageFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.tab_name_personal))).switchNavigation(2);
        // Navigation index 2 is the follow count in the header's order (see serverCounts), and
        // here it opens the reader's following list, whose only entry is the author.
        LTFollowingAndFollowerActivity list = next(main, LTFollowingAndFollowerActivity.class);
        assertTrue(AppRun.waitFor(() -> text(list).contains("author"), 10000));
        // The toggle in the listed row must already show the follow made from the profile.
        assertTrue(list.findViewById(R.id.follow_toggle_button).isSelected());
    }

    /** The profile header's tabs. */
    private static ViewGroup tabs(Activity a) {
        // The navigation view wraps its tab views in one child, so the tabs are that child's
        // children.
        return (ViewGroup) ((ViewGroup) a.findViewById(R.id.lt_personal_header_navigation)).getChildAt(0);
    }

    /** The counts on the profile header's tabs, one a line. */
    private static String tabCounts(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs(a).getChildCount(); i++) {
            // Each tab title is followed by '\n', the last one included, to match serverCounts
            // exactly. Counts of 3, 0, 1, 2 give "3\n0\n1\n2\n" from both methods.
            sb.append(((TextView) tabs(a).getChildAt(i).findViewById(R.id.title)).getText()).append('\n');
        }
        return sb.toString();
    }

    /** The backend's counts of the user, in the tabs' order. */
    private static String serverCounts(String uid) throws Exception {
        // The detail is fetched with a null session and visiting set to the uid. Only the first
        // element of AppRun.call's result is parsed, and its data object holds the four counts.
        JsonObject d = JsonParser.parseString(AppRun.call("fetchPersonalDetail", null, "visiting", uid)[0]).getAsJsonObject().getAsJsonObject("data");
        // The order is posts, comments, follows, fans, matching the header tabs; that is why tab 3
        // is the fans tab below.
        return d.get("post_count").getAsString() + "\n" + d.get("comment_count").getAsString() + "\n"
                + d.get("follow_count").getAsString() + "\n" + d.get("fans_count").getAsString() + "\n";
    }

    @Test
    public void profileTabsShowAfterATwitterLoginAndOnAnotherUsersProfile() throws Exception {
        AppRun.Account author = AppRun.register("author");
        // A registered fan follows the author, so the author's fan count is non-zero and a
        // mixed-up field would show.
        AppRun.follow(AppRun.register("fan"), author.uid);
        AppRun.textPost(author, "hello from the author");
        // No account is logged in, so the personal tab shows the login entry, and its twitter
        // button performs the login.
        LTMainPageActivity main = start(R.id.tab_personal);
        main.findViewById(R.id.login_twitter).performClick();
        // The null check comes first because tabCounts would throw while the header is absent; the
        // wait then requires that the tabs show some text.
        assertTrue(AppRun.waitFor(() -> main.findViewById(R.id.lt_personal_header_navigation) != null && tabCounts(main).length() > 0, 10000));
        // The comparison uses the uid the app stored after the twitter login, since the test never
        // learns that account's uid itself.
        assertEquals(serverCounts(DataManager.getInstance().getPersonalDetailManager().getPersonalDetail().uid), tabCounts(main));
        tabs(main).getChildAt(3).performClick();   // fans
        LTFollowingAndFollowerActivity fans = next(main, LTFollowingAndFollowerActivity.class);
        // The fans tab must open the list in follower mode. getIntExtra gives -1 when the extra is
        // missing.
        assertEquals(LTFollowingAndFollowerActivity.typeFollower, fans.getIntent().getIntExtra(LTFollowingAndFollowerActivity.extraIntentType, -1));

        ((RadioButton) main.findViewById(R.id.tab_lastest)).setChecked(true);
        assertTrue(AppRun.waitFor(() -> text(main).contains("hello from the author"), 10000));
        main.findViewById(R.id.photo_image).performClick();
        LTPersonalHomePageActivity home = next(main, LTPersonalHomePageActivity.class);
        assertTrue(AppRun.waitFor(() -> tabCounts(home).length() > 0, 10000));
        // This is the same comparison on another user's profile, with the author's counts
        // including the one fan.
        assertEquals(serverCounts(author.uid), tabCounts(home));
    }

    @Test
    public void ownPostIsDeleted() throws Exception {
        AppRun.Account me = AppRun.register("writer");
        // textPost returns the new post's pid, which is used both to find its row and to check the
        // backend.
        String pid = AppRun.textPost(me, "to be deleted");
        AppRun.logIn(me);
        LTMainPageActivity main = start(R.id.tab_personal);
        assertTrue(AppRun.waitFor(() -> text(main).contains("to be deleted"), 10000));

        // The row is found through the pid stored under its application_key tag, so list order
        // does not matter. Clicking it opens the dialog that holds the delete option.
        withTag(main.getWindow().getDecorView(), R.id.application_key, pid).performClick();
        choose(R.string.delete_topic);
        assertTrue(AppRun.waitFor(() -> !text(main).contains("to be deleted"), 10000));
        // The check asks for up to 20 of the writer's posts and requires that the exact pid field
        // is absent.
        assertFalse(server(me, "getPostList", "visiting", me.uid, "per", "20").contains("\"pid\":\"" + pid + "\""));
        assertEquals(main.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownForwardIsDeletedAndTheOriginalStays() throws Exception {
        AppRun.Account author = AppRun.register("author");
        AppRun.Account me = AppRun.register("forwarder");
        String pid = AppRun.textPost(author, "the original");
        // reportPost with content, sent as the forwarder, creates the entry that shows as "my
        // forward" on the forwarder's profile.
        AppRun.call("reportPost", me.session, "pid", pid, "content", "my forward");
        AppRun.logIn(me);
        LTMainPageActivity main = start(R.id.tab_personal);
        assertTrue(AppRun.waitFor(() -> text(main).contains("my forward"), 10000));

        // A forward's row carries the original post's pid under tag_forward_pid, so the forward is
        // found by that pid.
        withTag(main.getWindow().getDecorView(), R.id.tag_forward_pid, pid).performClick();
        choose(R.string.delete_topic);
        assertTrue(AppRun.waitFor(() -> !text(main).contains("my forward"), 10000));
        // The screen text is passed as the failure message, so a failing run prints what was
        // shown.
        assertTrue(text(main), text(main).contains(main.getString(R.string.topic_forward, "0", "0")));
        // After the deletion, no entry in the forwarder's list carries an fid field.
        assertFalse(server(me, "getPostList", "visiting", me.uid, "per", "20").contains("\"fid\""));
        // Deleting the forward must leave the original in the author's own list.
        assertTrue(server(author, "getPostList", "visiting", author.uid, "per", "20").contains("\"pid\":\"" + pid + "\""));
    }

    @Test
    public void collectedPostIsInTheCollection() throws Exception {
        AppRun.Account author = AppRun.register("author");
        AppRun.Account me = AppRun.register("reader");
        String pid = AppRun.textPost(author, "worth keeping");
        AppRun.logIn(me);
        // The call under test is given a Topic that holds only the pid.
        Topic topic = new Topic();
        topic.pid = pid;
        // what the collect button of the post detail and the share panel do
        LTCollectionModel.staticAddCollectionPost(topic, new Handler(Looper.getMainLooper()),
                new View(RuntimeEnvironment.getApplication()));
        // The test first waits for the local collection to hold the pid, then checks that the
        // backend's collected list agrees.
        assertTrue(AppRun.waitFor(() -> DataManager.getInstance().getCollectionPids().contains(pid), 10000));
        assertTrue(server(me, "getAll").contains("\"" + pid + "\""));

        LTMainPageActivity main = start(R.id.tab_personal);
        main.findViewById(R.id.lt_personal_header_collection_btn).performClick();
        LTCollectionActivity collection = next(main, LTCollectionActivity.class);
        assertTrue(AppRun.waitFor(() -> text(collection).contains("worth keeping"), 10000));
    }

    @Test
    public void commentOnMyPostIsInTheMessageCenter() throws Exception {
        AppRun.Account me = AppRun.register("writer");
        AppRun.Account other = AppRun.register("commenter");
        String pid = AppRun.textPost(me, "my post");
        // The comment is made on the backend directly, as the other account, with the same type 1
        // the text comments in these tests use.
        server(other, "commentPost", "pid", pid, "type", "1", "content", "nice one");
        AppRun.logIn(me);
        LTMainPageActivity main = start(R.id.tab_action);
        // The main page schedules its message check with AlarmManager. Firing the next scheduled
        // alarm runs that check now.
        ShadowAlarmManager alarms = shadowOf(main.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());   // the new-message polling
        View banner = main.findViewById(R.id.message_banner);
        // A visible banner means the check has reported the new comment.
        assertTrue(AppRun.waitFor(banner::isShown, 10000));
        banner.performClick();
        LTMessageCenterActivity center = next(main, LTMessageCenterActivity.class);
        assertTrue(AppRun.waitFor(() -> text(center).contains("nice one"), 10000));
        assertTrue(text(center).contains("commenter"));
        center.finish();
        // one page only: the whole list was read
        assertEquals(-1, shadowOf(center).getResultIntent().getIntExtra("read_message_number", 0));
    }

    @Test
    public void moreMessagesGoOnFromTheLastOneShown() throws Exception {
        AppRun.Account me = AppRun.register("writer");
        AppRun.Account other = AppRun.register("commenter");
        String pid = AppRun.textPost(me, "my post");
        // 21 comments are one more than the 20 the first load shows, so exactly one must arrive by
        // loading more.
        for (int i = 0; i < 21; i++) {
            server(other, "commentPost", "pid", pid, "type", "1", "content", "comment " + i);
        }
        AppRun.logIn(me);
        LTMessageCenterActivity center = Robolectric.buildActivity(LTMessageCenterActivity.class).setup().get();
        assertTrue(AppRun.waitFor(() -> center.messageAdapter.getCount() == 20, 10000));
        center.onLoadMore();   // what the list calls at its end
        assertTrue(AppRun.waitFor(() -> center.messageAdapter.getCount() > 20, 10000));
        java.util.Set<String> comments = new java.util.HashSet<>();
        for (int i = 0; i < center.messageAdapter.getCount(); i++) {
            comments.add(center.messageAdapter.getItemAt(i).comment.body);
        }
        // Both counts are needed. If the second page repeated the 20th message, there would be 21
        // rows but only 20 distinct bodies; if it skipped one, there would be fewer rows.
        assertEquals(21, center.messageAdapter.getCount());
        assertEquals(21, comments.size());
    }

    @Test
    public void nicknameAndGenderAreChanged() throws Exception {
        AppRun.Account me = AppRun.register("oldname");
        AppRun.logIn(me);
        LTPersonalSettingsActivity settings = settings(start(R.id.tab_personal));
        settings.findViewById(R.id.item_personal_gender).performClick();
        choose(R.string.txt_profile_male);
        assertTrue(AppRun.waitFor(() -> "1".equals(DataManager.getInstance().getPersonalDetailManager().getPersonalDetail().gender)
                && ShadowToast.getTextOfLatestToast() != null, 10000));

        settings.findViewById(R.id.item_change_account_info).performClick();
        LTEditUserInfoActivity edit = next(settings, LTEditUserInfoActivity.class);
        ((EditText) edit.findViewById(R.id.text_edit)).setText("newname");
        edit.findViewById(R.id.action_bar_done).performClick();
        // The edit screen finishing marks the save as done; the backend is then read once for both
        // the gender and the new name.
        assertTrue(AppRun.waitFor(edit::isFinishing, 10000));
        String profile = server(me, "fetchPersonalDetail", "visiting", me.uid);
        // profile is the failure message, so a failing run prints the backend's answer.
        assertTrue(profile, profile.contains("\"user_name\":\"newname\"") && profile.contains("\"gender\":\"1\""));
    }

    @Test
    public void tooShortNicknameIsRefused() throws Exception {
        AppRun.Account me = AppRun.register("oldname");
        AppRun.logIn(me);
        // The stored profile is given the old name directly, because the edit screen is opened on
        // its own, without the main page.
        DataManager.getInstance().getPersonalDetailManager().getPersonalDetail().user_name = "oldname";
        LTEditUserInfoActivity edit = Robolectric.buildActivity(LTEditUserInfoActivity.class,
                new Intent().putExtra("intent_edit_type", 1)).setup().get();
        ((EditText) edit.findViewById(R.id.text_edit)).setText("a");
        edit.findViewById(R.id.action_bar_done).performClick();
        // This is checked right after the click with no wait, so the refusal happens on the click
        // itself. The 2 fills the message's format argument.
        assertEquals(edit.getString(R.string.login_tip_username_fail, 2), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertTrue(server(me, "fetchPersonalDetail", "visiting", me.uid).contains("\"user_name\":\"oldname\""));
    }

    @Test
    public void languageIsSwitched() throws Exception {
        AppRun.logIn(AppRun.register("reader"));
        LTPersonalSettingsActivity settings = settings(start(R.id.tab_personal));
        settings.findViewById(7).performClick();
        choose(R.string.txt_language_th);
        // The switch must show in RequestApi's common parameters as language th and region TH, and
        // the choice must be kept in preferences.
        assertTrue(AppRun.waitFor(() -> "th".equals(RequestApi.COMMON_PARAMS.get("language")), 10000));
        assertEquals("TH", RequestApi.COMMON_PARAMS.get("region"));
        assertEquals("th", DataManager.getInstance().getPreferences().getString("preferences_local_language", null));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        // No account is logged in here, so settings is reached through the login entry's button.
        LTPersonalSettingsActivity settings = settings(start(R.id.tab_personal));
        settings.findViewById(12).performClick();
        LTFeedBackActivity feedback = next(settings, LTFeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.fb_reply_content)).setText("please add dark mode");
        feedback.findViewById(R.id.fb_send_btn).performClick();
        AppRun.waitFor(() -> false, 200);
        assertTrue(text(feedback).contains("please add dark mode"));
        // Besides the screen, the text is read back from the feedback library's default
        // conversation, whose first reply must be the text just sent.
        assertEquals("please add dark mode", new FeedbackAgent(feedback).getDefaultConversation()
                .getReplyList().get(0).getContent());
    }

    @Test
    public void logoutReturnsTheTabsToTheLoginEntry() throws Exception {
        AppRun.logIn(AppRun.register("leaving"));
        LTMainPageActivity main = start(R.id.tab_personal);
        LTPersonalSettingsActivity settings = settings(main);
        settings.findViewById(R.id.btn_logout).performClick();
        assertTrue(AppRun.waitFor(settings::isFinishing, 10000));
        assertTrue(LTApplication.cookieStore.getCookies().isEmpty());
        assertNull(DataManager.getInstance().getPersonalDetailManager().getPersonalDetail());
        ((RadioButton) main.findViewById(R.id.tab_personal)).setChecked(true);
        // Re-selecting the personal tab after logout must show the login entry's settings button
        // in place of a profile header.
        AppRun.waitFor(() -> false, 300);
        assertTrue(main.findViewById(R.id.login_settings_btn).isShown());
    }

    @Test
    public void logoutOnTheActionTabDropsItsFeedAndTagsTheLoginEntryAsPersonal() throws Exception {
        AppRun.logIn(AppRun.register("leaving"));
        LTMainPageActivity main = start(R.id.tab_personal);
        LTPersonalSettingsActivity settings = settings(main);
        ((RadioButton) main.findViewById(R.id.tab_action)).setChecked(true);
        AppRun.waitFor(() -> false, 300);
        // Settings stays open while the main page moves to the action tab, so the logout happens
        // while that tab's feed is attached.
        FragmentManager fm = main.getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag(main.getString(R.string.tab_name_action)) instanceof DynamicListFragment);
        settings.findViewById(R.id.btn_logout).performClick();
        assertTrue(AppRun.waitFor(settings::isFinishing, 10000));
        AppRun.waitFor(() -> false, 300);
        // After logout no DynamicListFragment may remain anywhere in the manager. The action tag
        // must be empty, the personal tag must hold the login entry, and the essence tab must be
        // checked.
        for (Fragment f : fm.getFragments()) {
            assertFalse(f instanceof DynamicListFragment);
        }
        assertNull(fm.findFragmentByTag(main.getString(R.string.tab_name_action)));
        assertTrue(fm.findFragmentByTag(main.getString(R.string.tab_name_personal)) instanceof LoginEntryFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_essence)).isChecked());
    }

    @Test
    public void facebookAndTwitterAreBoundAndTheLastOneStays() throws Exception {
        AppRun.Account me = AppRun.register("binder");
        AppRun.logIn(me);
        LTMainPageActivity main = start(R.id.tab_personal);
        LTPersonalSettingsActivity settings = settings(main);
        View facebook = settings.findViewById(1), twitter = settings.findViewById(2);
        facebook.performClick();
        assertTrue(AppRun.waitFor(() -> facebook.isSelected() && facebook.isEnabled(), 10000));
        twitter.performClick();
        assertTrue(AppRun.waitFor(() -> twitter.isSelected() && twitter.isEnabled(), 10000));
        // With both bound, the backend must report them together as one comma-joined platform
        // field.
        assertTrue(server(me, "fetchPersonalDetail", "visiting", me.uid).contains("\"platform\":\"Facebook,Twitter\""));
        main.findViewById(R.id.login_now).performClick();   // the post button, then a text post
        choose(R.id.txt_btn);
        // The posting screen, reached from the text option, must open with the facebook share
        // button already selected.
        assertTrue(next(main, PostingActivity.class).findViewById(R.id.facebook_button).isSelected());

        facebook.performClick();
        assertTrue(AppRun.waitFor(() -> !facebook.isSelected() && facebook.isEnabled(), 10000));
        twitter.performClick();
        // Unbinding the last remaining platform is refused with a toast, and twitter stays bound
        // both on screen and on the backend.
        assertEquals(settings.getString(R.string.toast_account_leat_one), ShadowToast.getTextOfLatestToast());
        assertTrue(twitter.isSelected());
        assertTrue(server(me, "fetchPersonalDetail", "visiting", me.uid).contains("\"platform\":\"Twitter\""));
        AppRun.logIn(me);   // the app starts again, its stored platforms forgotten: the profile fetches them
        LTMainPageActivity home = start(R.id.tab_personal);
        // Settings is opened only after the new profile holds platforms again.
        assertTrue(AppRun.waitFor(() -> !DataManager.getInstance().getPersonalDetailManager().getPersonalDetail().getPlatform().isEmpty(), 10000));
        LTPersonalSettingsActivity again = settings(home);
        assertTrue(again.findViewById(2).isSelected() && !again.findViewById(1).isSelected());
    }

    @Test
    public void logoutWithANewFanForgetsTheFollowsAndVotes() throws Exception {
        AppRun.Account author = AppRun.register("author");
        AppRun.Account me = AppRun.register("leaving");
        String pid = AppRun.textPost(author, "followed and voted");
        AppRun.follow(author, me.uid);   // a new fan
        AppRun.logIn(me);
        LTMainPageActivity main = start(R.id.tab_lastest);
        assertTrue(AppRun.waitFor(() -> text(main).contains("followed and voted"), 10000));
        // The reader follows the author and votes the post up from its row. The vote counts as
        // done once the item status manager holds 1 for the pid.
        main.findViewById(R.id.follow_post_btn).performClick();
        main.findViewById(R.id.up_layout).performClick();
        assertTrue(AppRun.waitFor(() -> server(me, "getAllFollowUids").contains(author.uid)
                && DataManager.getInstance().getItemStatusManager().getTypeOneValue(pid) == 1, 10000));
        ShadowAlarmManager alarms = shadowOf(main.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());   // the polling finds the new fan
        // The poll stores the fan count in a static field of the main page, which is read here.
        assertTrue(AppRun.waitFor(() -> LTMainPageActivity.pollingMessage.fans_count == 1, 10000));
        ((RadioButton) main.findViewById(R.id.tab_personal)).setChecked(true);
        AppRun.waitFor(() -> false, 300);
        LTPersonalSettingsActivity settings = settings(main);
        settings.findViewById(R.id.btn_logout).performClick();
        assertTrue(AppRun.waitFor(settings::isFinishing, 10000));
        ((RadioButton) main.findViewById(R.id.tab_personal)).setChecked(true);
        AppRun.waitFor(() -> false, 300);
        assertTrue(main.findViewById(R.id.login_settings_btn).isShown());

        LTMainPageActivity again = start(R.id.tab_lastest);
        assertTrue(AppRun.waitFor(() -> text(again).contains("followed and voted"), 10000));
        // A fresh main page after logout must show neither the follow nor the vote as selected for
        // the same post.
        assertFalse(again.findViewById(R.id.follow_post_btn).isSelected() || again.findViewById(R.id.up_layout).isSelected());
        AppRun.logIn(author);
        // Logging in as the author and reloading all followed ids must bring back the author's
        // follow of the leaving account from the backend.
        LTFollowingAndFollowerModel.staticGetAllFollowUserId();   // as a login does
        assertTrue(AppRun.waitFor(() -> DataManager.getInstance().getFollowingManager().isFollowing(me.uid), 10000));
    }
}
