/*
 * Dialog that switches among login, register, find-password and user-info forms by inflating a
 * fresh layout into itself. Each form wires its views to this dialog's click listener and to text
 * watchers. Each submit method checks input, locks or hides controls, shows a progress bar and
 * passes a parameter map, a response Type and a response handler to LTApplication.apiClient.
 * handleRegisterResult finishes a sign-up by saving the uid and either opening the main page or
 * notifying event 115. The context, page state and view holders are static, so they are shared by
 * every instance and the latest dialog's values win.
 */
package com.zaldarel.lita.module.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;
import com.zaldarel.lita.module.personal.LTCollectionModel;
import com.zaldarel.lita.module.personal.LTFollowingAndFollowerModel;
import com.zaldarel.lita.module.posting.ImageSelectActivity;
import com.zaldarel.lita.module.stats.SocialRequests;
import com.zaldarel.lita.util.Logger;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LTLoginRegisterDialog extends Dialog implements View.OnClickListener {

    /**
     * Request code for the image picker started from the user-info page; the result returns to the
     * fragment given to setFragment.
     */
    public static int imageRequestCode = 1;
    /**
     * Static and reassigned by every constructor, so all page builders and showKeyboard use the
     * context of the most recently created dialog.
     */
    static Context context;
    private static ViewGroup loginView;
    private static ViewGroup registerView;
    private static ViewGroup userInfoView;
    private static ViewGroup findPasswordView;
    /**
     * The page to return to on back; null means back closes the dialog, except on user-info, which
     * may finish registration instead.
     */
    private static LoginMode lastPage = null;
    static LoginMode currentPage = LoginMode.REGISTER;
    /**
     * Read by submitRegister to pick the validator and type code, and by the user-info page for
     * its hint and parameter key; tapping icon_male sets it to EMAIL.
     */
    private static LoginInputType accountType = LoginInputType.EMAIL;
    static RegisterFormViews loginViews; // 登陆面板View们，包含email输入框，密码输入框...
    static ProfileFormViews registerViews;
    static FindPasswordFormViews userInfoViews;
    static FieldViewHolder findPasswordViews;
    RegisterJsonResult registerResult;
    /**
     * When true, back on the user-info page runs handleRegisterResult with registerResult instead
     * of closing.
     */
    boolean resultReady = false;
    private Fragment fragment;
    private String avatarPath;
    private String gender;
    private String deviceId;
    private LoginDialogHandler handler;
    /**
     * False sends a finished sign-up to LTMainPageActivity; true notifies event 115 listeners
     * instead.
     */
    private boolean returnToCaller = false;

    /**
     * Reads the device id that register requests send, then shows the starting page with lastPage
     * null, so back from that first page closes the dialog.
     */
    public LTLoginRegisterDialog(final Context context, LoginMode mode) {
        super(context, R.style.Theme_Login_Dialog);
        LTLoginRegisterDialog.context = context;
        handler = new LoginDialogHandler(this);
        TelephonyManager tm = (TelephonyManager) LTLoginRegisterDialog.context.getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = tm.getDeviceId();

        switch (mode) {
            case LOGIN:
                showLoginPage(null);
                break;
            case REGISTER:
                showRegisterPage(null);
                break;
            case FIND_PASSWORD:
                showFindPasswordPage(null);
                break;
        }
    }

    /**
     * returnToCaller is set after the first page is built, which is fine because it is read only
     * when a result is handled.
     */
    public LTLoginRegisterDialog(Context context, LoginMode mode, boolean returnToCaller) {
        this(context, mode);
        this.returnToCaller = returnToCaller;
    }

    /**
     * Converts dp to pixels, rounding half up: at density 1.25, 10 dp gives 12.5 + 0.5 = 13.0,
     * truncated to 13.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(scale * dp + 0.5F);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden icon also gives up its layout space.
     */
    void setViewVisible(ImageView imageView, boolean isVisible) {
        if (isVisible) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 从服务器端获得注册结果之后的后续处理
     */
    void handleRegisterResult(final RegisterJsonResult result) {
        // These two static calls run before the result is checked, so they run even when the
        // result is rejected below.
        LTFollowingAndFollowerModel.staticGetAllFollowUserId();
        LTCollectionModel.staticGetAllCollectionPids();
        PersonalDetail detail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
        // With no stored detail, a new PersonalDetail is filled in and saved below.
        if (detail == null) {
            detail = new PersonalDetail();
        } else {
            detail.getLogin_type();
        }
        final Intent intent = new Intent(context, LTMainPageActivity.class);
        if (result != null) {
            // An empty or null uid counts as failure: a toast is shown and the dialog stays open
            // for another try.
            if (TextUtils.isEmpty(result.uid)) {
                Toast.makeText(context, context.getResources().getString(R.string.login_input_error), Toast.LENGTH_SHORT).show();
                Logger.logInfo("login", "uid 为空");
            } else {
                detail.uid = result.uid;
                detail.setLogin_type(1);
                // gender is whatever submitUserInfo last set ("0" or "1"), or null if the
                // user-info form was never submitted.
                detail.gender = gender;
                detail.setLogin_type(1);
                DataManager.getInstance().getPersonalDetailManager().setPersonalDetail(detail);
                SocialRequests.visitWithType(result.uid, 1);
                // Without returnToCaller the main page opens; with it, every handler registered
                // for event 115 gets an empty AsyncResult instead.
                if (!returnToCaller) {
                    context.startActivity(intent);
                } else {
                    CallbackRegistry.getInstance().notifyEmpty(115);
                }
                dismiss();
                // When the dialog's context is LTLoginActivity, that activity is finished too, so
                // back does not land on the login screen.
                if (context instanceof LTLoginActivity) {
                    ((Activity) context).finish();
                }
            }
        } else {
            Logger.logInfo("login", "uid 为空");
            Toast.makeText(context, context.getResources().getString(R.string.login_input_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void showKeyboardDelayed(EditText editText) {
        // Posts the field to this dialog's handler with what 0 after a 200 ms delay, so it is
        // handled after the calling page has finished setting itself up.
        Message msg = handler.obtainMessage(0, editText);
        handler.sendMessageDelayed(msg, 200);
    }

    /**
     * Every show*Page method follows the same order: record where back should go, set currentPage,
     * inflate a new layout as the content view, then rebuild the matching static view holder,
     * replacing the one from any earlier visit.
     */
    private void showLoginPage(LoginMode loginMode) {
        if(loginMode != null) {
            lastPage = loginMode;
        } else {
            lastPage = null;
        }
        currentPage = LoginMode.LOGIN;
        loginView = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.login_form_login, null);
        setContentView(loginView);
        loginViews = new RegisterFormViews(this);
        loginViews.emailInput = (EditText)loginView.findViewById(R.id.edit_email);
        loginViews.passwordInput = (EditText)loginView.findViewById(R.id.edit_password);
        loginViews.emailIcon = (ImageView)loginView.findViewById(R.id.icon_login_email);
        loginViews.passwordIcon = (ImageView)loginView.findViewById(R.id.icon_login_password);
        loginViews.emailHint = (TextView)loginView.findViewById(R.id.hint_email);
        loginViews.passwordHint = (TextView)loginView.findViewById(R.id.hint_password);
        loginViews.progressBar = (ProgressBar)loginView.findViewById(R.id.progress_bar_login_email);
        loginViews.passwordHint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        loginViews.emailIcon.setOnClickListener(this);
        loginViews.passwordIcon.setOnClickListener(this);
        loginViews.emailHint.setOnClickListener(this);
        loginViews.passwordHint.setOnClickListener(this);
        loginViews.emailInput.addTextChangedListener(new LoginEmailWatcher(this));
        loginViews.passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));
        showKeyboardDelayed(loginViews.emailInput);
    }

    /**
     * Relies on the static context, so a dialog must have been constructed first; a null field is
     * ignored.
     */
    static void showKeyboard(EditText editText) {
        if(editText != null) {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }

    }

    /**
     * Wires the register form's eight clickable views to onClick and its three inputs to their
     * watchers, then queues the keyboard for the account field.
     */
    private void showRegisterPage(LoginMode loginMode) {
        if(loginMode != null) {
            lastPage = loginMode;
        } else {
            lastPage = null;
        }

        currentPage = LoginMode.REGISTER;
        registerView = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.login_form_register, null);
        setContentView(registerView);
        registerViews = new ProfileFormViews(this);
        registerViews.genderHint = (TextView)registerView.findViewById(R.id.next_step_register);
        registerViews.phoneHint = (TextView)registerView.findViewById(R.id.hint_phone_or_email);
        registerViews.nameHint = (TextView)registerView.findViewById(R.id.hint_nickname);
        registerViews.emailHint = (TextView)registerView.findViewById(R.id.hint_add);
        registerViews.phoneInput = (EditText)registerView.findViewById(R.id.edit_phone);
        registerViews.nameInput = (EditText)registerView.findViewById(R.id.edit_nickname);
        registerViews.emailInput = (EditText)registerView.findViewById(R.id.edit_additional_password);
        registerViews.avatarView = (ImageView)registerView.findViewById(R.id.register_form_head_portrait_img);
        registerViews.maleIcon = (ImageView)registerView.findViewById(R.id.icon_male);
        registerViews.femaleIcon = (ImageView)registerView.findViewById(R.id.icon_female);
        registerViews.checkIcon = (ImageView)registerView.findViewById(R.id.delete_nickname);
        registerViews.clearIcon = (ImageView)registerView.findViewById(R.id.delete_additional_password);
        registerViews.progressBar = (ProgressBar)registerView.findViewById(R.id.progress_bar_register);
        registerViews.nameHint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        registerViews.phoneHint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        registerViews.genderHint.setOnClickListener(this);
        registerViews.phoneHint.setOnClickListener(this);
        registerViews.nameHint.setOnClickListener(this);
        registerViews.avatarView.setOnClickListener(this);
        registerViews.maleIcon.setOnClickListener(this);
        registerViews.femaleIcon.setOnClickListener(this);
        registerViews.checkIcon.setOnClickListener(this);
        registerViews.clearIcon.setOnClickListener(this);
        registerViews.nameInput.addTextChangedListener(new RegisterNicknameWatcher(this));
        registerViews.phoneInput.addTextChangedListener(new RegisterAccountWatcher(this));
        registerViews.emailInput.addTextChangedListener(new RegisterPasswordWatcher(this));
        showKeyboardDelayed(registerViews.phoneInput);
    }

    /**
     * passwordIcon starts selected, which submitUserInfo reads as gender "0" until icon_telephone
     * is tapped.
     */
    final void showUserInfoPage(LoginMode loginMode) {
        if(loginMode != null) {
            lastPage = loginMode;
        } else {
            lastPage = null;
        }
        currentPage = LoginMode.USER_INFO;
        userInfoView = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.login_form_user_info_select, (ViewGroup)null);
        this.setContentView(userInfoView);
        userInfoViews = new FindPasswordFormViews(this);
        userInfoViews.emailIcon = (ImageView)userInfoView.findViewById(R.id.icon_head_portrait_img);
        userInfoViews.passwordIcon = (ImageView)userInfoView.findViewById(R.id.icon_mail);
        userInfoViews.codeIcon = (ImageView)userInfoView.findViewById(R.id.icon_telephone);
        userInfoViews.clearIcon = (ImageView)userInfoView.findViewById(R.id.delete_email);
        userInfoViews.passwordHint = (TextView)userInfoView.findViewById(R.id.hint_mail);
        userInfoViews.codeHint = (TextView)userInfoView.findViewById(R.id.hint_telephone);
        userInfoViews.emailHint = (TextView)userInfoView.findViewById(R.id.hint_go_ahead);
        userInfoViews.emailInput = (EditText)userInfoView.findViewById(R.id.edit_email_or_phone);
        userInfoViews.progressBar = (ProgressBar)userInfoView.findViewById(R.id.progress_bar_user_info);
        userInfoViews.emailIcon.setOnClickListener(this);
        userInfoViews.passwordIcon.setOnClickListener(this);
        userInfoViews.codeIcon.setOnClickListener(this);
        userInfoViews.clearIcon.setOnClickListener(this);
        userInfoViews.emailHint.setOnClickListener(this);
        userInfoViews.passwordIcon.setSelected(true);
        // The account field's hint follows accountType, and submitUserInfo sends the text under
        // the key chosen by the same accountType; both cases use 10 dp left and bottom padding.
        switch(accountType) {
            case EMAIL:
                userInfoViews.emailInput.setPadding(dpToPx(context, 10.0F), 0, 0, dpToPx(context, 10.0F));
                userInfoViews.emailInput.setHint(context.getResources().getString(R.string.phone_number));
                break;
            case TELEPHONE:
                userInfoViews.emailInput.setPadding(dpToPx(context, 10.0F), 0, 0, dpToPx(context, 10.0F));
                userInfoViews.emailInput.setHint(context.getResources().getString(R.string.email_address_short));
        }

    }

    /**
     * Unlike the login and register pages, this page queues no keyboard.
     */
    private void showFindPasswordPage(LoginMode loginMode) {
        if(loginMode != null) {
            lastPage = loginMode;
        } else {
            lastPage = null;
        }
        currentPage = LoginMode.FIND_PASSWORD;
        findPasswordView = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.login_form_password_update, (ViewGroup)null);
        setContentView(findPasswordView);
        findPasswordViews = new FieldViewHolder(this);
        findPasswordViews.inputField = (EditText)findPasswordView.findViewById(R.id.edit_find_password);
        findPasswordViews.iconView = (ImageView)findPasswordView.findViewById(R.id.delete_find_password);
        findPasswordViews.messageView = (TextView)findPasswordView.findViewById(R.id.next_step_find_password);
        findPasswordViews.messageView.setOnClickListener(this);
        findPasswordViews.iconView.setOnClickListener(this);
        findPasswordViews.progressBar = (ProgressBar)findPasswordView.findViewById(R.id.progress_bar_find_password);
        findPasswordViews.inputField.addTextChangedListener(new FindPasswordWatcher(this));
    }

    /**
     * 提交忘记密码表单
     */
    private void submitFindPassword() {
        // An invalid email only marks the field; otherwise the next button is hidden behind the
        // progress bar and the name is sent with type "2".
        String name = findPasswordViews.inputField.getText().toString();
        if(!LoginInputValidator.validateEmail(name, context)) {
            findPasswordViews.inputField.setBackgroundResource(R.drawable.textfield_mtrl);
        } else {
            findPasswordViews.messageView.setVisibility(View.GONE);
            findPasswordViews.progressBar.setVisibility(View.VISIBLE);
            Map queryDict = new HashMap();
            queryDict.put("login_name", name);
            queryDict.put("type", "2");
            Type type = (new ProfileResponseTypeToken(this)).getType();
            LTApplication.apiClient.findPassword(queryDict, type, new ForgotPasswordResponseHandler(this));
        }
    }

    /**
     * 提交完善用户信息页面的表单
     */
    private void submitUserInfo() {
        // gender comes from which icon is selected: passwordIcon (icon_mail) gives "0", codeIcon
        // (icon_telephone) gives "1".
        String loginName = userInfoViews.emailInput.getText().toString();
        gender = userInfoViews.passwordIcon.isSelected() ? "0" : "1";
        // The avatar is uploaded only when setAvatarPath supplied a non-empty path; the profile
        // request below is sent either way.
        if(!TextUtils.isEmpty(avatarPath)) {
            uploadAvatar();
        }

        // No validation runs here; the field's text is sent as typed, even when empty.
        userInfoViews.emailHint.setVisibility(View.INVISIBLE);
        userInfoViews.progressBar.setVisibility(View.VISIBLE);
        Map queryDict = new HashMap();
        if(accountType == LoginInputType.EMAIL) {
            queryDict.put("phone", loginName);
        } else {
            queryDict.put("email", loginName);
        }

        queryDict.put("gender", gender);
        Type type = (new DialogResponseTypeToken(this)).getType();
        LTApplication.apiClient.sendEndpointN(queryDict, type, new LoginResponseHandler(this));
    }

    /**
     * 上传头像
     */
    private void uploadAvatar() {
        // params stays empty; only the file under the key "avatar" is sent.
        HashMap params = new HashMap();
        HashMap files = new HashMap();
        files.put("avatar", new File(avatarPath));
        Type type = (new ObjectResponseTypeToken(this)).getType();
        LTApplication.apiClient.sendFiles(params, files, type, new ResendCodeResponseHandler(this));
    }

    /**
     * 对注册数据表单的校验，并生成提交数据
     */
    private void submitRegister() {
        // The type code sent to the server: "2" for EMAIL, "3" for TELEPHONE, chosen by the switch
        // below.
        String type = "";
        // Padding on all three fields is reset before any check, so each submit starts from the
        // same layout.
        if(accountType == LoginInputType.EMAIL) {
            this.setEmailPadding();
        } else {
            this.setPhonePadding();
        }

        this.setUsernamePadding();
        this.setPasswordPadding();
        String username = registerViews.phoneInput.getText().toString();
        String nickname = registerViews.nameInput.getText().toString();
        String password = registerViews.emailInput.getText().toString();
        // The inputs are locked while checking. Each failing check below unlocks all three and
        // stops, while a passing form leaves them locked as the request goes out.
        registerViews.phoneInput.setEnabled(false);
        registerViews.nameInput.setEnabled(false);
        registerViews.emailInput.setEnabled(false);
        // Checks run in the order account, nickname, password and stop at the first failure, which
        // marks only that field's background.
        switch(accountType) {
            case EMAIL:
                if(!LoginInputValidator.validateEmail(username, context)) {
                    registerViews.phoneInput.setBackgroundResource(R.drawable.textfield_mtrl);
                    // Padding is applied again because setBackgroundResource can replace it with
                    // the new drawable's own padding.
                    this.setEmailPadding();
                    registerViews.phoneInput.setEnabled(true);
                    registerViews.nameInput.setEnabled(true);
                    registerViews.emailInput.setEnabled(true);
                    return;
                }

                type = "2";
                break;
            case TELEPHONE:
                if(!LoginInputValidator.hasValue(username)) {
                    registerViews.phoneInput.setBackgroundResource(R.drawable.textfield_mtrl);
                    this.setPhonePadding();
                    registerViews.phoneInput.setEnabled(true);
                    registerViews.nameInput.setEnabled(true);
                    registerViews.emailInput.setEnabled(true);
                    return;
                }

                type = "3";
        }

        if(!LoginInputValidator.validateLength(nickname, context)) {
            registerViews.nameInput.setBackgroundResource(R.drawable.textfield_mtrl);
            this.setUsernamePadding();
            registerViews.phoneInput.setEnabled(true);
            registerViews.nameInput.setEnabled(true);
            registerViews.emailInput.setEnabled(true);
        } else {
            if(!LoginInputValidator.hasContent(password)) {
                registerViews.emailInput.setBackgroundResource(R.drawable.textfield_mtrl);
                this.setPasswordPadding();
                registerViews.phoneInput.setEnabled(true);
                registerViews.nameInput.setEnabled(true);
                registerViews.emailInput.setEnabled(true);
            } else {
                registerViews.genderHint.setVisibility(View.GONE);
                registerViews.progressBar.setVisibility(View.VISIBLE);
                Map queryDict = new HashMap();
                queryDict.put("username", username);
                queryDict.put("nickname", nickname);
                queryDict.put("password", password);
                // The device id read in the constructor is sent with every register request.
                queryDict.put("device_id", this.deviceId);
                queryDict.put("type", type);
                Type type1 = (new RegisterResultTypeToken(this)).getType();
                LTApplication.apiClient.register(queryDict, type1, new RegisterResponseHandler(this));
            }
        }
    }

    /**
     * Both fields get 5 dp left and 10 dp bottom padding, then are locked. A failed name or
     * password check unlocks both, marks that field and shows a toast. Otherwise the hint is
     * hidden behind the progress bar and the login request is sent.
     */
    private void submitLogin() {
        loginViews.emailInput.setPadding(dpToPx(context, 5.0F), 0, 0, dpToPx(context, 10.0F));
        loginViews.passwordInput.setPadding(dpToPx(context, 5.0F), 0, 0, dpToPx(context, 10.0F));
        String loginName = loginViews.emailInput.getEditableText().toString();
        String password = loginViews.passwordInput.getEditableText().toString();
        loginViews.emailInput.setEnabled(false);
        loginViews.passwordInput.setEnabled(false);
        if(!LoginInputValidator.hasText(loginName)) {
            loginViews.emailInput.setBackgroundResource(R.drawable.textfield_mtrl);
            loginViews.emailInput.setPadding(dpToPx(context, 5.0F), 0, 0, dpToPx(context, 10.0F));
            loginViews.emailInput.setEnabled(true);
            loginViews.passwordInput.setEnabled(true);
            Toast.makeText(context, context.getResources().getString(R.string.not_empty_username), Toast.LENGTH_SHORT).show();
        } else if(!LoginInputValidator.hasContent(password)) {
            loginViews.passwordInput.setBackgroundResource(R.drawable.textfield_mtrl);
            loginViews.passwordInput.setPadding(dpToPx(context, 5.0F), 0, 0, dpToPx(context, 10.0F));
            loginViews.emailInput.setEnabled(true);
            loginViews.passwordInput.setEnabled(true);
            Toast.makeText(context, context.getResources().getString(R.string.not_empty_password), Toast.LENGTH_SHORT).show();
        } else {
            loginViews.emailHint.setVisibility(View.GONE);
            loginViews.progressBar.setVisibility(View.VISIBLE);
            Map queryDict = new HashMap();
            queryDict.put("login_name", loginName);
            queryDict.put("password", password);
            Type type = (new RegisterResultRetryTypeToken(this)).getType();
            LTApplication.apiClient.login(queryDict, type, new LoginSuccessHandler(this));
        }
    }

    /**
     * 35 dp left, 25 dp right and 10 dp bottom; at density 2 that is 70, 0, 50 and 20 px.
     */
    public void setPasswordPadding() {
        registerViews.emailInput.setPadding(dpToPx(context, 35.0f), 0, dpToPx(context, 25.0f), dpToPx(context, 10.0f));
    }

    /**
     * Does nothing while userInfoViews is null, that is, before any user-info page has been shown.
     */
    public void setAvatar(Bitmap bitmap) {
        if(userInfoViews != null) {
            userInfoViews.emailIcon.setImageBitmap(bitmap);
        }

    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Clears the old root's children before building a new form. Only LOGIN and REGISTER are
     * handled, so any other mode leaves the current page as it is.
     */
    public void switchPage(LoginMode mode) {
        switch(mode) {
            case LOGIN:
                if(loginView != null) {
                    loginView.removeAllViews();
                }

                this.showLoginPage(null);
                break;
            case REGISTER:
                if(registerView != null) {
                    registerView.removeAllViews();
                }

                this.showRegisterPage(null);
        }

    }

    public void setAvatarPath(String path) {
        this.avatarPath = path;
    }

    public void setUsernamePadding() {
        registerViews.nameInput.setPadding(dpToPx(context, 35.0f), 0, dpToPx(context, 25.0f), dpToPx(context, 10.0f));
    }

    /**
     * Same as the email layout but with 65 dp on the left; at density 2 that is 130 px.
     */
    public void setPhonePadding() {
        registerViews.phoneInput.setPadding(dpToPx(context, 65.0f), 0, dpToPx(context, 25.0f), dpToPx(context, 10.0f));
    }

    public void setEmailPadding() {
        registerViews.phoneInput.setPadding(dpToPx(context, 35.0f), 0, dpToPx(context, 25.0f), dpToPx(context, 10.0f));
    }

    /**
     * Example: on register, tapping hint_phone_or_email shows login with lastPage REGISTER. Back
     * then calls switchPage(REGISTER), which rebuilds register with lastPage null, so the next
     * back closes the dialog.
     */
    @Override
    public void onBackPressed() {
        if(currentPage == LoginMode.USER_INFO) {
            // With resultReady, back completes the sign-up using the stored result; without it,
            // back closes the dialog.
            if(resultReady) {
                handleRegisterResult(registerResult);
            } else {
                super.onBackPressed();
            }
        } else {
            if(lastPage != null) {
                switchPage(lastPage);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch(v.getId()) {
            case R.id.delete_find_password:
                this.findPasswordViews.inputField.getText().clear();
                return;
            case R.id.next_step_find_password:
                this.submitFindPassword();
                return;
            case R.id.icon_login_email:
                this.loginViews.emailInput.getEditableText().clear();
                return;
            case R.id.icon_login_password:
                this.loginViews.passwordInput.getEditableText().clear();
                return;
            case R.id.hint_email:
                this.submitLogin();
                return;
            case R.id.hint_password:
            case R.id.hint_nickname:
                // Remembers the current page so back from find-password returns to it.
                lastPage = currentPage;
                this.showFindPasswordPage(currentPage);
                return;
            case R.id.icon_male:
                // Switches the register form to email entry: it hides this icon, shows avatarView,
                // applies email padding and hint, and sets accountType to EMAIL for the next
                // submit.
                this.registerViews.maleIcon.setVisibility(View.GONE);
                this.registerViews.avatarView.setVisibility(View.VISIBLE);
                this.setEmailPadding();
                this.registerViews.phoneInput.setHint(context.getResources().getString(R.string.email_address_short));
                this.registerViews.emailHint.setVisibility(View.GONE);
                accountType = LoginInputType.EMAIL;
                return;
            case R.id.icon_female:
                this.registerViews.phoneInput.getText().clear();
                return;
            case R.id.delete_nickname:
                this.registerViews.nameInput.getText().clear();
                return;
            case R.id.delete_additional_password:
                this.registerViews.emailInput.getText().clear();
                return;
            case R.id.next_step_register:
                this.submitRegister();
                return;
            case R.id.hint_phone_or_email:
                // Back from the login page opened here returns to the current page.
                lastPage = currentPage;
                this.showLoginPage(currentPage);
                return;
            case R.id.icon_head_portrait_img:
                // Needs setFragment to have been called first; the picked image comes back to that
                // fragment's onActivityResult under imageRequestCode, with is_crop_intent set to
                // true.
                intent = new Intent(this.fragment.getActivity(), ImageSelectActivity.class);
                intent.putExtra("is_crop_intent", true);
                this.fragment.startActivityForResult(intent, imageRequestCode);
                return;
            case R.id.delete_email:
                this.userInfoViews.emailInput.getText().clear();
                return;
            case R.id.icon_mail:
                // icon_mail and icon_telephone work as a two-way toggle: selecting one deselects
                // the other and swaps the hint colors, and the selection sets gender in
                // submitUserInfo.
                this.userInfoViews.passwordIcon.setSelected(true);
                this.userInfoViews.codeIcon.setSelected(false);
                this.userInfoViews.codeHint.setTextColor(context.getResources().getColor(R.color.ln_unselected));
                this.userInfoViews.passwordHint.setTextColor(context.getResources().getColor(R.color.ln_selected));
                return;
            case R.id.icon_telephone:
                this.userInfoViews.codeIcon.setSelected(true);
                this.userInfoViews.passwordIcon.setSelected(false);
                this.userInfoViews.passwordHint.setTextColor(context.getResources().getColor(R.color.ln_unselected));
                this.userInfoViews.codeHint.setTextColor(context.getResources().getColor(R.color.ln_selected));
                return;
            case R.id.hint_go_ahead:
                this.submitUserInfo();
                return;
            default:
                return;
        }
    }

    /**
     * handleRegisterResult reads only uid from this result, and an empty uid counts as a failed
     * sign-up.
     */
    public class RegisterJsonResult implements Serializable {
        public String uid;
    }

}
