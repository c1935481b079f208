/*
 * Searches an activity's window views depth-first for the first SwipeListView that is visible,
 * shown, wider than zero and has a visible rectangle on screen. It answers null when none
 * qualifies.
 */
package com.zaldarel.lita;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zaldarel.lita.view.swiperefresh.SwipeListView;

/** Finds views of the main page's screens. */
public final class MainPageScreens {

    private MainPageScreens() {
    }

    /** The list shown on the screen (attached, visible, laid out), or null. */
    public static SwipeListView shownList(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static SwipeListView find(View view) {
        // A view that is not VISIBLE ends the search of its whole subtree, so lists inside hidden
        // tabs are never returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof SwipeListView && view.isShown() && view.getWidth() > 0
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return (SwipeListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried in index order, and the first match returned wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeListView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
