/*
 * Drives the main page and its tabs against a local LitaServer that AppRun.newStart() resets
 * before every test. It covers the splash hand-off, which fragment each tab shows, and filling,
 * refreshing and paging the essence and latest lists. It checks that cached lists read with the
 * server stopped keep their order with no repeats, and that a saved tab index out of range falls
 * back to the first tab. It also covers the followed feed, the message badge after a poll, the
 * once-only guide, the rate and forced-update dialogs driven by preset online-config values, and
 * the post button for guests and logged-in users. Lists are read through MainPageScreens.shownList
 * and counted by rows().
 */
package com.zaldarel.lita.module.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.zaldarel.lita.AppRun;
import com.zaldarel.lita.MainPageScreens;
import com.zaldarel.lita.R;
import com.zaldarel.lita.backend.LitaServer;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.login.LTLoginActivity;
import com.zaldarel.lita.module.login.LoginEntryFragment;
import com.zaldarel.lita.module.personal.LTFeedBackActivity;
import com.zaldarel.lita.module.posting.PostingActivity;
import com.zaldarel.lita.module.splashscreen.LTSplashScreenActivity;
import com.zaldarel.lita.view.RadioButtonRedDot;
import com.zaldarel.lita.view.swiperefresh.SwipeListView;
import com.zaldarel.lita.view.swiperefresh.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    @Before
    public void startServer() throws Exception {
        AppRun.newStart();
    }

    @After
    public void stopServer() {
        LitaServer.stop();
    }

    private LTMainPageActivity openMain() {
        // Each call builds and fully sets up a new main page; tests open a second one to see what
        // the first one stored.
        return Robolectric.buildActivity(LTMainPageActivity.class).setup().get();
    }

    private static int rows(SwipeListView list) {
        // Counts data rows only, as the adapter count minus header and footer views. It answers 0
        // while the list or its adapter is missing, so polls can start before the list exists.
        return list == null || list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void check(LTMainPageActivity main, int tab) throws Exception {
        ((RadioButton) main.findViewById(tab)).setChecked(true);
        // A fixed 300 ms pause after switching, done as a waitFor with a never-true condition.
        AppRun.waitFor(() -> false, 300);
    }

    @Test
    public void splashLeadsToTheMainPage() {
        LTSplashScreenActivity splash = Robolectric.buildActivity(LTSplashScreenActivity.class).setup().get();
        // Three seconds of main-looper time run the splash's delayed work, after which it must
        // have started the main page and be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LTMainPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachTabShowsItsScreen() throws Exception {
        LTMainPageActivity main = openMain();
        // The tab titles are resource names looked up at runtime, and each fragment is found under
        // its tab title string as its tag.
        String[] tags = {"tab_name_essence", "tab_name_lastest", "tab_name_action", "tab_name_personal"};
        int[] tabs = {R.id.tab_essence, R.id.tab_lastest, R.id.tab_action, R.id.tab_personal};
        // As a guest, the action and personal tabs both show the login entry.
        Class<?>[] kinds = {MainPageTabFragment.class, MainPageTabFragment.class,
                LoginEntryFragment.class, LoginEntryFragment.class};
        // Walks from the personal tab back to essence, checking each tab's fragment right after
        // switching to it.
        for (int i = tabs.length - 1; i >= 0; i--) {
            check(main, tabs[i]);
            int tag = main.getResources().getIdentifier(tags[i], "string", main.getPackageName());
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(main.getString(tag));
            assertTrue(kinds[i].isInstance(shown));
            assertTrue(shown.isVisible());
        }
    }

    @Test
    public void essenceListIsFilledRefreshedAndPaged() throws Exception {
        AppRun.Account author = AppRun.register("author");
        AppRun.Account reader = AppRun.register("reader");
        for (int i = 0; i < 25; i++) {
            // 25 voted posts, which is more than the first page of 20 that the list shows.
            AppRun.voteUp(reader, AppRun.textPost(author, "post " + i));
        }
        LTMainPageActivity main = openMain();
        assertTrue(AppRun.waitFor(() -> rows(MainPageScreens.shownList(main)) == 20, 10000));

        SwipeListView list = MainPageScreens.shownList(main);
        // Selecting the last data row reaches the end of the list, which loads the next page: 20 +
        // 5 = 25.
        list.setSelection(list.getAdapter().getCount() - list.getFooterViewsCount() - 1);
        assertTrue(AppRun.waitFor(() -> rows(list) == 25, 10000));

        AppRun.voteUp(reader, AppRun.textPost(author, "newest"));
        list.setSelection(0);
        ((SwipeRefreshLayout) list.getParent()).setRefreshing(true);
        assertTrue(AppRun.waitFor(() -> rows(list) > 25, 10000));
        assertTrue(AppRun.screenText(list).contains("newest"));
    }

    @Test
    public void cachedListsHoldEachPostOnceAfterRefreshesAndPaging() throws Exception {
        AppRun.Account author = AppRun.register("author");
        AppRun.Account reader = AppRun.register("reader");
        for (int i = 0; i < 22; i++) {
            AppRun.voteUp(reader, AppRun.textPost(author, "post " + i));
        }
        int[] tabs = {R.id.tab_essence, R.id.tab_lastest};
        LTMainPageActivity main = openMain();
        for (int tab : tabs) {
            check(main, tab);
            assertTrue(AppRun.waitFor(() -> rows(MainPageScreens.shownList(main)) >= 20, 10000));
            SwipeListView list = MainPageScreens.shownList(main);
            for (int i = 0; i < 3; i++) {
                // nanoTime makes each body unique, so the wait can only match the post just made.
                String body = "fresh " + System.nanoTime();
                AppRun.voteUp(reader, AppRun.textPost(author, body));
                ((SwipeRefreshLayout) list.getParent()).setRefreshing(true);
                assertTrue(AppRun.waitFor(() -> AppRun.screenText(list).contains(body), 10000));
            }
            int shown = rows(list);
            list.setSelection(list.getAdapter().getCount() - list.getFooterViewsCount() - 1);
            // After three refreshes, paging must still add rows.
            assertTrue(AppRun.waitFor(() -> rows(list) > shown, 10000));
        }
        LitaServer.stop();
        // With the server stopped, a new main page can fill its lists only from what the first
        // page cached.
        LTMainPageActivity next = openMain();
        for (int tab : tabs) {
            check(next, tab);
            assertTrue(AppRun.waitFor(() -> rows(MainPageScreens.shownList(next)) > 20, 10000));
            SwipeListView list = MainPageScreens.shownList(next);
            // Compares each data row with the next one. A strictly greater ctime means newest
            // first, and since a repeated post would give equal times, no post appears twice.
            for (int i = list.getHeaderViewsCount(); i < rows(list) + list.getHeaderViewsCount() - 1; i++) {
                assertTrue(ctime(list, i) > ctime(list, i + 1)); // newest first, each post once
            }
        }
    }

    @Test
    public void essenceRefreshReturningMorePostsThanShownAddsTheNewOnes() throws Exception {
        AppRun.Account author = AppRun.register("author");
        AppRun.Account reader = AppRun.register("reader");
        String older = AppRun.textPost(author, "older");
        for (int i = 0; i < 3; i++) {
            AppRun.voteUp(reader, AppRun.textPost(author, "post " + i));
        }
        LTMainPageActivity main = openMain();
        // At first only the three voted posts are in the essence list, and "older" is not.
        assertTrue(AppRun.waitFor(() -> rows(MainPageScreens.shownList(main)) == 3, 10000));
        SwipeListView list = MainPageScreens.shownList(main);

        AppRun.voteUp(reader, older);   // now in the essence list, below the three shown
        AppRun.voteUp(reader, AppRun.textPost(author, "newest"));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        refresh.setRefreshing(true);
        assertTrue(AppRun.waitFor(() -> AppRun.screenText(list).contains("newest"), 10000));
        // The refresh has ended, not merely shown new content.
        assertFalse(refresh.isRefreshing());
        // The refreshed answer's older post is not added; only the post above what was already
        // shown is.
        assertEquals(5, rows(list));   // newest, the refresh hint, the three shown before
    }

    @Test
    public void aSavedTabIndexBeyondTheTabsOpensTheFirstTab() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("Choice", 4).commit();   // the voice tab's place, while voice is off
        LTMainPageActivity main = openMain();
        MainPageTabFragment essence = (MainPageTabFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.tab_name_essence));
        // With the saved index 4 out of range, essence has three row types, sits at index 0 and
        // filters by POST_ALL.
        assertEquals(3, essence.rowTypes.size());
        assertEquals(0, essence.currentTabIndex);
        assertEquals(Integer.parseInt(RowType.POST_ALL.getTypeValue()), essence.filterType);
    }

    private static long ctime(SwipeListView list, int i) {
        // i is an adapter position, headers included. The PostItem's topic ctime is parsed as a
        // long, so a non-numeric time throws NumberFormatException.
        return Long.parseLong(((PostItem) ((MultipleListPackClass<?>) list.getAdapter().getItem(i)).getItemDate()).topic.ctime);
    }

    @Test
    public void actionFeedShowsFollowedPosts() throws Exception {
        AppRun.Account author = AppRun.register("author");
        AppRun.Account reader = AppRun.register("reader");
        AppRun.follow(reader, author.uid);
        AppRun.textPost(author, "for my followers");
        // Logging in before the page opens makes the action tab show the followed feed instead of
        // the login entry.
        AppRun.logIn(reader);
        LTMainPageActivity main = openMain();
        check(main, R.id.tab_action);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_name_action))
                instanceof DynamicListFragment);
        // Reads all text on screen rather than one list, so the post is found wherever the feed
        // draws it.
        assertTrue(AppRun.waitFor(() -> AppRun.screenText(main.getWindow().getDecorView())
                .contains("for my followers"), 10000));
    }

    @Test
    public void pollingAnswerSetsTheActionBadge() throws Exception {
        AppRun.Account author = AppRun.register("author");
        AppRun.Account reader = AppRun.register("reader");
        // The author votes up the reader's post, which gives the reader one new message.
        AppRun.voteUp(author, AppRun.textPost(reader, "liked by the author"));
        AppRun.logIn(reader);
        LTMainPageActivity main = openMain();
        // Sending this action to the page triggers the poll whose answer sets the badge.
        main.sendBroadcast(new Intent("receivier_new_msg"));
        // badgeText is private, so it is read by reflection; the wait ends once it reads "1".
        Field badge = RadioButtonRedDot.class.getDeclaredField("badgeText");
        badge.setAccessible(true);
        assertTrue(AppRun.waitFor(() -> {
            try {
                return "1".equals(badge.get(main.messageTab));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 10000));
    }

    @Test
    public void guideShowsOnce() {
        LTMainPageActivity first = openMain();
        Intent guide = shadowOf(first).getNextStartedActivity();
        assertEquals(LTGuidPageActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("Choice", guide.getStringExtra("type"));
        // Exactly one activity is started on the first opening.
        assertNull(shadowOf(first).getNextStartedActivity());

        LTMainPageActivity second = openMain();
        // The first opening recorded that the guide was shown, so the second opening starts
        // nothing.
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    private static void onlineConfig(String... keyValues) {
        SharedPreferences.Editor config = RuntimeEnvironment.getApplication()
                .getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit();
        // Arguments come in key, value pairs; an odd count would throw
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            config.putString(keyValues[i], keyValues[i + 1]);
        }
        // commit() writes synchronously, so the page opened next reads these values.
        config.commit();
    }

    @Test
    public void rateDialogOpensByItsConditionsAndALowRatingOpensFeedback() {
        // Rating is switched on with the launch and day thresholds at zero; the timings below show
        // the dialog waits for a full minute of use.
        onlineConfig("is_rate", "true", "in_use_launch_count", "0", "in_use_days", "0", "in_use_time_long", "1");
        LTMainPageActivity main = openMain();
        shadowOf(main).clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        // At 59 s there is no rate dialog yet; one more second makes 60 s and it shows.
        assertFalse(ShadowDialog.getLatestDialog() instanceof LTRateDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LTRateDialog rate = (LTRateDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // A low rating of 2 opens feedback and closes the dialog.
        rate.ratingBar.setRating(2);
        assertEquals(LTFeedBackActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(rate.isShowing());
    }

    @Test
    public void forcedUpdateDialogOpensForANewerVersionCode() {
        // With this forced-update code the page shows the update dialog fragment, and that dialog
        // cannot be cancelled.
        onlineConfig("force_update_code", "2");
        LTMainPageActivity main = openMain();
        LTSpecialUpdateDialog update = (LTSpecialUpdateDialog) main.getSupportFragmentManager()
                .findFragmentByTag("specialUpdateDialog");
        assertTrue(update.getDialog().isShowing());
        assertFalse(update.isCancelable());
    }

    @Test
    public void postButtonAsksAGuestToLogIn() {
        LTMainPageActivity main = openMain();
        shadowOf(main).clearNextStartedActivities();
        // For a guest, login_now starts the login screen.
        main.findViewById(R.id.login_now).performClick();
        assertEquals(LTLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postButtonDialogOpensPosting() throws Exception {
        AppRun.logIn(AppRun.register("writer"));
        LTMainPageActivity main = openMain();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.login_now).performClick();
        // For a logged-in user the same button opens a dialog instead; its img_btn starts posting
        // with post_type "post_image".
        AppRun.waitFor(() -> false, 300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.img_btn).performClick();
        Intent posting = shadowOf(main).getNextStartedActivity();
        assertEquals(PostingActivity.class.getName(), posting.getComponent().getClassName());
        assertEquals("post_image", posting.getStringExtra("post_type"));
    }
}
