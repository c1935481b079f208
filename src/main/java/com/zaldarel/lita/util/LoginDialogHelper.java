package com.zaldarel.lita.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.login.LTLoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The post button's dialog: an image and a text choice that open PostingActivity for a
 * logged-in user; a guest is asked to log in instead.
 */
public class LoginDialogHelper {

	private static LoginDialogHelper instance;

	/** Spacing between the two choices, computed on the first show (0 until then). */
	int mode;
	int screenWidth;
	Context context;

	public static synchronized LoginDialogHelper getInstance() {
		if (instance == null) {
			instance = new LoginDialogHelper();
		}
		return instance;
	}

	public void openSelectionDialog(Activity activity) {
		context = activity.getApplicationContext();
		screenWidth = ScreenUtils.getScreenWidth(activity);
		final Dialog dialog = new Dialog(activity, R.style.dialog_simple);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_post_type);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		View container = dialog.findViewById(R.id.post_type_container);
		int[] ids = {R.id.img_btn, R.id.txt_btn};
		Map<Integer, View> views = new HashMap<Integer, View>();
		for (int i = 0; i < ids.length; i++) {
			views.put(i, dialog.findViewById(ids[i]));
		}
		SelectionAnimationHandler handler = new SelectionAnimationHandler(container, dialog, views);
		View close = dialog.findViewById(R.id.post_type_close);
		View.OnClickListener hide = new HideOnClickListener(this, close, handler);
		close.setOnClickListener(hide);
		container.setOnClickListener(hide);
		dialog.setOnShowListener(new ShowLayoutListener(this, views,
				new PostTypeClickListener(this, activity, hide), ids, handler));
		dialog.show();
	}

	/**
	 * For a guest: says so, opens the login screen and returns true. Returns false for a
	 * logged-in user.
	 */
	boolean promptLoginIfNeeded() {
		PersonalDetail detail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
		if (detail != null && detail.isLogin()) {
			return false;
		}
		Toast.makeText(context, R.string.state_unlogin, Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(context, LTLoginActivity.class);
		intent.putExtra("intent_type", "back_in_the");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}
}
