/*
 * Tests the share sheet as a user drives it. Before each test it starts a fresh app run, registers
 * an author and a reader, posts a text post and opens the main page. sheet picks the newest tab,
 * finds the first post row and taps its share button; choose then taps one sheet item. Results are
 * checked on the row, in toasts, started intents, the clipboard, and on the backend on port 8765
 * through api or by reflection.
 */
package com.zaldarel.lita.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.ShareSDKUIShell;
import cn.sharesdk.twitter.Twitter;

import com.facebook.widget.FacebookDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldarel.lita.AppRun;
import com.zaldarel.lita.R;
import com.zaldarel.lita.backend.LitaServer;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.login.LTLoginActivity;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;
import com.zaldarel.lita.module.postdetail.RowsTest;
import com.zaldarel.lita.view.swiperefresh.SwipeListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** A post row's share button and the sheet's choices, as a user taps them; read back on the server. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * These raw resource ids serve both as the sheet's item view ids and, in the first test, as
     * string ids for the item labels.
     */
    static final int FACEBOOK = 2131099840, TWITTER = 2131099841, TUMBLR = 2131099842, GOOGLE = 2131099843,
            PINTEREST = 2131099844, INSTAGRAM = 2131099845, MORE = 2131099847, REPOST = 2131099899,
            COPY = 2131099892, COLLECT = 2131099894, UNCOLLECT = 2131099895, REPORT = 2131099896;
    AppRun.Account author, me;
    String pid;
    LTMainPageActivity main;
    View row;

    @Before
    public void start() throws Exception {
        AppRun.newStart();
        // The names get a nanoTime suffix so repeated runs register distinct accounts.
        author = AppRun.register("sharer" + System.nanoTime() % 100000);
        me = AppRun.register("reader" + System.nanoTime() % 100000);
        pid = AppRun.textPost(author, "words to share");
        AppRun.voteUp(author, pid); // on the essence list too, whichever list shows first
        // setup() takes the activity through its start-up lifecycle, so its views exist before
        // sheet() looks for them.
        main = Robolectric.buildActivity(LTMainPageActivity.class).setup().get();
    }

    @After
    public void stop() {
        LitaServer.stop();
    }

    /** Shows the newest tab and taps the first row's share button; answers the sheet. */
    Dialog sheet() throws Exception {
        ((RadioButton) main.findViewById(R.id.tab_lastest)).setChecked(true);
        // Waits up to 10 s for a shown list that has a post row, since rows load from the server.
        assertTrue(AppRun.waitFor(() -> list() != null, 10000));
        // Position getHeaderViewsCount() is the first post row after the headers; the view is
        // built directly and kept in row for later checks.
        row = list().getAdapter().getView(list().getHeaderViewsCount(), null, list());
        Thread.sleep(550); // the row ignores a second tap within 500 ms
        row.findViewById(R.id.share_layout).performClick();
        // The sheet is taken as the newest dialog, so it must be the last one shown by the click.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    Dialog choose(int id) throws Exception {
        Dialog sheet = sheet();
        sheet.findViewById(id).performClick();
        // Picking an item dismisses the sheet; the dialog returned is whatever is newest after the
        // click, such as the repost preview.
        assertFalse(sheet.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    SwipeListView list() {
        return find(main.getWindow().getDecorView());
    }

    static int rows(SwipeListView l) {
        // Counts only post rows by leaving out headers and footers; a list with no adapter counts
        // 0.
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** The shown list that has a post row. */
    static SwipeListView find(View v) {
        // Depth-first search in child order; the first shown list with at least one post row wins.
        if (v instanceof SwipeListView && v.isShown() && rows((SwipeListView) v) > 0) return (SwipeListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SwipeListView l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** A call to the backend replacement as the account; answers its JSON. */
    static JsonObject api(String name, AppRun.Account a, String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8765/api/" + name + "?" + query).openConnection();
        // With an account, the request sends its session as the LTSESSION cookie; with null it
        // goes anonymously.
        if (a != null) c.setRequestProperty("Cookie", "LTSESSION=" + a.session);
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    JsonObject counts() throws Exception {
        // Share and repost counts sit at data.topic.active_count in the post detail reply.
        return api("requestPostDetail", null, "pid=" + pid).getAsJsonObject("data").getAsJsonObject("topic").getAsJsonObject("active_count");
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sheetOffersTheTextPostsChoices() throws Exception {
        Dialog sheet = sheet();
        // Each listed item must exist and carry, in the tv_text next to it, the string whose id
        // equals its view id.
        for (int id : new int[]{FACEBOOK, TWITTER, TUMBLR, GOOGLE, MORE, REPOST, COPY, COLLECT, REPORT}) {
            View item = sheet.findViewById(id);
            assertNotNull(main.getString(id), item);
            assertEquals(main.getString(id), ((TextView) ((ViewGroup) item.getParent()).findViewById(R.id.tv_text)).getText().toString());
        }
        assertNull(sheet.findViewById(INSTAGRAM)); // image posts only
        assertNull(sheet.findViewById(PINTEREST));
    }

    @Test
    public void twitterShareAuthorizesFirstAndCountsOnRowAndServer() throws Exception {
        // Removing the stored account makes the share go through authorization first, which the
        // isValid check below confirms.
        ShareSDK.getPlatform(main, Twitter.NAME).getDb().removeAccount();
        choose(TWITTER);
        assertTrue(ShareSDK.getPlatform(main, Twitter.NAME).isValid());
        TextView count = (TextView) row.findViewById(R.id.share_num_tv);
        // The row's count is checked separately from the server's count.
        assertTrue(AppRun.waitFor(() -> "1".equals(count.getText().toString()), 5000));
        assertTrue(AppRun.waitFor(() -> { try { return counts().get("share_count").getAsInt() == 1; } catch (Exception e) { return false; } }, 5000));
    }

    @Test
    public void facebookAppSharesAnImagePostAndCountsOnRowAndServer() throws Exception {
        // An image post replaces the text post for this test; the installed package below sends
        // the share to the app.
        pid = RowsTest.mediaPost(author, "10", "a picture", "picture.png");
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // With the package installed, the Facebook choice starts that app for a result.
        shadowOf(main.getPackageManager()).installPackage(facebook);
        choose(FACEBOOK);
        ShadowActivity.IntentForResult share = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.facebook.katana", share.intent.getPackage());
        // This simulates the app reporting a finished post; only then is the share counted.
        shadowOf(main).receiveResult(share.intent, Activity.RESULT_OK, new Intent()
                .putExtra(FacebookDialog.EXTRA_DID_COMPLETE, true).putExtra(FacebookDialog.EXTRA_COMPLETION_GESTURE, "post"));
        assertEquals("1", ((TextView) row.findViewById(R.id.share_num_tv)).getText().toString());
        assertTrue(AppRun.waitFor(() -> { try { return counts().get("share_count").getAsInt() == 1; } catch (Exception e) { return false; } }, 5000));

        shadowOf(main.getPackageManager()).removePackage("com.facebook.katana"); // without the app, ShareSDK shares
        choose(FACEBOOK);
        assertTrue(ShareSDK.getPlatform(main, Facebook.NAME).isValid()); // authorized through ShareSDK
    }

    @Test
    public void moreOpensTheChooserWithTextAndLink() throws Exception {
        choose(MORE);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser text joins the body and the link with "——", unlike the space used by copy.
        assertEquals("words to share——http://localhost:8765/api/requestPostDetail?pid=" + pid, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void repostRefusesAnEmptyCommentThenReachesTheServer() throws Exception {
        AppRun.logIn(me);
        Dialog preview = choose(REPOST);
        ((EditText) preview.findViewById(R.id.et_comment)).setText("  ");
        // An all-space comment must be refused with a toast while the preview stays open.
        preview.findViewById(R.id.tv_share).performClick();
        assertEquals(main.getString(R.string.roc_share_empty_value), toast());
        assertTrue(preview.isShowing());

        ((EditText) preview.findViewById(R.id.et_comment)).setText("see this");
        preview.findViewById(R.id.tv_share).performClick();
        // The preview closes once the server has accepted the repost.
        assertTrue(AppRun.waitFor(() -> !preview.isShowing(), 5000));
        assertEquals(1, counts().get("forward_count").getAsInt());
        assertTrue(api("getPostList", me, "visiting=" + me.uid + "&per=20").toString().contains("see this"));
    }

    @Test
    public void repostAsksToLogInFirst() throws Exception {
        // No logIn here, so the reader is anonymous when repost is picked.
        choose(REPOST);
        assertEquals(main.getString(R.string.need_login), toast());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LTLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is opened with this intent_type extra.
        assertEquals("back_in_the", login.getStringExtra("intent_type"));
    }

    @Test
    public void copyPutsTextAndLinkOnTheClipboard() throws Exception {
        choose(COPY);
        android.text.ClipboardManager clip = (android.text.ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("words to share http://localhost:8765/api/requestPostDetail?pid=" + pid, clip.getText().toString());
        assertEquals(main.getString(R.string.copied_to_clipboard), toast());
    }

    @Test
    public void collectThenUncollect() throws Exception {
        AppRun.logIn(me);
        choose(COLLECT);
        assertTrue(AppRun.waitFor(() -> { try { return api("getAll", me, "").toString().contains("\"" + pid + "\""); } catch (Exception e) { return false; } }, 5000));
        assertTrue(AppRun.waitFor(() -> DataManager.getInstance().getCollectionPids().contains(pid), 5000)); // the sheet reads this set
        // A reopened sheet must show the uncollect item as selected, read from DataManager's
        // collection set.
        assertTrue(sheet().findViewById(UNCOLLECT).isSelected());
        // The uncollect item is tapped on the sheet that was just reopened, which is the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(UNCOLLECT).performClick();
        assertTrue(AppRun.waitFor(() -> { try { return !api("getAll", me, "").toString().contains("\"" + pid + "\""); } catch (Exception e) { return false; } }, 5000));
    }

    @Test
    public void reportReachesTheServer() throws Exception {
        choose(REPORT);
        // The status-ok toast shows once the server has answered the report.
        assertTrue(AppRun.waitFor(() -> main.getString(R.string.lit_statusOk).equals(toast()), 5000));
        Field f = LitaServer.class.getDeclaredField("backend");
        f.setAccessible(true);
        Object backend = f.get(null);
        Field r = backend.getClass().getDeclaredField("reports");
        r.setAccessible(true);
        // Exactly one report is stored on the backend.
        assertEquals(1, ((List<?>) r.get(backend)).size());
    }

    @Test
    public void authorizationCancelAndErrorShowTheirToasts() throws Exception {
        // The sheet is opened and cancelled first so that main is fully set up before the listener
        // is called directly.
        sheet().cancel();
        ShareManager manager = new ShareManager(main, null, null, null);
        ShareResultHandlerListener listener = new ShareResultHandlerListener(manager, new ToastHandler(manager));
        listener.onCancel(ShareSDK.getPlatform(main, Twitter.NAME), 1);
        // A condition that is never true makes waitFor a plain 50 ms pause that lets the toast
        // post.
        AppRun.waitFor(() -> false, 50);
        assertEquals(main.getString(R.string.roc_publish_cancel), toast());
        listener.onError(ShareSDK.getPlatform(main, Twitter.NAME), 1, new Exception());
        AppRun.waitFor(() -> false, 50);
        assertEquals(main.getString(R.string.roc_publish_error), toast());
    }

    @Test
    public void authorizePageIsSkinnedByLTAuthorizeActivity() {
        Intent intent = new Intent(main, ShareSDKUIShell.class).putExtra(ShareSDKUIShell.EXTRA_PLATFORM, Twitter.NAME);
        // Opening the authorization page must use the app's own title bar and back button.
        ShareSDKUIShell page = Robolectric.buildActivity(ShareSDKUIShell.class, intent).setup().get();
        assertEquals(Twitter.NAME, ((TextView) page.findViewById(R.id.titleText)).getText().toString());
        ViewGroup back = (ViewGroup) page.findViewById(R.id.ll_back);
        assertTrue(back.getChildAt(0) instanceof ImageView);
        // Tapping the back image finishes the page.
        back.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }
}
