/*
 * Callback that receives an activity result, which LTActivity forwards after its own handling.
 */
package com.zaldarel.lita.module;

import android.content.Intent;

public interface ActivityResultListener {
	public void onActivityResult(int requestCode, int resultCode,
            Intent imageReturnedIntent);
}
