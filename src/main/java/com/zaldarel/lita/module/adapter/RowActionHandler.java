/*
 * Default row action handler in which every callback does nothing, so subclasses override only the
 * clicks they need. Each Object overload casts its argument to MultipleListPackClass and forwards
 * it to the typed overload, so a caller holding only an Object still reaches the override. Passing
 * any other type throws ClassCastException.
 */
package com.zaldarel.lita.module.adapter;

import android.view.View;

import com.zaldarel.lita.datatype.MultipleListPackClass;

public class RowActionHandler implements RowActionListener<MultipleListPackClass<?>> {

    /**
     * Public values a row may read; the no-argument constructor leaves them false and null.
     */
    public boolean mOptionBtnEnable;
    public String mVisitUid;

    public RowActionHandler() {
    }

    public RowActionHandler(boolean optionBtnEnable, String vuid) {
        this.mOptionBtnEnable = optionBtnEnable;
        this.mVisitUid = vuid;
    }

    public void onFollowClick(View rowView, MultipleListPackClass<?> packItem) {

    }

    /**
     * A call whose argument is statically typed MultipleListPackClass goes straight to the typed
     * overload; any other static type lands here.
     */
    public void onFollowClick(View rowView, Object packItem) {
        onFollowClick(rowView, (MultipleListPackClass<?>) packItem);
    }

    public void onRightMenuClick(View rowView, MultipleListPackClass<?> packItem) {

    }

    public void onRightMenuClick(View rowView, Object packItem) {
        onRightMenuClick(rowView, (MultipleListPackClass<?>) packItem);
    }

    public void onAvatarClick(View rowView, MultipleListPackClass<?> packItem) {

    }

    public void onAvatarClick(View rowView, Object packItem) {
        onAvatarClick(rowView, (MultipleListPackClass<?>) packItem);
    }

    public void onContentClick(View rowView, MultipleListPackClass<?> packItem) {
    }

    public void onContentClick(View rowView, Object packItem) {
        onContentClick(rowView, (MultipleListPackClass<?>) packItem);
    }

    @Override
    public void onShareClick(View rowView, MultipleListPackClass<?> packItem) {
    }

    @Override
    public void onHeadWallMoreClick(View rowView, MultipleListPackClass<?> packItem) {

    }

    @Override
    public void onReplyComment(View rowView, MultipleListPackClass<?> packItem) {

    }

    @Override
    public void onReplySoundComment(View rowView, MultipleListPackClass<?> packItem) {
    }

}
