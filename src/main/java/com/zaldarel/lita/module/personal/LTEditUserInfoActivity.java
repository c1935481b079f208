/*
 * Edits either the user name or the introduction in the logged-in user's personal detail. The
 * choice comes from the "intent_edit_type" extra: 1 (the default) picks the name, and any other
 * value picks the introduction. onCreate inflates the matching ViewStub and prefills the field
 * from DataManager. For the introduction it also attaches a remaining-characters counter. The done
 * button validates the input, shows a loading dialog and calls LTSetModel.savePersonalInfo with
 * only the edited field. handleMessageDelegate then treats event 257 as saved, updating the stored
 * PersonalDetail and finishing with RESULT_OK, and event 2458 as failed.
 */
package com.zaldarel.lita.module.personal;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.module.LTActivity;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

public class LTEditUserInfoActivity extends LTActivity<LTSetModel> implements View.OnClickListener {
    /**
     * Found only in the introduction layout and null when editing the name. onCreate uses that
     * null to decide whether to attach the counter.
     */
    TextView counterView;
    EditText editText;
    private int editType;
    /**
     * The trimmed text captured on done. It is copied into personalDetail after a successful save
     * and cleared by the clear button.
     */
    private String inputText;
    private PersonalDetail personalDetail;
    private Dialog progressDialog;

    @Override
    public void createModelDelegate() {
        this.mModel = new LTSetModel(this);
    }

    @Override
    protected boolean handleMessageDelegate(int event, Object arg1) {
        // Writes inputText into whichever field editType selects, then stores the updated detail
        // back through DataManager before returning -1 (RESULT_OK) and closing.
        if (event == 257) {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
            if (this.editType == 1) {
                this.personalDetail.user_name = this.inputText;
            } else {
                this.personalDetail.introduction = this.inputText;
            }
            DataManager.getInstance().getPersonalDetailManager().setPersonalDetail(this.personalDetail);
            setResult(-1);
            finish();
        } else if (event == 2458) {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
            Toast.makeText(this.mContext, R.string.edit_user_info_faile, 0).show();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back /* 2131230954 */:
                finish();
                return;
            case R.id.action_bar_second /* 2131231114 */:
                // The clear button empties both the field and inputText. Nothing is saved until
                // done is pressed.
                this.editText.setText("");
                this.inputText = null;
                return;
            case R.id.action_bar_done /* 2131230958 */:
                boolean nameValid;
                // Trimming comes before validation, so a name made only of spaces counts as empty.
                this.inputText = this.editText.getText().toString().trim();
                // Only names are validated here. An introduction of any length, including empty,
                // goes straight to the save.
                if (this.editType == 1) {
                    String userNameErrmsg = "";
                    nameValid = true;
                    if (TextUtils.isEmpty(this.inputText)) {
                        userNameErrmsg = getResources().getString(R.string.login_tip_username_null);
                        nameValid = false;
                    } else if (this.inputText.length() < getResources().getInteger(R.integer.username_min_length)) {
                        userNameErrmsg = getString(R.string.login_tip_username_fail, Integer.valueOf(getResources().getInteger(R.integer.username_min_length)));
                        nameValid = false;
                    }
                    if (!nameValid) {
                        Toast.makeText(this.mContext, userNameErrmsg, 0).show();
                        return;
                    }
                }
                // The dialog is kept so that both the success and failure events can dismiss it.
                this.progressDialog = DialogUtils.createLoadingDialog(this, R.string.settings_saving);
                if (this.editType == 1) {
                    // The name goes in the first argument and the introduction in the third. The
                    // middle argument is always null from this screen.
                    this.mModel.savePersonalInfo(this.inputText, null, null);
                    return;
                } else {
                    this.mModel.savePersonalInfo(null, null, this.inputText);
                    return;
                }
            default:
                return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_user_info);
        findViewById(R.id.action_bar_back).setOnClickListener(this);
        View v = findViewById(R.id.action_bar_done);
        v.setVisibility(View.VISIBLE);
        v.setOnClickListener(this);
        // Without the extra, the value falls back to 1 and the name editor opens.
        this.editType = getIntent().getIntExtra("intent_edit_type", 1);
        if (this.editType == 1) {
            ((ViewStub) findViewById(R.id.view_stub_user_name_edit)).inflate();
            ((TextView) findViewById(R.id.action_bar_title)).setText(R.string.edit_user_name);
        } else {
            ((ViewStub) findViewById(R.id.view_stub_introduction_edit)).inflate();
            ((TextView) findViewById(R.id.action_bar_title)).setText(R.string.edit_user_introduction);
            this.counterView = (TextView) findViewById(R.id.introduction_counter);
        }
        // Looked up after inflation, so both stubs must contain a view with R.id.text_edit.
        this.editText = (EditText) findViewById(R.id.text_edit);
        this.personalDetail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
        // The name is used as stored, while a null introduction becomes an empty string.
        this.editText.setText(this.editType == 1 ? this.personalDetail.user_name : this.personalDetail.introduction != null ? this.personalDetail.introduction : "");
        // Moves the cursor to the end of the prefilled text.
        this.editText.setSelection(this.editText.length());
        if (this.counterView != null) {
            this.editText.addTextChangedListener(new InputWatcher(this));
            // Shows the characters left, computed as the maximum minus the current length. With a
            // maximum of 30 and 12 characters typed, it shows 18.
            this.counterView.setText(String.valueOf(getResources().getInteger(R.integer.introduction_max_length) - this.editText.length()));
        }
        findViewById(R.id.action_bar_second).setOnClickListener(this);
    }

    protected void onPause() {
        super.onPause();
        // Umeng page tracking: onPageEnd here pairs with onPageStart in onResume under the same
        // page name.
        MobclickAgent.onPageEnd(getPageName());
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Every time the window gains focus, SaveUserInfoRunnable is posted to run 100 ms
            // later on this thread's Handler.
            new Handler().postDelayed(new SaveUserInfoRunnable(this), 100);
        }
    }
}
