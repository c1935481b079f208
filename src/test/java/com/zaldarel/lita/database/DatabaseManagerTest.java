/*
 * Checks DatabaseManager's post-flow and following DAOs against a database opened before each test
 * and closed after it through the manager's helper. Post lists are keyed by a tab number and a
 * second number, called the filter here. insertPosts adds posts to a list, replacePosts refreshes
 * it, queryPosts reads it back newest ctime first, and a list is expected to hold at most 100
 * posts. Own posts, with tab_type 4, are read through queryTopPosts. The following DAO is expected
 * to keep one row per uid.
 */
package com.zaldarel.lita.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zaldarel.lita.datatype.bean.ActiveCount;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.item.FollowingItem;
import com.zaldarel.lita.datatype.item.PostItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseManagerTest {

    private DatabaseManager db;

    @Before
    public void open() {
        db = new DatabaseManager(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        // Closing the helper after each test lets the next test's manager open the database
        // afresh.
        db.helper.close();
    }

    /**
     * Builds a post with pid, a string ctime, body "body "+pid, user uid "u"+pid and 3 up votes,
     * so that each field can be checked after a round trip.
     */
    private static PostItem post(String pid, String ctime) {
        PostItem item = new PostItem();
        item.topic = new Topic();
        item.topic.pid = pid;
        item.topic.ctime = ctime;
        item.topic.body = "body " + pid;
        item.user = new User();
        item.user.uid = "u" + pid;
        item.active_count = new ActiveCount();
        item.active_count.up_count = 3;
        return item;
    }

    @Test
    public void postFlowStoresAListPerTabAndFilterAndReadsItBackNewestFirst() {
        PostFlowDao dao = db.getPostFlowDao();
        // Tab 0 with filter 0 gets posts 1 and 2. Post 9 goes to tab 0 with filter 1, which is a
        // separate list.
        dao.insertPosts(Arrays.asList(post("1", "1000"), post("2", "3000")), 0, 0);
        dao.insertPosts(Arrays.asList(post("9", "2000")), 0, 1);
        // a refresh of tab 1 drops that list's earlier rows
        dao.insertPosts(Arrays.asList(post("3", "1500")), 1, 0);
        // After this replace, tab 1 with filter 0 is expected to hold only post 4, so post 3 from
        // the line above is gone.
        dao.replacePosts(new ArrayList<>(Arrays.asList(post("4", "4000"))), 1, 0);

        // Post 2 (ctime 3000) comes before post 1 (ctime 1000), and post 9 stays out because it
        // belongs to filter 1.
        List<PostItem> tab0 = dao.queryPosts(0, 0);
        assertEquals(2, tab0.size());
        assertEquals("2", tab0.get(0).topic.pid);
        assertEquals("body 2", tab0.get(0).topic.body);
        assertEquals("u2", tab0.get(0).user.uid);
        assertEquals(3, tab0.get(0).active_count.up_count);
        assertEquals("1", tab0.get(1).topic.pid);
        List<PostItem> tab1 = dao.queryPosts(1, 0);
        assertEquals(1, tab1.size());
        assertEquals("4", tab1.get(0).topic.pid);

        // clear is expected to empty every list, whichever filter it belongs to.
        dao.clear();
        assertTrue(dao.queryPosts(0, 0).isEmpty());
        assertTrue(dao.queryPosts(0, 1).isEmpty());
    }

    @Test
    public void aListKeepsItsHundredNewestPosts() {
        PostFlowDao dao = db.getPostFlowDao();
        List<PostItem> cached = new ArrayList<>();
        // Posts c0 to c99 get ctimes 2000 to 2099, which fills a list to its limit of 100.
        for (int i = 0; i < 100; i++) {
            cached.add(post("c" + i, String.valueOf(2000 + i)));
        }
        dao.insertPosts(cached, 0, 0);
        // a newer and an older post come after the cached ones
        dao.replacePosts(new ArrayList<>(Arrays.asList(post("new", "3000"), post("old", "1000"))), 0, 0);

        List<PostItem> kept = dao.queryPosts(0, 0);
        // There are 102 candidates, and 100 are kept: new (3000), then c99 down to c1. c0 (2000)
        // and old (1000), the two oldest, are dropped.
        assertEquals(100, kept.size());
        assertEquals("new", kept.get(0).topic.pid);
        assertEquals("c1", kept.get(99).topic.pid);
    }

    @Test
    public void ownPostsStillPendingStayFirstAndTheOthersAreMarkedUnlisted() {
        PostFlowDao dao = db.getPostFlowDao();
        for (String pid : new String[]{"10", "11"}) {
            // The ctimes are pid+"00", so 1000 for post 10 and 1100 for post 11. Both are own
            // posts (tab_type 4) with post_status 2.
            PostItem item = post(pid, pid + "00");
            item.tab_type = 4;
            item.post_status = 2;
            dao.insertPost(item);
        }
        // Only pid 10 is passed. Afterwards, post 10 is expected to keep status 2 and come first
        // even though post 11 is newer, while post 11 drops to status 1.
        dao.markUnlisted(Arrays.asList("10"));

        List<PostItem> own = dao.queryTopPosts();
        assertEquals("10", own.get(0).topic.pid);
        assertEquals(2, own.get(0).post_status);
        assertEquals("11", own.get(1).topic.pid);
        assertEquals(1, own.get(1).post_status);

        dao.deleteByPid("10");
        assertEquals(1, dao.queryTopPosts().size());
    }

    @Test
    public void followingKeepsOneRowPerUidAndIsReplacedByTheServerList() {
        FollowingDao dao = db.getFollowingDao();
        FollowingItem item = new FollowingItem();
        item.uid = "7";
        item.user_name = "seven";
        // The first insert must not return -1. A second insert of the same uid is expected to
        // return -1 and add no row.
        assertTrue(dao.insertFollowing(item) != -1);
        assertEquals(-1, dao.insertFollowing(item));
        assertEquals(Arrays.asList("7"), dao.queryUids());

        // replaceAll answers true and swaps the whole list, so uid 7 is gone. The order of the new
        // uids is not checked.
        assertTrue(dao.replaceAll(Arrays.asList("1", "2")));
        List<String> uids = dao.queryUids();
        assertEquals(2, uids.size());
        assertTrue(uids.containsAll(Arrays.asList("1", "2")));

        // deleteByUid answers the number of rows it removed, 1 here.
        assertEquals(1, dao.deleteByUid("1"));
        assertEquals(Arrays.asList("2"), dao.queryUids());
    }
}
