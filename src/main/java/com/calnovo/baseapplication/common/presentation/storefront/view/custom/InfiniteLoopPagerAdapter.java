package com.calnovo.baseapplication.common.presentation.storefront.view.custom;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Fakes an endless carousel by reporting a large page count and mapping each page back onto the
 * real items by modulo.
 */
public abstract class InfiniteLoopPagerAdapter extends PagerAdapter {

    private static final int LARGE_COUNT = 100000;

    public abstract View getItem(ViewGroup parent, int position);
    public abstract int size();

    @Override public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override public int getCount() {
        // this assumes that you return 0 for size() when your data list is null
        return size() <= 1 ? size() : LARGE_COUNT;
    }

    public int mapPosition(int position) {
        // Guards against division by zero when there are no items. Example: size 3, position 7
        // gives 1.
        return size() == 0 ? 0 : position % size();
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        // Non-positive positions are clamped to item 0.
        View view = getItem(container, position > 0 ? mapPosition(position) : 0);
        container.addView(view);
        return view;
    }

    /**
     * Returns the position near the middle of the virtual count that maps to the first item.
     */
    public int getInitialRecommendedPosition() {
        // Rounds the middle down to a multiple of size(), so the page maps to item 0. Example:
        // count 100000, size 3 gives 50000 - 2 = 49998.
        return size() > 0 ? (getCount() / 2) - ((getCount() / 2) % size()) : 0;
    }
}
