/*
 * Builds and shows small dialogs: a vertical option list, a self-dismissing toast-like message and
 * a loading indicator. The option list creates one TextView per string resource id, uses that id
 * as the view id, and routes every click through a single OptionClickListener, which compares the
 * clicked view's id with the selected id. The toast pairs a DismissHandler, which dismisses the
 * dialog on a delayed message, with a CancelMessageListener that removes that message if the
 * dialog is dismissed first.
 */
package com.zaldarel.lita.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.module.core.SkinSettingManager;

public class DialogUtils {

    /**
     * Shows a list of options in a dialog with no option selected.
     */
    public static void showOptionsDialog(Activity context, int[] strings, OnClickListener listener) {
        // Passes -1 as the selection so that no option is highlighted.
        showOptionsDialogWithSelection(context, strings, listener, -1);
    }

    /**
     * Shows a list of options in a dialog. The selected option is highlighted and only dismisses the dialog when clicked.
     * 
     * @param selectedId
     *            Current selection id
     */

    public static void showOptionsDialogWithSelection(Activity context, int[] strings, OnClickListener listener, int selectedId) {
        final Dialog dialog = new Dialog(context, R.style.no_dim_dialog);
        LinearLayout optionLayout = new LinearLayout(context);
        optionLayout.setOrientation(LinearLayout.VERTICAL);
        // Two thirds of the screen width
        optionLayout.setLayoutParams(new LayoutParams(ScreenUtils.screenWidth * 2 / 3, LayoutParams.WRAP_CONTENT));
        optionLayout.setBackgroundResource(R.drawable.all_dialog_item_tips_shape);
        // Use only one listener for all options
        final OnClickListener onClickOptionListener = new OptionClickListener(selectedId, dialog, listener);

        for (int i = 0; i < strings.length; i++) {
            final TextView item = new TextView(context);

            item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            // The view id doubles as the option key: OptionClickListener compares it with
            // selectedId, and the caller's listener can read it from the clicked view to learn
            // which string was chosen.
            item.setId(strings[i]);

            item.setText(strings[i]);
            // The highlight uses the current skin's main fill colour, resolved from a theme
            // attribute to a colour resource; all other options are black.
            if (selectedId == strings[i]) {
                Resources resources = context.getResources();
                int themeColor = resources.getColor(SkinSettingManager.getInstance().resolveThemeAttr(context, R.attr.fill_main_color));
                item.setTextColor(themeColor);
            } else {
                item.setTextColor(context.getResources().getColor(android.R.color.black));
            }
            item.setTextSize(16.0F);

            // Picks a background by position, so a lone option, the first item, the last item and
            // the middle items each use their own selector.
            if (strings.length == 1) {
                item.setBackgroundResource(R.drawable.all_dialog_single_selector);
            } else if (i == 0) {
                item.setBackgroundResource(R.drawable.all_dialog_top_selector);
            } else if (i == strings.length - 1) {
                item.setBackgroundResource(R.drawable.all_dialog_bottom_selector);
            } else {
                item.setBackgroundResource(R.drawable.all_dialog_middle_selector);
            }

            final int padding = context.getResources().getDimensionPixelOffset(R.dimen.layout_padding);
            item.setPadding(padding, padding, padding, padding);

            item.setOnClickListener(onClickOptionListener);

            optionLayout.addView(item);

            // A one-pixel-high ImageView follows every option except the last, so n options get n
            // - 1 dividers.
            if (i != strings.length - 1) {
                ImageView itemView = new ImageView(context);

                itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));

                // Divider between options
                itemView.setImageResource(2131296327);

                optionLayout.addView(itemView);
            }
        }

        // An empty strings array still shows a dialog holding only the empty background layout.
        dialog.setContentView(optionLayout, optionLayout.getLayoutParams());
        dialog.show();
    }

    /**
     * Shows a toast-like dialog that dismisses itself after 1.5 seconds.
     * 
     * @param context
     * @param stringResId
     */
    public static void showAutoDismissToast(Context context, int stringResId) {

        // Any failure while building or showing the dialog is caught and printed, so the caller
        // never receives an exception.
        try {
            Dialog loadingDialog = new Dialog(context, R.style.no_dim_dialog);
            loadingDialog.setContentView(R.layout.common_toast_view);

            TextView msgTextView = (TextView) loadingDialog.findViewById(R.id.text_info);
            // A zero resource id keeps the layout's own text and visibility.
            if (stringResId != 0) {
                msgTextView.setText(stringResId);
                msgTextView.setVisibility(View.VISIBLE);
            }

            // The handler is created on the calling thread, which needs a Looper; its what-0
            // message fires after 1500 ms and dismisses the dialog if it is still showing.
            Handler mHandler = new DismissHandler(loadingDialog);

            mHandler.sendEmptyMessageDelayed(0, 1500);

            // If the dialog is dismissed first, this listener removes the pending message so the
            // handler does not act on a closed dialog.
            loadingDialog.setOnDismissListener(new CancelMessageListener(mHandler));
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create and show Loading popup dialog
     * 
     * @param context
     * @param stringResId
     * 
     */
    public static Dialog createLoadingDialog(Context context, int stringResId) {
        // Unlike the toast, no auto-dismiss is set up: the caller owns the returned, already
        // showing dialog and must dismiss it. A zero id keeps the layout's default text.
        Dialog loadingDialog = new Dialog(context, R.style.no_dim_dialog);
        loadingDialog.setContentView(R.layout.common_loading_view);
        TextView msgTextView = (TextView) loadingDialog.findViewById(R.id.text_info);
        if (stringResId != 0) {
            msgTextView.setText(stringResId);
        }

        loadingDialog.show();
        return loadingDialog;
    }
}
