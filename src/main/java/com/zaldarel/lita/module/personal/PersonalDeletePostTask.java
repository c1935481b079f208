/*
 * Carries out the local side of deleting one post, identified by postId. The background step
 * discards the whole page-0 cache file instead of editing it, so a later cache load has no page 0
 * until that page is saved again. onPostExecute then removes the post from the page-0 list and
 * from falseWritingList, resets the adapter if page 0 is on screen, delivers code 111 with the
 * pid, and lowers the stored counts.
 */
package com.zaldarel.lita.module.personal;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.callback.AsyncResult;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.util.ObjectFileStore;

import java.util.List;

/**
 * Removes a deleted post from the page-0 cache file and the database in the background. The
 * in-memory lists, which the adapter reads, and the counts are updated afterwards on the UI thread.
 */
class PersonalDeletePostTask extends AsyncTask<String, Void, Void> {

    final LTPersonalHomePageFragment fragment;
    final String postId, type;

    PersonalDeletePostTask(LTPersonalHomePageFragment fragment, String pid, String type) {
        this.fragment = fragment;
        this.postId = pid;

        this.type = type;
    }

    @Override
    protected Void doInBackground(String... params) {
        ObjectFileStore.deleteObject(fragment.activity,
                LTPersonalHomePageModel.mChachePrefix + "0");

        DataManager.getInstance().getDatabase().getPostFlowDao().deleteByPid(postId);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // When page 0 is the current tab, its rows are in fragment.listPacks. Otherwise the page-0
        // list is taken from pagesByType, so the post is removed from whichever list holds page 0.
        if (((LTPersonalHomePageModel) fragment.model).mCurrentNavigationType == 0) {
            ((LTPersonalHomePageModel) fragment.model)
                    .clearRemovePost(fragment.listPacks, postId);
        } else {
            List<MultipleListPackClass<?>> currentList = fragment.pagesByType.get(0);
            ((LTPersonalHomePageModel) fragment.model)
                    .clearRemovePost(currentList, postId);
        }
        ((LTPersonalHomePageModel) fragment.model)
                .clearRemovePost(fragment.falseWritingList, postId);
        if (((LTPersonalHomePageModel) fragment.model).mCurrentNavigationType == 0) {
            // The adapter is reset only when page 0 is the current tab, because only then does it
            // show listPacks.
            fragment.adapter.setItems(fragment.listPacks);
        }
        // currentCount stays 0 if post_count is empty or not a number. In that case no count,
        // label or stored detail is changed.
        int currentCount = 0;

        Toast.makeText(fragment.activity, R.string.delete_success, Toast.LENGTH_SHORT).show();
        // Listeners get code 111 with the deleted pid as the AsyncResult's result. This is sent
        // whether or not the counts change.
        CallbackRegistry.getInstance().deliver(111,
                new AsyncResult(null, postId, null));
        if (!TextUtils.isEmpty(fragment.personalDetail.post_count)) {
            try {
                currentCount = Integer.valueOf(fragment.personalDetail.post_count);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Counts never go below 0. Example: post_count "3" becomes "2", then type "0" (a post)
        // lowers topic_count and any other type ("1", a forward) lowers forward_count.
        if (currentCount > 0) {
            currentCount--;
            fragment.personalDetail.post_count = String.valueOf(currentCount);
            fragment.navigation.setTabText(fragment.activity.getString(R.string.personal_post),
                    fragment.personalDetail.post_count);
            if ("0".equals(type)) {
                currentCount = 0;
                if (!TextUtils.isEmpty(fragment.personalDetail.topic_count)) {
                    try {
                        currentCount = Integer.valueOf(fragment.personalDetail.topic_count);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (currentCount > 0) {
                    currentCount--;
                    fragment.personalDetail.topic_count = String.valueOf(currentCount);
                }
            } else {
                currentCount = 0;
                if (!TextUtils.isEmpty(fragment.personalDetail.forward_count)) {
                    try {
                        currentCount = Integer.valueOf(fragment.personalDetail.forward_count);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (currentCount > 0) {
                    currentCount--;
                    fragment.personalDetail.forward_count = String.valueOf(currentCount);
                }
            }
            // Both counts appear in one label, so the label is rewritten in full even though only
            // one count changed.
            fragment.topicCountView.setText(fragment.activity.getString(R.string.topic_forward,
                    fragment.personalDetail.topic_count, fragment.personalDetail.forward_count));

            // The lowered counts are saved back through the personal detail manager, so later
            // reads of the shared detail see them.
            DataManager.getInstance().getPersonalDetailManager()
                    .setPersonalDetail(fragment.personalDetail);
        }
    }
}
