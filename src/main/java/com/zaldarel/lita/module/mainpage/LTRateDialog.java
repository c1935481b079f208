/*
 * A rating dialog: onCreate shows a rating bar and passes the dialog to a RatingChangeListener.
 * initFeedbackView swaps the content for rate and later buttons, and openFeedbackPage starts the
 * feedback screen and dismisses. The rate button opens this app's store page, and both buttons
 * close the dialog.
 */
package com.zaldarel.lita.module.mainpage;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.module.personal.LTFeedBackActivity;

/**
 * Encapsulation of rate/feedback dialog
 */
public class LTRateDialog extends Dialog implements View.OnClickListener {

    // Function:Fields
    private ViewGroup feedbackLayout;
    private TextView rateButton, laterButton;
    private ViewGroup ratingLayout;

    /**
     * The context and layouts belong to this dialog instance.
     */
    private Context appContext;

    RatingBar ratingBar;

    public LTRateDialog(Context context, int theme) {
        // The theme argument is not passed on; the style is always AlertDialogStyle. The context
        // is kept for inflating layouts and starting activities.
        super(context, R.style.AlertDialogStyle);
        appContext = context;
    }

    // Function:Method
    final void initFeedbackView() {

        // Calling this after onCreate replaces the rating layout as the content view, and the
        // rating bar is no longer shown.
        LayoutInflater inflater = LayoutInflater.from(appContext);
        feedbackLayout = (ViewGroup) inflater.inflate(R.layout.dialog_feedback, null);
        setContentView(feedbackLayout);
        rateButton = (TextView) feedbackLayout.findViewById(R.id.rate);
        laterButton = (TextView) feedbackLayout.findViewById(R.id.later);
        rateButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
    }


    final void openFeedbackPage() {
        Intent isFeedbackIntent = new Intent(appContext, LTFeedBackActivity.class);
        appContext.startActivity(isFeedbackIntent);
        this.dismiss();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rate:
                // The market URI names this app's own package. FLAG_ACTIVITY_NEW_TASK lets the
                // start work from a non-activity context, and a device with no store app is
                // absorbed so the dialog still dismisses.
                Uri uri = Uri.parse("market://details?id=" + appContext.getPackageName());
                Intent goMarketIntent = new Intent(Intent.ACTION_VIEW, uri);
                goMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    appContext.startActivity(goMarketIntent);
                } catch (ActivityNotFoundException e) {
                    // No application can open the market page.
                }

                this.dismiss();
                break;
            case R.id.later:
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(appContext);
        ratingLayout = (ViewGroup) inflater.inflate(R.layout.dialog_rating, null);
        setContentView(ratingLayout);
        ratingBar = (RatingBar) ratingLayout.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

}
