/*
 * Runs a RecyclerView whose grid layout animations get row and column positions. When a grid
 * layout manager and an adapter are set, each child gets grid animation parameters computed from
 * its index and the span count, anchored at the last item. Only the grid layout manager type is
 * accepted, so the grid branch can rely on it.
 */
package com.calnovo.baseapplication.common.presentation.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovo.baseapplication.common.presentation.common.view.custom.NpaGridLayoutManager;

public class GridRecyclerView extends RecyclerView {

	public GridRecyclerView(Context context) {
		super(context);
	}

	public GridRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
		// Without an adapter, or with another manager, the platform default parameters are used. A
		// grid layout animation controller needs the row and column fields that are filled here.
		if ((getAdapter() != null) && (getLayoutManager() instanceof NpaGridLayoutManager)) {
			GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters)
					params.layoutAnimationParameters;

			if (animationParams == null) {
				animationParams = new GridLayoutAnimationController.AnimationParameters();
				params.layoutAnimationParameters = animationParams;
			}

			final int columns = ((NpaGridLayoutManager) getLayoutManager()).getSpanCount();

			// Integer division: 6 items in 3 columns give 2 rows.
			int rowsCount = count / columns;

			animationParams.count = count;
			animationParams.index = index;
			animationParams.columnsCount = columns;
			animationParams.rowsCount = rowsCount;

			// Positions are counted from the last item backwards
			int invertedIndex = count - 1 - index;
			// Example with count 6 and 3 columns: index 5 gives inverted 0, so column 2, row 1
			// (bottom right). Index 0 gives inverted 5, so column 0, row 0.
			animationParams.column = columns - 1 - (invertedIndex % columns);
			animationParams.row = rowsCount - 1 - (invertedIndex / columns);
		} else {
			super.attachLayoutAnimationParameters(child, params, index, count);
		}
	}

	@Override
	public void setLayoutManager(LayoutManager layoutManager) {
		if (layoutManager instanceof NpaGridLayoutManager) {
			super.setLayoutManager(layoutManager);
		} else {
			// Any other manager throws here, null included. This also applies to a manager named
			// in layout XML, which RecyclerView sets through this method.
			throw new ClassCastException("You should only use a GridLayoutManager with GridRecyclerView.");
		}
	}
}
