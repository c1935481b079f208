/*
 * Sends a post comment as a multipart request and reports the result through toasts and
 * CallbackRegistry. Voice comments (type "2") upload the file at media_url together with
 * media_length. Other types send the body as content. On success, a new Comment carrying the
 * server's cid is delivered on id 107 and the post id on id 113. A failed request or a non-ok
 * response sends an empty notification on id 107 instead.
 */
package com.zaldarel.lita.module.postdetail;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.Comment;
import com.zaldarel.lita.module.core.callback.AsyncResult;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.net.ApiConfig;
import com.zaldarel.lita.net.NetworkManager;
import com.zaldarel.lita.net.ResponseListener;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 核心评论发送
 */
public class LTCommentPostingManager {
    private static LTCommentPostingManager m_instance = null;
    private LTCommentPostingManager()
    {
    }

    public static LTCommentPostingManager getInstance()
    {
        // The instance is created on the first call and reused on every later call.
        if (m_instance == null)
        {
            m_instance = new LTCommentPostingManager();
        }
        return m_instance;
    }
    


    public void sendComment(final String pid, String precid, Comment comment, final Activity activity) {

        Map<String, String> textParamsMap = new HashMap<>();
        Map<String, File> fileMap = new HashMap<>();
        textParamsMap.put("pid", pid);
        textParamsMap.put("type", comment.type);
        // precid is added only for replies; otherwise the parameter is left out.
        if (comment.replyComment)
            textParamsMap.put("precid", precid);

        if ("2".equals(comment.type)) {
            File voiceFile = new File(comment.media_url);
            textParamsMap.put("media_length", comment.media_length);
            fileMap.put("voice", voiceFile);
        }else{
            textParamsMap.put("content", comment.body);
        }

        Type type = new TypeToken<RespProtocol<RespResult>>(){}.getType();
        // comment.cid is parsed to an int to serve as the request id. A non-numeric cid throws
        // NumberFormatException before anything is sent.
        NetworkManager.getInstance().sendToUrl(Integer.parseInt(comment.cid), ApiConfig.COMMENT_POST, textParamsMap, fileMap, type, new ResponseListener<RespProtocol<RespResult>>() {
            @Override
            public void onRequestError(int requestId, VolleyError error) {
                Toast.makeText(activity, activity.getResources().getString(R.string.comment_sent_error), Toast.LENGTH_SHORT).show();
                CallbackRegistry.getInstance().notifyEmpty(107);
            }

            @Override
            public void onRequestSuccess(int requestId, RespProtocol<RespResult> resp) {
                if (resp.requestOk()) {
                    RespResult result = resp.data;
                    // This new Comment holds only the server cid, with ctime set to the request id
                    // that came back with the response.
                    Comment comment = new Comment();
                    comment.cid = result.cid;
                    comment.ctime = requestId + "";

                    CallbackRegistry.getInstance().deliver(107, new AsyncResult(null, comment, null));

                    Toast.makeText(activity, activity.getResources().getString(R.string.comment_sent_succ), Toast.LENGTH_SHORT).show();
                    CallbackRegistry.getInstance().deliver(113, new AsyncResult(null, pid, null));

                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.comment_sent_error), Toast.LENGTH_SHORT).show();
                    CallbackRegistry.getInstance().notifyEmpty(107);
                }
            }
        });

    }

    /**
     * Gson parses the response data into this class; it carries just the new comment's cid.
     */
    public class RespResult implements Serializable{

        public String cid;

    }
}
