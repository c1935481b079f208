/*
 * Caches feed posts in POST_FLOW, in groups keyed by tab_type and filter_type, flattening each
 * post's topic, user and counters into columns. insertPosts and replacePosts write whole batches
 * in one transaction on the shared handle and hold a group near 100 rows. Single-row updates,
 * deletes and queries go through the synchronized BaseDao methods. Tab 4 rows carry a post_status
 * that markUnlisted lowers from 2 to 1 and queryTopPosts sorts on. Ordering and ctime comparisons
 * are text comparisons, because ctime is stored as varchar.
 */
package com.zaldarel.lita.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zaldarel.lita.datatype.item.PostItem;

import java.util.ArrayList;
import java.util.List;

public class PostFlowDao extends BaseDao<PostItem> {
    public PostFlowDao(SQLiteDatabase database, DatabaseHelper helper) {
        super(database, helper);
    }

    /**
     * Unlike BaseDao.query, this neither reopens the handle nor locks; the callers here run it
     * after ensureOpen inside their synchronized methods, and each caller must close the cursor.
     */
    private Cursor queryWith(QueryArgs args) {
        return database.query(args.table, args.columns, args.selection, args.selectionArgs, args.groupBy, args.having, args.orderBy);
    }

    public static void createTable(SQLiteDatabase database) {
        StringBuilder sqlBuilder = new StringBuilder();
        // The table has no primary key, so the same pid can appear in several rows, one per tab
        // and filter group or as duplicates; methods that key on pid alone touch all of them.
        sqlBuilder.append("create table 'POST_FLOW' (");
        sqlBuilder.append("'tab_type' integer,");
        sqlBuilder.append("'filter_type' integer,");
        sqlBuilder.append("'post_status' integer,");
        sqlBuilder.append("'pid' varchar(100),");
        sqlBuilder.append("'body' text,");
        sqlBuilder.append("'land' text,");
        sqlBuilder.append("'type' integer,");
        sqlBuilder.append("'ctime' varchar(20),");
        sqlBuilder.append("'width' integer,");
        sqlBuilder.append("'height' integer,");
        sqlBuilder.append("'tag' varchar(100),");
        sqlBuilder.append("'preview_image' varchar(150),");
        sqlBuilder.append("'image' varchar(150),");
        sqlBuilder.append("'is_gif' integer,");
        sqlBuilder.append("'is_delete' varchar(1),");

        sqlBuilder.append("'external_media_url' varchar(150),");
        sqlBuilder.append("'media_url' varchar(150),");
        sqlBuilder.append("'media_length' integer,");

        sqlBuilder.append("'uid' varchar(100),");
        sqlBuilder.append("'user_name' varchar(100),");
        sqlBuilder.append("'small_avatar' varchar(150),");
        sqlBuilder.append("'gender' integer,");

        sqlBuilder.append("'up_count' integer,");
        sqlBuilder.append("'down_count' integer,");
        sqlBuilder.append("'comment_count' integer,");
        sqlBuilder.append("'share_count' integer,");
        sqlBuilder.append("'play_count' integer,");
        sqlBuilder.append("'forward_count' integer);");

        database.execSQL(sqlBuilder.toString());
    }

    /**
     * A null topic, user or active_count leaves its columns out of the values, so an insert stores
     * null there and an update leaves those stored values unchanged.
     */
    private ContentValues toContentValues(PostItem item){
        ContentValues values = new ContentValues();
        values.put("tab_type", item.tab_type);
        values.put("filter_type", item.filter_type);
        values.put("post_status", item.post_status);
        if (null != item.topic){
            values.put("pid", item.topic.pid);
            values.put("body", item.topic.body);
            values.put("land", item.topic.land);
            values.put("type", item.topic.type);
            values.put("ctime", item.topic.ctime);
            values.put("width", item.topic.width);
            values.put("height", item.topic.height);
            values.put("tag", item.topic.tag);
            values.put("preview_image", item.topic.preview_image);
            values.put("image", item.topic.image);
            values.put("is_gif", item.topic.is_gif);
            values.put("is_delete", item.topic.is_delete);
            values.put("external_media_url", item.topic.external_media_url);
            values.put("media_url", item.topic.media_url);
            values.put("media_length", item.topic.media_length);
        }

        if (null != item.user){
            values.put("uid", item.user.uid);
            values.put("user_name", item.user.user_name);
            values.put("small_avatar", item.user.small_avatar);
            values.put("gender", item.user.gender);
        }

        if(null != item.active_count){
            values.put("comment_count", item.active_count.comment_count);
            values.put("down_count", item.active_count.down_count);
            values.put("up_count", item.active_count.up_count);
            values.put("share_count", item.active_count.share_count);
            values.put("forward_count", item.active_count.forward_count);
            values.put("play_count", item.active_count.play_count);
        }

        return values;
    }

    public int updateItem(PostItem item, String pid) {
        int count = 0;

        ContentValues vals = toContentValues(item);
        // Without a topic nothing is written and 0 is returned, even when pid is given.
        if (null != item.topic) {
            // A null or empty pid falls back to the item's own topic pid.
            if (TextUtils.isEmpty(pid))
                count = update("POST_FLOW", vals, "pid=?", new String[]{String.valueOf(item.topic.pid)});
            else
                count = update("POST_FLOW", vals, "pid=?", new String[]{pid});
        }

        return count;
    }

    /**
     * 删除 tab_type 为 4 且 pid 在列表中的帖子，会移除列表的第一个元素
     */
    public int deleteByPids(List<String> pids) {
        StringBuffer sb = new StringBuffer();
        sb.append("(");
        // The list must hold at least one element, or remove(0) throws. Each pid is escaped and
        // quoted, so pids a and b give ('a','b').
        sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(pids.remove(0))));
        for (String pid : pids) {
            sb.append(",");
            sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(pid)));
        }
        sb.append(")");

        QueryArgs args = new QueryArgs(this);
        args.table = "POST_FLOW";
        // The pid list is spliced into the SQL text, while tab_type stays a bound argument.
        args.selection = "tab_type = ? and pid in " + sb.toString();
        args.selectionArgs = new String[]{String.valueOf(4)};
        return delete(args.table, args.selection, args.selectionArgs);
    }

    public long insertPost(PostItem item) {
        return insert("POST_FLOW", toContentValues(item));
    }

    public List<PostItem> queryPosts(int tabType, int filterType){
        QueryArgs args = new QueryArgs(this);
        args.table = "POST_FLOW";
        args.selection = "tab_type = ? and filter_type = ?";
        args.selectionArgs = new String[]{String.valueOf(tabType), String.valueOf(filterType)};
        // ctime is text, so DESC puts the largest string first; that is newest first only if the
        // stored format sorts lexically.
        args.orderBy = "ctime DESC";
        return query(args, new PostItemRowMapper(this));
    }

    public synchronized List<Integer> insertPosts(List<PostItem> posts, int tab_type, int filter_type) {
        List<Integer> ids = null;
        if (posts != null && posts.size() > 0) {
            ensureOpen();
            //query for count
            QueryArgs args = new QueryArgs(this);
            args.table = "POST_FLOW";
            args.columns = new String[]{"pid"};
            args.selection = "tab_type = ? and filter_type = ?";
            args.selectionArgs = new String[]{String.valueOf(tab_type), String.valueOf(filter_type)};
            Cursor cur = queryWith(args);
            if (null != cur) {
                // The count covers the existing rows of this tab and filter group. With 100 or
                // more stored, nothing is inserted and null is returned; with 99 stored, the whole
                // batch goes in, so the group can grow past 100.
                if (cur.getCount() >= 100) {
                    cur.close();
                    release();
                    return ids;
                }
                cur.close();
            }

            try {
                database.beginTransaction();
                ids = new ArrayList<Integer>();
                int id;
                for (PostItem post : posts) {
                    // The tab and filter are written onto the caller's items before conversion.
                    post.tab_type = tab_type;
                    post.filter_type = filter_type;
                    ContentValues values = toContentValues(post);
                    // insert returns -1 on failure instead of throwing, so a failed row is just
                    // left out of ids and the rest still commit.
                    id = (int) database.insert("POST_FLOW", null, values);
                    if (id >= 0)
                        ids.add(id);
                }
                database.setTransactionSuccessful();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                database.endTransaction();
                release();
            }
        }
        return ids;
    }

    public void deleteByPid(String pid) {
        String condition = "pid=?";
        // Removes the pid from every tab and filter group.
        delete("POST_FLOW", condition, new String[]{String.valueOf(pid)});
    }

    public int updatePost(PostItem item) {
        int count = 0;

        ContentValues values = toContentValues(item);
        if (null != item.topic) {
            // Matches on pid alone, so every copy of the post in every group gets these values,
            // including this item's tab_type and filter_type.
            count = update("POST_FLOW", values, "pid=?", new String[]{String.valueOf(item.topic.pid)});
        }

        return count;
    }

    /**
     * 将 tab_type 为 4、post_status 为 2 且 pid 不在列表中的帖子的 post_status 改为 1
     */
    public int markUnlisted(List<String> pids) {
        ContentValues values = new ContentValues();
        values.put("post_status", 1);

        StringBuilder unPids = new StringBuilder();
        for (String pid : pids) {
            // Each pid is escaped and quoted with a trailing comma, so pids 7 and 9 build '7','9'
            // once the last comma is dropped.
            unPids.append(DatabaseUtils.sqlEscapeString(String.valueOf(pid)) + ",");
        }
        // The length check skips the trim when the list is empty.
        if(unPids.length() != 0) {
            unPids.deleteCharAt(unPids.length() - 1);
        }
        String condition = "post_status = ? and tab_type = ? and pid not in (" + unPids.toString() + ")";
        String[] conditionArgs = new String[]{String.valueOf(2), String.valueOf(4)};
        return update("POST_FLOW", values, condition, conditionArgs);
    }

    /**
     * Returns null when posts is null or empty or when the write fails and is rolled back,
     * otherwise the ids of newly inserted rows. Items
     * updated in place add no id. The tab and filter are written onto each item.
     */
    public synchronized List<Integer> replacePosts(List<PostItem> posts, int tab_type, int filter_type) {
        List<Integer> ids = null;
        if (posts != null && posts.size() > 0) {
            ensureOpen();
            try {
                database.beginTransaction();
                ids = new ArrayList<Integer>();

                // shouldClear records whether the group was emptied in this transaction; it turns
                // off the per-pid update below and changes when trimming runs.
                boolean shouldClear = false;
                // Tab 1 always replaces its whole group with the incoming batch.
                if (tab_type == 1) {
                    shouldClear = true;
                    database.delete("POST_FLOW", "tab_type = ? and filter_type = ?", new String[]{String.valueOf(tab_type), String.valueOf(filter_type)});
                } else {
                    // The last item's ctime is the reference: if no stored row in the group has a
                    // ctime at or after it, the group is emptied before the batch is written. A
                    // last item without a topic or ctime skips this check and keeps the stored
                    // rows.
                    PostItem lastPost = posts.get(posts.size() - 1);
                    if (null != lastPost.topic && !TextUtils.isEmpty(lastPost.topic.ctime)) {
                        QueryArgs args = new QueryArgs(this);
                        args.table = "POST_FLOW";
                        args.columns = new String[]{"ctime"};
                        args.selection = "tab_type = ? and filter_type = ? and ctime >= ?";
                        args.selectionArgs = new String[]{String.valueOf(tab_type), String.valueOf(filter_type), lastPost.topic.ctime};
                        Cursor cur = queryWith(args);
                        if (null != cur) {
                            if (cur.getCount() == 0) {
                                shouldClear = true;
                                database.delete("POST_FLOW", "tab_type = ? and filter_type = ?", new String[]{String.valueOf(tab_type), String.valueOf(filter_type)});
                            }
                            cur.close();
                        }
                    }
                }

                int ret;
                for (PostItem post : posts) {
                    post.tab_type = tab_type;
                    post.filter_type = filter_type;
                    ContentValues values = toContentValues(post);
                    ret = 0;
                    // Only tab 0 without a clear tries an in-place update matched on tab, filter
                    // and pid; each post needs a non-null topic here, since a null one throws,
                    // rolls the batch back and makes the method return null.
                    if (tab_type == 0 && !shouldClear) {
                        String where = "tab_type = ? and filter_type = ? and pid = ?";
                        ret = database.update("POST_FLOW", values, where, new String[]{String.valueOf(tab_type), String.valueOf(filter_type), post.topic.pid});
                    }
                    // A post that updated no row is inserted; only inserts add to ids, and the -1
                    // from a failed insert is skipped.
                    if (ret <= 0) {
                        ret = (int) database.insert("POST_FLOW", null, values);
                        if (ret >= 0)
                            ids.add(ret);
                    }
                }

                // "limit 100" is appended to the ordering text, so at most 100 rows come back,
                // newest first, and a count of exactly 100 means the cap is reached. The cutoff is the ctime of
                // the last row returned. Rows sharing that ctime are kept, so more than 100 can
                // remain.
                if ((ids.size() > 0 && tab_type == 0) || shouldClear == false) {
                    // keep at most 100 rows: drop those older than the 100th
                    QueryArgs args = new QueryArgs(this);
                    // This trim runs whenever the group was not cleared, and also after a clear of
                    // a tab 0 group that received new rows; a cleared group of any other tab holds
                    // only the batch and is not trimmed.
                    args.table = "POST_FLOW";
                    args.columns = new String[]{"ctime"};
                    args.selection = "tab_type = ? and filter_type = ?";
                    args.orderBy = "ctime DESC limit 100";
                    args.selectionArgs = new String[]{String.valueOf(tab_type), String.valueOf(filter_type)};
                    Cursor cur = queryWith(args);
                    if (null != cur) {
                        // For example, with 120 rows of distinct ctimes, the 100th newest sets the
                        // cutoff and the 20 older rows are deleted; exactly 100 rows delete
                        // nothing, and 99 rows skip the delete.
                        if (cur.getCount() == 100) {
                            cur.moveToLast();
                            String ctime = cur.getString(cur.getColumnIndex("ctime"));
                            args = new QueryArgs(this);
                            args.table = "POST_FLOW";
                            args.selection = "tab_type = ? and filter_type = ? and ctime < ?";
                            args.selectionArgs = new String[]{String.valueOf(tab_type), String.valueOf(filter_type), ctime};
                            ret = database.delete(args.table, args.selection, args.selectionArgs);
                        }
                        cur.close();
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception ex) {
                // Any exception rolls back the whole batch, including a clear, and null is
                // returned instead of a partial list.
                ex.printStackTrace();
                ids = null;
            } finally {
                database.endTransaction();
                release();
            }
        }
        return ids;
    }

    public List<PostItem> queryTopPosts() {
        QueryArgs args = new QueryArgs(this);
        args.table = "POST_FLOW";
        args.selection = "tab_type = ?";
        args.selectionArgs = new String[]{String.valueOf(4)};
        // post_status DESC lists status 2 rows before status 1 rows, each block newest first by
        // ctime text.
        args.orderBy = "post_status DESC, ctime DESC";
        return query(args, new PostItemRowMapper(this));
    }

    public void deleteTab4Posts() {
        // Removes the tab 4 rows that deleteByPids, markUnlisted and queryTopPosts work on, and
        // leaves the other tabs.
        delete("POST_FLOW", "tab_type=4", null);
    }

    public void deleteNonTab4Posts() {
        // Rows with a null tab_type are kept, since != against null is not true in SQL.
        delete("POST_FLOW", "tab_type !=4", null);
    }

    /**
     * Empties the whole table, both tab groups.
     */
    public void clear() {
        delete("POST_FLOW", null, null);
    }
}
