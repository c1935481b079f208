package com.zaldarel.lita.module.login;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A holder for field view.
 */
class FieldViewHolder {

    /**
     * Holds the views of one input field; the fields stay null until the dialog assigns them.
     */
    final LTLoginRegisterDialog dialog;

    /**
     * Field input box.
     */
    EditText inputField;

    /**
     * Field message view.
     */
    TextView messageView;

    /**
     * Field icon.
     */
    ImageView iconView;

    /**
     * Progress.
     */
    ProgressBar progressBar;

    FieldViewHolder(LTLoginRegisterDialog dialog) {
        this.dialog = dialog;
    }
}
