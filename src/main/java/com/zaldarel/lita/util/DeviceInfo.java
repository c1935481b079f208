/*
 * Static queries about the device and this app's own package, most taking a Context and falling
 * back to a placeholder instead of throwing. Version, screen-size and network queries return the
 * text "Unknown" when data is unavailable, while getVersionName and getMacAddress2 return null
 * when the context is null. getMacAddress2 uses hasPermission to check the Wi-Fi state permission
 * before reading connection info, and getNetworkType performs its own equivalent check inline.
 * Failures are passed to Logger or printed.
 */
package com.zaldarel.lita.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

public class DeviceInfo {

    protected static final String TAG = DeviceInfo.class.getName();

    /**
     * Returns the client language.
     * 
     * @return the client language.
     */
    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Returns the integer versionCode of this app's package as text; NameNotFoundException is
     * swallowed, leaving "Unknown", as does a null context.
     */
    public static String getVersionCode(Context context) {
        String versionCode = "Unknown";
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionCode = String.valueOf(info.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return versionCode;
    }

    /**
     * check if the spec permission is authorized
     * 
     * @param context
     * @param permName
     * @return true if the permission is granted
     */
    public static boolean hasPermission(Context context, String permName) {
        // A null context counts as not granted, so the result is true only when the package
        // manager reports PERMISSION_GRANTED for this app's package.
        boolean hasPermission = true;

        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            int result = packageManager.checkPermission(permName, context.getPackageName());
            if (result != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            }
        } else {
            hasPermission = false;
        }

        return hasPermission;

    }

    public static String getCountry2() {
        return Locale.getDefault().getCountry();
    }

    public static String getVersionName(Context context) {
        // Starts as null, so a null context returns null rather than "Unknown"; only a failed
        // package lookup sets "Unknown".
        String versionName = null;
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException ex) {
                versionName = "Unknown";
                Logger.logInfo(TAG, "Get app version exception," + "info:" + ex.toString());
            }
        }

        return versionName;
    }

    public static String getScreenHeight(Context context) {
        String screenHeight = "Unknown";
        if (context != null) {
            try {
                // getMetrics fills dm with the default display's size in pixels; any exception,
                // including one from a null WindowManager, leaves "Unknown".
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(dm);
                screenHeight = String.valueOf(dm.heightPixels);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return screenHeight;
    }

    public static String getScreenWidth(Context context) {
        String screenWidth = "Unknown";
        if (context != null) {
            try {
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(dm);
                screenWidth = String.valueOf(dm.widthPixels);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return screenWidth;
    }

    public static String[] getNetworkType(Context context) {
        // Index 0 holds the connection class and index 1 the mobile subtype name; index 1 stays
        // "Unknown" unless mobile data is connected.
        String[] networkType = {"Unknown", "Unknown"};
        if (context != null) {
            // Without ACCESS_NETWORK_STATE the connectivity service is not queried at all and both
            // entries stay "Unknown".
            String permission = "android.permission.ACCESS_NETWORK_STATE";
            int res = context.getPackageManager().checkPermission(permission, context.getPackageName());
            if (res != PackageManager.PERMISSION_GRANTED) {
                networkType[0] = "Unknown";
            } else {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager == null) {
                    networkType[0] = "Unknown";
                } else if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                        && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                    // Wi-Fi is checked first, so a device connected to both Wi-Fi and mobile data
                    // reports "Wi-Fi" with no subtype.
                    networkType[0] = "Wi-Fi";
                } else {
                    NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                        // Every connected mobile network gets the same "2G/3G" label; only the
                        // subtype name in index 1 tells the networks apart.
                        networkType[0] = "2G/3G";
                        networkType[1] = info.getSubtypeName();
                    }
                }
            }
        }

        return networkType;
    }

    /**
     * Returns the Wi-Fi MAC address.
     * 
     * @param context
     * @return the MAC address, or null if it is unavailable.
     */
    public static String getMacAddress2(Context context) {

        String macAddress = null;
        if (context != null) {
            try {
                WifiManager mWifiMng = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

                // Without ACCESS_WIFI_STATE a warning is logged and null is returned. Any other
                // failure, including a null WifiManager or connection info, is caught and logged
                // the same way.
                if (hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                    WifiInfo mWifiInfo = mWifiMng.getConnectionInfo();
                    macAddress = mWifiInfo.getMacAddress();
                } else {
                    Logger.logWarning(TAG, "Could not get mac address." + "[no permission android.permission.ACCESS_WIFI_STATE");
                }
            } catch (Exception e) {
                Logger.logWarning(TAG, "Could not get mac address." + e.toString());
            }
        }

        return macAddress;
    }

}
