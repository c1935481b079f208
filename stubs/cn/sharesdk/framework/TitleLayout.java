// Stand-in for ShareSDK, which can't be had here: the authorization page's title bar with its back button.
package cn.sharesdk.framework;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TitleLayout extends LinearLayout {

    private final ImageView btnBack;

    public TitleLayout(Context context) {
        super(context);
        btnBack = new ImageView(context);
        addView(btnBack);
    }

    public ImageView getBtnBack() {
        return btnBack;
    }
}
