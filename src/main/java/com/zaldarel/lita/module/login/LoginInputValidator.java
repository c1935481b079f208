/*
 * Static checks on login form input. The three has* methods are the same non-empty test.
 * validateLength and validateEmail also toast the reason for a failure when given a non-null
 * context, so passing null gives a silent check.
 */
package com.zaldarel.lita.module.login;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zaldarel.lita.R;

/**
 * @Description:用户登录输入验证器
 */
public class LoginInputValidator {

    static public boolean hasText(String value) {
        return !TextUtils.isEmpty(value);
    }

    static public boolean hasValue(String value) {
        return !TextUtils.isEmpty(value);
    }

    static public boolean hasContent(String value) {
        return !TextUtils.isEmpty(value);
    }

    /**
     * 验证输入框里字符的长度
     */
    static public boolean validateLength(String value, Context context) {
        if (TextUtils.isEmpty(value)) {
            if(context != null) {
                Toast.makeText(context, context.getResources().getString(R.string.login_error_no_name), Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        int length = value.length();
        // Bounds are inclusive: "ab" (2) and any 20-character name pass, while "a" (1) or 21
        // characters fail with a toast.
        final int MIN_LEN = 2;
        final int MAX_LEN = 20;
        if (length >= MIN_LEN && length <= MAX_LEN) {
            return true;
        } else {
            if(context != null) {
                Toast.makeText(context,
                        context.getResources().getString(R.string.login_warn_no_name),
                        Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }

    /**
     * 验证email的合法性
     */
    static public boolean validateEmail(String value, Context context) {
        if (TextUtils.isEmpty(value)) {
            if(context != null) {
                Toast.makeText(context, context.getResources().getString(R.string.login_error_no_email), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        boolean res = value.matches("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
        if (!res) {
            if(context != null) {
                Toast.makeText(context, context.getResources().getString(R.string.login_warn_wrong_email), Toast.LENGTH_SHORT).show();
            }
            return false;
        } else {
            return true;
        }
    }
}
