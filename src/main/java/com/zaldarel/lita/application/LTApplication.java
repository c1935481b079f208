/*
 * Sets up shared app state when the main process starts. It publishes the application context,
 * HTTP client and cookie store through static fields, records the network type, and picks both the
 * UI locale and the language/region params sent with API requests. onCreate runs the steps in a
 * fixed order: detectNetworkType needs appContext, and updateLanguage may call apiClient, so
 * initNetwork must come before it. Later system locale changes re-run updateLanguage through
 * LocaleChangeReceiver.
 */
package com.zaldarel.lita.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AppEventsLogger;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.zaldarel.lita.R;
import com.zaldarel.lita.media.audio.MediaPlayerClient;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.zaldarel.lita.net.ApacheHttpStack;
import com.zaldarel.lita.net.ApiClient;
import com.zaldarel.lita.net.DeviceIdProvider;
import com.zaldarel.lita.net.NetworkManager;
import com.zaldarel.lita.net.PersistentCookieStore;
import com.zaldarel.lita.push.PushChannel;
import com.zaldarel.lita.push.PushManager;
import com.zaldarel.lita.push.gcm.GcmPushChannel;
import com.zaldarel.lita.util.DeviceInfo;
import com.zaldarel.lita.util.Logger;
import com.zaldarel.lita.util.ProcessUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.client.CookieStore;

public class LTApplication extends Application {
    /**
     * These statics are assigned in onCreate only in the main process; in any other process they
     * keep their defaults.
     */
    public static Context appContext;
    public static ApiClient apiClient;
    public static CookieStore cookieStore;
    /**
     * 0 means no network, 1 Wi-Fi, 2 mobile and 3 any other type; in the shown code only
     * detectNetworkType writes it, once from onCreate.
     */
    public static int networkType = 0;
    private void initPush() {
        Logger.logError("lita-gcm-init", "init push ");
        // These entries go into PushChannel's shared params map before the GCM channel is handed
        // to PushManager.
        PushChannel.params.put("platform", 1 + "");
        PushChannel.params.put("version", DeviceInfo.getVersionName(getBaseContext()));
        PushChannel.params.put("language", DeviceInfo.getLanguage2());
        PushChannel.params.put("region", DeviceInfo.getCountry2());
        GcmPushChannel channel = new GcmPushChannel();
        PushManager.getInstance().setChannel(getBaseContext(), channel);
    }

    private void detectNetworkType() {
        ConnectivityManager connectionManager = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
        // A null active network and one that is not available both count as 0.
        if (networkInfo == null || !networkInfo.isAvailable()) {
            networkType = 0;
        } else {
            if (networkInfo.getType() == connectionManager.TYPE_WIFI) {
                networkType = 1;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                networkType = 2;
            } else {
                networkType = 3;
            }
        }
    }

    private void initModules() {
        DataManager.getInstance().getLocationHolder().requestLocation();
    }

    /**
     * A stored user choice wins: "th" gives Thai (Thailand), any other non-empty value gives US
     * English, and only the resources are updated. With no stored choice, the system language is
     * followed, and anything but Thai maps to "en".
     */
    public void updateLanguage() {
        SharedPreferences preferences = DataManager.getInstance().getPreferences();
        String storeLang = preferences.getString("preferences_local_language", null);
        Configuration config = getResources().getConfiguration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        if (!TextUtils.isEmpty(storeLang)) {
            if ("th".equals(storeLang)) {
                config.locale = new Locale("th", "TH", "");
            } else {
                config.locale = Locale.US;
            }
            getResources().updateConfiguration(config, dm);
        } else {
            String recordLang = preferences.getString("preferences_local_system_language", null);
            String systemLang = DeviceInfo.getLanguage2();
            if ("th".equals(systemLang)) {
                config.locale = new Locale("th", "TH", "");
            } else {
                systemLang = "en";
                config.locale = Locale.US;
            }
            // A recorded system language that differs from the current one, e.g. recorded "en" and
            // now "th", starts a background ReloadTask that clears the post-flow rows; the first
            // run has no record and skips this.
            if (!TextUtils.isEmpty(recordLang) && !recordLang.equals(systemLang)) {
                new Thread(new ReloadTask(this)).start();
            }
            // The current language is recorded only after the comparison, so the next call
            // compares against it; commit writes synchronously.
            preferences.edit().putString("preferences_local_system_language", systemLang).commit();
            getResources().updateConfiguration(config, dm);
            // The API params are replaced only when the language differs from the one already
            // sent, e.g. "th" already sent and system now "fr" gives "en"/"US".
            if (!systemLang.equals(ApiClient.COMMON_PARAMS.get("language"))) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("language", "th".equals(systemLang) ? "th" : "en");
                params.put("region", "th".equals(systemLang) ? "TH" : "US");
                apiClient.addCommonParams(params);
            }
        }
    }

    /**
     * Disk cache is 100 × 1024 × 1024 = 104,857,600 bytes, with cache files named by MD5. The
     * memory cache keeps one size per image. The error reporter is installed after the loader is
     * set up.
     */
    public void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(100 * 1024 * 1024).build();
        ImageLoader.getInstance().init(config);
        IoUtils.setErrorReport(new ImageErrorReporter(this));
    }

    public void initNetwork() {
        ApacheHttpStack stack = new ApacheHttpStack();
        // The same persistent cookie store is used by the HTTP stack and exposed statically for
        // other code.
        cookieStore = new PersistentCookieStore(this);
        stack.setCookieStore(cookieStore);
        NetworkManager.getInstance().init(this.getApplicationContext(), stack);
        apiClient = new ApiClient();
        Map<String, String> params = new HashMap<String, String>();
        // When the enable_bk_mode resource is "true", language and region come from resources, and
        // preferences and the system language are ignored.
        if ("true".equals(this.getResources().getString(R.string.enable_bk_mode))) {
            params.put("language", this.getResources().getString(R.string.default_language));
            params.put("region", this.getResources().getString(R.string.default_region));
        } else {
            SharedPreferences preference = DataManager.getInstance().getPreferences();
            String storeLang = preference.getString("preferences_local_language", null);
            // A stored language is sent as is, with region "TH" for "th" and "US" for anything
            // else; e.g. stored "en" sends en/US.
            if (!TextUtils.isEmpty(storeLang)) {
                new Locale(storeLang);
                Locale storeLocale = Locale.US;
                if ("th".equals(storeLang)) {
                    storeLocale = new Locale("th", "TH", "");
                }
                params.put("language", storeLang);
                params.put("region", storeLocale.getCountry());
            } else {
                String systemLang = DeviceInfo.getLanguage2();
                params.put("language", "th".equals(systemLang) ? "th" : "en");
                params.put("region", "th".equals(systemLang) ? "TH" : "US");
            }
        }
        apiClient.addCommonParams(params);
        // Device ID params are added as global params, separately from the common language/region
        // params.
        apiClient.addGlobalParams(DeviceIdProvider.getParams(this.getApplicationContext()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // All setup is skipped outside the main process, so other processes of the app run none of
        // the SDK, network or push initialisation.
        if (ProcessUtils.isMainProcess(getApplicationContext())) {
            appContext = this.getApplicationContext();
            // The theme is set on the application context before anything else in startup.
            appContext.setTheme(SkinSettingManager.getInstance().getDefaultSkinResId());
            if ((appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            }
            AppsFlyerLib.setAppsFlyerKey("YOUR_APPSFLYER_KEY");
            AppsFlyerLib.setDeviceTrackingDisabled(true);
            AppsFlyerLib.setUseHTTPFalback(true);
            AppsFlyerLib.sendTracking(getApplicationContext());
            AppEventsLogger.activateApp(appContext, getString(R.string.facebook_app_id));
            // Order matters: network type needs appContext, updateLanguage needs apiClient from
            // initNetwork, and initModules uses DataManager after these.
            detectNetworkType();
            initNetwork();
            updateLanguage();
            initImageLoader(appContext);
            initModules();
            initPush();
            MediaPlayerClient.getInstance(getApplicationContext()).bindService2();
            // The receiver is registered on the application context, so it keeps receiving locale
            // changes for the app's lifetime.
            getApplicationContext().registerReceiver(new LocaleChangeReceiver(this),
                    new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        }
    }
}
