/*
 * Reacts to a rating change by reading the dialog's bar: 3 or less opens the feedback page, above
 * 3 (say 3.5) calls initFeedbackView.
 */
package com.zaldarel.lita.module.mainpage;

import android.widget.RatingBar;

/**
 * 响应评分变化
 */

 class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    LTRateDialog dialog;
    public RatingChangeListener(LTRateDialog rateDialog) {
        dialog = rateDialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (dialog.ratingBar.getRating() <= 3){
            dialog.openFeedbackPage();
        }else {
            dialog.initFeedbackView();
        }
    }
}
