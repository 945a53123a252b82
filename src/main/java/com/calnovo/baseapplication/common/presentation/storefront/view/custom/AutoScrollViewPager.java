/*
 * Makes the recommended-position pager advance one page on a timer, using a swapped-in scroller
 * that stretches only those timed moves to a fixed duration. The autoscroll runnable advances or
 * wraps, blocks touch, then posts resumePaging for when the slow move ends and itself for the next
 * period. Attaching to a window starts this chain and detaching stops it. A touch pauses the timer
 * on press and restarts it on release, and all of this runs through one handler on the creating
 * thread.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends RecommendedPositionViewPager {

    private static final String TAG = AutoScrollViewPager.class.getSimpleName();

    /**
     * Ease-out curve (t-1)^5+1: 0 maps to 0, 1 to 1 and 0.5 to about 0.97, so a slow move covers
     * most of its distance early and then settles gently.
     */
    private static final Interpolator INTERPOLATOR = input -> {
        input--;
        return input * input * input * input * input + 1;
    };

    private static final long DEFAULT_AUTO_SCROLL_PERIOD = 5000;

    long autoScrollPeriod = DEFAULT_AUTO_SCROLL_PERIOD;
    Handler handler = new Handler();
    boolean swipingEnabled = true;
    /**
     * Field initializers run after the super constructor, so getContext() is already set here and
     * the scroller exists before the constructor body installs it.
     */
    SlowScroller variableScroller = new SlowScroller(getContext(), INTERPOLATOR);

    Runnable resumePaging = new Runnable() {
        public void run() {
            variableScroller.setSlowScrollingEnabled(false);
            swipingEnabled = true;
        }
    };

    Runnable autoscroll = new Runnable() {
        public void run() {
            // Touch stays blocked from here until resumePaging runs; with no adapter neither
            // branch reschedules, so the chain ends with swiping left on.
            swipingEnabled = getAdapter() == null;
            if (getAdapter() != null && (getCurrentItem() + 1) < getAdapter().getCount()) {
                variableScroller.setSlowScrollingEnabled(true);
                setCurrentItem(getCurrentItem() + 1);
                // With a 5000 ms period and a 1500 ms slow duration, touch is blocked from 5000 to
                // 6500 ms and the next step fires at 10000 ms.
                handler.postDelayed(resumePaging, variableScroller.getCustomDuration());
                handler.postDelayed(autoscroll, autoScrollPeriod);
            } else if (getAdapter() != null && (getCurrentItem() + 1) >= getAdapter().getCount()) {
                variableScroller.setSlowScrollingEnabled(true);
                // At the last virtual page the pager jumps back to the middle position that maps
                // to the first item.
                setCurrentItem(getAdapter().getInitialRecommendedPosition());
                handler.postDelayed(resumePaging, variableScroller.getCustomDuration());
                handler.postDelayed(autoscroll, autoScrollPeriod);
            }
        }
    };


    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Swap ViewPager's private scroller for one that can slow down automatic paging
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, variableScroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            // If the field can't be swapped, paging keeps the stock duration but the timer still
            // runs.
            Log.e(TAG, e.getMessage());
        }
    }

    public void beginAutoScroll() {
        // Removing first keeps repeated calls from stacking parallel timer chains, and each call
        // restarts a full period.
        handler.removeCallbacks(autoscroll);
        handler.postDelayed(autoscroll, autoScrollPeriod);
    }

    public void cancelAutoScroll() {
        swipingEnabled = true;
        variableScroller.setSlowScrollingEnabled(false);
        handler.removeCallbacks(autoscroll);
    }

    public long getAutoscrollPeriod() {
        return autoScrollPeriod;
    }

    public boolean isSwipingEnabled() {
        return swipingEnabled;
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        beginAutoScroll();
    }

    @Override protected void onDetachedFromWindow() {
        // Cancelling before super stops any further posts once the view leaves the window.
        cancelAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        if (swipingEnabled) {
            switch (ev.getAction()) {
                case (MotionEvent.ACTION_DOWN):
                    // A press pauses the timer, and an up or cancel restarts it from a full
                    // period; while swiping is off the pager returns false and ignores the
                    // gesture.
                    cancelAutoScroll();
                    break;
                case (MotionEvent.ACTION_CANCEL):
                case (MotionEvent.ACTION_UP):
                    beginAutoScroll();
                    break;
            }
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setAutoscrollPeriod(long autoScrollPeriod) {
        // Only later posts use the new value; a post already queued keeps its old delay.
        this.autoScrollPeriod = autoScrollPeriod;
    }

    private class SlowScroller extends Scroller {
        private int mDuration = 1500;
        private boolean slowScrollingEnabled = false;

        SlowScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @SuppressWarnings("unused") public SlowScroller(Context context) {
            super(context);
        }

        int getCustomDuration() {
            return mDuration;
        }

        void setSlowScrollingEnabled(boolean enabled) {
            this.slowScrollingEnabled = enabled;
        }

        @Override public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            if (slowScrollingEnabled) {
                // While slow mode is on, the duration ViewPager asks for is replaced by the fixed
                // 1500 ms.
                super.startScroll(startX, startY, dx, dy, mDuration);
            } else {
                super.startScroll(startX, startY, dx, dy, duration);
            }
        }

        @Override public void startScroll(int startX, int startY, int dx, int dy) {
            if (slowScrollingEnabled) {
                super.startScroll(startX, startY, dx, dy, mDuration);
            } else {
                super.startScroll(startX, startY, dx, dy);
            }
        }
    }
}
