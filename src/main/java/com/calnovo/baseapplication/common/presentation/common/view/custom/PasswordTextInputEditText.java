/*
 * Turns a text field into a password field with a right-edge icon that toggles between masked and
 * plain text. A release over the icon flips the flag. changePasswordVisibility then applies the
 * masking, swaps the icon and puts the cursor at the end.
 */
package com.calnovo.baseapplication.common.presentation.common.view.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.audiencemedia.app501.R;
import com.google.android.material.textfield.TextInputEditText;

public class PasswordTextInputEditText extends TextInputEditText {

    /**
     * Indexes into the array returned by getCompoundDrawables, which is ordered left, top, right,
     * bottom.
     */
    static final int DRAWABLE_LEFT = 0;
    static final int DRAWABLE_TOP = 1;
    static final int DRAWABLE_RIGHT = 2;
    static final int DRAWABLE_BOTTOM = 3;
    private boolean mShowPassword = false;

    public PasswordTextInputEditText(Context context) {
        super(context);
    }

    public PasswordTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Starts masked, since the flag is false, and installs the right icon that onTouchEvent
        // measures.
        changePasswordVisibility(context);
    }

    private void setRightDrawable(Context context, int drawableId) {
        Drawable drawable = context.getResources().getDrawable(drawableId, null);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size. With empty bounds the icon would not show and its tap zone would be zero
        // wide.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release within the right drawable's width of the view's right edge counts as a toggle tap.
            // The event is consumed and not passed to the base class.
            if (event.getX() >= (this.getWidth() - this.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                // Example: in a 400 px wide field with a 48 px wide icon, a release at x 352 or
                // more toggles.
                mShowPassword = !mShowPassword;
                changePasswordVisibility(getContext());
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    void changePasswordVisibility(Context context) {
        setTransformationMethod(mShowPassword ? null : new PasswordTransformationMethod());
        setRightDrawable(context, mShowPassword ? 2131231022 : R.drawable.ic_action_visibility);
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        setSelection(length());
    }
}
