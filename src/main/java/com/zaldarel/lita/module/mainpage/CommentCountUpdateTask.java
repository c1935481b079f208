package com.zaldarel.lita.module.mainpage;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostForwardItem;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;

import java.util.List;

class CommentCountUpdateTask extends AsyncTask<String, Void, Boolean> {

    final LTDynamicModel model;

    private String pid;

    CommentCountUpdateTask(LTDynamicModel model) {
        this.model = model;
    }

    private Boolean incrementCommentCount(
            List<MultipleListPackClass<?>> listData, String pid) {
        boolean changeFlag = false;
        if (listData == null || listData.size() == 0) {
            return false;
        }

        for (MultipleListPackClass<?> listPack : listData) {
            Object itemData = listPack.getItemDate();
            if (itemData == null) {
                continue;
            }

            PostItem item = null;
            if (itemData instanceof PostForwardItem) {
                item = ((PostForwardItem) itemData).topic;
            } else if (itemData instanceof PostItem) {
                item = (PostItem) itemData;
            }

            if (item != null && pid.equals(item.topic.pid)) {
                item.active_count.comment_count += 1;
                changeFlag = true;
            }
        }
        return changeFlag;

    }

    @Override
    protected Boolean doInBackground(String... params) {
        pid = params[0];
        return true;
    }

    @Override
    protected void onPostExecute(Boolean flag) {
        if (flag && incrementCommentCount(model.mListData, pid)) {
            CallbackRegistry.getInstance().notifyEmpty(108);
        }
    }
}
