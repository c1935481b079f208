/*
 * Issues the network requests behind the settings screen and third-party login, binding and
 * unbinding. The instance methods (avatar upload, profile save, notice toggles) hand their results
 * to listeners built around this model. The static third-party methods read the ShareSDK
 * platform's stored user id and tokens and report back through the caller's Handler. platTransform
 * turns a platform name into the numeric type sent with those requests.
 */
package com.zaldarel.lita.module.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.twitter.Twitter;

import com.android.volley.Request;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.module.LTModel;
import com.zaldarel.lita.util.DialogUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LTSetModel extends LTModel {

    /**
     * Holds the last profile save request, so that a new save cancels any earlier one still
     * running.
     */
    private Request<?> userPut;

    public LTSetModel(Activity activity) {
        super(activity);
    }

    public void uploadAvatar(String path) {
        // The loading dialog is created here and handed to AvatarUploadListener with the file
        // path, leaving that listener to close it.
        Dialog progressDialog = DialogUtils.createLoadingDialog(mActivity,
                R.string.toast_uploading_avatar);
        Map<String, String> params = new HashMap<String, String>();
        Map<String, File> files = new HashMap<String, File>();
        // The text params map is sent empty, and the file travels under the "avatar" key.
        files.put("avatar", new File(path));
        Type imageUploadType = new UploadImageType(this).getType();
        LTApplication.apiClient.sendFiles(params, files, imageUploadType, new AvatarUploadListener(this,
                progressDialog, path));
    }

    public void savePersonalInfo(String name, String gender, String desc) {
        // Cancelling the earlier request keeps a slower response from overwriting a newer one.
        if (userPut != null) {
            userPut.cancel();
        }
        Map<String, String> params = new HashMap<String, String>();
        // nickname and gender are sent only when non-empty.
        if (!TextUtils.isEmpty(name)) {
            params.put("nickname", name);
        }
        if (!TextUtils.isEmpty(gender)) {
            params.put("gender", gender);
        }
        // introduction is always sent, as "" when desc is null or empty.
        params.put("introduction", TextUtils.isEmpty(desc) ? "" : desc);

        Type registerResultType = new StringResultType(this).getType();
        userPut = LTApplication.apiClient.sendEndpointN(params, registerResultType, new StringResultListener
                (this));
    }

    /**
     * bindMode 0 is the login path used by loginThirdPartyAccount, and any other value is the bind
     * path used by bindThirdPartyAccount. The two paths differ in the failure code, the endpoint,
     * the result type and the callback.
     */
    private static void bindThirdPartyAccount(Context context,
                                              String platformName, Handler handler, int bindMode) {
        ShareSDK.initSDK(context);
        Platform platform = ShareSDK.getPlatform(context, platformName);
        int snsTypeName = platTransform(platformName);
        // With no platform or no stored account data, nothing is sent. The handler receives only a
        // message: 4112 for login, 4102 for bind.
        if (platform == null || platform.getDb() == null) {
            if (bindMode == 0) {
                Message message = Message.obtain();
                message.what = 4112;
                handler.sendMessage(message);
            } else {
                Message message = Message.obtain();
                message.what = 4102;
                handler.sendMessage(message);
            }
        } else {
            String snsUserId = platform.getDb().getUserId();
            String snsToken = platform.getDb().getToken();
            String secret = platform.getDb().getTokenSecret();
            Map<String, String> params = new HashMap<String, String>();
            params.put("account", snsUserId);
            params.put("type", String.valueOf(snsTypeName));
            params.put("token", snsToken);
            // token_secret is added only when the platform stored one.
            if (!TextUtils.isEmpty(secret)) {
                params.put("token_secret", secret);
            }
            // snsTypeName is both a request parameter and the first argument to the send method.
            if (bindMode == 0) {
                Type loginResultType = new RegisterResultType().getType();
                LTApplication.apiClient.sendWithDefaultEndpoint(snsTypeName, params, loginResultType,
                        new RegisterCallback(handler));
            } else {
                Type loginResultType = new RegisterResultType2().getType();
                LTApplication.apiClient.sendWithMethod(snsTypeName, params, loginResultType,
                        new ObjectResultCallback(handler));
            }
        }
    }

    public static void bindThirdPartyAccount(Context context,
                                             String platformName, Handler handler) {
        bindThirdPartyAccount(context, platformName, handler, 1);
    }

    public static void loginThirdPartyAccount(Context context,
                                              String platformName, Handler handler) {
        bindThirdPartyAccount(context, platformName, handler, 0);
    }

    public static void unbindThirdPartyAccount(Context context,
                                               String platformName, Handler handler) {
        // Reads the same stored user id and tokens as the bind path, but with no null check on the
        // platform or its data.
        ShareSDK.initSDK(context);
        Platform platform = ShareSDK.getPlatform(context, platformName);
        String snsUserId = platform.getDb().getUserId();
        String snsToken = platform.getDb().getToken();
        String secret = platform.getDb().getTokenSecret();
        int snsTypeName = platTransform(platformName);

        Map<String, String> params = new HashMap<String, String>();

        params.put("account", snsUserId);
        params.put("type", String.valueOf(snsTypeName));
        params.put("token", snsToken);
        if (!TextUtils.isEmpty(secret)) {
            params.put("token_secret", secret);
        }
        Type loginResultType = new ObjectResultType2().getType();
        LTApplication.apiClient.sendAlternate(snsTypeName, params, loginResultType,
                new ThirdPartyUnbindListener(handler));
    }

    /**
     * Facebook maps to 11 and Twitter to 12; any other name, including null, maps to 13.
     */
    public static int platTransform(String platformName) {
        return Facebook.NAME.equals(platformName) ? 11 :
                Twitter.NAME.equals(platformName) ? 12 : 13;
    }

    public static void getSettingInfo() {
        Type loginResultType = new SettingsType().getType();
        // Sends no parameters; the fetched settings are handled entirely by SettingsFetchListener.
        LTApplication.apiClient.sendEndpointH(null, loginResultType, new SettingsFetchListener());
    }

    private void setSettingInfo(View v, final String name, final boolean isChecked) {
        Map<String, String> params = new HashMap<String, String>();

        // Sends a single flag under the given key, "1" for on and "0" for off. The key and new
        // state are also passed to NoticeToggleListener for its result handling.
        params.put(name, isChecked ? "1" : "0");

        Type registerResultType = new ObjectResultType(this).getType();
        LTApplication.apiClient.sendEndpointI(params, registerResultType, new NoticeToggleListener(this, name,
                isChecked));
    }

    void setSettingPariseInfo(View view, boolean isChecked) {
        // "up" is the server key for the praise reminder, and setSettingCommentInfo below uses
        // "cmt".
        setSettingInfo(view, "up", isChecked);
    }

    void setSettingCommentInfo(View view, boolean isChecked) {
        setSettingInfo(view, "cmt", isChecked);
    }
}
