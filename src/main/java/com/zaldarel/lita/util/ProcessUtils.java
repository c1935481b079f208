/*
 * Process helpers: finding a process name by pid, telling the main app process from others, and
 * rejecting rapid repeated clicks.
 */
package com.zaldarel.lita.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

public class ProcessUtils {

    /**
     * Scans the running app processes for a matching pid; returns null if the list is null or no
     * entry matches.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = ((ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE));
        List<RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    private static long lastClickTime;

    /**
     * Returns true when called within 500 ms of the last accepted click, and only a false result
     * updates lastClickTime; taps every 300 ms are accepted at 0, 600 and 1200 ms.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isMainProcess(Context context) {
        int pid = android.os.Process.myPid();
        String processName = getProcessName(context, pid);
        // An unknown process name counts as the main process; otherwise the name must exactly
        // equal the fixed package name, and any other name returns false.
        if (processName != null) {
            boolean packageName = processName.equals("com.zaldarel.litavest1");
            return packageName;
        } else {
            return true;
        }
    }

}
