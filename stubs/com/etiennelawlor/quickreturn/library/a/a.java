// Stand-in for the QuickReturn library's list scroll listener, which can't be had here: moves the header (and footer) by the list's scroll, within their translations.
package com.etiennelawlor.quickreturn.library.a;

import android.view.View;
import android.widget.AbsListView;

import com.etiennelawlor.quickreturn.library.enums.QuickReturnType;

public class a implements AbsListView.OnScrollListener {

    private final QuickReturnType type;
    private final View header;
    private final int minHeaderTranslation;
    private final View footer;
    private final int minFooterTranslation;

    private int headerTranslation;
    private int footerTranslation;
    private int prevFirst = -1;
    private int prevTop;
    private int prevHeight;

    /** headerTranslation is how far up the header may go (negative); footerTranslation how far down the footer may go. */
    public a(QuickReturnType type, View header, int headerTranslation, View footer, int footerTranslation) {
        this.type = type;
        this.header = header;
        this.minHeaderTranslation = headerTranslation;
        this.footer = footer;
        this.minFooterTranslation = footerTranslation;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        if (first == null) {
            return;
        }
        int top = first.getTop();
        int height = first.getHeight();
        if (prevFirst >= 0) {
            // dy < 0: the content moved up (scrolling down the list)
            int dy;
            if (firstVisibleItem == prevFirst) {
                dy = top - prevTop;
            } else if (firstVisibleItem > prevFirst) {
                dy = top - (prevTop + prevHeight * (firstVisibleItem - prevFirst));
            } else {
                dy = (top + height * (prevFirst - firstVisibleItem)) - prevTop;
            }
            if (header != null) {
                headerTranslation = Math.max(minHeaderTranslation, Math.min(0, headerTranslation + dy));
                header.setTranslationY(headerTranslation);
            }
            if (footer != null) {
                footerTranslation = Math.min(minFooterTranslation, Math.max(0, footerTranslation - dy));
                footer.setTranslationY(footerTranslation);
            }
        }
        prevFirst = firstVisibleItem;
        prevTop = top;
        prevHeight = height;
    }
}
