/*
 * Applies a vote to the model's shared post list on a background thread, then notifies registry
 * observers on the main thread. execute takes the post id as its first parameter. Each matching
 * entry, whether a post or the topic of a forwarded post, has its count raised once.
 */
package com.zaldarel.lita.module.mainpage;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostForwardItem;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;

import java.util.List;

class VoteUpdateTask extends AsyncTask<String, Void, Void> {
	final LTDynamicModel model;
	final int voteType;

	VoteUpdateTask(final LTDynamicModel model, final int voteType) {
		this.model = model;
		this.voteType = voteType;
	}

	/**
	 * Matches by pid across the whole list, so a post shown both directly and inside a forward is
	 * updated in both places. voteType 1 raises up_count and any other value raises down_count,
	 * and that value becomes the vote state. Example: voteType 2 on an unvoted post gives
	 * down_count + 1 and state 2.
	 */
	private void applyVoteToList(final List<MultipleListPackClass<?>> dataList,
            final String postId, final int voteType) {
		for (MultipleListPackClass<?> container : dataList) {
			Object obj = container.getItemDate();
			PostItem item;
			if (obj instanceof PostForwardItem) {
				item = ((PostForwardItem) obj).topic;
			} else if (obj instanceof PostItem) {
				item = (PostItem) obj;
			} else {
				item = null;
			}
			if (item != null
					&& postId.equals(item.topic.pid)) {
				// only count a vote on items not voted yet
				if (item.active_count.mUpOrDownState == 0) {
					if (voteType == 1) {
						item.active_count.up_count++;
					} else {
						item.active_count.down_count++;
					}
					item.active_count.mUpOrDownState = voteType;
				}
			}
		}
	}

	protected Void voteInBackground(final String... params) {
		applyVoteToList(model.mListData, params[0], voteType);
		return null;
	}
	
	/**
	 * Runs on the main thread after the counts have changed, so observers of 108 can redraw.
	 */
	protected void onVoteDone(final Void result) {
		CallbackRegistry.getInstance().notifyEmpty(108);
	}

	@Override
	protected Void doInBackground(final String... params) {
		return voteInBackground(params);
	}

	@Override
	protected void onPostExecute(final Void result) {
		onVoteDone(result);
	}
}
