/*
 * Shows either the privacy policy or the terms of use in a WebView, chosen by the type extra. A
 * back button finishes the activity.
 */
package com.zaldarel.lita.module;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.zaldarel.lita.util.DeviceInfo;

public class PolicyActivity extends Activity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String type =  getIntent().getStringExtra("type");
		
		// The theme is applied before setContentView so the layout uses the current skin.
		setTheme(SkinSettingManager.getInstance().getDefaultSkinResId());
		setContentView(R.layout.activity_policy);
		
		findViewById(R.id.btn_left_nav).setOnClickListener(this);
		
		WebView web = (WebView) findViewById(R.id.web);
		WebSettings setting = web.getSettings();
		setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		                
        String app_name;
        // The app_name query value is vest2 under the Theme_Vest2 skin and vest1 under any other
        // skin.
        if (SkinSettingManager.getInstance().getDefaultSkinResId() == R.style.Theme_Vest2) {
        	app_name = "vest2";
        } else {
        	app_name = "vest1";
        }
                
        // Only a type of exactly "0" selects the privacy page, whose address also carries the
        // device language and app_name. A missing or different type shows the terms page.
        if("0".equals(type)){
			((TextView) findViewById(R.id.tv_title)).setText(R.string.policy);
			web.loadUrl("http://www.policyhost.example/privacy?lan="+ DeviceInfo.getLanguage2() + "&app_name=" + app_name);
		}else{
			((TextView) findViewById(R.id.tv_title)).setText(R.string.serach);
			web.loadUrl("http://www.termshost.example/termsofuse");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_nav:
			finish();
			break;
		}
		
	}

}
