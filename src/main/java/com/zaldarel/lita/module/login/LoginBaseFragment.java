/*
 * Abstract fragment over LTLoginModel; concrete subclasses must implement onClick themselves.
 */
package com.zaldarel.lita.module.login;

import android.view.View;

import com.zaldarel.lita.module.LTFragment;

public abstract class LoginBaseFragment extends LTFragment<LTLoginModel>
		implements View.OnClickListener {	
	
}
