/*
 * Grid layout manager that recomputes its column count before every layout pass, fitting as many
 * columns of the minimum item width as the current width allows.
 */
package com.calnovo.sdk.presentation.reader.view.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovo.sdk.presentation.common.view.GridLayoutManagerRTLSupport;

public class ReaderGridLayoutManager extends GridLayoutManagerRTLSupport {

  private int minItemWidth;

  /**
   * @param minItemWidth minimum width for the items the layout manager will handle.
   */
  public ReaderGridLayoutManager(Context context, int minItemWidth, boolean isRtlSupportEnabled) {
    // One span until the first layout pass, when the width is known.
    super(context, /* spanCount */ 1, isRtlSupportEnabled);
    this.minItemWidth = minItemWidth;
  }

  private void updateSpanCount() {
    // Integer division, e.g. a width of 1000 with a minimum of 300 gives 3 spans; a width of 0
    // before measuring gives 0, which is raised to 1.
    int spanCount = getWidth() / minItemWidth;
    if (spanCount < 1) {
      spanCount = 1;
    }
    setSpanCount(spanCount);
  }

  @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    updateSpanCount();
    super.onLayoutChildren(recycler, state);
  }
}
