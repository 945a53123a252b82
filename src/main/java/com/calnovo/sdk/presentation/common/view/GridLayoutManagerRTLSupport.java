/*
 * Grid layout manager whose horizontal direction comes from a flag given at construction instead
 * of from the view's layout direction; the XML-attribute constructor fixes it to left-to-right.
 */
package com.calnovo.sdk.presentation.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridLayoutManagerRTLSupport extends GridLayoutManager {

    private final boolean rightToLeft;

    public GridLayoutManagerRTLSupport(Context context, int spanCount, boolean rightToLeft) {
        super(context, spanCount);
        this.rightToLeft = rightToLeft;
    }

    public GridLayoutManagerRTLSupport(Context context, int spanCount, int orientation, boolean rightToLeft) {
        super(context, spanCount, orientation, false);
        this.rightToLeft = rightToLeft;
    }

    public GridLayoutManagerRTLSupport(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.rightToLeft = false;
    }

    /**
     * The layout manager consults this when mirroring horizontal placement, so returning the
     * stored flag decides right-to-left layout regardless of locale.
     */
    @Override
    protected boolean isLayoutRTL() {
        return rightToLeft;
    }
}
