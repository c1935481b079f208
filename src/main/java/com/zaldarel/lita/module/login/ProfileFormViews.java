/*
 * Holder for the profile form of LTLoginRegisterDialog: name, email and phone inputs with their
 * hints, a gender hint with male and female icons, the avatar, check and clear icons, and a
 * progress bar.
 */
package com.zaldarel.lita.module.login;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ProfileFormViews {

    final LTLoginRegisterDialog dialog;

    EditText nameInput;
    EditText emailInput;
    EditText phoneInput;

    TextView nameHint;
    TextView emailHint;
    TextView phoneHint;
    TextView genderHint;

    ImageView avatarView;

    ImageView maleIcon;
    ImageView femaleIcon;

    ImageView checkIcon;
    ImageView clearIcon;

    ProgressBar progressBar;

    ProfileFormViews(LTLoginRegisterDialog dialog) {
        this.dialog = dialog;
    }
}
