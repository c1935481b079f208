/*
 * Reports failed image downloads to analytics, but only when a network was seen at startup. Each
 * failure sends one event tagged with the image URL and a label for LTApplication.networkType. A
 * socket timeout also sends a second event with the same data.
 */
package com.zaldarel.lita.application;

import com.nostra13.universalimageloader.utils.DownloadImageErrorReport;
import com.umeng.analytics.MobclickAgent;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

class ImageErrorReporter implements DownloadImageErrorReport {
    final LTApplication app;

    ImageErrorReporter(LTApplication app) {
        this.app = app;
    }

    @Override
    public void error(String image, Throwable throwException) {
        // A networkType of 0 means no usable network at detection time, so failures are then not
        // reported at all.
        if (LTApplication.networkType != 0) {
            Map<String, String> errorMap = new HashMap<String, String>();
            // Appending "" turns a null URL into the text "null" instead of storing a null value.
            errorMap.put("errorUrl", image + "");
            String netWorkEnvironment;
            switch (LTApplication.networkType) {
                case 0:
                    netWorkEnvironment = "Disable";
                    break;
                case 1:
                    netWorkEnvironment = "Wifi";
                    break;
                case 2:
                    netWorkEnvironment = "DataNetwork";
                    break;
                default:
                    netWorkEnvironment = "Other";
                    break;
            }
            errorMap.put("networkEnvironment", netWorkEnvironment);
            MobclickAgent.onEvent(LTApplication.appContext, "E770A01", errorMap);
            // Timeouts get their own event on top of the general one, so the general event's count
            // includes them.
            if (throwException instanceof SocketTimeoutException) {
                MobclickAgent.onEvent(LTApplication.appContext, "E770A02", errorMap);
            }
        }
    }
}
