package com.zaldarel.lita.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaldarel.lita.R;

public class ShareGridLayout extends ViewGroup {

    private int spacing;
    private int columns;

    public ShareGridLayout(Context context)
    {
      super(context);
    }

    public ShareGridLayout(Context context, AttributeSet attrs)
    {
      super(context, attrs);
    }

    /**
     * If every child fits in one row, there is one column per child; otherwise there are as many
     * columns as fit, capped at 4. Spacing is half the leftover width per column, e.g. parent
     * 1080, child 200, 3 children gives 3 columns and spacing (1080-600)/6 = 80.
     */
    private void computeGrid(int parentWidth, int childWidth, int childCount)
    {
      final int MAX_COLUMN = 4;
      if (parentWidth > childWidth * childCount) {
        columns = childCount;
        spacing = (parentWidth - childWidth * childCount) / (2 * childCount);
      } else {
        if (MAX_COLUMN > (parentWidth / childWidth)) {
          columns = Math.max(1, parentWidth / childWidth);
        } else {
          columns = MAX_COLUMN;
        }
        spacing = (parentWidth - columns * childWidth) / (2 * columns);
      }
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
      int count = getChildCount();
      int itemHeight = 0;
      int rowItemWidth = 0;
      int row = 0;

      for (int i = 0; i < count; i++) {
        int column = 0;
        View child = getChildAt(i);
        // The grid is computed once, from the first child's size, and all children are laid out as
        // if they were that size. The span from the left edge to the right edge is the parent width.
        if ((right != 0) && (i == 0))
        {
          int childWidth = child.getMeasuredWidth();
          itemHeight = child.getMeasuredHeight();
          computeGrid(right - left,childWidth,count);
          rowItemWidth = childWidth + 2 * spacing;
        }
        column = i % columns;
        row = i / columns;
        // Each cell is childWidth plus spacing on both sides, placed from this view's own corner.
        child.layout(rowItemWidth * column, itemHeight * row, rowItemWidth * (column + 1), itemHeight * (row + 1));
      }
      // After the loop, row holds the last row's index, so adding one gives the row count.
      row += 1;
      setLayoutParams(new LinearLayout.LayoutParams(-1,getResources().getDimensionPixelOffset(R.dimen.share_item_height) + row * itemHeight));
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
      int count = getChildCount();
      for (int i = 0; i < count; i++) {
        View child = getChildAt(i);
        // Measuring with 0,0 means UNSPECIFIED, so each child takes its natural size, which
        // computeGrid then reads.
        child.measure(0,0);
      }
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
