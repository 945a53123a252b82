/*
 * Callbacks for a tapped story given by its position, or for a list of other stories, each with
 * the tapped view.
 */
package com.calnovo.sdk.presentation.reader.view.custom;

import android.view.View;

import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem;

import java.util.List;

public interface OnClickStoryItemListener {
  void onClickStoryItem(int position, View view);
  void onClickOtherStories(List<StoriesAvailableOnPageViewItem> otherStories, View view);
}
