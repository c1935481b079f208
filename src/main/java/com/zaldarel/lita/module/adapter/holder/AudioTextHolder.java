/*
 * Audio row holder that also carries one text view.
 */
package com.zaldarel.lita.module.adapter.holder;

import android.widget.TextView;

public class AudioTextHolder extends AudioHolder{

    public TextView text;
}
