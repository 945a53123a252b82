/*
 * Story list adapter whose binding adds a click handler to each row; the handler passes the row's
 * story id and its root view to the story listener. Everything else comes from the base adapter,
 * which also supplies the dataset and the listener.
 */
package com.calnovo.sdk.presentation.reader.view.adapter;

import android.content.Context;

import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem;
import com.calnovo.sdk.presentation.reader.view.adapter.viewholder.StoryOnPageViewHolder;

import java.util.ArrayList;

public class StoriesAvailableOnPageAdapter extends BaseStoriesAvailableOnPageAdapter {

  private static final String TAG = "StoriesAvailableOnPageAdapter";

  public StoriesAvailableOnPageAdapter(Context context,
      ArrayList<StoriesAvailableOnPageViewItem> dataset, int layoutForPagesWithSpreadStories,
      int layoutForPagesWithPseudoStories) {
    super(context, dataset, layoutForPagesWithSpreadStories, layoutForPagesWithPseudoStories);
  }

  @Override public void onBindViewHolder(StoryOnPageViewHolder holder, int pagePosition) {
    super.onBindViewHolder(holder, pagePosition);
    // The item is read at bind time, so a click reports the story that was bound to this row.
    final StoriesAvailableOnPageViewItem item = getDataset().get(pagePosition);
    holder.rootView.setOnClickListener(v -> {
      // The listener is read when the click happens, so it can be set or cleared after the row is
      // bound.
      if (getOnClickStoryItemListener() != null) {
        getOnClickStoryItemListener().onClickStoryItem(item.getStoryId(), holder.rootView);
      }
    });
  }
}
