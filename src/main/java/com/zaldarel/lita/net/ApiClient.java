/*
 * Gives each server call of RequestApi its own method, and funnels all of them into the shared
 * NetworkManager singleton. Most methods go through one of three helpers. sendToEndpoint first
 * copies the stored user's uid and sex into the queue's global params. sendRaw does not. sendToUrl
 * targets a full URL and can carry files. Each helper merges COMMON_PARAMS into the caller's map,
 * or sends COMMON_PARAMS itself when the map is null. GLOBAL_PARAMS and COMMON_PARAMS come from
 * the RequestApi interface, so they are static and shared by every instance.
 */
package com.zaldarel.lita.net;

import com.android.volley.Request;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.module.core.DataManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

public class ApiClient implements RequestApi
{

    /**
     * Static, so every ApiClient instance and every call feeds the same NetworkManager.
     */
    public static final NetworkManager requestQueue = NetworkManager.getInstance();


    static{
        GLOBAL_PARAMS.put("","");
    }
    /**
     * Each new instance registers GLOBAL_PARAMS with the queue's global params again.
     */
    public ApiClient()
    {
        requestQueue.addGlobalParams(GLOBAL_PARAMS);
    }

    /**
     * Goes through sendToEndpoint, so uid and sex are refreshed before the request is queued.
     */
    @Override
    public <T> Request<?> postPidType(Map<String,String> mParams,Type type, ResponseListener<T> Listener){

        Request<?> request =  sendToEndpoint(Request.Method.GET, mParams, type, Listener, ApiConfig.DEFAULT_URL);
        return request;
    }

    /**
     * The caller's map is changed in place: COMMON_PARAMS is put into it, and on a shared key the
     * common value replaces the caller's. Example: caller {k=2} with common {k=1} sends k=1, and
     * the caller's map is left holding k=1.
     */
    @Override
    public <T> Request<?> sendToUrl(int method,String url,Map<String,String> mParams,Map<String,File> files, Type type, ResponseListener<T> Listener){
        Request<?> request;
        if(mParams != null) {
            mParams.putAll(COMMON_PARAMS);
            request = requestQueue.sendToUrl(method, url, mParams, files, type, Listener);
        }
        else {
            request = requestQueue.sendToUrl(method, url, COMMON_PARAMS, files, type, Listener);
        }
        return request;
    }

    /**
     * Goes through sendRaw, so only COMMON_PARAMS is merged and no uid or sex is written.
     */
    @Override
    public <T> Request<?> sendWithMethod(int method, Map<String,String> mParams,Type type, ResponseListener<T> Listener){
        Request<?> request =  sendRaw(method, mParams, type, Listener, ApiConfig.WITH_METHOD_URL);
        return request;
    }

    /**
     * When a personal detail is stored, its uid and sex are written into the queue's global params
     * map and remain there after this call. When no detail is stored, that map is not touched.
     * Parameter merging and null handling then follow sendToUrl.
     */
    @Override
    //该方法是发送request，会添加内置的Map
    public <T> Request<?> sendToEndpoint(int method, Map<String,String> mParams,Type type,ResponseListener<T> Listener,String endpoint){

        Request<?> request;

        PersonalDetail personalDetail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
        if (personalDetail != null) {
            requestQueue.getGlobalParams().put("uid", personalDetail.uid);
            requestQueue.getGlobalParams().put("sex", personalDetail.gender);
        }


        if(mParams != null) {
            mParams.putAll(COMMON_PARAMS);
            request = requestQueue.sendToEndpoint(method, mParams, type, Listener, endpoint);
        }
        else {
            request = requestQueue.sendToEndpoint(method, COMMON_PARAMS, type, Listener, endpoint);
        }
        return request;
    }

    /**
     * The caller picks the HTTP method here, and the files travel with the request through
     * sendToUrl.
     */
    @Override
    public <T> Request<?> post(int method, Map<String,String> mParams,Map<String,File> files, Type type, ResponseListener<T> Listener){
        Request<?> request =  sendToUrl(method, ApiConfig.MULTIPART_URL, mParams, files, type, Listener);
        return request;
    }

    /**
     * Uses sendToEndpoint, so uid and sex are refreshed first.
     */
    @Override
    public <T> Request<?> get(Map<String,String> mParams,Type type, ResponseListener<T> Listener){
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.PLAIN_URL);
        return request;
    }

    /**
     * conditional only chooses between two endpoints; both go through sendRaw without touching uid
     * or sex.
     */
    @Override
    public <T> Request<?> followUser(Map<String,String> mParams,Type type, ResponseListener<T> Listener,boolean conditional){
        if(conditional){
            Request<?> request = sendRaw(Request.Method.GET,mParams,type,Listener,ApiConfig.CONDITIONAL_URL);
            return request;
        }else{
            Request<?> request =  sendRaw(Request.Method.GET,mParams,type,Listener,ApiConfig.UNCONDITIONAL_URL);
            return request;
        }
    }

    /**
     * Files go through sendToUrl, which hands them to the queue along with the merged parameters.
     */
    @Override
    public <T> Request<?> sendFiles(Map<String,String> mParams,Map<String,File> files, Type type, ResponseListener<T> Listener){
        Request<?> request =  sendToUrl(Request.Method.GET,ApiConfig.FILES_URL,mParams,files,type,Listener);
        return request;
    }

    /**
     * Adds to the static COMMON_PARAMS, so the entries are merged into every later helper call of
     * every instance, and an existing key is overwritten.
     */
    public void addCommonParams(Map<String,String> common){
        COMMON_PARAMS.putAll(common);
    }

    /**
     * Goes through sendRaw with a caller-chosen method, so no uid or sex is written.
     */
    @Override
    public <T> Request<?> sendWithDefaultEndpoint(int method, Map<String,String> mParams,Type type,ResponseListener<T> Listener){
        Request<?> request =  sendRaw(method, mParams, type, Listener, ApiConfig.DEFAULT_RAW_URL);
        return request;
    }

    /**
     * Same merging and null handling as sendToUrl, but it addresses an endpoint rather than a full
     * URL and leaves the global params alone.
     */
    @Override
    public <T> Request<?> sendRaw(int method,Map<String,String> mParams,Type type, ResponseListener<T> Listener,String endpoint){
        Request<?> request;

        if(mParams != null) {
            mParams.putAll(COMMON_PARAMS);
            request = requestQueue.sendRaw(method, mParams, type, Listener, endpoint);
        }
        else {
            request = requestQueue.sendRaw(method, COMMON_PARAMS, type, Listener, endpoint);
        }


        return request;
    }

    /**
     * Uses sendToEndpoint, so uid and sex are refreshed before sending.
     */
    @Override
    public <T> Request<?> post(Map<String,String> mParams,Type type, ResponseListener<T> Listener){
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.POST_URL);
        return request;
    }

    /**
     * Goes through sendToUrl with the files map, like sendFiles but to a different URL.
     */
    @Override
    public <T> Request<?> uploadBackgroundImage(Map<String,String> mParams,Map<String,File> files, Type type, ResponseListener<T> Listener){
        Request<?> request =  sendToUrl(Request.Method.GET,ApiConfig.POST_FILES_URL,mParams,files,type,Listener);
        return request;
    }

    /**
     * Passes straight to the queue; unlike addCommonParams, these entries go into NetworkManager's
     * own global params.
     */
    @Override
    public void addGlobalParams(Map<String, String> params) {
        requestQueue.addGlobalParams(params);
    }

    @Override
    public <T> Request<?> sendAlternate(int method, Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request = sendRaw(method, mParams, type, Listener, ApiConfig.ALTERNATE_URL);
        return request;
    }

    /**
     * Like the methods that follow up to requestNewMsgPrompt, this uses sendToEndpoint and
     * refreshes uid and sex.
     */
    @Override
    public <T> Request<?> fetchPersonalDetail(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_C_URL);
        return request;
    }

    @Override
    public <T> Request<?> updateStatus(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_D_URL);
        return request;
    }

    @Override
    public <T> Request<?> follow(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_E_URL);
        return request;
    }

    @Override
    public <T> Request<?> postKind(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_F_URL);
        return request;
    }

    /**
     * Bypasses every helper. The map goes to the queue as given, with no COMMON_PARAMS merged and
     * no uid or sex refreshed, and a null map is passed on as null.
     */
    @Override
    public <T> Request<?> requestNewMsgPrompt(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  requestQueue.sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_G_URL);
        return request;
    }

    /**
     * Like requestNewMsgPrompt, this calls the queue directly, so nothing is merged into mParams.
     */
    @Override
    public <T> Request<?> sendEndpointH(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  requestQueue.sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_H_URL);
        return request;
    }

    /**
     * Calls the queue's sendRaw directly, skipping the COMMON_PARAMS merge that this class's own
     * sendRaw performs.
     */
    @Override
    public <T> Request<?> sendEndpointI(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  requestQueue.sendRaw(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_I_URL);
        return request;
    }

    @Override
    public <T> Request<?> requestPostList(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_J_URL);
        return request;
    }

    @Override
    public <T> Request<?> requestDynamicList(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_K_URL);
        return request;
    }

    @Override
    public <T> Request<?> requestPostDetail(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_L_URL);
        return request;
    }

    @Override
    public <T> Request<?> requestCommentList(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_M_URL);
        return request;
    }

    /**
     * Uses sendRaw, unlike the surrounding list requests, so no uid or sex is written.
     */
    @Override
    public <T> Request<?> sendEndpointN(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendRaw(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_N_URL);
        return request;
    }

    @Override
    public <T> Request<?> getLikeList(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_O_URL);
        return request;
    }

    @Override
    public <T> Request<?> getAll(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_P_URL);
        return request;
    }

    /**
     * Uses sendRaw, so it never reads the stored personal detail.
     */
    @Override
    public <T> Request<?> login(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendRaw(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_Q_URL);
        return request;
    }

    /**
     * From here through reportPost, each call uses sendToEndpoint and refreshes uid and sex.
     */
    @Override
    public <T> Request<?> getAllFollowUids(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request = sendToEndpoint(Request.Method.GET, mParams, type, Listener, ApiConfig.ENDPOINT_R_URL);
        return request;
    }

    @Override
    public <T> Request<?> getFollowingList(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_S_URL);
        return request;
    }

    @Override
    public <T> Request<?> getFollowerList(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_T_URL);
        return request;
    }

    @Override
    public <T> Request<?> getMessageList(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_U_URL);
        return request;
    }

    @Override
    public <T> Request<?> getPostList(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_V_URL);
        return request;
    }

    @Override
    public <T> Request<?> getCommentList(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_W_URL);
        return request;
    }

    @Override
    public <T> Request<?> reportPost(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendToEndpoint(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_X_URL);
        return request;
    }

    /**
     * Like login, this goes through sendRaw.
     */
    @Override
    public <T> Request<?> register(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendRaw(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_Y_URL);
        return request;
    }

    /**
     * Also goes through sendRaw, with no uid or sex written.
     */
    @Override
    public <T> Request<?> findPassword(Map<String, String> mParams, Type type, ResponseListener<T> Listener) {
        Request<?> request =  sendRaw(Request.Method.GET,mParams,type,Listener,ApiConfig.ENDPOINT_Z_URL);
        return request;
    }
}
