/*
 * Drives sharing of one post: createShareDialog builds a bottom sheet of platform and action items
 * whose clicks go through ShareClickListener into handleShareSelection, the preview dialog, copy,
 * collection and report actions. handleShareSelection records the chosen platform in platformName;
 * an already authorized platform is shared at once by shareToPlatform through OnekeyShare,
 * otherwise ShareSDK authorization starts first, and Facebook uses the native share dialog
 * whenever it can be presented. The static methods run the same ShareSDK steps without an
 * instance, reporting through Handler messages or callbacks, and each initializes ShareSDK before
 * its platform lookup.
 */
package com.zaldarel.lita.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.line.Line;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.pinterest.Pinterest;
import cn.sharesdk.tumblr.Tumblr;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.whatsapp.WhatsApp;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.FacebookDialog.PendingCall;
import com.facebook.widget.FacebookDialog.ShareDialogFeature;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.LTActivity;
import com.zaldarel.lita.module.adapter.RowActionListener;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.zaldarel.lita.module.login.LTLoginActivity;
import com.zaldarel.lita.util.ImageOptions;
import com.zaldarel.lita.util.Logger;
import com.zaldarel.lita.view.ShareGridLayout;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ShareManager {
    Activity activity = null;

    /**
     * Set to false by ShareClickListener after each tap handled in the share sheet.
     */
    boolean shareEnabled = true;
    PostItem post = null;
    TextView countView = null;
    RowActionListener adapter = null;
    /**
     * Written by handleShareSelection and read by shareToPlatform, so a share goes to the platform
     * of the latest selection; null until one is made.
     */
    private String platformName = null;


    /**
     * ShareSDK is initialized here because createShareDialog and handleShareSelection look up
     * platforms through it; the Facebook native-dialog result is forwarded only when countView is
     * non-null.
     */
    public ShareManager(Activity context, PostItem post, TextView countView, RowActionListener adapter) {
        ShareSDK.initSDK(context);
        this.activity = context;
        this.post = post;
        this.countView = countView;
        this.adapter = adapter;
    }

    private View createItemView(int resId, int titleResId, View.OnClickListener listener) {
        return createItemView(resId, titleResId, listener, false);
    }

    /**
     * The same int serves as the label's string resource and as the image's view id, so
     * ShareClickListener and handleShareSelection identify the tapped item by that value; selected
     * only sets the icon state, used for the collection toggle.
     */
    private View createItemView(int resId, int titleResId,
                                View.OnClickListener listener, boolean selected) {
        View view = View.inflate(activity, R.layout.adapter_share_item, null);
        ImageView image = (ImageView) view.findViewById(R.id.iv_image);
        image.setImageResource(resId);
        image.setSelected(selected);
        image.setId(titleResId);
        image.setOnClickListener(listener);

        TextView text = (TextView) view.findViewById(R.id.tv_text);
        text.setText(titleResId);
        return view;
    }

    private String toFileUrl(String originUrl) {
        String result = originUrl;
        if (result != null && !result.startsWith("http")) {
            result = Scheme.FILE.wrap(originUrl);
        }

        return result;
    }

    /**
     * Maps the tapped id to a ShareSDK platform name. The Facebook id uses the native dialog when
     * it can be presented, and the chooser id sends a plain ACTION_SEND intent; both return early.
     * For the others a valid, already authorized platform is shared at once, otherwise
     * authorization starts with SSO off and its outcome goes to a ShareResultHandlerListener
     * holding a ToastHandler.
     */
    void handleShareSelection(int id) {
        switch (id) {
            case 2131099840:
                if (FacebookDialog.canPresentShareDialog(activity,
                        ShareDialogFeature.SHARE_DIALOG)) {
                    shareViaFacebookDialog();
                    return;
                }
                platformName = Facebook.NAME;
                break;
            case 2131099841:
                platformName = Twitter.NAME;
                break;
            case 2131099842:
                platformName = Tumblr.NAME;
                break;
            case 2131099843:
                platformName = GooglePlus.NAME;
                break;
            case 2131099844:
                platformName = Pinterest.NAME;
                break;
            case 2131099845:
                platformName = Instagram.NAME;
                break;
            case 2131099846:
                platformName = WhatsApp.NAME;
                break;
            case 2131099849:
                platformName = Line.NAME;
                break;
            // The system chooser path never touches ShareSDK; the text is body, two em dashes,
            // then topic.land, so body "Hi" and land "u" give "Hi——u".
            case 2131099847:
                platformName = "MORE";
                Intent intent = new Intent(Intent.ACTION_SEND);
                RowType rowType = RowType.getType(post.topic.type);
                intent.putExtra(Intent.EXTRA_SUBJECT, "from Lita");
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, post.topic.body);

                intent.putExtra(Intent.EXTRA_TEXT, post.topic.body + "——" + post.topic.land);

                activity.startActivity(Intent.createChooser(intent, "Share to..."));
                return;
        }

        Platform platform = ShareSDK.getPlatform(activity, platformName);
        if (platform.isValid()) {
            shareToPlatform();
        } else {
            ToastHandler handler = new ToastHandler(this);
            platform.SSOSetting(false);
            platform.setPlatformActionListener(new ShareResultHandlerListener(this, handler));
            platform.authorize();
        }
    }

    /**
     * Authorizes a platform and reports through handler messages with the codes
     * HandlerPlatformListener uses: 0x1000 on completion, 0x1001 on cancel, 0x1002 on error, each
     * with the platform name in obj. A null context falls back to the application context.
     */
    public static void authorizeWithHandler(Context ctx, String platformName, Handler handler,
                                            boolean needAuthorize) {
        if (ctx == null) {
            ctx = LTApplication.appContext;
        }

        ShareSDK.initSDK(ctx);

        // 获取平台信息
        Platform platform = ShareSDK.getPlatform(ctx, platformName);
        // An unknown platform name is reported as a 0x1002 message rather than thrown, the same
        // code as an SDK failure.
        if (platform == null) {
            Logger.logError("ShareLog", "获取平台信息失败" + platformName);
            Message msg = handler.obtainMessage();
            msg.what = 0x1002;
            msg.obj = platformName;
            handler.sendMessage(msg);
            return;
        }

        // Without needAuthorize, a valid platform is reported completed immediately and an invalid
        // one falls through to real authorization; with needAuthorize, authorization always runs
        // after ShareSDK is told to remove cookies on authorize.
        if (!needAuthorize) {
            if (platform.isValid()) {
                Message msg3 = handler.obtainMessage();
                msg3.what = 0x1000;
                msg3.obj = platformName;
                handler.sendMessage(msg3);
                return;
            }
        } else {
            ShareSDK.removeCookieOnAuthorize(true);
        }

        // 设置平台授权结果监听器
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new HandlerPlatformListener(handler));
        platform.authorize();
    }

    /**
     * Requests the user profile from the named platform with SSO off; the result arrives only
     * through the given listener.
     */
    public static void showUserProfile(Context context, String platform, PlatformActionListener listener) {
        if (context == null) {
            context = LTApplication.appContext;
        }

        ShareSDK.initSDK(context);

        Platform plat = ShareSDK.getPlatform(context, platform);
        plat.SSOSetting(false);
        plat.setPlatformActionListener(listener);
        plat.showUser(null);
    }

    /**
     * Picks the image for a topic share: image rows use media_url, except that for Twitter it is
     * used only when isImageSizeAllowed accepts it and otherwise no image is sent; other row types
     * keep topic.image. For Twitter image rows this may load the image synchronously.
     */
    public static void shareTopic(Context context, String plat, Topic topic) {
        String url = topic.land;
        String image = topic.image;
        if (RowType.getType(topic.type) == RowType.POST_IMAGE_ROW) {
            if (plat == Twitter.NAME) {
                if (isImageSizeAllowed(topic)) {
                    image = topic.media_url;
                } else {
                    image = null;
                }
            } else {
                image = topic.media_url;
            }
        }

        showOneKeyShare(context, plat, topic.pid, topic.body, url, image);
    }

    /**
     * Shares text and an optional local image to one platform without a ShareManager instance; the
     * pid is kept in a ShareResultHandler so a completed share triggers its visit report. When the
     * platform is not yet authorized nothing happens, not even a message.
     */
    public static void showOneKeyShare(Context context, String plat, String pid, String text,
                                       String url, String imageUrl) {
        ShareSDK.initSDK(context);

        Platform platform = ShareSDK.getPlatform(context, plat);
        if (platform.isValid()) {
            OnekeyShare oks = new OnekeyShare();
            oks.setNotification(
                    SkinSettingManager.getInstance()
                            .resolveThemeAttr(LTApplication.appContext, R.attr.ic_launcher),
                    context.getString(R.string.app_name));
            oks.setText(text);
            if (!TextUtils.isEmpty(imageUrl)) {
                // imageUrl is taken as a file path directly, with no disk-cache lookup as in
                // shareToPlatform; a missing file stops the share with a please-wait toast.
                File file = new File(imageUrl);

                if (file == null || !file.exists()) {
                    Toast.makeText(context, R.string.please_waiting_download_complete, Toast.LENGTH_SHORT)
                            .show();
                    return;
                } else {
                    imageUrl = file.getAbsolutePath();
                }

                oks.setImagePath(imageUrl);
            }

            // LoggingPlatformListener posts to this handler only on completion, so cancels and
            // errors send no report.
            Handler shareResultHandler = new ShareResultHandler(pid);

            oks.setMyCallback(new LoggingPlatformListener(shareResultHandler));
            oks.setSilent(true);

            oks.setPlatform(plat);

            oks.disableSSOWhenAuthorize();
            oks.setShareContentCustomizeCallback(new ShareContentCustomizer(url));
            oks.show(context);
        }
    }

    public static boolean isPlatformAuthorized(Context context, String plat) {
        ShareSDK.initSDK(context);

        Platform platform = ShareSDK.getPlatform(context, plat);
        return platform.isValid();
    }

    /**
     * Returns false when width is at least 2048, height at least 2018, or the decoded bitmap takes
     * 3145728 bytes (3 MiB) or more. A 1000 x 800 bitmap at four bytes per pixel is 3200000 bytes
     * and is rejected although both dimensions pass; an empty width or height skips that
     * dimension's check.
     */
    private static boolean isImageSizeAllowed(Topic topic) {
        Bitmap bitmap;
        long sizeBytes;
        // Remote images load synchronously through ImageLoader, blocking the calling thread; local
        // files are fully decoded (inJustDecodeBounds false) just to measure the byte count.
        if (topic.media_url.startsWith("http")) {
            ImageLoader loader = ImageLoader.getInstance();
            bitmap = loader.loadImageSync(topic.media_url);
            sizeBytes = bitmap.getByteCount();
        } else {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(topic.media_url, opts);
            sizeBytes = bitmap.getByteCount();
        }

        // 最大3M，且大小不超过2048 x 2018
        if ((!TextUtils.isEmpty(topic.width) && Integer.parseInt(topic.width) >= 2048)
                || (!TextUtils.isEmpty(topic.height) && Integer.parseInt(topic.height) >= 2018)
                || sizeBytes >= 3 * 1024 * 1024) {
            return false;
        }

        return true;
    }

    /**
     * Removes only the stored Facebook and Twitter accounts from ShareSDK's local database; other
     * platforms keep theirs.
     */
    public static void clearSharingAccounts() {
        // 初始化ShareSDK
        ShareSDK.initSDK(LTApplication.appContext);

        ShareSDK.removeCookieOnAuthorize(true);
        Platform facebook = ShareSDK.getPlatform(LTApplication.appContext, Facebook.NAME);
        if (facebook != null) {
            facebook.getDb().removeAccount();
        }

        Platform twitter = ShareSDK.getPlatform(LTApplication.appContext, Twitter.NAME);
        if (twitter != null) {
            twitter.getDb().removeAccount();
        }

        return;
    }

    /**
     * Shows a preview of the post with a comment box, returning the dialog, or null without an
     * activity. The image area follows the row type: hidden for text, media_url for images,
     * topic.image plus a symbol overlay for sound and video, with local paths passed through
     * toFileUrl so ImageLoader can read them.
     */
    final Dialog buildSharePreviewDialog() {
        if (activity == null) {
            return null;
        }
        Dialog dialog = new Dialog(activity, R.style.Translucent_NoTitle);
        dialog.setContentView(R.layout.layout_post_share_preview);

        ImageView image = (ImageView) dialog.findViewById(R.id.im_image);
        ImageView symbol = (ImageView) dialog.findViewById(R.id.im_symbol);
        RowType type = RowType.getType(post.topic.type);
        switch (type) {
            case POST_TXT_ROW:
                image.setVisibility(View.GONE);
                break;

            case POST_IMAGE_ROW:
                ImageLoader.getInstance().displayImage(toFileUrl(post.topic.media_url), image,
                        ImageOptions.getSkinOptions());
                break;

            case POST_SOUND_ROW:
                ImageLoader.getInstance().displayImage(toFileUrl(post.topic.image), image,
                        ImageOptions.getSkinOptions());
                symbol.setImageResource(R.drawable.skin3_group);
                symbol.setVisibility(View.VISIBLE);
                break;

            case POST_VIDEO_ROW:
                ImageLoader.getInstance().displayImage(toFileUrl(post.topic.image), image,
                        ImageOptions.getSkinOptions());
                symbol.setImageResource(R.drawable.skin3_music_icon);
                symbol.setVisibility(View.VISIBLE);
                break;
        }

        ((TextView) dialog.findViewById(2131230834))
                .setText(Html.fromHtml(activity.getString(R.string.share_preview_text,
                        post.user.user_name, post.topic.body)));

        final EditText comment = (EditText) dialog.findViewById(R.id.et_comment);

        ShareDialogClickListener listener = new ShareDialogClickListener(this, dialog, comment);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        dialog.findViewById(R.id.tv_share).setOnClickListener(listener);

        // Back presses and outside touches don't dismiss this dialog, unlike the share sheet,
        // which allows both.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnShowListener(new ShareDialogShowListener(this, comment));
        dialog.show();
        return dialog;
    }

    /**
     * Facebook goes to the native dialog when it can be presented; every other case builds a
     * OnekeyShare with the app icon and name for its notification, the post body, an optional
     * image and topic.land, reporting through ShareLogListener and ShareSuccessHandler.
     */
    final void shareToPlatform() {
        if (FacebookDialog.canPresentShareDialog(activity, ShareDialogFeature.SHARE_DIALOG)
                && Facebook.NAME.equals(platformName)) {
            shareViaFacebookDialog();
        } else {
            OnekeyShare oks = new OnekeyShare();
            oks.setNotification(SkinSettingManager.getInstance()
                    .resolveThemeAttr(LTApplication.appContext, R.attr.ic_launcher), activity.getString(R.string.app_name));

            // Concatenating with "" turns a null body into the text "null" rather than passing
            // null.
            oks.setText("" + post.topic.body);

            // Only non-text rows attach an image; the choice mirrors shareTopic, with image rows
            // using media_url (size-checked for Twitter) and sound or video rows using
            // topic.image.
            if (RowType.getType(post.topic.type) != RowType.POST_TXT_ROW) {
                String imageUrl = post.topic.image;
                if (RowType.getType(post.topic.type) == RowType.POST_IMAGE_ROW) {
                    if (platformName == Twitter.NAME) {
                        if (isImageSizeAllowed(post.topic)) {
                            imageUrl = post.topic.media_url;
                        } else {
                            imageUrl = null;
                        }
                    } else {
                        imageUrl = post.topic.media_url;
                    }
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    File file;

                    // OnekeyShare gets a local path, so a remote image must already be in
                    // ImageLoader's disk cache; if the file is not there the share stops with a
                    // please-wait toast.
                    if (imageUrl.startsWith("http")) {
                        file = ImageLoader.getInstance().getDiskCache().get(imageUrl);
                    } else {
                        file = new File(imageUrl);
                    }

                    if (file == null || !file.exists()) {
                        Toast.makeText(activity, R.string.please_waiting_download_complete, Toast.LENGTH_SHORT)
                                .show();
                        return;
                    } else {
                        imageUrl = file.getAbsolutePath();
                    }

                    oks.setImagePath(imageUrl);
                }
            }

            oks.setSilent(true);

            oks.setPlatform(platformName);

            ShareSuccessHandler shareResultHandler = new ShareSuccessHandler(this);
            oks.setMyCallback(new ShareLogListener(this, shareResultHandler));
            oks.disableSSOWhenAuthorize();
            oks.setShareContentCustomizeCallback(new ShareContentCustomizer(post.topic.land));
            oks.show(activity);
        }

    }

    /**
     * Presents the Facebook native share dialog with topic.land as link, body as name and a
     * picture chosen by row type; text rows send no picture. The PendingCall is tracked by a fresh
     * UiLifecycleHelper, which learns the result only if activity results are forwarded to it.
     */
    private void shareViaFacebookDialog() {
        UiLifecycleHelper helper = new UiLifecycleHelper(activity, null);

        // Put together the dialog parameters
        String picture = "";
        RowType type = RowType.getType(post.topic.type);
        if (type == RowType.POST_IMAGE_ROW) {
            picture = post.topic.media_url;
        } else if (type == RowType.POST_SOUND_ROW || type == RowType.POST_VIDEO_ROW) {
            picture = post.topic.image;
        }

        FacebookDialog.ShareDialogBuilder builder = new FacebookDialog.ShareDialogBuilder(activity)
                .setLink(post.topic.land).setName(post.topic.body).setCaption("www.share.example")
                .setPlace(post.topic.pid).setDataErrorsFatal(false);
        if (picture != null && !"".equals(picture)) {
            builder.setPicture(picture);
        }

        PendingCall call = builder.build().present();
        helper.trackPendingDialogCall(call);

        // Results are forwarded only when the host is an LTActivity and countView is set;
        // otherwise the dialog's outcome never reaches the helper or FacebookShareCallback.
        if (activity instanceof LTActivity && countView != null) {
            ((LTActivity) activity).addOnActivityResultListener(new ActivityResultForwarder(this, helper));
        }
    }

    /**
     * The first grid always holds Facebook, Twitter, Tumblr and Google+ and ends with the system
     * chooser; Pinterest is added only for a valid account on image rows, Instagram only on image
     * rows, WhatsApp and Line only when valid. The second grid holds preview, copy, a collection
     * toggle and report.
     */
    public Dialog createShareDialog() {
        final Dialog dialog = new Dialog(activity, R.style.Translucent_NoTitle);
        View rootView = View.inflate(activity, R.layout.popup_view_share, null);
        ShareGridLayout first = (ShareGridLayout) rootView.findViewById(R.id.gl_first);
        ShareGridLayout second = (ShareGridLayout) rootView.findViewById(R.id.gl_second);
        RowType rowType = RowType.getType(post.topic.type);

        ShareClickListener listener = new ShareClickListener(this, dialog);

        first.addView(createItemView(R.drawable.skin3_share_facebook, 2131099840, listener));
        first.addView(createItemView(R.drawable.skin3_share_twitter, 2131099841, listener));
        first.addView(createItemView(R.drawable.skin3_share_tumblr, 2131099842, listener));
        first.addView(createItemView(R.drawable.skin3_share_g, 2131099843, listener));

        Platform plat = ShareSDK.getPlatform(activity, Pinterest.NAME);
        if (plat != null && plat.isValid() && rowType == RowType.POST_IMAGE_ROW) {
            first.addView(createItemView(R.drawable.skin3_share_pinterest, 2131099844, listener));
        }

        if (rowType == RowType.POST_IMAGE_ROW) {
            first.addView(createItemView(R.drawable.skin3_share_instagram, 2131099845, listener));
        }

        plat = ShareSDK.getPlatform(activity, WhatsApp.NAME);
        if (plat != null && plat.isValid()) {
            first.addView(createItemView(R.drawable.skin3_share_whatsapp, 2131099846, listener));
        }

        plat = ShareSDK.getPlatform(activity, Line.NAME);
        if (plat != null && plat.isValid()) {
            first.addView(createItemView(R.drawable.skin3_share_line, 2131099849, listener));
        }

        first.addView(createItemView(R.drawable.skin3_share_more, 2131099847, listener));

        second.addView(createItemView(
                SkinSettingManager.getInstance().resolveThemeAttr(activity, R.attr.share_preview_icon),
                2131099899, listener));
        second.addView(createItemView(
                SkinSettingManager.getInstance().resolveThemeAttr(activity, R.attr.share_copy_icon),
                2131099892, listener));
        // Collection state is refreshed from DataManager each time the sheet opens, so the toggle
        // carries the remove id and a selected icon when the pid is collected, and the add id
        // otherwise.
        post.topic.isCollection = DataManager.getInstance().getCollectionPids().contains(post.topic.pid);
        second.addView(createItemView(
                SkinSettingManager.getInstance().resolveThemeAttr(activity, R.attr.share_collect_icon),
                post.topic.isCollection ? 2131099895 : 2131099894,
                listener, post.topic.isCollection));
        second.addView(createItemView(
                SkinSettingManager.getInstance().resolveThemeAttr(activity, R.attr.share_report_icon),
                2131099896, listener));

        dialog.setContentView(rootView);
        // The window sits at the bottom at full width and content height, dims what is behind it
        // and uses the popup animation; back and outside touches dismiss it.
        Window w = dialog.getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.PopupAnimations;
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new ShareDialogDismissListener(this));
        dialog.show();

        return dialog;
    }

    /**
     * Sends the pid and reason. The first dialog becomes ReportCallback's loading dialog and
     * closes on success or error; the second closes only on success.
     */
    public void reportPost(String reason, Dialog dialogToBeCanceled,
                           Dialog dialogToBeCanceledAfterCheck) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", post.topic.pid);
        params.put("content", reason);

        Type type = new RespStringTypeToken(this).getType();
        LTApplication.apiClient.reportPost(params, type,
                new ReportCallback(this, dialogToBeCanceled, dialogToBeCanceledAfterCheck));
    }

    /**
     * Returns true after sending a user without personal detail or login to the login screen with
     * a toast, so callers skip their action; false when logged in.
     */
    protected boolean redirectToLoginIfNeeded() {
        PersonalDetail detail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
        if (detail == null || !detail.isLogin()) {
            Toast.makeText(activity, R.string.need_login, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, LTLoginActivity.class);
            intent.putExtra("intent_type", "back_in_the");
            activity.startActivity(intent);
            return true;
        }

        return false;
    }
}
