/*
 * Adds nothing to LTModel beyond binding it to the given activity.
 */
package com.zaldarel.lita.module.login;

import com.zaldarel.lita.module.LTActivity;
import com.zaldarel.lita.module.LTModel;

public class LTLoginModel extends LTModel{
    public LTLoginModel(LTActivity ltActivity) {
        super(ltActivity);
    }
}
