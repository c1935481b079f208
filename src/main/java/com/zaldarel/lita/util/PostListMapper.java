/*
 * Wraps post data into MultipleListPackClass entries, filling in state held by DataManager first.
 * Before wrapping, each post's author gets a follow flag from the following manager, and the
 * post's vote counters get the stored vote state from the item status manager. Null input lists
 * return null, null elements are skipped, and the items themselves are changed in place rather
 * than copied.
 */
package com.zaldarel.lita.util;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.item.PostForwardItem;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.datatype.listinfo.PostAndForwardListInfo.PostOrForward;
import com.zaldarel.lita.datatype.listinfo.PostPersonalCommentListInfo.PostPersonalCommentItem;
import com.zaldarel.lita.module.core.DataManager;

import java.util.ArrayList;
import java.util.List;

public class PostListMapper {

    /**
     * Convert a list of post item to MultipleListPackClass
     * 
     * @param postItem
     */
    public static List<MultipleListPackClass<?>> toPostPackList(List<PostItem> postItem) {

        List<MultipleListPackClass<?>> packList = null;

        // A null list returns null, not an empty list, so callers must check for null; an empty
        // list returns an empty list.
        if (postItem == null) {
            return null;
        }

        packList = new ArrayList<MultipleListPackClass<?>>();

        for (PostItem item : postItem) {
            if (item != null) {
                // The item is changed in place, so the caller's own list also sees the updated
                // follow and vote fields.
                fillUserFollowState(item);
                fillVoteState(item);
                MultipleListPackClass<PostItem> itemPack = new MultipleListPackClass<PostItem>();
                itemPack.setItemDate(item);
                packList.add(itemPack);
            }
        }

        return packList;

    }

    /**
     * Convert a list of postPersonalComment item to MultipleListPackClass
     * 
     * @param list
     */
    public static List<MultipleListPackClass<?>> toPersonalCommentPackList(PostPersonalCommentItem[] list) {

        List<MultipleListPackClass<?>> packList = null;

        if (list == null) {
            return null;
        }

        packList = new ArrayList<MultipleListPackClass<?>>();

        for (PostPersonalCommentItem item : list) {
            if (item != null) {
                // Follow and vote state are filled on the comment's topic post, while the comment
                // item itself is what gets wrapped.
                fillUserFollowState(item.topic);
                fillVoteState(item.topic);
                MultipleListPackClass<PostPersonalCommentItem> itemPack = new MultipleListPackClass<PostPersonalCommentItem>();
                itemPack.setItemDate(item);
                packList.add(itemPack);
            }
        }

        return packList;
    }

    /**
     * Public so it can also be applied to bare users, such as the forwarder and the forwarded
     * post's author in toPostAndForwardPackList.
     */
    public static void fillFollowState(User user) {
        if (user != null) {
            user.isFollow = DataManager.getInstance().getFollowingManager().isFollowing(user.uid);
        }
    }

    private static void fillUserFollowState(PostItem postItem) {
        if (postItem != null && postItem.user != null) {
            postItem.user.isFollow = DataManager.getInstance().getFollowingManager().isFollowing(postItem.user.uid);
        }
    }

    /**
     * Same steps as toPostPackList, so both produce equal output for the same input.
     */
    public static List<MultipleListPackClass<?>> toVotedPostPackList(List<PostItem> postItem) {

        List<MultipleListPackClass<?>> packList = null;

        if (postItem == null) {
            return null;
        }

        packList = new ArrayList<MultipleListPackClass<?>>();

        for (PostItem item : postItem) {
            if (item != null) {
                fillUserFollowState(item);
                fillVoteState(item);
                MultipleListPackClass<PostItem> itemPack = new MultipleListPackClass<PostItem>();
                itemPack.setItemDate(item);
                packList.add(itemPack);
            }
        }

        return packList;

    }

    /**
     * Reads the stored vote for the post's topic pid and, when a vote exists but the matching
     * counter is still 0, raises that counter to 1. For example, state 2 with down_count 0 gives
     * down_count 1, while down_count 5 stays 5; any other state leaves both counters unchanged.
     */
    private static void fillVoteState(PostItem postItem) {
        if (postItem != null && postItem.active_count != null) {
            // postItem.topic must be non-null here; only postItem and active_count are checked.
            postItem.active_count.mUpOrDownState = DataManager.getInstance().getItemStatusManager().getTypeOneValue(postItem.topic.pid);
            // 1: voted up, 2: voted down
            if (postItem.active_count.mUpOrDownState == 1 && postItem.active_count.up_count == 0) {
                postItem.active_count.up_count++;
            } else if (postItem.active_count.mUpOrDownState == 2 && postItem.active_count.down_count == 0) {
                postItem.active_count.down_count++;
            }
        }
    }

    public static List<MultipleListPackClass<?>> toPostAndForwardPackList(List<PostOrForward> posts) {

        List<MultipleListPackClass<?>> packList = null;

        if (posts == null) {
            return null;
        }

        packList = new ArrayList<MultipleListPackClass<?>>();

        for (PostOrForward item : posts) {
            if (item != null) {
                // is_forward is compared as the string "1"; any other value, including null, is
                // handled as a plain post.
                if ("1".equals(item.is_forward)) {
                    MultipleListPackClass<PostForwardItem> itemPack = new MultipleListPackClass<PostForwardItem>();
                    PostForwardItem forwardItem = item.forward;
                    // item.forward must be non-null when is_forward is "1", because its user is
                    // read before any null check; a forward whose topic is null is dropped from
                    // the result.
                    fillFollowState(forwardItem.user);
                    if (forwardItem.topic != null) {
                        fillFollowState(forwardItem.topic.user);
                        fillVoteState(forwardItem.topic);
                        itemPack.setItemDate(forwardItem);
                        packList.add(itemPack);
                    }
                } else {
                    MultipleListPackClass<PostItem> itemPack = new MultipleListPackClass<PostItem>();
                    PostItem postItem = item.topic;
                    if (postItem != null) {
                        fillUserFollowState(postItem);
                        fillVoteState(postItem);
                        itemPack.setItemDate(postItem);
                        packList.add(itemPack);
                    }
                }
            }
        }

        return packList;

    }

}
