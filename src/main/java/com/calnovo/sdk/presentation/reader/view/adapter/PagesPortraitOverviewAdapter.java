/*
 * Overview list for portrait that shows one page per row, in dataset order. Each bind applies the
 * base theme and then highlights the row whose 1-based page number matches the current page. A
 * click reports the 0-based row.
 */
package com.calnovo.sdk.presentation.reader.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.calnovo.sdk.R;
import com.calnovo.sdk.domain.model.ThumbnailItem;
import com.calnovo.sdk.presentation.reader.view.adapter.viewholder.PagesPortraitViewHolder;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme;

import androidx.core.content.ContextCompat;

import java.util.List;

public class PagesPortraitOverviewAdapter extends PagesBaseOverviewAdapter<PagesPortraitViewHolder> {
  private OnClickThumbnailItemListener onClickThumbnailItemListener;
  private int behaviorState;

  public PagesPortraitOverviewAdapter(Context context, List<ThumbnailItem> dataset, int layout,
      ReaderTheme currentTheme,
      boolean isBottomSheetMode,
      OnClickThumbnailItemListener onClickThumbnailItemListener,
      int behaviorState) {
    super(context, dataset, layout, currentTheme, isBottomSheetMode);
    this.onClickThumbnailItemListener = onClickThumbnailItemListener;
    this.behaviorState = behaviorState;
  }

  /**
   * One row per page, with no cover or pairing rows.
   */
  @Override public int getItemCount() {
    return dataset.size();
  }

  /**
   * Marks the thumbnail container as selected and uses the accent color for the current page,
   * otherwise the same theme color that applyTheme sets.
   */
  private void changePageNumberStylePortrait(boolean isSelected, PagesPortraitViewHolder holder) {
    holder.pageThumbnailContainer.setSelected(isSelected);
    switch (currentTheme) {
      case LIGHT: {
        holder.getTvFolioNumber().setTextColor(
            ContextCompat.getColor(context, (isSelected ? R.color.common_colorAccent : R.color.zsdk_reader_gray)));
      }
      break;
      case SEPIA: {
        holder.getTvFolioNumber().setTextColor(
            ContextCompat.getColor(context, (isSelected ? R.color.common_colorAccent : R.color.zsdk_reader_toolbar_text_sepia)));
      }
      break;
      case GREY: {
        holder.getTvFolioNumber().setTextColor(
            ContextCompat.getColor(context, (isSelected ? R.color.common_colorAccent : R.color.zsdk_overview_grey_mode_page_text)));
      }
      break;
      case DARK: {
        holder.getTvFolioNumber().setTextColor(
            ContextCompat.getColor(context, (isSelected ? R.color.common_colorAccent : R.color.zsdk_reader_gray)));
      }
      break;
    }
  }

  /**
   * Rebinds every row so each thumbnail picks up the new state.
   */
  public void updateBehaviorState(int behaviorState) {
    this.behaviorState = behaviorState;
    notifyDataSetChanged();
  }

  @Override public PagesPortraitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new PagesPortraitViewHolder(constructView(parent));
  }

  @Override public void onBindViewHolder(PagesPortraitViewHolder holder, int position) {
    // Called first so the highlight below sets the folio color over the base class theme colors.
    super.onBindViewHolder(holder, position);
    final ThumbnailItem currentPage = dataset.get(position);
    holder.bind(context, currentPage, behaviorState);

    // The current page is 1-based, so row 2 is highlighted for page 3, matching the page - 1 row
    // that setCurrentVisiblePage refreshes.
    changePageNumberStylePortrait(isCurrentPage(position + 1), holder);
    holder.itemView.setOnClickListener(v -> onClickThumbnailItemListener.onClickThumbnailItem(position));
  }

  public interface OnClickThumbnailItemListener {
    void onClickThumbnailItem(int position);
  }
}
