/*
 * A ViewPager whose adapter must be an InfiniteLoopPagerAdapter; setting one moves straight to
 * that adapter's middle recommended position.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class RecommendedPositionViewPager extends ViewPager {

    public RecommendedPositionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // With size 3 and the virtual count of 100000, this lands on 49998, which maps to item 0.
        setInitialRecommendedPosition();
    }

    public void setInitialRecommendedPosition() {
        if (getAdapter() != null) setCurrentItem(getAdapter().getInitialRecommendedPosition());
    }

    @Override public InfiniteLoopPagerAdapter getAdapter() {
        // Any other adapter type throws ClassCastException here, while a null adapter passes
        // through as null.
        return (InfiniteLoopPagerAdapter) super.getAdapter();
    }
}
