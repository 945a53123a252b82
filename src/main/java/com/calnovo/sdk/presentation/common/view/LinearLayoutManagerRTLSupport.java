/*
 * Linear layout manager whose horizontal direction comes from a flag instead of from the view's
 * layout direction; the one-argument and XML-attribute constructors fix it to left-to-right.
 */
package com.calnovo.sdk.presentation.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutManagerRTLSupport extends LinearLayoutManager {

    private final boolean rightToLeft;

    public LinearLayoutManagerRTLSupport(Context context, int orientation, boolean rightToLeft) {
        super(context, orientation, false);
        this.rightToLeft = rightToLeft;
    }

    public LinearLayoutManagerRTLSupport(Context context) {
        super(context);
        this.rightToLeft = false;
    }

    public LinearLayoutManagerRTLSupport(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.rightToLeft = false;
    }

    /**
     * Returning the stored flag makes the manager mirror, or not mirror, horizontal placement
     * regardless of locale.
     */
    @Override
    protected boolean isLayoutRTL() {
        return rightToLeft;
    }
}
