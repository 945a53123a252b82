/*
 * Shared base for the page-thumbnail overview lists; it handles theming, view inflation, item ids
 * and tracking which page is current. Subclasses call this onBindViewHolder first, which animates
 * the item and applies theme colors, and then set their own page-number highlight on top.
 * setCurrentVisiblePage turns a page number into a row and refreshes only the old and new rows.
 * updateCurrentTheme refreshes every row so the new colors apply.
 */
package com.calnovo.sdk.presentation.reader.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnovo.sdk.R;
import com.calnovo.sdk.domain.model.ThumbnailItem;
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK;
import com.calnovo.sdk.presentation.reader.view.adapter.viewholder.PagesBaseViewHolder;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme;

import androidx.core.content.ContextCompat;

import java.util.List;

public abstract class PagesBaseOverviewAdapter<T extends PagesBaseViewHolder> extends
    AnimatedItemAdapter<T> {

  /**
   * Page number compared by isCurrentPage; each subclass maps its row to this numbering before
   * comparing.
   */
  private int currentVisiblePage = 0;

  protected Context context;
  protected List<ThumbnailItem> dataset;
  protected ReaderTheme currentTheme;
  protected boolean isBottomSheetMode;

  private int layoutRes;

  public PagesBaseOverviewAdapter(
      Context context,
      List<ThumbnailItem> dataset,
      int layoutRes, ReaderTheme currentTheme, boolean isBottomSheetMode) {
    this.context = context;
    this.dataset = dataset;
    this.layoutRes = layoutRes;
    this.currentTheme = currentTheme;
    this.isBottomSheetMode = isBottomSheetMode;
  }

  /**
   * Maps a page index to an adapter row; an index of zero or below always gives row 0 whatever the
   * mode.
   */
  public static int convertRelativeIndexToAdapterIndex(int index, int viewMode) {
    if (index <= 0) {
      return 0;
    }

    // 2 is the two-page mode
    if (viewMode == 2) {
      // two-page mode: indexes 1 and 2 map to 1, 3 and 4 map to 2, and so on
      if (index % 2 == 0) {
        // Even indexes step back to their odd partner so both land in the same row, e.g. 4 becomes
        // 3, then floor(3 / 2.0) + 1 = 2, the same row as 3.
        --index;
      }
      return (int) Math.floor(index / 2d) + 1;
    }
    // one-page mode keeps the same index
    return index;
  }

  /**
   * Sets the page-number color and the row background for the theme, with separate backgrounds
   * when shown in a bottom sheet; a theme outside these four cases leaves the holder unchanged.
   */
  protected void applyTheme(PagesBaseViewHolder holder) {
    switch (currentTheme) {
      case LIGHT: {
        holder.getTvFolioNumber().setTextColor(ContextCompat.getColor(context, R.color.zsdk_reader_gray));
        if (isBottomSheetMode) {
          holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.zsdk_pdf_day_mode_bottom_sheet_bkg));
        } else {
          holder.itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        }
      }
      break;
      case SEPIA: {
        holder.getTvFolioNumber().setTextColor(ContextCompat.getColor(context, R.color.zsdk_reader_toolbar_text_sepia));
        if (isBottomSheetMode) {
          holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.zsdk_pdf_sepia_mode_bottom_sheet_bkg));
        } else {
          holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.zsdk_overview_sepia_mode_bkg));
        }
      }
      break;
      case GREY: {
        holder.getTvFolioNumber().setTextColor(ContextCompat.getColor(context, R.color.zsdk_overview_grey_mode_page_text));
        if (isBottomSheetMode) {
          holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.zsdk_pdf_grey_mode_bottom_sheet_bkg));
        } else {
          holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.zsdk_overview_grey_mode_bkg));
        }
      }
      break;
      case DARK: {
        holder.getTvFolioNumber().setTextColor(ContextCompat.getColor(context, R.color.zsdk_reader_gray));
        if (isBottomSheetMode) {
          holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.zsdk_pdf_night_mode_bottom_sheet_bkg));
        } else {
          holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.zsdk_overview_dark_mode_bkg));
        }
      }
      break;
    }
  }

  /**
   * attachToRoot is false because RecyclerView adds the view to the parent itself.
   */
  protected View constructView(ViewGroup parent) {
    return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
  }

  @Override Context getContext() {
    return this.context;
  }

  /**
   * The id is the page's own index rather than its row, so ids stay tied to pages; an empty
   * dataset gives -1.
   */
  @Override public long getItemId(int position) {
    // the page index is used as the item id
    if (dataset.size() > 0) {
      return dataset.get(position).getIndex();
    } else {
      return -1;
    }
  }

  /**
   * The position is compared as given, so callers convert first: portrait passes row + 1,
   * landscape passes row * 2.
   */
  protected boolean isCurrentPage(int position) {
    return (position == currentVisiblePage);
  }

  /**
   * Only the rows of the old and new page are refreshed so their highlight is redrawn; nothing
   * happens when the page is unchanged.
   */
  public void setCurrentVisiblePage(int newVisiblePage) {
    if (newVisiblePage != this.currentVisiblePage) {
      // Landscape orientation is taken to mean two pages per row.
      boolean isTwoPagesMode = UIUtilsSDK.isLandscape(context);
      int oldVisiblePage = this.currentVisiblePage;
      currentVisiblePage = newVisiblePage;

      if (oldVisiblePage >= 0) {
        int position;
        if (isTwoPagesMode) {
          // Two pages per row, so page 5 maps to row 2; in one-page mode page 5 maps to row 4.
          position = oldVisiblePage / 2;
        } else {
          position = oldVisiblePage - 1;
        }
        notifyItemChanged(position);
      }

      // A negative page number refreshes no row.
      if (newVisiblePage >= 0) {
        int position;
        if (isTwoPagesMode) {
          position = newVisiblePage / 2;
        } else {
          position = newVisiblePage - 1;
        }
        notifyItemChanged(position);
      }
    }
  }

  /**
   * Updates current theme used.
   *
   * @param currentTheme Theme to use.
   */
  public void updateCurrentTheme(ReaderTheme currentTheme) {
    this.currentTheme = currentTheme;
    // Rebinds every row so applyTheme runs again with the new theme.
    notifyDataSetChanged();
  }

  /**
   * Binds view to data.
   *
   * @param holder View holder.
   * @param position Item position on list.
   */
  @Override public void onBindViewHolder(T holder, int position) {
    super.onBindViewHolder(holder, position);
    applyTheme(holder);
  }
}
