/*
 * Landing screen for signing in: register and login buttons open LTLoginRegisterDialog in the
 * matching mode, and Facebook and Twitter buttons start third-party sign-in, with an optional
 * settings entry. Third-party sign-in runs in steps through dispatchMessage: authorization yields
 * a uid, the uid is sent to log in, and the login reply either records the user or clears the
 * stored sharing accounts. The view is inflated once and reused across recreations, with
 * viewCreated telling onActivityCreated to skip rebinding. Arguments built by newInstance are read
 * at attach and model-creation time, and backInTheArg is passed into every dialog.
 */
package com.zaldarel.lita.module.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.twitter.Twitter;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;
import com.zaldarel.lita.module.personal.LTCollectionModel;
import com.zaldarel.lita.module.personal.LTFollowingAndFollowerModel;
import com.zaldarel.lita.module.personal.LTPersonalSettingsActivity;
import com.zaldarel.lita.module.personal.LTSetModel;
import com.zaldarel.lita.module.stats.SocialRequests;
import com.zaldarel.lita.share.ShareManager;
import com.zaldarel.lita.util.DialogUtils;

public class LoginEntryFragment extends LoginBaseFragment implements View.OnClickListener{

	private View contentView;
		
	private TextView registerButton;
	private TextView loginButton;
	private View settingsButton;
	private LinearLayout shareLayout;
	/**
	 * Dialog most recently opened; each button press replaces it, and onActivityResult feeds
	 * picked avatars into it.
	 */
	private LTLoginRegisterDialog loginDialog;
	/**
	 * loadingDialog covers third-party authorization and is reused; progressDialog covers the
	 * follow-up uid login and is rebuilt on each attempt.
	 */
	private Dialog progressDialog, loadingDialog;
	
	/**
	 * Read from arguments in createModelDelegate and passed unchanged to every
	 * LTLoginRegisterDialog this fragment builds.
	 */
	private boolean backInTheArg = false;
	/**
	 * True when onCreateView handed back an already built view, telling onActivityCreated not to
	 * look up views and bind listeners again.
	 */
	private boolean viewCreated = false;

	/**
	 * Set in onAttach, which runs before onActivityCreated reads it to choose the background and
	 * the settings button visibility.
	 */
	private boolean showSettingsEntry = false;
	
	public static LoginEntryFragment newInstance(boolean backInTheArg, boolean showSettingsEntry) {
		LoginEntryFragment fragment = new LoginEntryFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("back_in_the", backInTheArg);
		// The key comes from a string resource so onAttach can read it back with getString; both
		// sides must use the same resource id.
		arguments.putBoolean(LTApplication.appContext.getString(R.string.login_entry_show_settings_entry), showSettingsEntry);
        fragment.setArguments(arguments);
        return fragment;
	}

	@Override
	protected boolean dispatchMessage(int what, Object data) {
		// Skips all work once the fragment has no activity or is detached, still returning true
		// like every other path.
		if (activity == null || isDetached() || !isAdded())
			return true;

		switch (what) {
		case 4096:// 第三方账号授权成功，用其uid登录
			if(loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.cancel();
			}
			// Opens the login progress dialog that cases 4105 and 4112 close; with null data no
			// login request is started and this dialog stays up.
			progressDialog = DialogUtils.createLoadingDialog(activity, R.string.login_logging);
			if(data != null) {
				String uid = (String) data;
				LTSetModel.loginThirdPartyAccount(activity, uid, handler);
			}
			break;
		case 4097:
		case 4098:// 第三方账号授权未成功
			if(loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.cancel();
			}
			// Both failure codes share one toast and start no login request.
			Toast.makeText(activity, R.string.login_sina_weibo_failed, Toast.LENGTH_SHORT).show();
			break;
		case 4105:// 第三方账号登录结果
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			// Unchecked cast: data must be the parsed login reply; loginResp.data is read only
			// when requestOk is true.
			RespProtocol<LTLoginRegisterDialog.RegisterJsonResult> loginResp = (RespProtocol<LTLoginRegisterDialog.RegisterJsonResult>) data;
			if (loginResp.requestOk()) {				
				SocialRequests.visitWithType(loginResp.data.uid, 1);
				onLoginSucceeded(loginResp.data.uid);
			} else {
				ShareManager.clearSharingAccounts();
				// 登陆失败
				loginResp.showMsg(activity);
			}
			break;
		case 4112:// 第三方账号登录出错
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			ShareManager.clearSharingAccounts();
			Toast.makeText(activity, R.string.login_warn_failed, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		
		return true;
	}

	@Override
	public void createModelDelegate() {
		// Without arguments backInTheArg keeps its default of false.
		if(getArguments() != null) {
			backInTheArg = getArguments().getBoolean("back_in_the");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A View can have only one parent, so a kept view is detached from its old container
		// before being returned again; a kept view without a parent is not reused and a fresh one
		// is inflated.
		if(contentView != null && contentView.getParent() != null){
			((ViewGroup)contentView.getParent()).removeView(contentView);
			viewCreated = true;
			return contentView;
		}
		// Inflated against the container only to get matching layout params; attaching the view is
		// left to the fragment manager.
		contentView = inflater.inflate(R.layout.personal_login, container, false);
		viewCreated = false;
		return contentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(viewCreated) {
			return;
		}
		// The cast requires the container to be a FrameLayout; the 4 dp top margin is applied only
		// when hosted by LTMainPageActivity.
		if(activity instanceof LTMainPageActivity) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
			params.setMargins(0, LTLoginRegisterDialog.dpToPx(activity, 4.0F), 0, 0);
			contentView.setLayoutParams(params);
		}
		
		registerButton = (TextView) contentView.findViewById(R.id.login_register_btn);
		loginButton = (TextView) contentView.findViewById(R.id.login_login_btn);
		
		settingsButton = (View) contentView.findViewById(R.id.login_settings_btn);
		if (showSettingsEntry) {
			contentView.setBackgroundResource(R.drawable.bg_login_with_settings_des);
			settingsButton.setVisibility(View.VISIBLE);
		} else {
			contentView.setBackgroundResource(R.drawable.bg_login_no_settings);
			settingsButton.setVisibility(View.GONE);
		}
		settingsButton.setOnClickListener(this);
		shareLayout = (LinearLayout) contentView.findViewById(R.id.login_for_share);
		shareLayout.setOnClickListener(this);
		
		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		
		View fb = (View) contentView.findViewById(R.id.login_facebook);
		// The Facebook entry is forced visible whatever the layout declares.
		fb.setVisibility(View.VISIBLE);
		fb.setOnClickListener(this);
		
		
		View twitter = (View) contentView.findViewById(R.id.login_twitter);
		twitter.setOnClickListener(this);
		contentView.findViewById(R.id.login_for_share).setOnClickListener(this);
	}
	
	/**
	 * Creates the loading dialog once and shows the same instance on later taps.
	 */
	private void showLoadingDialog(){
		if(loadingDialog==null){
			loadingDialog = DialogUtils.createLoadingDialog(activity, R.string.prompt_loading);
		}
		loadingDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful image pick is handled; data must then be non-null, since it is read
		// without a check.
		if(resultCode == Activity.RESULT_OK) {
			if(requestCode == LTLoginRegisterDialog.imageRequestCode) {
				String path = data.getStringExtra("image-path");
				Bitmap bm = (Bitmap) data.getParcelableExtra("data");
				// A showing dialog receives the path and bitmap directly; otherwise a new dialog
				// in USER_INFO mode is built to hold them. An empty path or a missing bitmap is
				// skipped, so either may arrive alone.
				if(loginDialog != null && loginDialog.isShowing()) {
					if(!TextUtils.isEmpty(path))
					{
						loginDialog.setAvatarPath(path);
					}
					if(bm != null) {
						loginDialog.setAvatar(bm);
					}
					
				} else {
					loginDialog = new LTLoginRegisterDialog(activity, LoginMode.USER_INFO, backInTheArg);
					loginDialog.setFragment(this);
					if(!TextUtils.isEmpty(path))
					{
						loginDialog.setAvatarPath(path);
					}
					if(bm != null) {
						loginDialog.setAvatar(bm);
					}
				}
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Arguments are assumed present, as newInstance always sets them; a fragment created
		// without arguments would fail here.
		showSettingsEntry = getArguments().getBoolean(getString(R.string.login_entry_show_settings_entry));
	}

	@Override
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_facebook:
			// loadingDialog is cancelled in dispatchMessage once the authorization outcome arrives
			// as 4096, 4097 or 4098.
			showLoadingDialog();
			ShareManager.authorizeWithHandler(activity, Facebook.NAME, handler, true);
			break;
		case R.id.login_twitter:
			showLoadingDialog();
			ShareManager.authorizeWithHandler(activity, Twitter.NAME, handler, true);
			break;
		case R.id.login_settings_btn:
			Intent settingsIntent = new Intent(activity, LTPersonalSettingsActivity.class);
			// The result of this request reaches onActivityResult, which acts only on
			// LTLoginRegisterDialog.imageRequestCode.
			startActivityForResult(settingsIntent, 8193);
			break;
		case R.id.login_register_btn:
			// Each tap builds a fresh dialog rather than reusing loginDialog.
			loginDialog = new LTLoginRegisterDialog(activity, LoginMode.REGISTER, backInTheArg);
			loginDialog.setFragment(this);
			loginDialog.show();
			break;
		case R.id.login_login_btn:
			loginDialog = new LTLoginRegisterDialog(activity, LoginMode.LOGIN, backInTheArg);
			loginDialog.setFragment(this);
			loginDialog.show();
			break;
		}
	}

	private void onLoginSucceeded(String uid) {	
		LTFollowingAndFollowerModel.staticGetAllFollowUserId();
		LTCollectionModel.staticGetAllCollectionPids();
		// Stores a PersonalDetail holding only the uid with login type 1, then notifies callback
		// 115; the host is finished only when it is LTLoginActivity, so inside the main page it
		// stays open.
		PersonalDetail personalDetail = new PersonalDetail();
		personalDetail.uid = uid;
		personalDetail.setLogin_type(1);
		DataManager.getInstance().getPersonalDetailManager().setPersonalDetail(personalDetail);
		
		CallbackRegistry.getInstance().notifyEmpty(115);

		if (activity instanceof LTLoginActivity){
			activity.finish();
		}
	}

}
