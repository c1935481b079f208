/*
 * Builds the personal settings screen from account details, third-party account rows, preference
 * toggles and an about section, and sends its taps through one click handler. onCreate hides the
 * account sections and then calls populateSettings. That method calls refreshUserInfo, which loads
 * the stored PersonalDetail and reveals those sections only for a logged-in user, and then
 * inflates the rows with addSettingItems. Rows, title buttons and options-dialog choices all reach
 * onClick by view id, and each change is saved either straight to shared preferences or through
 * LTSetModel, whose results return as messages to handleMessageDelegate. dataChanged records any
 * profile change so that finish can report RESULT_OK to the caller.
 */
package com.zaldarel.lita.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.twitter.Twitter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.module.LTActivity;
import com.zaldarel.lita.module.PolicyActivity;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.module.debug.DebugActivity;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;
import com.zaldarel.lita.module.mainpage.LTRateDialog;
import com.zaldarel.lita.module.posting.ImageSelectActivity;
import com.zaldarel.lita.net.ApiClient;
import com.zaldarel.lita.net.RequestApi;
import com.zaldarel.lita.share.ShareManager;
import com.zaldarel.lita.util.AppCleaner;
import com.zaldarel.lita.util.DeviceInfo;
import com.zaldarel.lita.util.DialogUtils;
import com.zaldarel.lita.util.ImageDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LTPersonalSettingsActivity extends LTActivity<LTSetModel>
        implements View.OnClickListener {

    /**
     * Holds the current user's profile, replaced on each refreshUserInfo call. It is null when the
     * manager holds none, and then the account rows and reminder toggles are not built.
     */
    PersonalDetail personalDetail;
    private ImageView avatarView;
    private TextView nameView;
    private TextView genderView;
    private TextView introView;
    private LinearLayout thirdPartyLayout;
    private LinearLayout preferenceLayout;
    private LinearLayout aboutLayout;
    Button logoutButton;
    boolean dirty;
    /**
     * Set when an avatar upload starts, when an edit screen returns OK, or when a save succeeds.
     * It is read only by finish.
     */
    private boolean dataChanged;

    @Override
    public void finish() {
        // The caller only receives RESULT_OK when something changed, so a plain back press leaves
        // the result at its default.
        if (dataChanged) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void createModelDelegate() {
        mModel = new LTSetModel(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child screens are ignored entirely, so dataChanged stays untouched
        // for them.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 1 comes from the btn_edit_profile branch of onClick, which starts
                // the cropping image picker; its result carries the chosen file under
                // "image-path".
                case 1:
                    String outputPath = data.getStringExtra("image-path");
                    mModel.uploadAvatar(outputPath);
                    // Marked as changed as soon as the upload is started, not when it finishes, so
                    // even a failed upload makes finish report RESULT_OK.
                    dataChanged = true;
                    break;
                // Request code 8193 is used by both the account-info and introduction edit
                // screens; the edited data is reloaded from the personal detail manager instead of
                // being read from the returned intent.
                case 8193:
                    refreshUserInfo();
                    dataChanged = true;
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        findViewById(R.id.btn_title_bar_left).setOnClickListener(this);
        ImageButton rightBtn = (ImageButton) findViewById(R.id.btn_title_bar_right);
        rightBtn.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.txt_title_bar);
        title.setText(R.string.txt_title_personal_settings);

        findViewById(R.id.btn_edit_profile).setOnClickListener(this);
        avatarView = (ImageView) findViewById(R.id.img_icon);
        nameView = (TextView) findViewById(R.id.txt_user_nickname);
        findViewById(R.id.item_change_account_info).setOnClickListener(this);
        findViewById(R.id.item_personal_gender).setOnClickListener(this);
        findViewById(R.id.item_personal_introduction).setOnClickListener(this);
        genderView = (TextView) findViewById(R.id.txt_user_gender);
        introView = (TextView) findViewById(R.id.txt_user_introduction);
        thirdPartyLayout = (LinearLayout) findViewById(R.id.layout_third_party_account);
        preferenceLayout = (LinearLayout) findViewById(R.id.layout_personal_preferences);
        aboutLayout = (LinearLayout) findViewById(R.id.layout_about);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        logoutButton.setOnClickListener(this);
        // These sections start hidden, and refreshUserInfo makes them visible again only for a
        // logged-in user. A guest therefore never sees them.
        findViewById(R.id.user_info_layout).setVisibility(View.GONE);
        findViewById(R.id.layout_third_party_account).setVisibility(View.GONE);
        findViewById(R.id.layout_avatar).setVisibility(View.GONE);
        findViewById(R.id.item_personal_introduction).setVisibility(View.GONE);
        findViewById(R.id.layout_account_info).setVisibility(View.GONE);

        // Must run after every findViewById above, because refreshUserInfo writes into those views
        // and addSettingItems fills the three layouts.
        populateSettings();
    }

    @Override
    public void onClick(View v) {
        // The small integer cases are the ids that populateSettings passes as the second
        // SettingItem argument, which addSettingItems sets as the view id. The R.string cases are
        // choices coming back from the options dialogs.
        switch (v.getId()) {
            case 1:     // Facebook
                togglePlatformBinding(Facebook.NAME, v);
                break;
            case 2:    // Twitter
                togglePlatformBinding(Twitter.NAME, v);
                break;
            case 4:     // browsing history
                // Every toggle flips its selected state first, and the new state is what gets
                // stored or sent.
                v.setSelected(!v.isSelected());
                // The browsing-history flag is saved only on this device and is committed
                // synchronously; populateSettings reads it back with a default of true.
                DataManager.getInstance().getPreferences().edit()
                        .putBoolean("preferences_save_browsing_schedule", v.isSelected())
                        .commit();
                break;
            case 5:     // praise reminder
                v.setSelected(!v.isSelected());
                // Praise and comment reminders go to the server through LTSetModel. Only the
                // view's selected state changes here, so any stored preference update is left to
                // the model's listener.
                mModel.setSettingPariseInfo(v, v.isSelected());
                break;
            case 6:     // comment reminder
                v.setSelected(!v.isSelected());
                mModel.setSettingCommentInfo(v, v.isSelected());
                break;
            case 7:     // language select
                // The selected dialog option is the string id last stored by a language case
                // below. When nothing is stored yet, it falls back to the system-language entry.
                int currentLangContentId = DataManager.getInstance().getPreferences()
                        .getInt("preferences_local_language_code", R.string.txt_language_system);
                DialogUtils.showOptionsDialogWithSelection(this
                        , new int[]{R.string.txt_language_system, R.string.txt_language_en, R.string.txt_language_th}
                        , this, currentLangContentId);
                break;
            case 14:    // theme
                SkinSettingManager.Theme theme = SkinSettingManager.getInstance().getTheme();
                // Only RED maps to the red option; any other theme preselects blue.
                int selectedId = theme == SkinSettingManager.Theme.RED ? R.string.setting_style_red : R.string.setting_style_blue;
                DialogUtils.showOptionsDialogWithSelection(this
                        , new int[]{R.string.setting_style_blue, R.string.setting_style_red}
                        , this, selectedId);
                break;
            case 9:     // clear all
                ImageLoader.getInstance().clearDiskCache();
                AppCleaner.clearCache();
                DialogUtils.showAutoDismissToast(this, R.string.toast_user_profile_save_succ);
                break;
            case 10:   // check update
                UmengUpdateAgent.forceUpdate(mContext);
                break;
            case 11:    // rate
                LTRateDialog dialog = new LTRateDialog(mContext, R.style.AlertDialogTheme);
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                break;
            case 12:    //feedback
                Intent intent = new Intent(this, LTFeedBackActivity.class);
                startActivity(intent);
                break;
            case 13:    // policy
                Intent policy = new Intent(this, PolicyActivity.class);
                policy.putExtra("type", "0");
                startActivity(policy);
                break;
            case 15:    // privacy
                Intent privacy = new Intent(this, PolicyActivity.class);
                privacy.putExtra("type", "1");
                startActivity(privacy);
                break;
            case R.id.btn_title_bar_left:
                finish();
                break;
            case R.id.btn_edit_profile:
                Intent photoIntent = new Intent(this, ImageSelectActivity.class);
                photoIntent.putExtra("is_crop_intent", true);
                startActivityForResult(photoIntent, 1);
                break;
            case R.id.item_change_account_info:
                Intent editProfileIntent = new Intent(this, LTEditUserInfoActivity.class)
                        .putExtra("intent_edit_type", 1);
                startActivityForResult(editProfileIntent, 8193);
                break;
            case R.id.item_personal_gender:
                // Stays 0 when the stored gender is neither "1" nor "0", so neither option is
                // passed as the current choice.
                int checkColor = 0;
                if ("1".equals(personalDetail.gender)) {
                    checkColor = R.string.txt_profile_male;
                } else if ("0".equals(personalDetail.gender)) {
                    checkColor = R.string.txt_profile_female;
                }
                DialogUtils.showOptionsDialogWithSelection(this, new int[]{R.string.txt_profile_male, R.string.txt_profile_female},
                        this, checkColor);
                break;
            case R.id.item_personal_introduction:
                // Uses the same 8193 request code as the account-info editor, so onActivityResult
                // treats both the same way.
                intent = new Intent(this, LTEditUserInfoActivity.class)
                        .putExtra("intent_edit_type", 2);
                startActivityForResult(intent, 8193);
                break;
            case R.id.btn_title_bar_right:
                startActivity(new Intent(this, DebugActivity.class));
                break;
            case R.id.btn_logout:
                logout();
                break;
            case R.string.txt_profile_male:
                // Only acts when the choice differs from the stored value, which avoids a needless
                // save request.
                if (!"1".equals(personalDetail.gender)) {
                    genderView.setText(R.string.txt_profile_male);
                    genderView.setHint("");
                    ((ViewGroup) genderView.getParent()).requestLayout();
                    // The local copy is changed before the server responds. The personal detail
                    // manager is updated only in the 257 branch of handleMessageDelegate, after a
                    // successful save.
                    personalDetail.gender = "1";
                    saveGender();
                }
                break;
            case R.string.txt_profile_female:
                if (!"0".equals(personalDetail.gender)) {
                    genderView.setText(R.string.txt_profile_female);
                    genderView.setHint("");
                    ((ViewGroup) genderView.getParent()).requestLayout();
                    personalDetail.gender = "0";
                    saveGender();
                }
                break;
            // Each language case commits two separate edits: the locale code, which is null for
            // the system language, and the string id used to preselect the dialog option.
            // SwitchLanguageTask starts only after both are written.
            case R.string.txt_language_system:
                DataManager.getInstance().getPreferences().edit()
                        .putString("preferences_local_language", null).commit();
                DataManager.getInstance().getPreferences().edit()
                        .putInt("preferences_local_language_code", R.string.txt_language_system).commit();
                new SwitchLanguageTask(this).execute();
                break;
            case R.string.txt_language_en:
                DataManager.getInstance().getPreferences().edit()
                        .putString("preferences_local_language", "en").commit();
                DataManager.getInstance().getPreferences().edit()
                        .putInt("preferences_local_language_code", R.string.txt_language_en).commit();
                new SwitchLanguageTask(this).execute();
                break;
            case R.string.txt_language_zh:
                DataManager.getInstance().getPreferences().edit()
                        .putString("preferences_local_language", "zh").commit();
                DataManager.getInstance().getPreferences().edit()
                        .putInt("preferences_local_language_code", R.string.txt_language_zh).commit();
                new SwitchLanguageTask(this).execute();
                break;
            case R.string.txt_language_th:
                DataManager.getInstance().getPreferences().edit()
                        .putString("preferences_local_language", "th").commit();
                DataManager.getInstance().getPreferences().edit()
                        .putInt("preferences_local_language_code", R.string.txt_language_th).commit();
                new SwitchLanguageTask(this).execute();
                break;
            default:
                break;
        }
    }

    private void logout() {
        // Logout cancels the new-message alarm and clears the shared accounts before the cache
        // task runs, so no alarm or linked account outlives the session.
        LTMainPageActivity.cancelNewMsgAlarm();
        ShareManager.clearSharingAccounts();
        new ClearCacheTask(this).execute();
    }

    @Override
    protected boolean handleMessageDelegate(int w, Object obj) {
        switch (w) {
            // A save result: on success the edited personalDetail is stored in the manager, and
            // refreshUserInfo then reloads it; on failure the server's message is shown and
            // nothing is stored.
            case 257:
                RespProtocol settingBody = (RespProtocol) obj;
                if (settingBody.requestOk()) {
                    DataManager.getInstance().getPersonalDetailManager().setPersonalDetail(personalDetail);
                    Toast.makeText(mContext, R.string.toast_user_profile_save_succ, Toast.LENGTH_SHORT).show();
                    dataChanged = true;
                    refreshUserInfo();
                } else {
                    settingBody.showMsg(mContext);
                }
                break;
            case 2458:
                // mContext is checked before showing the network-error toast, which the other
                // branches do not do.
                if (mContext != null) {
                    Toast.makeText(mContext, R.string.toast_network_error, Toast.LENGTH_SHORT).show();
                }
                break;
            case 258:
                // The uploaded avatar URL is used for both sizes, and the image is shown
                // immediately without reloading from the manager.
                String avatarUrl = (String) obj;
                personalDetail.small_avatar = avatarUrl;
                personalDetail.big_avatar = avatarUrl;
                ImageDisplayer.displayImage2(avatarView, avatarUrl, personalDetail.gender);
                break;
            default:
                break;
        }
        // Returns false for every message code, including the ones handled above.
        return false;
    }

    /**
     * Inflates one row per SettingItem and wires its click according to its flags. For a checkable
     * item with optionTexts, the whole row is clickable and shows the first option text. For a
     * checkable item without optionTexts, only the selector button gets the id and the listener. A
     * non-checkable item gets the id and listener on the whole row.
     */
    private void addSettingItems(List<SettingItem> items, ViewGroup layout) {
        for (int i = 0; i < items.size(); i++) {
            SettingItem item = items.get(i);
            View itemLayout = View.inflate(this, R.layout.personal_settings_list_item, null);
            // An iconRes of 0 means no icon, and the icon view keeps its layout-defined
            // visibility.
            if (item.iconRes != 0) {
                ImageView iconView = (ImageView) itemLayout.findViewById(R.id.img_item_icon);
                iconView.setImageResource(item.iconRes);
                iconView.setVisibility(View.VISIBLE);
            }
            TextView textView = (TextView) itemLayout.findViewById(R.id.txt_item_title);
            textView.setText(item.titleRes);
            itemLayout.findViewById(R.id.img_indicator).setVisibility(item.showIndicator ? View.VISIBLE : View.GONE);

            if (item.checkable) {
                // The row's selected state mirrors checked even when a separate selector button is
                // shown.
                itemLayout.setSelected(item.checked);
                if (item.optionTexts != null) {
                    View optionLayout = itemLayout.findViewById(R.id.layout_option_text);
                    optionLayout.setVisibility(View.VISIBLE);
                    ((TextView) optionLayout.findViewById(R.id.txt_option_text)).setText(item.optionTexts[0]);
                    itemLayout.setId(item.id);
                    itemLayout.setOnClickListener(this);
                } else {
                    ImageButton imageButton = (ImageButton) itemLayout.findViewById(R.id.btn_item_selector);
                    imageButton.setId(item.id);
                    imageButton.setSelected(item.checked);
                    imageButton.setVisibility(View.VISIBLE);
                    imageButton.setOnClickListener(this);
                }
            } else {
                itemLayout.setId(item.id);
                itemLayout.setOnClickListener(this);
            }
            if (item.subtitle != null) {
                TextView subtitle = (TextView) itemLayout.findViewById(R.id.txt_item_subtitle);
                subtitle.setText(item.subtitle);
                subtitle.setVisibility(View.VISIBLE);
            }

            layout.addView(itemLayout);
            // Dividers go only between rows. For 3 items, the indices 0 and 1 get a divider, so
            // the layout ends up with 3 rows and 2 dividers.
            if (i != items.size() - 1) {
                ImageView divider = new ImageView(this);
                // The divider is 1 pixel tall and full width, indented on the left by the
                // setting_list_divider_padding dimension.
                divider.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
                divider.setPadding(getResources().getDimensionPixelOffset(R.dimen.setting_list_divider_padding), 0, 0, 0);
                divider.setImageResource(2131296327);
                layout.addView(divider);
            }
        }
    }

    private void populateSettings() {
        // Loads personalDetail first, because the login checks below depend on it.
        refreshUserInfo();
        if (personalDetail != null) {
            if (personalDetail.isLogin()) {
                logoutButton.setVisibility(View.VISIBLE);
                List<SettingItem> accountItems = new ArrayList<SettingItem>();
                // Each third-party row is marked checked when the profile's platform list contains
                // that platform's name. onClick's cases 1 and 2 then call togglePlatformBinding
                // for it.
                accountItems.add(new SettingItem(this, 1, R.drawable.with_facebook_icon,
                        R.string.txt_third_party_facebook, true, true, personalDetail.getPlatform().contains(Facebook.NAME),
                        new int[]{R.string.txt_third_party_connected, R.string.txt_third_party_connected}, null));
                accountItems.add(new SettingItem(this, 2, R.drawable.with_twitter_icon,
                        R.string.txt_third_party_twitter, true, true, personalDetail.getPlatform().contains(Twitter.NAME),
                        new int[]{R.string.txt_third_party_connected2, R.string.txt_third_party_connected2}, null));
                addSettingItems(accountItems, thirdPartyLayout);
            }
        }
        List<SettingItem> preferenceItems = new ArrayList<SettingItem>();
        boolean isBrowsingChecked =
                DataManager.getInstance().getPreferences().getBoolean("preferences_save_browsing_schedule", true);
        preferenceItems.add(new SettingItem(this, 4, 0, R.string.txt_save_browsing_history, false, true, isBrowsingChecked, null, null));
        preferenceItems.add(new SettingItem(this, 7, 0, R.string.txt_language, true, false, false, null, null));
        if (personalDetail != null) {
            if (personalDetail.isLogin()) {
                // The reminder states are stored as ints, and only the value 1 counts as on, so a
                // missing value (default 0) shows the toggle off.
                int praiseCheckState = DataManager.getInstance().getPreferences().getInt("preferences_praise_notice", 0);
                preferenceItems.add(new SettingItem(this, 5, 0, R.string.txt_praise_reminder,
                        false, true, praiseCheckState == 1, null, null));
                int commentCheckState = DataManager.getInstance().getPreferences().getInt("preferences_comment_notice", 0);
                preferenceItems.add(new SettingItem(this, 6, 0, R.string.txt_comment_reminder,
                        false, true, commentCheckState == 1, null, null));
            }
        }
        addSettingItems(preferenceItems, preferenceLayout);

        List<SettingItem> aboutItems = new ArrayList<SettingItem>();
        aboutItems.add(new SettingItem(this, 9, 0, R.string.txt_cleal_all, false, false, false, null, null));
        // Falls back to an empty subtitle if the package lookup fails.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        aboutItems.add(new SettingItem(this, 10, 0, R.string.check_update, false, false, false, null, versionName));
        aboutItems.add(new SettingItem(this, 11, 0, R.string.txt_rate_lita, true, false, false, null, null));
        aboutItems.add(new SettingItem(this, 12, 0, R.string.txt_feedback, true, false, false, null, null));
        aboutItems.add(new SettingItem(this, 13, 0, R.string.txt_policy, true, false, false, null, null));
        aboutItems.add(new SettingItem(this, 15, 0, R.string.txt_privacy, true, false, false, null, null));
        addSettingItems(aboutItems, aboutLayout);
    }

    private void togglePlatformBinding(String platformName, final View bindView) {
        // Refuses to remove the only linked platform. For example, with only Facebook linked,
        // tapping Facebook makes canUnbindPlatform return false, so the toast is shown and nothing
        // else happens.
        if (!canUnbindPlatform(platformName)) {
            Toast.makeText(mContext, R.string.toast_account_leat_one, Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabling the row blocks repeated taps while the request is running, and the progress
        // view is looked up inside the tapped view.
        bindView.setEnabled(false);
        View progressView = bindView.findViewById(R.id.proc_third_party_check);
        progressView.setVisibility(View.VISIBLE);
        ShareSDK.initSDK(this);
        ThirdPartyBindHandler bindHandler = new ThirdPartyBindHandler(this, bindView, platformName);
        ThirdPartyBindRequestHandler bindRequestCB = new ThirdPartyBindRequestHandler(this, bindView, platformName, bindHandler);
        // Unbinds only when ShareSDK still holds a valid session and the server-side profile lists
        // the platform. Any other combination, including a stale SDK session, goes through a fresh
        // authorization.
        if (ShareSDK.getPlatform(mContext, platformName).isValid() && personalDetail.getPlatform().contains(platformName)) {
            LTSetModel.unbindThirdPartyAccount(mContext, platformName, bindHandler);
        } else {
            Platform platform = ShareSDK.getPlatform(platformName);
            // Clears the SDK's stored account and cookies first, so authorization asks for
            // credentials again instead of reusing an old login.
            ShareSDK.removeCookieOnAuthorize(true);
            platform.getDb().removeAccount();
            ShareManager.showUserProfile(this, platformName, new ThirdPartyAuthListener
                    (this, bindRequestCB));
        }
    }

    /**
     * Returns true when the platform is not linked, which means it is a bind. It also returns true
     * when both Facebook and Twitter are linked, because the count is then 2, which is greater
     * than 1, so one of them may be removed.
     */
    private boolean canUnbindPlatform(String platformName) {
        return !personalDetail.getPlatform().contains(platformName)
                || ((personalDetail.getPlatform().contains(Facebook.NAME) ? 1 : 0)
                + (personalDetail.getPlatform().contains(Twitter.NAME) ? 1 : 0)) > 1;
    }

    /**
     * Reloads the profile from the personal detail manager and fills the header views. Nothing is
     * shown or changed unless a logged-in profile exists.
     */
    public void refreshUserInfo() {
        personalDetail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
        if (personalDetail != null) {
            if (personalDetail.isLogin()) {
                findViewById(R.id.user_info_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_third_party_account).setVisibility(View.VISIBLE);
                findViewById(R.id.item_personal_introduction).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_avatar).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_account_info).setVisibility(View.VISIBLE);
                ImageDisplayer.displayImage2(avatarView, personalDetail.small_avatar, personalDetail.gender);
                // An empty nickname shows the hint instead. The existing text is not cleared here,
                // unlike the introduction below.
                if (TextUtils.isEmpty(personalDetail.user_name)) {
                    nameView.setHint(R.string.txt_setting_nickname_hint);
                } else {
                    nameView.setText(personalDetail.user_name);
                }
                if (TextUtils.isEmpty(personalDetail.introduction)) {
                    introView.setText("");
                    introView.setHint(R.string.hint_introduction);
                } else {
                    introView.setText(personalDetail.introduction);
                    introView.setHint(null);
                }
                ((ViewGroup) introView.getParent()).requestLayout();
                // Only "0" (female) and "1" (male) are treated as known. Any other value,
                // including null, shows the unknown hint.
                if (!"0".equals(personalDetail.gender) && !"1".equals(personalDetail.gender)) {
                    genderView.setHint(R.string.txt_profile_unknown);
                } else {
                    genderView.setText("0".equals(personalDetail.gender) ? R.string.txt_profile_female : R.string.txt_profile_male);
                }

                // Login type 0 gets the guest logout label; every other type gets the normal one.
                if (personalDetail.getLogin_type() == 0) {
                    logoutButton.setText(R.string.btn_logout_as_guest);
                } else {
                    logoutButton.setText(R.string.btn_logout);
                }

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end are paired in onResume and onPause, so each visit is counted
        // between these two calls.
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    private void saveGender() {
        // A networkType of 0 is treated as offline, and then only a toast is shown, with no
        // request and no rollback of the local change.
        if (LTApplication.networkType != 0) {
            // Only the gender argument is non-null. savePersonalInfo still sends introduction, as
            // an empty string.
            mModel.savePersonalInfo(null, personalDetail.gender, null);
        } else {
            Toast.makeText(mContext, R.string.toast_network_disconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Package-private so other classes in this package can call it. It posts empty notifications
     * for ids 116 and 114 through CallbackRegistry, clears the application cookie store, and then
     * closes the screen.
     */
    final void clearAndExit() {
        CallbackRegistry.getInstance().notifyEmpty(116);
        CallbackRegistry.getInstance().notifyEmpty(114);
        LTApplication.cookieStore.clear();
        finish();
    }

    /**
     * Copies the chosen language into the common request parameters. "th" becomes language th and
     * region TH, and any other stored code becomes en/US. For example, "zh" yields "en" and "US".
     */
    final void applyLanguage() {
        String localeLanguage = DataManager.getInstance().getPreferences()
                .getString("preferences_local_language", null);
        if (!TextUtils.isEmpty(localeLanguage)) {
            Locale locale = new Locale(localeLanguage);
            if ("th".equals(localeLanguage)) {
                locale = new Locale("th", "TH", "");
            } else {
                locale = Locale.US;
            }
            RequestApi.COMMON_PARAMS.put("language", locale.getLanguage());
            RequestApi.COMMON_PARAMS.put("region", locale.getCountry());
        } else {
            // With no stored choice the device language is used, except that "zh" is replaced by
            // en/US, just as in the branch above.
            String lang = DeviceInfo.getLanguage2();
            RequestApi.COMMON_PARAMS.put("language", "zh".equals(lang) ? "en" : lang);
            RequestApi.COMMON_PARAMS.put("region", "zh".equals(lang) ? "US" : DeviceInfo.getCountry2());
        }
    }

}
