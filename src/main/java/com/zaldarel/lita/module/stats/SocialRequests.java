/*
 * Static helpers that send social actions through LTApplication.apiClient. Each request builds a
 * fresh parameter map and pairs it with a Gson type token for the reply and a callback that
 * handles it. Pid-type posts ignore the reply, like updates change item status, follow results go
 * to a Handler, kind posts show a toast, and visits with a login type store a PersonalDetail.
 */
package com.zaldarel.lita.module.stats;

import android.os.Handler;

import com.zaldarel.lita.application.LTApplication;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SocialRequests {

    public static void visit(String pid) {
        // visit, visitType1 and visitType2 differ only in the type code they send: "0", "1" and
        // "2".
        sendPidType(pid, "0");
    }

    public static void visitWithType(String visiting, int login_type) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("visiting", visiting);
        Type token = new PersonalDetailRespToken().getType();
        LTApplication.apiClient.fetchPersonalDetail(paramsMap,
                token, new PersonalDetailCallback(login_type));
    }

    public static void updateLikeStatus(String pid, int type, String action) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("id", pid);
        // The type is sent as a string, so 1 becomes "1"; LikeCallback acts only on type 1.
        paramsMap.put("type", String.valueOf(type));
        paramsMap.put("status", action);
        Type token = new LikeRespToken().getType();
        LTApplication.apiClient.updateStatus(paramsMap, token, new LikeCallback(type, action, pid));
    }

    public static void notifyPidState(String pid, Handler handler, boolean isFollow) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Only pid is sent; isFollow stays local and comes back through the handler message.
        paramsMap.put("pid", pid);
        Type dateType = new PidHandlerRespToken().getType();
        LTApplication.apiClient.follow(paramsMap,
                dateType, new PidCallback(pid, isFollow, handler));
    }

    private static void sendPidType(String pid, String type) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("pid", pid);
        paramsMap.put("type", type);
        Type token = new PidRespToken().getType();
        LTApplication.apiClient.postPidType(paramsMap,
                token, new EmptyCallback());
    }

    public static void sendKind(String pid, String category, String kind){
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("id", pid);
        paramsMap.put("type", category);
        paramsMap.put("kind", kind);
        Type token = new ShareRespToken().getType();
        LTApplication.apiClient.postKind(paramsMap, token, new ToastCallback());
    }


    public static void visitType1(String pid) {
        sendPidType(pid, "1");
    }

    public static void visitType2(String pid) {
        sendPidType(pid, "2");
    }
}
