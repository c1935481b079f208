/*
 * Holder for the find-password form's email input, hint labels, status and clear icons, and
 * progress bar, kept as package-visible fields bound to one LTLoginRegisterDialog.
 */
package com.zaldarel.lita.module.login;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class FindPasswordFormViews {

    final LTLoginRegisterDialog dialog;

    EditText emailInput;

    TextView emailHint;
    TextView codeHint;
    TextView passwordHint;

    ImageView emailIcon;
    ImageView codeIcon;
    ImageView passwordIcon;
    ImageView clearIcon;

    ProgressBar progressBar;

    FindPasswordFormViews(LTLoginRegisterDialog dialog) {
        this.dialog = dialog;
    }
}
