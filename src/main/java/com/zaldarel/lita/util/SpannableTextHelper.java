package com.zaldarel.lita.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * Builds text whose leading part (a name) stands out in bold before the plain rest.
 */
public class SpannableTextHelper {

    public static SpannableStringBuilder buildStyledText(String lead, String body) {
        SpannableStringBuilder builder = new SpannableStringBuilder(lead);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (body != null) {
            builder.append(body);
        }
        return builder;
    }
}
