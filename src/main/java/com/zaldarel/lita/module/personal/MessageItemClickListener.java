/*
 * Opens the post behind a tapped message-center row: the item is looked up by position in the
 * activity's messageAdapter, and its topic's pid is handed to Navigator.
 */
package com.zaldarel.lita.module.personal;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.item.MessageItem;
import com.zaldarel.lita.util.Navigator;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final LTMessageCenterActivity activity;

    MessageItemClickListener(LTMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageItem item = activity.messageAdapter.getItemAt(position);
        // When LTApplication.networkType is 0, a network-down toast is shown instead of
        // navigating; an item without a topic ignores the tap.
        if (LTApplication.networkType == 0) {
            Toast.makeText(activity, R.string.network_down_error, Toast.LENGTH_SHORT).show();
        } else {
            if(item.topic != null) {
                Navigator.openPostDetailById(activity.mContext,item.topic.pid);
            }
        }
    }
}
