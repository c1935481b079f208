/*
 * Runs the main screen, a RadioGroup of four tabs whose fragments are built on first use, cached
 * in tabFragments by button id, and hidden or shown on each switch. The checked tab is saved to
 * default preferences on pause and restored in onCreate. Login and logout messages from
 * CallbackRegistry reach handleMessageDelegate, which rebuilds the action and personal tabs
 * because their contents depend on login state. While a personal detail exists, a repeating
 * AlarmManager broadcast goes to FeedbackReceiver, and polling results handled in
 * handleMessageDelegate flow through applyPollingMessage into the static pollingMessage and the
 * tab badges. onCreate also compares a remote force-update code with the installed version and may
 * schedule a rate prompt, whose delay onPause suspends and onResume re-arms.
 */
package com.zaldarel.lita.module.mainpage;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.List;

import cn.sharesdk.framework.ShareSDK;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.datatype.bean.PollingMessage;
import com.zaldarel.lita.module.LTActivity;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.callback.AsyncResult;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.module.login.LTLoginActivity;
import com.zaldarel.lita.module.login.LoginEntryFragment;
import com.zaldarel.lita.module.personal.LTPersonalHomePageFragment;
import com.zaldarel.lita.util.AppCleaner;
import com.zaldarel.lita.util.LoginDialogHelper;
import com.zaldarel.lita.util.Logger;
import com.zaldarel.lita.view.RadioButtonRedDot;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class LTMainPageActivity extends LTActivity<LTMainPageModel> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Static, so every instance shares it. applyPollingMessage replaces it, updateUnreadBadge and
     * message 106 read its counts, and onDestroy clears it.
     */
    public static PollingMessage pollingMessage = new PollingMessage();

    /**
     * Fragments keyed by tab RadioButton id. A missing entry makes onCheckedChanged build a new
     * fragment for that tab, so removing an entry forces a rebuild on the next visit.
     */
    private SparseArray<Fragment> tabFragments = new SparseArray<>();

    private RadioGroup tabGroup;

    RadioButtonRedDot messageTab;

    /**
     * Hidden whenever the action or personal tab shows a LoginEntryFragment. Made visible again
     * when switching to the essence or latest tab, or after login.
     */
    private View loginOverlay;
    
    /**
     * onCheckedChanged reads this as the tab being left before overwriting it, and onPause
     * persists it under tab_type.
     */
    private int selectedTabId = R.id.tab_essence;

    /**
     * Kept so the previous registration can be undone before registering again, and again in
     * onDestroy.
     */
    private FeedbackReceiver newMsgReceiver;

    /**
     * Personal tab with a red dot for new fans
     */
    RadioButtonRedDot personalTab;

    /**
     * record the app installed info
     */
    SharedPreferences launchPrefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * feed back tip handler and the delay time
     */
    Handler rateHandler;
    /**
     * Wall-clock time when the rate prompt message was posted. pauseTime and elapsedTime record
     * how much of the delay had passed at the last pause, and onResume uses them to post only the
     * remainder.
     */
    private long promptStartTime;
    private long pauseTime;
    private long elapsedTime;
    

    /**
     * Rate prompt thresholds read from MobclickAgent config in onCreate, with defaults of 2
     * minutes, 3 days and 3 launches when a value is empty.
     */
    private int promptDelayMinutes ;
    private int inUseDays;
    private int launchCountThreshold ;

    /**
     * Cancels the polling alarm. The PendingIntent must match the one built in startNewMsgPolling
     * (same action, request code 0) for AlarmManager to find it. It uses the application context,
     * so it needs no activity instance.
     */
    public static void cancelNewMsgAlarm() {
        AlarmManager am = (AlarmManager) LTApplication.appContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("receivier_new_msg");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(LTApplication.appContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        am.cancel(pendingIntent);
    }


    /**
     * Dispatches by message code: 2 and 2457 carry polling results, and 106, 114, 115, 116 and 118
     * come from the CallbackRegistry subscriptions. It returns false in every case.
     */
    @Override
    protected boolean handleMessageDelegate(int what, Object msg) {

        switch (what) {
            case 2457: // polling request failed
                Logger.logError("polling", "消息轮询接口请求错误");
                break;
            case 2: // polling result
                RespProtocol protocol = (RespProtocol) msg;
                if (protocol.requestOk()) {

                    // A result whose msg part is null is dropped, because applyPollingMessage
                    // reads msg.count.
                    if (((PollingMessage) protocol.data).msg != null) {

                        applyPollingMessage((PollingMessage) protocol.data);
                    }

                } else {
                    Logger.logError("polling", "" + protocol.msg);
                }
                break;

            case 106: // fans count changed
                // Message 106 is delivered by applyPollingMessage only when fans_count changes, so
                // the dot follows the latest count.
                if (pollingMessage.fans_count > 0) {
                    personalTab.showDot();
                } else {
                    personalTab.hideDot();
                }
                break;

            case 114: // language switched
                // Finishes only when the payload is an AsyncResult whose result equals the string
                // switchLanguage; any other payload is ignored.
                if (msg != null && msg instanceof AsyncResult) {
                    AsyncResult aR = (AsyncResult) msg;
                    if ("switchLanguage".equals(aR.result)) {
                        finish();
                    }
                }
                break;
            case 115: { // logged in
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // After login, the cached action and personal fragments may be login entries. The
                // selected one is replaced at once inside this transaction. The other is only
                // dropped from the cache, so onCheckedChanged rebuilds it when that tab is next
                // chosen.
                if (selectedTabId == R.id.tab_action) {

                    transaction.remove(tabFragments.get(R.id.tab_action));
                    DynamicListFragment actionFragment =
                            new DynamicListFragment();
                    tabFragments.put(R.id.tab_action, actionFragment);
                    transaction.add(R.id.main_content, actionFragment,
                            getString(R.string.tab_name_action));
                    loginOverlay.setVisibility(View.VISIBLE);
                    tabFragments.remove(R.id.tab_personal);
                } else if (selectedTabId == R.id.tab_personal) {
                    transaction.remove(tabFragments.get(R.id.tab_personal));
                    // Reads detail.uid without a null check, relying on login having set the
                    // personal detail.
                    PersonalDetail detail = DataManager.getInstance()
                            .getPersonalDetailManager().getPersonalDetail();
                    Fragment personalFragment = new LTPersonalHomePageFragment();
                    Bundle args = new Bundle();
                    args.putString("visit_uid", detail.uid);
                    personalFragment.setArguments(args);

                    tabFragments.put(R.id.tab_personal, personalFragment);
                    transaction.add(R.id.main_content, personalFragment,
                            getString(R.string.tab_name_personal));
                    loginOverlay.setVisibility(View.VISIBLE);
                    tabFragments.remove(R.id.tab_action);
                } else {
                    tabFragments.remove(R.id.tab_action);
                    tabFragments.remove(R.id.tab_personal);
                }
                // commitAllowingStateLoss lets the swap run even if the message arrives after the
                // activity saved its state. Polling is then (re)started for the newly logged-in
                // user.
                transaction.commitAllowingStateLoss();
                // 监听新消息的广播
                registerNewMsgReceiver();
            }

                break;
            // On logout the personal slot always gets a fresh LoginEntryFragment, the action
            // fragment is removed from both the transaction and the cache, and the essence tab is
            // checked, so the user lands on a tab that needs no login.
            case 116: { // logged out
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                // The personal tab is unbuilt when logout came from one's own profile page.
                if (tabFragments.get(R.id.tab_personal) != null)
                    transaction.remove(tabFragments.get(R.id.tab_personal));
                Fragment loginFragment = LoginEntryFragment.newInstance(true,
                        true);
                tabFragments.put(R.id.tab_personal, loginFragment);
                transaction.add(R.id.main_content, loginFragment,
                        getString(R.string.tab_name_personal));
                loginOverlay.clearAnimation();
                loginOverlay.setVisibility(View.GONE);
                if (tabFragments.get(R.id.tab_action) != null)
                    transaction.remove(tabFragments.get(R.id.tab_action));
                tabFragments.remove(R.id.tab_action);

                (((RadioButton) findViewById(R.id.tab_essence)))
                        .setChecked(true);
                transaction.commitAllowingStateLoss();

                // Stops the polling alarm, then applies a new PollingMessage to replace the shared
                // counts and recompute the badges.
                cancelNewMsgAlarm();

                applyPollingMessage(new PollingMessage());
            }
                break;
            case 118: // jump to the personal tab
                // onCheckedChanged is called directly first. setChecked then fires the listener
                // again if the button changes state, and by then the personal fragment is cached,
                // so that second pass only re-shows it.
                onCheckedChanged((RadioGroup) findViewById(R.id.main_tabs), R.id.tab_personal);
                (((RadioButton) findViewById(R.id.tab_personal)))
                        .setChecked(true);
                break;
        }


        return false;
    }

    @Override
    public void createModelDelegate() {
        mModel = new LTMainPageModel(this);
    }

    /**
     * A text badge takes priority over the dot. A positive count shows the number and hides the
     * dot, and zero or less shows the dot only when feed_count is positive. For example, 150 shows
     * 99+, 7 shows 7, and 0 with feed_count 2 shows just the dot.
     */
    public void updateUnreadBadge(int unreadMsgNum) {
        String text = String.valueOf(unreadMsgNum);
        if (unreadMsgNum >= 100) {
            text = "99+";
        }

        if (unreadMsgNum > 0) {
            messageTab.showText(text);
            messageTab.hideDot();
        } else {
            messageTab.hideText();
            if (pollingMessage.feed_count > 0) {
                messageTab.showDot();
            } else {
                messageTab.hideDot();
            }
        }
    }

    /**
     * The old fans_count is captured before the static field is replaced so the two can be
     * compared. The method then updates the message badge from message.msg.count, so msg must not
     * be null. Finally it asks a DynamicListFragment cached for the action tab to rebuild its
     * views.
     */
    public void applyPollingMessage(PollingMessage message) {
        // detect if follow
        int count = pollingMessage.fans_count;

        pollingMessage = message;

        // For example, an old count of 2 and a new count of 3 delivers 106 once. Equal counts
        // deliver nothing, so the personal dot is not re-evaluated.
        if (count != pollingMessage.fans_count) {
            CallbackRegistry.getInstance().deliver(106,
                    new AsyncResult(null, true, null));
        }

        updateUnreadBadge(pollingMessage.msg.count);

        // 未读消息更新
        Fragment tab = tabFragments.get(R.id.tab_action);
        if (tab != null && tab instanceof DynamicListFragment) {
            ((DynamicListFragment) tab).initViews();
        }
    }

    /**
     * Returns true after a toast and a start of LTLoginActivity when there is no logged-in detail.
     * A false return means the user is logged in and the caller may go on.
     */
    protected boolean requireLogin() {
        PersonalDetail detail = DataManager.getInstance()
                .getPersonalDetailManager().getPersonalDetail();
        if (detail == null || !detail.isLogin()) {
            Toast.makeText(LTMainPageActivity.this, R.string.state_unlogin,
                    Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(LTMainPageActivity.this,
                    LTLoginActivity.class);
            intent.putExtra("intent_type", "back_in_the");
            startActivity(intent);
            return true;

        } else {
            return false;
        }

    }

    /**
     * Opens LTGuidPageActivity at most once per tab. Each flag in launchPrefs defaults to true and
     * is committed as false after the first showing. The action tab's key is tab_activity, and the
     * personal tab has no guide.
     */
    private void showTabGuide(int id) {
        Intent intent = new Intent();
        intent.setClass(LTMainPageActivity.this, LTGuidPageActivity.class);
        switch (id) {
            case R.id.tab_essence:
                if (launchPrefs.getBoolean("tab_essence", true)) {
                    intent.putExtra("type", "Choice");
                    startActivity(intent);
                    prefsEditor.putBoolean("tab_essence", false);
                    prefsEditor.commit();
                }
                break;
            case R.id.tab_lastest:
                if (launchPrefs.getBoolean("tab_lastest", true)) {
                    intent.putExtra("type", "Newest");
                    startActivity(intent);
                    prefsEditor.putBoolean("tab_lastest", false);
                    prefsEditor.commit();
                }
                break;
            case R.id.tab_action:
                if (launchPrefs.getBoolean("tab_activity", true)) {
                    intent.putExtra("type", "Activity");
                    startActivity(intent);
                    prefsEditor.putBoolean("tab_activity", false);
                    prefsEditor.commit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lt_main);

        /**
         * Apply SharedPreferences to record the launcher status
         */
        launchPrefs = getSharedPreferences("lAUNCH", MODE_PRIVATE);
        prefsEditor = launchPrefs.edit();

        /**
         * Reset the rate prompt settings
         */
        promptDelayMinutes = 0;
        elapsedTime = 0;

        inUseDays = 0;
        launchCountThreshold = 0;

        /**
         * 获取用户真实使用的天数
         */
        String threshold = MobclickAgent.getConfigParams(mContext, "in_use_days");

        /**
         * 获取用户真实启动的Count
         */
        String countThreshold = MobclickAgent.getConfigParams(mContext, "in_use_launch_count");

        /**
         * 获取弹出评分提示前等待的分钟数
         */
        String timeLong = MobclickAgent.getConfigParams(mContext, "in_use_time_long");

        if (!TextUtils.isEmpty(threshold)) {
            inUseDays = Integer.parseInt(threshold);
        } else {
            inUseDays = 3;
        }
        if (!TextUtils.isEmpty(countThreshold)) {
            launchCountThreshold = Integer.parseInt(countThreshold);
        } else {
            launchCountThreshold = 3;
        }
        if (!TextUtils.isEmpty(timeLong)) {
            promptDelayMinutes = Integer.parseInt(timeLong);

        } else {
            promptDelayMinutes = 2;
        }


        tabGroup = (RadioGroup) findViewById(R.id.main_tabs);
        tabGroup.setOnCheckedChangeListener(this);
        messageTab = (RadioButtonRedDot) findViewById(R.id.tab_action);
        personalTab = (RadioButtonRedDot) findViewById(R.id.tab_personal);
        findViewById(R.id.tab_action).setOnClickListener(this);
        weiboPrefs = getSharedPreferences("weiboprefer", Context.MODE_PRIVATE);
        loginOverlay = findViewById(R.id.login_entry_overlay);
        findViewById(R.id.login_now).setOnClickListener(this);

        // remove fragments restored from the saved state
        if (savedInstanceState != null) {
            List<Fragment> framments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : framments) {
                getSupportFragmentManager().beginTransaction().remove(fragment)
                        .commit();
            }
        }

        // A stored id that matches none of the four tab ids falls back to essence.
        selectedTabId = PreferenceManager.getDefaultSharedPreferences(this).getInt("tab_type", selectedTabId);

        // restore rb status
        selectedTabId = (selectedTabId == R.id.tab_essence || selectedTabId == R.id.tab_lastest
                || selectedTabId == R.id.tab_action
                || selectedTabId == R.id.tab_personal) ? selectedTabId
                : R.id.tab_essence;
        // If the button changes state, this fires onCheckedChanged, which builds the first tab's
        // fragment. tabFragments is still empty at that point, so nothing is hidden.
        RadioButton currentCheckedTab = (RadioButton) tabGroup.findViewById(selectedTabId);
        currentCheckedTab.setChecked(true);

        // 监听未读消息数刷新消息
        registerMessageListeners();

        // 启动新消息监听广播
        registerNewMsgReceiver();

        checkForceUpdate();

        /**
         * Schedule the rate prompt
         */

        scheduleRatePrompt();

        // Called here as well as in onCheckedChanged; the preference flag still limits each guide
        // to one showing.
        showTabGuide(selectedTabId);
    }

    /**
     * Compare the latest time with created time
     * <p/>
     * To make dialog show up
     */
    private void scheduleRatePrompt() {
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            long firstInstalTime = info.firstInstallTime;
            long currentTimeMills = System.currentTimeMillis();
            long forMatTime = 1000 * 60 * 60 * 24;
            //此处以天为单位
            long days = (currentTimeMills - firstInstalTime) / forMatTime;

            /**
             * 获取是否还需要提示评分的标记
             */
            boolean isRate = launchPrefs.getBoolean("isRate", true);
            /**
             * 获取用户已经启动Activity的次数
             */
            int launchCount = launchPrefs.getInt("launchCount", 0);

            /**
             * false标识用户已经给于评价了,就直接使用
             */

            if (isRate) {
                // The stored count grows until it equals the threshold. With a threshold of 3, the
                // first three launches store 1, 2 and 3, and only from the fourth launch on are
                // the install age and the remote is_rate flag checked.
                if (launchCount != launchCountThreshold) {
                    prefsEditor.putInt("launchCount", launchCount + 1);
                    prefsEditor.commit();
                } else {
                    /**
                     * 读取MobclickAgent在线参数
                     */
                    String onLine = MobclickAgent.getConfigParams(LTMainPageActivity.this.mContext, "is_rate");
                    if (days >= inUseDays) {
                        if ("true".equals(onLine)) {
                            // The way to set the delay time for feedback message
                            promptStartTime = System.currentTimeMillis();
                            rateHandler = new RateHandler(LTMainPageActivity.this);
                            // The prompt is message 100, posted after promptDelayMinutes (2
                            // minutes gives 120000 ms). promptStartTime lets onPause work out how
                            // much of that delay remains.
                            rateHandler.sendEmptyMessageDelayed(100, promptDelayMinutes * 60 * 1000);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A missing remote code counts as 0, and any parse or package lookup failure leaves
     * needForceUpdate false. So the blocking LTSpecialUpdateDialog appears only when the remote
     * code is strictly greater than the installed versionCode; otherwise the normal update check
     * runs.
     */
    private void checkForceUpdate() {

        // Check if need forcing update
        boolean needForceUpdate = false;

        try {
            String onlineCode = MobclickAgent.getConfigParams(this.mContext, "force_update_code");
            int onlineVersionCode = !TextUtils.isEmpty(onlineCode) ? Integer.valueOf(onlineCode) : 0;
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            needForceUpdate = onlineVersionCode > info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (needForceUpdate) {
            LTSpecialUpdateDialog.newInstance().show(getSupportFragmentManager(), "specialUpdateDialog");
        } else {
            UmengUpdateAgent.update(this);
        }
    }

    /**
     * Subscribes mHandler to the five codes handled in handleMessageDelegate. onDestroy removes
     * the same five, so the two lists must change together.
     */
    private void registerMessageListeners() {
        CallbackRegistry.getInstance().registerDefault(106, mHandler, null);
        CallbackRegistry.getInstance().registerDefault(114, mHandler, null);
        CallbackRegistry.getInstance().registerDefault(115, mHandler, null);
        CallbackRegistry.getInstance().registerDefault(116, mHandler, null);
        CallbackRegistry.getInstance().registerDefault(118, mHandler, null);
    }

    /**
     * Does nothing without a personal detail. Login (message 115) calls this again, and
     * unregistering the earlier receiver first keeps two receivers from each getting every
     * broadcast.
     */
    private void registerNewMsgReceiver() {
        PersonalDetail detail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
        if (detail != null) {
            // drop the receiver of an earlier registration
            if (newMsgReceiver != null) {
                unregisterReceiver(newMsgReceiver);
            }
            newMsgReceiver = new FeedbackReceiver(LTMainPageActivity.this);
            this.registerReceiver(newMsgReceiver, new IntentFilter("receivier_new_msg"));
            startNewMsgPolling();
        }
    }

    /**
     * Schedules the new-message broadcast, first after 500 ms and then every
     * new_msg_polling_interval minutes, or 1 minute when unset. For example, 5 gives 300000 ms.
     * ELAPSED_REALTIME does not wake the device, and FLAG_CANCEL_CURRENT replaces any earlier
     * PendingIntent for this action.
     */
    private void startNewMsgPolling() {
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("receivier_new_msg");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        String interval = MobclickAgent.getConfigParams(this, "new_msg_polling_interval");
        long intervalMilli = TextUtils.isEmpty(interval) ? 1 : Integer.valueOf(interval);
        am.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000 / 2, intervalMilli * 60 * 1000, pendingIntent);
    }

    /**
     * Looks in the cache first and then falls back to the FragmentManager tag each tab was added
     * with, so these tag strings must match the ones used in onCheckedChanged and
     * handleMessageDelegate.
     */
    private Fragment getCurrentFragment() {
        int current = selectedTabId;
        Fragment currentFragment = tabFragments.get(current);
        if (currentFragment == null) {
            if (current == R.id.tab_lastest) {
                currentFragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.tab_name_lastest));
            } else if (current == R.id.tab_essence) {
                currentFragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.tab_name_essence));
            } else if (current == R.id.tab_action) {
                currentFragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.tab_name_action));
            } else if (current == R.id.tab_personal) {
                currentFragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.tab_name_personal));
            }
        }
        return currentFragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the IM message action switches tabs. Checking the personal button runs
        // onCheckedChanged, which shows a login entry if no one is logged in.
        if (getString(R.string.im_msg_intent_action).equals(intent.getAction())) {
            RadioButton tabPersonal = (RadioButton) tabGroup.findViewById(R.id.tab_personal);
            tabPersonal.setChecked(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the alarm, receiver and five CallbackRegistry subscriptions made in onCreate, and
        // clears the static pollingMessage so a later instance starts from empty counts.
        super.onDestroy();
        cancelNewMsgAlarm();
        if (newMsgReceiver != null) {
            unregisterReceiver(newMsgReceiver);
        }
        CallbackRegistry.getInstance().removeHandler(106, mHandler);
        CallbackRegistry.getInstance().removeHandler(114, mHandler);
        CallbackRegistry.getInstance().removeHandler(115, mHandler);
        CallbackRegistry.getInstance().removeHandler(116, mHandler);
        CallbackRegistry.getInstance().removeHandler(118, mHandler);
        pollingMessage.clear();

        AppCleaner.release();
        ShareSDK.stopSDK();
    }

    private long lastBackPressTime;

    /**
     * Back must be pressed twice to exit. A first press, or one more than 1000 ms after the last,
     * shows a toast, records the time and consumes the key. A press within 1000 ms cancels all
     * queued requests and passes the key on. For example, presses at 0 and 800 ms exit, while
     * presses at 0 and 1500 ms only re-arm the toast.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (lastBackPressTime == 0) {
                Toast.makeText(this, R.string.exit_toast, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                if (System.currentTimeMillis() - lastBackPressTime > 1000) {
                    Toast.makeText(this, R.string.exit_toast, Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    LTApplication.apiClient.requestQueue.cancelAll();
                    return super.onKeyDown(keyCode, event);
                }
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Hides the fragment of the tab being left. It then either shows the cached fragment for the
     * new tab, or builds, caches and adds one tagged with the tab's name. The action and personal
     * tabs get a LoginEntryFragment when no one is logged in. selectedTabId is updated only at the
     * end because until then it names the old tab.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment oldFragment = tabFragments.get(selectedTabId);
        if (oldFragment != null) {
            transaction.hide(oldFragment);
        }
        Fragment newFragment = tabFragments.get(checkedId);

        // handle only for the first enter - skip refresh
        if (checkedId == R.id.tab_action
                || checkedId == R.id.tab_personal) {
            // A tap's checked change runs before its click listener. This flag makes onClick treat
            // the tap that selected the action tab as a selection rather than a refresh request.
            skipTabRefresh = true;

            // hide the overlay when the tab shows the login entry
            if (newFragment != null && newFragment instanceof LoginEntryFragment) {
                loginOverlay.clearAnimation();
                loginOverlay.setVisibility(View.GONE);

            }
        } else {
            // The essence and latest tabs always show the overlay, including after it was hidden
            // for a login entry.
            loginOverlay.setVisibility(View.VISIBLE);
        }

        if (newFragment == null) {
            if (checkedId == R.id.tab_essence) {
                newFragment = new MainPageTabFragment();
                Bundle args = new Bundle();
                args.putString("tab_type", "Choice");
                newFragment.setArguments(args);
                tabFragments.put(R.id.tab_essence, newFragment);
                transaction.add(R.id.main_content, newFragment,
                        getString(R.string.tab_name_essence)).commitAllowingStateLoss();
            } else if (checkedId == R.id.tab_lastest) {
                newFragment = new MainPageTabFragment();
                Bundle args = new Bundle();
                args.putString("tab_type", "Newest");
                newFragment.setArguments(args);
                tabFragments.put(checkedId, newFragment);
                transaction.add(R.id.main_content, newFragment,
                        getString(R.string.tab_name_lastest)).commitAllowingStateLoss();
            } else if (checkedId == R.id.tab_action) {
                PersonalDetail detail = DataManager.getInstance()
                        .getPersonalDetailManager().getPersonalDetail();
                if (detail == null || !detail.isLogin()) {
                    newFragment = LoginEntryFragment.newInstance(true, false);
                    loginOverlay.clearAnimation();
                    loginOverlay.setVisibility(View.GONE);
                } else {
                    newFragment = new DynamicListFragment();

                }
                tabFragments.put(checkedId, newFragment);
                transaction.add(R.id.main_content, newFragment,
                        getString(R.string.tab_name_action))
                        .commitAllowingStateLoss();
            } else if (checkedId == R.id.tab_personal) {
                PersonalDetail detail = DataManager.getInstance()
                        .getPersonalDetailManager().getPersonalDetail();
                if (detail == null || !detail.isLogin()) {
                    newFragment = LoginEntryFragment.newInstance(true, true);
                    loginOverlay.clearAnimation();
                    loginOverlay.setVisibility(View.GONE);
                } else {
                    newFragment = new LTPersonalHomePageFragment();
                    Bundle args = new Bundle();
                    args.putString("visit_uid", detail.uid);
                    newFragment.setArguments(args);
                }
                tabFragments.put(checkedId, newFragment);
                transaction.add(R.id.main_content, newFragment,
                        getString(R.string.tab_name_personal))
                        .commitAllowingStateLoss();
            }
        } else {
            // A cached fragment is only shown, so a tab keeps its state between visits.
            transaction.show(newFragment).commitAllowingStateLoss();
        }

        selectedTabId = checkedId;

        showTabGuide(selectedTabId);
    }

    /**
     * Save the current tab status , include onPause and onResume status
     * <p/>
     * The last code can make the rate prompt
     */
    @Override
    protected void onPause() {
        super.onPause();

        /**
         * onPause will stop working asyn so this way make sure the delay time
         * after resume the app ,it can work normally
         */
        pauseTime = System.currentTimeMillis();
        // For example, with a 2 minute delay and a pause after 50 s, elapsedTime is 50000 <
        // 120000, so the message is removed and onResume posts it for the remaining 70000 ms. When
        // nothing was scheduled, promptStartTime is 0, elapsedTime is roughly the current epoch
        // time, and no removal happens.
        elapsedTime = pauseTime - promptStartTime;
        if (elapsedTime < promptDelayMinutes * 60 * 1000) {
            rateHandler.removeMessages(100);
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt("tab_type", selectedTabId).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // elapsedTime stays 0 until the first pause, so the resume that follows onCreate posts
        // nothing extra.
        if (elapsedTime > 0 && promptDelayMinutes * 60 * 1000 - elapsedTime > 0) {
            rateHandler.sendEmptyMessageDelayed(100, promptDelayMinutes * 60 * 1000 - elapsedTime);
        }
    }

    @Override
    public void onClick(View v) {
        // If the user is not logged in, requireLogin has already started the login screen, so
        // login_now opens the selection dialog only for a logged-in user. A tap on the already
        // selected action tab asks its fragment, if it is a BackToTopRefreshListener, to refresh
        // and scroll to the top, and every tap clears the skip flag.
        switch (v.getId()) {
            case R.id.login_now:
                if (!requireLogin()) {
                    LoginDialogHelper.getInstance().openSelectionDialog(this);
                }
                break;
            case R.id.tab_action:
                if (!skipTabRefresh) {
                    Fragment fragment = getCurrentFragment();
                    if (fragment != null && fragment instanceof BackToTopRefreshListener) {
                        ((BackToTopRefreshListener) fragment).onRefreshAndBackToTop();
                    }
                }
                skipTabRefresh = false;
                break;
        }
    }

    private boolean skipTabRefresh;

    SharedPreferences weiboPrefs;

    boolean pendingFlag;

}
