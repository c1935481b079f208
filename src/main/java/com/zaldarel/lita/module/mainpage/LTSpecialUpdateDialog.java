/*
 * A blocking dialog fragment that announces a required update. It shows the remote update_info
 * text, or a bundled change log when that text is empty, and its update button calls
 * UmengUpdateAgent.forceUpdate for the host activity. onResume sets a SpecialUpdateKeyListener on
 * the dialog, and onSaveInstanceState does not call the superclass, so no state is written.
 */
package com.zaldarel.lita.module.mainpage;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class LTSpecialUpdateDialog extends DialogFragment implements View.OnClickListener {

    long lastShownTime;

    /**
     * Set in onAttach and used for config lookup, strings and the update call, so it is null until
     * the fragment is attached.
     */
    Activity hostActivity;

    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        hostActivity = a;
    }

    public LTSpecialUpdateDialog() {}

    public static LTSpecialUpdateDialog newInstance() {
        return new LTSpecialUpdateDialog();
    }

    @Override
    public void onClick(View v) {
        UmengUpdateAgent.forceUpdate(hostActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so the back key and outside taps do not dismiss it.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.special_update_dialog, container, false);
        String info = MobclickAgent.getConfigParams(hostActivity, "update_info");
        if (TextUtils.isEmpty(info)) {
            info = hostActivity.getString(R.string.update_change_log);
        }
        TextView tv = (TextView) v.findViewById(R.id.update_info);
        tv.setText(info);
        v.findViewById(R.id.update_action).setOnClickListener(this);
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // nothing is saved
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set here rather than at creation because getDialog() returns the dialog only after it
        // has been built.
        getDialog().setOnKeyListener(new SpecialUpdateKeyListener(this));
    }

}
