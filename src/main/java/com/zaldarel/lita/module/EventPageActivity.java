/*
 * Shows a web page whose address comes from the url intent extra. It uses the activity_policy
 * layout, whose back button finishes the activity.
 */
package com.zaldarel.lita.module;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.module.core.SkinSettingManager;

public class EventPageActivity extends Activity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String type =  getIntent().getStringExtra("type");
		String url = getIntent().getStringExtra("url");
		
		// The theme is set before setContentView so the inflated layout uses the current skin.
		setTheme(SkinSettingManager.getInstance().getDefaultSkinResId());
		setContentView(R.layout.activity_policy);
		
		findViewById(R.id.btn_left_nav).setOnClickListener(this);
		
		WebView web = (WebView) findViewById(R.id.web);
		WebSettings setting = web.getSettings();
		// Caching is off, so each visit fetches the page fresh rather than showing a stored copy.
		setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
				
		web.loadUrl(url);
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
