package com.zaldarel.lita.net;

import android.content.Context;

import com.zaldarel.lita.R;

/**
 * The URLs of the app's server calls. Each is a path under BASE_URL, which comes from the
 * server_base_url setting (res/values/server.xml): "/api/" and the name of the ApiClient method
 * that calls it. post(Map) (collecting) and post(int, Map, Map) (publishing, multipart) share
 * "/api/post"; followUser's unfollow branch is "/api/followUser/cancel".
 */
public class ApiConfig {

    public static final String BASE_URL = readBaseUrl();

    private static final String API = BASE_URL + "/api/";

    public static final String DEFAULT_URL = API + "postPidType";
    public static final String WITH_METHOD_URL = API + "sendWithMethod";
    public static final String MULTIPART_URL = API + "post";
    public static final String PLAIN_URL = API + "get";
    public static final String CONDITIONAL_URL = API + "followUser";
    public static final String UNCONDITIONAL_URL = API + "followUser/cancel";
    public static final String FILES_URL = API + "sendFiles";
    public static final String DEFAULT_RAW_URL = API + "sendWithDefaultEndpoint";
    public static final String POST_URL = API + "post";
    public static final String POST_FILES_URL = API + "uploadBackgroundImage";
    public static final String ALTERNATE_URL = API + "sendAlternate";
    public static final String ENDPOINT_C_URL = API + "fetchPersonalDetail";
    public static final String ENDPOINT_D_URL = API + "updateStatus";
    public static final String ENDPOINT_E_URL = API + "follow";
    public static final String ENDPOINT_F_URL = API + "postKind";
    public static final String ENDPOINT_G_URL = API + "requestNewMsgPrompt";
    public static final String ENDPOINT_H_URL = API + "sendEndpointH";
    public static final String ENDPOINT_I_URL = API + "sendEndpointI";
    public static final String ENDPOINT_J_URL = API + "requestPostList";
    public static final String ENDPOINT_K_URL = API + "requestDynamicList";
    public static final String ENDPOINT_L_URL = API + "requestPostDetail";
    public static final String ENDPOINT_M_URL = API + "requestCommentList";
    public static final String ENDPOINT_N_URL = API + "sendEndpointN";
    public static final String ENDPOINT_O_URL = API + "getLikeList";
    public static final String ENDPOINT_P_URL = API + "getAll";
    public static final String ENDPOINT_Q_URL = API + "login";
    public static final String ENDPOINT_R_URL = API + "getAllFollowUids";
    public static final String ENDPOINT_S_URL = API + "getFollowingList";
    public static final String ENDPOINT_T_URL = API + "getFollowerList";
    public static final String ENDPOINT_U_URL = API + "getMessageList";
    public static final String ENDPOINT_V_URL = API + "getPostList";
    public static final String ENDPOINT_W_URL = API + "getCommentList";
    public static final String ENDPOINT_X_URL = API + "reportPost";
    public static final String ENDPOINT_Y_URL = API + "register";
    public static final String ENDPOINT_Z_URL = API + "findPassword";
    /** Posting a text or voice comment (LTCommentPostingManager, through NetworkManager.request). */
    public static final String COMMENT_POST = API + "commentPost";

    /**
     * Reads the setting through the running application, whose context exists before any request
     * class is loaded (ActivityThread.currentApplication, on a device and under Robolectric).
     */
    private static String readBaseUrl() {
        Context context = null;
        try {
            context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            // Left null: no application is running in this process.
        }
        if (context == null) {
            throw new IllegalStateException("ApiConfig needs the running application to read server_base_url");
        }
        String url = context.getString(R.string.server_base_url);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
