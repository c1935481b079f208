package com.zaldarel.lita.module.postdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RadioButton;

import com.zaldarel.lita.AppRun;
import com.zaldarel.lita.MainPageScreens;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.backend.LitaServer;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;
import com.zaldarel.lita.module.personal.LTPersonalHomePageActivity;
import com.zaldarel.lita.view.swiperefresh.SwipeListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Post rows on the newest tab: their parts as a user taps them, read back on the server. */
@RunWith(RobolectricTestRunner.class)
public class RowsTest {
    AppRun.Account author, me;
    String pid;
    LTMainPageActivity main;

    @Before
    public void start() throws Exception {
        LitaServer.start();
        author = AppRun.register("poster" + System.nanoTime() % 100000);
        me = AppRun.register("tapper" + System.nanoTime() % 100000);
        pid = AppRun.textPost(author, "row words");
        AppRun.logIn(me);
        main = Robolectric.buildActivity(LTMainPageActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_lastest)).setChecked(true);
        assertTrue(AppRun.waitFor(() -> list() != null && list().getAdapter() != null && list().getAdapter().getCount() > list().getHeaderViewsCount() + list().getFooterViewsCount(), 15000));
        while (shadowOf(main).getNextStartedActivity() != null) ; // the tab's guide
    }

    @After
    public void stop() {
        LitaServer.stop();
    }

    /** The shown list of the newest tab. */
    SwipeListView list() {
        return MainPageScreens.shownList(main);
    }

    /** The first post row's view. */
    View row() {
        ListAdapter a = list().getAdapter();
        return a.getView(list().getHeaderViewsCount(), null, list());
    }

    static int upCount(String pid) throws Exception {
        return PostDetailTest.detail(pid).getAsJsonObject("topic").getAsJsonObject("active_count").get("up_count").getAsInt();
    }

    @Test
    public void upVoteCountsOnce() throws Exception {
        View up = row().findViewById(R.id.up_layout);
        up.performClick();
        up.performClick();
        row().findViewById(R.id.down_layout).performClick();
        assertTrue(AppRun.waitFor(() -> { try { return upCount(pid) == 1; } catch (Exception e) { return false; } }, 5000));
        assertEquals(0, PostDetailTest.detail(pid).getAsJsonObject("topic").getAsJsonObject("active_count").get("down_count").getAsInt());
    }

    @Test
    public void followButtonFollowsTheAuthor() throws Exception {
        View follow = row().findViewById(R.id.follow_post_btn);
        follow.performClick();
        assertTrue(follow.isSelected());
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
            AppRun.waitFor(() -> false, 300);
            assertEquals(0, upCount(pid));
        } finally {
            LTApplication.networkType = was;
        }
    }

    @Test
    public void aDeletedPostOnlyToasts() throws Exception {
        View row = row();
        ((com.zaldarel.lita.datatype.item.PostItem) ((com.zaldarel.lita.datatype.MultipleListPackClass<?>) list().getAdapter().getItem(list().getHeaderViewsCount())).getItemDate()).topic.is_delete = "1";
        row.findViewById(R.id.comment_layout).performClick();
        assertEquals(main.getString(R.string.post_is_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
