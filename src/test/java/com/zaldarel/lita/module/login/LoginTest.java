/*
 * Runs the login, registration, password-recovery and third-party sign-in flows end to end against
 * a local LitaServer, driving the real main page and its dialogs under Robolectric. Before each
 * test the registry singleton field is cleared by reflection, the server is started and the stored
 * personal detail is wiped. After each test every activity opened through start() is paused,
 * stopped and destroyed, and the server is stopped. Helpers open a dialog from the personal tab,
 * type into and tap its views, and poll for toasts, the stored user and the visible fragment.
 * Accounts and server-side actions are set up through AppRun.
 */
package com.zaldarel.lita.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.twitter.Twitter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldarel.lita.AppRun;
import com.zaldarel.lita.R;
import com.zaldarel.lita.backend.LitaServer;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.module.clip.ClipPictureActivity;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.module.mainpage.DynamicListFragment;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;
import com.zaldarel.lita.module.personal.LTPersonalHomePageFragment;
import com.zaldarel.lita.module.posting.ImageSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Holds the controllers of every activity started via start(), which stopServer tears down.
     * Activities built directly with Robolectric, such as the crop screen, are not in this list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The current test's main page, set by open() or start() and read by shown().
     */
    private LTMainPageActivity main;

    @Before
    public void startServer() throws Exception {
        // Screens of earlier tests in this sandbox stay registered for the events: start afresh.
        Field registry = CallbackRegistry.class.getDeclaredField("instance");
        registry.setAccessible(true);
        // The first null is the receiver, which is allowed because the field is static.
        registry.set(null, null);
        LitaServer.start();
        // Clears the locally stored user so each test begins as a guest, which the null checks on
        // me() rely on.
        DataManager.getInstance().getPersonalDetailManager().clearPersonalDetail();
    }

    @After
    public void stopServer() {
        // Destroyed, so that no screen of this test hears the next test's events.
        for (ActivityController<?> c : opened) {
            // The order follows the lifecycle: an activity is paused and stopped before it is
            // destroyed.
            c.pause().stop().destroy();
        }
        LitaServer.stop();
    }

    private static PersonalDetail me() {
        return DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
    }

    /** The server's profile of the user. */
    private static JsonObject profile(String uid) throws Exception {
        // Parses the first element of what AppRun.call returns as JSON and answers its "data"
        // object, or null if that member is absent.
        return JsonParser.parseString(AppRun.call("fetchPersonalDetail", null, "visiting", uid)[0])
                .getAsJsonObject().getAsJsonObject("data");
    }

    private <T extends Activity> T start(Class<T> kind, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(kind, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the main page's personal tab and taps the login entry's button; answers what shows. */
    private Dialog open(int button) throws Exception {
        main = start(LTMainPageActivity.class, null);
        ((RadioButton) main.findViewById(R.id.tab_personal)).setChecked(true);
        // A condition that never holds turns waitFor into a plain pause of the given milliseconds,
        // here letting the tab switch settle before the click.
        AppRun.waitFor(() -> false, 200);
        main.findViewById(button).performClick();
        AppRun.waitFor(() -> false, 300);
        // This is whatever dialog was shown last; if the click opened none, it is an earlier
        // dialog or null.
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int field, String text) {
        ((EditText) dialog.findViewById(field)).setText(text);
    }

    private static void tap(Dialog dialog, int view) throws Exception {
        dialog.findViewById(view).performClick();
        // A short pause so that work posted by the click can run before the next step.
        AppRun.waitFor(() -> false, 100);
    }

    private static boolean toast(String text) throws Exception {
        // String.valueOf turns a missing toast into "null", so the contains check never throws
        // while polling. The result is true once a toast with the text appears within 10 s.
        return AppRun.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text), 10000);
    }

    /** The fragment the main page shows. */
    private Fragment shown() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // getFragments may hold null entries. Only a visible fragment placed in main_content
            // counts, and null is returned if there is none.
            if (f != null && f.isVisible() && f.getId() == R.id.main_content) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void loginRefetchesAndShowsTheTabs() throws Exception {
        AppRun.Account author = AppRun.register("author");
        AppRun.Account reader = AppRun.register("reader");
        AppRun.follow(reader, author.uid);
        String pid = AppRun.textPost(author, "kept");
        // Server-side state the login must bring back: the reader follows the author and acts on
        // the post with action "1", which the wait below expects to find in the collection.
        AppRun.call("post", reader.session, "pid", pid, "action", "1");
        Dialog dialog = open(R.id.login_login_btn);

        type(dialog, R.id.edit_email, "reader@example.com");
        type(dialog, R.id.edit_password, "wrong");
        // hint_email is the control that submits the email login in this dialog.
        tap(dialog, R.id.hint_email);
        assertTrue(toast("Wrong password"));
        // A refused login stores no user.
        assertNull(me());

        type(dialog, R.id.edit_password, "secret");
        tap(dialog, R.id.hint_email);
        // The stored user alone is not enough: the wait also needs the follow list and the
        // collection refetched from the server.
        assertTrue(AppRun.waitFor(() -> me() != null
                && DataManager.getInstance().getFollowingManager().isFollowing(author.uid)
                && DataManager.getInstance().getCollectionPids().contains(pid), 10000));
        assertEquals(reader.uid, me().uid);
        // A successful login closes the dialog, and the personal tab switches to the home page
        // fragment.
        assertFalse(dialog.isShowing());
        assertTrue(shown() instanceof LTPersonalHomePageFragment);
        ((RadioButton) main.findViewById(R.id.tab_action)).setChecked(true);
        AppRun.waitFor(() -> false, 200);
        // The action tab now shows the feed list rather than a login entry.
        assertTrue(shown() instanceof DynamicListFragment);
    }

    @Test
    public void refusedFieldsShowHintsWithoutRequest() throws Exception {
        Dialog dialog = open(R.id.login_login_btn);
        tap(dialog, R.id.hint_email);
        // With both fields empty, the username check fires first. Once a username is typed, the
        // password check is the one reported.
        assertEquals(main.getString(R.string.not_empty_username), ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.edit_email, "someone");
        tap(dialog, R.id.hint_email);
        assertEquals(main.getString(R.string.not_empty_password), ShadowToast.getTextOfLatestToast());
        // The progress bar never showing means the refused input sent no request.
        assertEquals(View.GONE, dialog.findViewById(R.id.progress_bar_login_email).getVisibility());

        main.findViewById(R.id.login_register_btn).performClick();
        dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.edit_phone, "not-an-email");
        type(dialog, R.id.edit_nickname, "nick");
        type(dialog, R.id.edit_additional_password, "secret");
        tap(dialog, R.id.next_step_register);
        assertEquals(main.getString(R.string.login_warn_wrong_email), ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.edit_phone, "nick@example.com");
        type(dialog, R.id.edit_nickname, "n");
        tap(dialog, R.id.next_step_register);
        assertEquals(main.getString(R.string.login_warn_no_name), ShadowToast.getTextOfLatestToast());
        // After a pause the server still has no account for the typed email, so neither refused
        // registration reached it.
        AppRun.waitFor(() -> false, 500);
        assertTrue(AppRun.call("login", null, "login_name", "nick@example.com", "password", "secret")[0]
                .contains("No account"));
    }

    @Test
    public void registerThenUserInfo() throws Exception {
        AppRun.register("taken");
        Dialog dialog = open(R.id.login_register_btn);
        type(dialog, R.id.edit_phone, "taken@example.com");
        type(dialog, R.id.edit_nickname, "newbie");
        type(dialog, R.id.edit_additional_password, "secret");
        tap(dialog, R.id.next_step_register);
        assertTrue(toast("already registered"));

        type(dialog, R.id.edit_phone, "newbie@example.com");
        tap(dialog, R.id.next_step_register);
        // The user-info page is up once its hint_go_ahead view can be found in the dialog.
        assertTrue(AppRun.waitFor(() -> dialog.findViewById(R.id.hint_go_ahead) != null, 10000));
        dialog.findViewById(R.id.icon_head_portrait_img).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), pick.getComponent().getClassName());
        File image = new File(main.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the started picker with RESULT_OK and the path of the 8 x 8 PNG written just
        // above.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("image-path", image.getPath()));
        tap(dialog, R.id.icon_telephone);
        type(dialog, R.id.edit_email_or_phone, "5551234");
        tap(dialog, R.id.hint_go_ahead);
        assertTrue(AppRun.waitFor(() -> me() != null && !dialog.isShowing(), 10000));
        assertEquals("1", me().gender);
        assertTrue(AppRun.waitFor(() -> {
            try {
                // The server profile must show gender "1", the typed phone number and a non-empty
                // avatar, so the avatar upload must have finished too. Exceptions are wrapped
                // because the lambda cannot throw checked ones.
                JsonObject p = profile(me().uid);
                return "1".equals(p.get("gender").getAsString()) && "5551234".equals(p.get("telphone").getAsString())
                        && p.get("small_avatar").getAsString().length() > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000));
        // After registration the personal tab shows the home page.
        assertTrue(shown() instanceof LTPersonalHomePageFragment);
    }

    @Test
    public void croppedAvatarIsPreviewedOnTheUserInfoPage() throws Exception {
        Dialog dialog = open(R.id.login_register_btn);
        type(dialog, R.id.edit_phone, "newbie@example.com");
        type(dialog, R.id.edit_nickname, "newbie");
        type(dialog, R.id.edit_additional_password, "secret");
        tap(dialog, R.id.next_step_register);
        assertTrue(AppRun.waitFor(() -> dialog.findViewById(R.id.hint_go_ahead) != null, 10000));
        dialog.findViewById(R.id.icon_head_portrait_img).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        File image = new File(main.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 400 x 300 source, the same size as in the crop screen's own test.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the crop that the picker starts, with its extras; the picker hands the crop's result back
        Activity clip = Robolectric.buildActivity(ClipPictureActivity.class, new Intent().putExtra("image-path", image.getPath())
                .putExtra("aspectX", 3).putExtra("aspectY", 2)).setup().visible().get();
        clip.findViewById(R.id.edit_pic_sure_text).performClick();
        // The crop's result intent is handed to the main page as the picker's answer.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        Bitmap preview = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.icon_head_portrait_img)).getDrawable()).getBitmap();
        // The preview bitmap has the crop's 3:2 size of 320 x 213, the same size that test gets
        // with a 320 x 320 bound.
        assertEquals(320 + "x" + 213, preview.getWidth() + "x" + preview.getHeight());
    }

    @Test
    public void findPassword() throws Exception {
        AppRun.register("forgetful");
        Dialog dialog = open(R.id.login_login_btn);
        // hint_password opens the find-password step inside the same dialog.
        tap(dialog, R.id.hint_password);
        type(dialog, R.id.edit_find_password, "nobody@example.com");
        tap(dialog, R.id.next_step_find_password);
        // An unknown email fails and leaves the dialog open for a retry; the registered email then
        // succeeds and closes it.
        assertTrue(toast(main.getString(R.string.find_password_failed)));
        type(dialog, R.id.edit_find_password, "forgetful@example.com");
        tap(dialog, R.id.next_step_find_password);
        assertTrue(toast(main.getString(R.string.find_password_succeeded)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thirdPartyLogin() throws Exception {
        // With the server down, the sign-in fails with a toast, the platform's stored token is
        // left empty and no user is stored.
        LitaServer.stop();
        open(R.id.login_twitter);
        assertTrue(toast(main.getString(R.string.login_warn_failed)));
        assertEquals("", ShareSDK.getPlatform(main, Twitter.NAME).getDb().getToken());
        assertNull(me());

        LitaServer.start();
        // main is still the page that open() created; the second sign-in reuses it after the
        // server restarts.
        main.findViewById(R.id.login_facebook).performClick();
        assertTrue(AppRun.waitFor(() -> me() != null, 10000));
        // Login type 1 is recorded locally for this platform's sign-in, and the server profile
        // names the platform.
        assertEquals(1, me().getLogin_type());
        assertEquals("Facebook", profile(me().uid).get("platform").getAsString());
        assertTrue(ShareSDK.getPlatform(main, Facebook.NAME).isValid());
        AppRun.waitFor(() -> false, 200);
        assertTrue(shown() instanceof LTPersonalHomePageFragment);
    }

    @Test
    public void loginScreenReturnsToItsCaller() throws Exception {
        AppRun.register("visitor");
        main = start(LTMainPageActivity.class, null);
        // For a guest, login_now starts the login screen with the intent_type extra checked below.
        main.findViewById(R.id.login_now).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals("back_in_the", login.getStringExtra("intent_type"));
        shadowOf(main).clearNextStartedActivities();
        // The recorded intent is started for real, so the login screen runs with the same extras.
        LTLoginActivity screen = start(LTLoginActivity.class, login);
        screen.findViewById(R.id.login_login_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.edit_email, "visitor@example.com");
        type(dialog, R.id.edit_password, "secret");
        tap(dialog, R.id.hint_email);
        assertTrue(AppRun.waitFor(screen::isFinishing, 10000));
        assertTrue(me().isLogin());
        // The screen finishes without starting another activity, leaving the main page underneath.
        assertNull(shadowOf(screen).getNextStartedActivity());
        ((RadioButton) main.findViewById(R.id.tab_personal)).setChecked(true);
        AppRun.waitFor(() -> false, 200);
        // Back on the main page, the personal tab shows the home page for the logged-in user.
        assertTrue(shown() instanceof LTPersonalHomePageFragment);
    }
}
