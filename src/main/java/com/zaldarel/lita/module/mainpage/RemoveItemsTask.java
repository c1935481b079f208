package com.zaldarel.lita.module.mainpage;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostForwardItem;
import com.zaldarel.lita.datatype.item.PostItem;

import java.util.ArrayList;
import java.util.List;

class RemoveItemsTask extends AsyncTask<String, Void, Boolean> {

    final LTDynamicModel model;

    RemoveItemsTask(LTDynamicModel model) {
        this.model = model;
    }

    private Boolean removeItemsMatching(List<MultipleListPackClass<?>> listData, String id) {
        boolean changeFlag = false;
        if (listData == null || listData.size() == 0) {
            return false;
        }

        List<MultipleListPackClass<?>> removeList = new ArrayList<>();
        for (MultipleListPackClass<?> listPack : listData) {
            Object itemData = listPack.getItemDate();
            String compareId = null;
            if (itemData instanceof PostForwardItem) {
                compareId = ((PostForwardItem) itemData).forward.fid;
            } else if (itemData instanceof PostItem) {
                compareId = ((PostItem) itemData).topic.pid;
            }
            if (id.equals(compareId)) {
                removeList.add(listPack);
            }
        }
        if (removeList.size() > 0) {
            listData.removeAll(removeList);
            changeFlag = true;
        }
        return changeFlag;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        String id = params[0];
        return removeItemsMatching(model.mListData, id);
    }

    @Override
    protected void onPostExecute(Boolean flag) {
        if (flag) {
            model.sendMessage(4115, null);
        }
    }
}
