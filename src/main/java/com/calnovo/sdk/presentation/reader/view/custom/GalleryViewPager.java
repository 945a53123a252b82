/*
 * ViewPager that stops page swipes from taking gestures away while a zoomable image is enlarged.
 */
package com.calnovo.sdk.presentation.reader.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class GalleryViewPager extends ViewPager {
    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ImageViewTouch) {
            ImageViewTouch imageViewTouch = (ImageViewTouch) v;
            // A scale below 1 or at the minimum defers to the default check, so the pager can
            // change pages. Any other zoom reports the child as scrollable, so the drag pans the
            // image instead.
            if(imageViewTouch.getScale() < 1 || imageViewTouch.getScale() == imageViewTouch.getMinScale()) {
                return super.canScroll(v, checkV, dx, x, y);
            } else {
                return true;
            }
        }

        return super.canScroll(v, checkV, dx, x, y);
    }
}
