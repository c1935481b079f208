package com.zaldarel.lita.module.personal;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for a list of uids, tied to the model it was made for.
 */
public class LTFollowingAndFollowerModel$FollowUids implements Serializable {

    final LTFollowingAndFollowerModel model;

    public LTFollowingAndFollowerModel$FollowUids(LTFollowingAndFollowerModel model) {
        this.model = model;
    }

    public List<String> uids;

}
