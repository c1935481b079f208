/*
 * Turns one cursor row of the post-flow table into a PostItem with nested Topic, User and
 * ActiveCount objects. mapRow, the generic RowMapper entry point, hands off to toPostItem, which
 * reads each field by column name. The cursor must already sit on a row; the mapper neither moves
 * nor closes it.
 */
package com.zaldarel.lita.database;

import android.database.Cursor;

import com.zaldarel.lita.datatype.bean.ActiveCount;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.item.PostItem;

class PostItemRowMapper implements RowMapper {
    final PostFlowDao dao;

    PostItemRowMapper(PostFlowDao dao) {
        this.dao = dao;
    }

    @Override
    public Object mapRow(Cursor cursor) {
        return toPostItem(cursor);
    }

    /**
     * Each column is found by name. getColumnIndex returns -1 for a column missing from the query,
     * and reading index -1 fails, so every listed column must be in the projection. On SQLite
     * cursors a NULL value reads as null through getString and as 0 through getInt or getLong.
     */
    public PostItem toPostItem(Cursor cursor) {
        PostItem postItem = new PostItem();
        postItem.tab_type = cursor.getInt(cursor.getColumnIndex("tab_type"));
        postItem.filter_type = cursor.getInt(cursor.getColumnIndex("filter_type"));
        postItem.post_status = cursor.getInt(cursor.getColumnIndex("post_status"));

        // Topic keeps height, width and the flags as the strings stored in the row; only
        // media_length is read as a number (long).
        postItem.topic = new Topic();
        postItem.topic.pid = cursor.getString(cursor.getColumnIndex("pid"));
        postItem.topic.body = cursor.getString(cursor.getColumnIndex("body"));
        postItem.topic.land = cursor.getString(cursor.getColumnIndex("land"));
        postItem.topic.ctime = cursor.getString(cursor.getColumnIndex("ctime"));
        postItem.topic.type = cursor.getString(cursor.getColumnIndex("type"));

        postItem.topic.tag = cursor.getString(cursor.getColumnIndex("tag"));
        postItem.topic.height = cursor.getString(cursor.getColumnIndex("height"));
        postItem.topic.width = cursor.getString(cursor.getColumnIndex("width"));
        postItem.topic.image = cursor.getString(cursor.getColumnIndex("image"));
        postItem.topic.preview_image = cursor.getString(cursor.getColumnIndex("preview_image"));
        postItem.topic.media_url = cursor.getString(cursor.getColumnIndex("media_url"));
        postItem.topic.media_length = cursor.getLong(cursor.getColumnIndex("media_length"));
        postItem.topic.image = cursor.getString(cursor.getColumnIndex("image"));
        postItem.topic.is_gif = cursor.getString(cursor.getColumnIndex("is_gif"));
        postItem.topic.is_delete = cursor.getString(cursor.getColumnIndex("is_delete"));

        // The user's fields are rebuilt from the same flat row, so the post-flow table holds the
        // author's columns beside the post's.
        postItem.user = new User();
        postItem.user.uid = cursor.getString(cursor.getColumnIndex("uid"));
        postItem.user.user_name = cursor.getString(cursor.getColumnIndex("user_name"));
        postItem.user.small_avatar = cursor.getString(cursor.getColumnIndex("small_avatar"));
        postItem.user.gender = cursor.getString(cursor.getColumnIndex("gender"));

        // All counters are read as int, so a missing (NULL) count becomes 0 instead of null.
        postItem.active_count = new ActiveCount();
        postItem.active_count.up_count = cursor.getInt(cursor.getColumnIndex("up_count"));
        postItem.active_count.down_count = cursor.getInt(cursor.getColumnIndex("down_count"));
        postItem.active_count.forward_count = cursor.getInt(cursor.getColumnIndex("forward_count"));
        postItem.active_count.play_count = cursor.getInt(cursor.getColumnIndex("play_count"));
        postItem.active_count.share_count = cursor.getInt(cursor.getColumnIndex("share_count"));
        postItem.active_count.comment_count = cursor.getInt(cursor.getColumnIndex("comment_count"));
        return postItem;
    }
}
