/*
 * Jump target read from the push JSON: key "b" is the url and "a" is the type.
 */
package com.zaldarel.lita.push.gcm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class JumpInfo implements Serializable {
    //跳转目标的url
    @SerializedName("b")
    public String url;

    //跳转的类型
    @SerializedName("a")
    public String type;
}
