package com.zaldarel.lita.datatype;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zaldarel.lita.net.NetworkManager;

import java.io.Serializable;

/**
 * The envelope of every server answer: a result code, a message for the user and the typed data.
 */
public class RespProtocol<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String CODE_OK = "100000";
    public static final String CODE_BINDING_OK = "100011";
    public static final String CODE_UNBINDING_OK = "100012";

    public T data;
    public String code;
    public String msg;

    public boolean requestOk() {
        return CODE_OK.equals(code);
    }

    public boolean requestBindingOk() {
        return CODE_BINDING_OK.equals(code);
    }

    public boolean requestUnbindingOk() {
        return CODE_UNBINDING_OK.equals(code);
    }

    /**
     * Shows the server's message, if any, as a toast. A null context falls back to the
     * application context that the network layer was started with.
     */
    public void showMsg(Context context) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Context c = context != null ? context : NetworkManager.getInstance().getContext();
        if (c != null) {
            Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
