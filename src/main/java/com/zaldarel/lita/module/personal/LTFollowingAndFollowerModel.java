/*
 * Sends the network requests for the following and follower list screens, and for follow and
 * unfollow actions from anywhere in the app. The instance methods read the visiting id and the
 * list type from the owning LTFollowingAndFollowerActivity and ask for pages of 20. A refresh
 * first cancels any stored load-more request, and a load-more adds a maxtime cursor. The static
 * helpers route follow and unfollow for either a User or a FollowingItem through followPost, and
 * another static method fetches every followed uid. Each response goes to the callback object
 * passed with its request.
 */
package com.zaldarel.lita.module.personal;

import android.view.View;

import com.android.volley.Request;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.item.FollowingItem;
import com.zaldarel.lita.module.LTModel;
import com.zaldarel.lita.module.core.DataManager;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LTFollowingAndFollowerModel extends LTModel {


    /**
     * Load-more request that a refresh cancels first, so an old page cannot arrive after fresh
     * data. Both branches store their request here.
     */
    private Request<?> moreRequest;

    public class FollowUids implements Serializable {
        public List<String> uids;
    }

    /**
     * Read once when the model is built, from the personal detail manager held by the DataManager
     * singleton.
     */
    PersonalDetail mPersonalInfo = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();

    public LTFollowingAndFollowerModel(LTFollowingAndFollowerActivity activity) {
        super(activity);
    }

    /**
     * The target uid comes from user when user is non-null, and otherwise from item, so callers
     * pass one of the two. With both null, item.uid throws NullPointerException. isFollow is given
     * both to the client call and to the callback, which also gets user, item and view.
     */
    public static void followPost(User user, FollowingItem item, boolean isFollow, final View view) {
        Map<String, String> parme = new HashMap<>();
        parme.put("visiting", user == null ? item.uid : user.uid);
        Type type = new EmptyRespTypeToken().getType();
        LTApplication.apiClient.followUser(parme, type, new FollowToggleCallback(user, isFollow, item, view), isFollow);
    }

    /**
     * 快速跟随
     */
    public static void staticAddFollowPost(User user, final View view) {
        followPost(user, null, true, view);
    }

    public static void staticAddFollowPost(FollowingItem item, final View view) {
        followPost(null, item, true, view);
    }

    /**
     * 快速取消跟随
     */
    public static void staticCancelFollowPost(User user, final View view) {
        followPost(user, null, false, view);
    }

    public static void staticCancelFollowPost(FollowingItem item, final View view) {
        followPost(null, item, false, view);
    }

    /**
     * 从网络获取所有我关注的人
     */
    public static void staticGetAllFollowUserId() {
        // The request carries no parameter map (null). Only the type token and the callback tell
        // the client how to handle the reply.
        Type type = new FollowUidsTypeToken().getType();
        LTApplication.apiClient.getAllFollowUids(null, type, new FollowUidsCallback());
    }

    public void getRefreshDate() {
        if (moreRequest != null) {
            moreRequest.cancel(); // 取消之前的请求
        }
        Map<String, String> parme = new HashMap<>();
        parme.put("visiting", ((LTFollowingAndFollowerActivity) mActivity).getVisitingId());
        // The page size is 20, the same value load-more sends.
        parme.put("per", String.valueOf(20));
        Type type = new FollowListType(this).getType();


        // Only typeFollowing picks the following endpoint; any other list type falls through to
        // the follower list.
        if (((LTFollowingAndFollowerActivity) mActivity).getListType() == LTFollowingAndFollowerActivity.typeFollowing) {
            //关注
            LTApplication.apiClient.getFollowingList(parme, type, new FollowListCallback(this));
        } else {
            //粉丝
            LTApplication.apiClient.getFollowerList(parme, type, new FollowingListCallback(this));
        }
    }


    /**
     * maxid is sent as the maxtime parameter, the cursor the next page continues from. The other
     * parameters match getRefreshDate.
     */
    public void getLoadMoreDate(String maxid) {

        Map<String, String> parme = new HashMap<>();

        parme.put("visiting", ((LTFollowingAndFollowerActivity) mActivity).getVisitingId());
        parme.put("per", String.valueOf(20));
        parme.put("maxtime", maxid);
        Type type = new FollowingListTypeToken(this).getType();

        // Unlike refresh, both branches keep the returned request in moreRequest so the next
        // refresh can cancel it. A second load-more does not cancel the first.
        if (((LTFollowingAndFollowerActivity) mActivity).getListType() == LTFollowingAndFollowerActivity.typeFollowing) {
            //关注
            moreRequest = LTApplication.apiClient.getFollowingList(parme, type, new FollowerListCallback(this));

        } else {
            //粉丝
            moreRequest = LTApplication.apiClient.getFollowerList(parme, type, new FollowerPageCallback(this));
        }

    }

}
