/*
 * Gson-mapped post that carries a topic, activity counts and user, plus three int fields with no
 * @Expose, which Gson skips when it is built to honor that annotation.
 */
package com.zaldarel.lita.datatype.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zaldarel.lita.datatype.bean.ActiveCount;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.datatype.bean.User;

import java.io.Serializable;

public class PostItem implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;
    public int filter_type;
    public int post_status;
    public int tab_type;
    @Expose
    @SerializedName("topic")
    public Topic topic;
    @Expose
    @SerializedName("active_count")
    public ActiveCount active_count;
    @Expose
    @SerializedName("user")
    public User user;

    @Override
    public Object clone() {
        PostItem item = null;
        try {
            item = (PostItem) super.clone();
            if (topic != null)
                item.topic = (Topic) topic.clone();
            if (user != null)
                item.user = (User) user.clone();
        } catch (CloneNotSupportedException e) {
            // If super.clone() fails, item stays null and null is returned, so callers must handle
            // a null copy.
            e.printStackTrace();
        }
        return item;
    }
}
