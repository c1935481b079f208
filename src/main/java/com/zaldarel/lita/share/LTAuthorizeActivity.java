/*
 * Restyles ShareSDK's authorization screen to match the app skin. It applies the skin theme before
 * the base setup, then inflates the app's own title bar with the themed background, moves the
 * SDK's back button into it with a close icon, shows the platform name as title and makes the SDK
 * title layout transparent.
 */
package com.zaldarel.lita.share;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.TitleLayout;
import cn.sharesdk.framework.authorize.AuthorizeAdapter;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.module.core.SkinSettingManager;

public class LTAuthorizeActivity extends AuthorizeAdapter {

    @Override
    public void onCreate() {
        // The theme must be set before super.onCreate builds the views, or they are created with
        // the previous theme.
        getActivity().setTheme(SkinSettingManager.getInstance().getDefaultSkinResId());

        super.onCreate();

        //更改左上角返回按钮图标
        TitleLayout t = this.getTitleLayout();

        View customTitleView = View.inflate(LTApplication.appContext,R.layout.layout_title_with_icon,null);
        customTitleView.setBackgroundResource(SkinSettingManager.getInstance().resolveThemeAttr(this.getActivity(),R.attr.main_theme_titlebar_bg));
        LinearLayout btnBack = ((LinearLayout) customTitleView.findViewById(R.id.ll_back));
        ImageView image = t.getBtnBack();
        image.setImageResource(R.drawable.shareoverlay_ic_browser_close);
        image.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // A view can have only one parent, so the back button is detached before it joins the
        // custom bar; removeAllViews also clears anything else in its old container.
        ViewParent viewParent = image.getParent();
        if (viewParent != null){
            ((ViewGroup) viewParent).removeAllViews();
        }
        btnBack.addView(image);

        ((TextView) customTitleView.findViewById(R.id.titleText)).setText(this.getPlatformName());

        t.addView(customTitleView);
        t.setBackgroundResource(android.R.color.transparent);

    }
}
