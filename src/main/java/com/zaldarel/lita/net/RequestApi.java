/*
 * Declares the server calls the app can make, with the shared parameter maps that implementations
 * add to requests. Every call except addGlobalParams returns a Volley Request<?>, which the caller
 * can hold and cancel. Each of these calls takes a params map, a java.lang.reflect.Type and a
 * ResponseListener<T>, which gets the request id with either the result or the VolleyError. Some
 * calls also take an int HTTP method, a map of Files to send, or an explicit URL or endpoint
 * string. followUser also takes a boolean flag.
 */
package com.zaldarel.lita.net;

import com.android.volley.Request;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The calls the app makes to its server. GLOBAL_PARAMS go to the NetworkManager, which adds them
 * to every request; COMMON_PARAMS (language, region) are merged into each call's own params.
 */
public interface RequestApi {

    /**
     * Interface fields are implicitly public static final, so this one map is shared by all
     * implementations and callers. The reference can't be replaced, but its contents can change at
     * any time.
     */
    Map<String, String> GLOBAL_PARAMS = new HashMap<String, String>();
    /**
     * This is also one static map for the whole app, so a language or region stored here affects
     * every later call that merges it.
     */
    Map<String, String> COMMON_PARAMS = new HashMap<String, String>();

    <T> Request<?> postPidType(Map<String,String> mParams,Type type, ResponseListener<T> Listener);

    <T> Request<?> sendToUrl(int method,String url,Map<String,String> mParams,Map<String,File> files, Type type, ResponseListener<T> Listener);

    <T> Request<?> sendWithMethod(int method, Map<String,String> mParams,Type type, ResponseListener<T> Listener);

    <T> Request<?> sendToEndpoint(int method, Map<String,String> mParams,Type type,ResponseListener<T> Listener,String endpoint);

    <T> Request<?> post(int method, Map<String,String> mParams,Map<String,File> files, Type type, ResponseListener<T> Listener);

    <T> Request<?> get(Map<String,String> mParams,Type type, ResponseListener<T> Listener);

    <T> Request<?> followUser(Map<String,String> mParams,Type type, ResponseListener<T> Listener,boolean conditional);

    <T> Request<?> sendFiles(Map<String,String> mParams,Map<String,File> files, Type type, ResponseListener<T> Listener);

    <T> Request<?> sendWithDefaultEndpoint(int method, Map<String,String> mParams,Type type,ResponseListener<T> Listener);

    <T> Request<?> sendRaw(int method,Map<String,String> mParams,Type type, ResponseListener<T> Listener,String endpoint);

    <T> Request<?> post(Map<String,String> mParams,Type type, ResponseListener<T> Listener);

    <T> Request<?> uploadBackgroundImage(Map<String,String> mParams,Map<String,File> files, Type type, ResponseListener<T> Listener);

    /**
     * Of all the members, only this one returns nothing and takes no listener.
     */
    void addGlobalParams(Map<String, String> params);

    <T> Request<?> sendAlternate(int method, Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> fetchPersonalDetail(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> updateStatus(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> follow(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> postKind(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> requestNewMsgPrompt(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> sendEndpointH(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> sendEndpointI(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> requestPostList(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> requestDynamicList(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> requestPostDetail(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> requestCommentList(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> sendEndpointN(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> getLikeList(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> getAll(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> login(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> getAllFollowUids(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> getFollowingList(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> getFollowerList(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> getMessageList(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> getPostList(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> getCommentList(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> reportPost(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> register(Map<String, String> mParams, Type type, ResponseListener<T> Listener);

    <T> Request<?> findPassword(Map<String, String> mParams, Type type, ResponseListener<T> Listener);
}
