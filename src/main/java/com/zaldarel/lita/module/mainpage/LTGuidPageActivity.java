/*
 * Shows a full-screen guide over the main page in one of three modes picked by the intent's "type"
 * extra. "Choice" and "Activity" share one layout with different views shown, while "Newest" uses
 * a second layout. Both layouts are inflated in onCreate whatever the mode, and clicks are routed
 * by button id through this activity's onClick. Back is ignored, so the guide closes only through
 * its buttons. On the newest layout, the action button first reveals a second panel rather than
 * closing.
 */
package com.zaldarel.lita.module.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldarel.lita.R;

/**
 * @Description (主页指引页面)
 */
public class LTGuidPageActivity extends Activity implements View.OnClickListener {
	private ViewGroup choiceLayout;
	private ViewGroup newestLayout;
	private TextView choiceTitleView;
	private TextView choiceActivityTextView;
	private TextView choiceCloseButton;
	private TextView newestActionButton;
	private TextView newestCloseButton;
	private TextView choiceDismissButton;
	private TextView newestHintView;
	private View choiceActivityView;
	private View choiceActivityHintView;
	private View newestPanelHintView;
	private View newestPanelView;

	/**
	 * 屏蔽取消
	 */
	@Override
	public void onBackPressed() {
		// Back does nothing, so the guide can be left only through a close or dismiss button.
		;
	}

	/**
	 * 处理按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each closing case finishes and then sets a fade transition, which has to come right
		// after finish() to apply to the exit.
		case R.id.my_dynamic_choice_hint_close_button:
			finish();
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.my_dynamic_choice_hint_dismiss_button:
			finish();
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.my_dynamic_newest_hint_action_button:
			// Second step of the newest guide. The first hint text and panel hint are hidden, the
			// background switches to the arrow drawable, and the panel hidden in onCreate is
			// shown; the activity stays open.
			newestHintView.setVisibility(View.INVISIBLE);
			newestPanelHintView.setVisibility(View.INVISIBLE);
			newestLayout.setBackgroundResource(R.drawable.my_dynamic_newest_arrow);
			newestPanelView.setVisibility(View.VISIBLE);
			break;
		case R.id.my_dynamic_newest_hint_close_button:
			finish();
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获得精选页面界面
		choiceLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_my_dynamic_choice_hint,
				null);
		choiceTitleView = (TextView) choiceLayout.findViewById(R.id.my_dynamic_foot_choice_type_radio_button);
		choiceActivityTextView = (TextView) choiceLayout
				.findViewById(R.id.my_dynamic_foot_activity_type_radio_button);
		choiceDismissButton = (TextView) choiceLayout.findViewById(R.id.my_dynamic_choice_hint_dismiss_button);
		choiceCloseButton = (TextView) choiceLayout.findViewById(R.id.my_dynamic_choice_hint_close_button);
		choiceActivityView = choiceLayout.findViewById(R.id.my_dynamic_foot_new_activity_icon);
		choiceActivityHintView = choiceLayout.findViewById(R.id.my_dynamic_foot_activity_type_radio_button_hint);
		// 获得最新页面界面
		newestLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_my_dynamic_newest_hint,
				null);
		newestHintView = (TextView) newestLayout
				.findViewById(R.id.my_dynamic_foot_new_type_radio_button);
		newestActionButton = (TextView) newestLayout.findViewById(R.id.my_dynamic_newest_hint_action_button);
		newestCloseButton = (TextView) newestLayout.findViewById(R.id.my_dynamic_newest_hint_close_button);
		newestPanelHintView = newestLayout.findViewById(R.id.my_dynamic_newest_panel_hint);
		newestPanelView = newestLayout.findViewById(R.id.my_dynamic_newest_panel);
		// 按钮点击监听
		choiceDismissButton.setOnClickListener(this);
		choiceCloseButton.setOnClickListener(this);
		newestActionButton.setOnClickListener(this);
		newestCloseButton.setOnClickListener(this);
		// 读取intent里指定显示的页面类型
		Intent intent = getIntent();
		String type = intent.getStringExtra("type");
		// The three checks are independent. An extra that matches none of them leaves the activity
		// without any content view.
		if ("Choice".equals(type)) {
			choiceActivityTextView.setVisibility(View.INVISIBLE);
			choiceActivityHintView.setVisibility(View.INVISIBLE);
			setContentView(choiceLayout);
		}
		if ("Newest".equals(type)) {
			// The panel starts hidden and is shown later by the action button in onClick.
			newestPanelView.setVisibility(View.INVISIBLE);
			setContentView(newestLayout);
		}
		if ("Activity".equals(type)) {
			choiceActivityTextView.setVisibility(View.VISIBLE);
			choiceActivityHintView.setVisibility(View.VISIBLE);
			// Activity mode reuses the choice layout but shows the activity hint in place of the
			// choice title and the new-activity icon.
			choiceActivityView.setVisibility(View.INVISIBLE);
			choiceTitleView.setVisibility(View.INVISIBLE);
			setContentView(choiceLayout);
		}
	}
}
