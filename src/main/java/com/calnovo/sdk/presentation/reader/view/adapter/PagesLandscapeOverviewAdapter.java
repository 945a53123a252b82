/*
 * Overview list for landscape that shows two pages per row like an open book. The first page sits
 * alone in row 0 as the cover, the rows after it hold consecutive pairs, and the last page sits
 * alone when it has no partner. Right-to-left mode swaps which side each page is drawn on. The row
 * is highlighted when the current page equals row * 2. A click reports both the row and that page
 * index.
 */
package com.calnovo.sdk.presentation.reader.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.calnovo.sdk.R;
import com.calnovo.sdk.domain.model.ThumbnailItem;
import com.calnovo.sdk.presentation.reader.view.adapter.viewholder.PagesLandscapeViewHolder;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme;

import androidx.core.content.ContextCompat;

import java.util.List;

public class PagesLandscapeOverviewAdapter extends PagesBaseOverviewAdapter<PagesLandscapeViewHolder> {
  private OnClickThumbnailItemListener onClickThumbnailItemListener;
  private boolean showRightToLeft;
  private int behaviorState;

  public PagesLandscapeOverviewAdapter(Context context, List<ThumbnailItem> dataset, int layout,
      ReaderTheme currentTheme,
      boolean isBottomSheetMode,
      OnClickThumbnailItemListener onClickThumbnailItemListener, boolean rightToLeft,
      int behaviorState) {
    super(context, dataset, layout, currentTheme, isBottomSheetMode);
    this.onClickThumbnailItemListener = onClickThumbnailItemListener;
    showRightToLeft = rightToLeft;
    this.behaviorState = behaviorState;
  }

  /**
   * Equals ceil((n + 1) / 2) for n pages: 5 pages give 6 / 2 = 3 rows (cover, 2-3, 4-5); 4 pages
   * give (5 + 1) / 2 = 3 rows, the last holding page 4 alone; 0 pages give 1 empty row.
   */
  @Override public int getItemCount() {
    return (dataset.size() + 1 + ((dataset.size() + 1) % 2 == 0 ? 0 : 1)) / 2;
  }

  /**
   * Reached only when the page count is even, so the last page has no partner, e.g. the 4th of 4
   * pages.
   */
  private void bindBackCover(PagesLandscapeViewHolder holder) {
    final int lastIndex = dataset.size() - 1;
    final ThumbnailItem lastPage = dataset.get(lastIndex);
    if (showRightToLeft) {
      holder.bindRightPage(lastPage, behaviorState);
    } else {
      holder.bindLeftPage(lastPage, behaviorState);
    }
  }

  /**
   * Receives listIndex + 1, so row r binds dataset items 2r - 1 and 2r, e.g. row 2 binds items 3
   * and 4.
   */
  private void bindContentPages(PagesLandscapeViewHolder holder, int position) {
    // binds the two pages right before the given position
    final ThumbnailItem left = dataset.get(position - 2);
    final ThumbnailItem right = dataset.get(position - 1);
    if (showRightToLeft) {
      holder.bindTwoPages(right, left, behaviorState);
    } else {
      holder.bindTwoPages(left, right, behaviorState);
    }
  }

  /**
   * The cover goes on the right side in left-to-right mode, as in a closed book; an empty dataset
   * leaves the row blank.
   */
  private void bindCover(PagesLandscapeViewHolder holder) {
    if (!dataset.isEmpty()) {
      final ThumbnailItem firsPage = dataset.get(0);
      if (showRightToLeft) {
        holder.bindLeftPage(firsPage, behaviorState);
      } else {
        holder.bindRightPage(firsPage, behaviorState);
      }
    }
  }

  /**
   * Marks the container as selected and uses the accent color for a selected row, otherwise the
   * same theme color that applyTheme sets.
   */
  private void changePageNumberStyleLandscape(boolean isSelected, PagesLandscapeViewHolder holder) {
    holder.llThumbNailsCont.setSelected(isSelected);
    switch (currentTheme) {
      case LIGHT: {
        holder.getTvFolioNumber()
            .setTextColor(ContextCompat.getColor(context, isSelected ? R.color.common_colorAccent : R.color.zsdk_reader_gray));
      }
      break;
      case SEPIA: {
        holder.getTvFolioNumber().setTextColor(
            ContextCompat.getColor(context,  isSelected ? R.color.common_colorAccent :R.color.zsdk_reader_toolbar_text_sepia));
      }
      break;
      case GREY: {
        holder.getTvFolioNumber().setTextColor(
            ContextCompat.getColor(context, isSelected ? R.color.common_colorAccent :R.color.zsdk_overview_grey_mode_page_text));
      }
      break;
      case DARK: {
        holder.getTvFolioNumber()
            .setTextColor(ContextCompat.getColor(context, isSelected ? R.color.common_colorAccent: R.color.zsdk_reader_gray));
      }
      break;
    }
  }

  /**
   * Rebinds every row so each thumbnail is drawn again with the new state.
   */
  public void updateBehaviorState(int behaviorState) {
    this.behaviorState = behaviorState;
    notifyDataSetChanged();
  }

  @Override public PagesLandscapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new PagesLandscapeViewHolder(constructView(parent));
  }

  @Override public void onBindViewHolder(PagesLandscapeViewHolder holder, int position) {
    // Called first so the highlight below sets the folio color over the base class theme colors.
    super.onBindViewHolder(holder, position);
    // Index of the second page in row `position`; any value at or past the page count means the
    // row holds only the back cover.
    final int listIndex = position * 2;
    if (position == 0) {
      bindCover(holder);
    } else if (listIndex < dataset.size()) {
      bindContentPages(holder, listIndex + 1);
    } else {
      bindBackCover(holder);
    }
    final int actualListIndex = listIndex < 0 ? 0 : listIndex;
    // Row r is highlighted only when the current page equals 2r; row 0 matches when it is 0.
    changePageNumberStyleLandscape(isCurrentPage(actualListIndex), holder);
    holder.itemView.setOnClickListener(v -> onClickThumbnailItemListener
        .onClickThumbnailItem(position, actualListIndex));
  }

  /**
   * Receives the adapter row and the page index computed for that row.
   */
  public interface OnClickThumbnailItemListener {
    void onClickThumbnailItem(int position, int actualPosition);
  }
}
