/*
 * Shows two PDF page thumbnails side by side in a dialog and lets the user toggle a bookmark on
 * each. newInstance stores the pages, and setThemePalette adds colour resource ids to the same
 * arguments, which onCreateView reads back. With at least two items, the first two are loaded into
 * the left and right containers. A tap flips that item's bookmark flag, mirrors it as the
 * container's selected state and reports the page to the listener. onResume sizes the window and
 * onPause dismisses the dialog.
 */
package com.calnovo.sdk.presentation.reader.view.custom;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calnovo.sdk.R;
import com.calnovo.sdk.presentation.reader.model.PdfToBookmarkViewItem;

import app.ui.common.FileUtilsKt;
import app.ui.common.ImageLoaderKt;
import app.ui.common.StringExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public class BookmarkPdfPageDialogFragment extends ImmersiveDialogFragment {

  public static final String TAG = BookmarkPdfPageDialogFragment.class.getSimpleName();
  public static final String ARG_PDF_TO_BOOKMARK = "arg_pdf_to_bookm";
  private OnClickPdfToBookmarkItemListener onClickPdfToBookmarkItemListener;

  /**
   * Passes the corner-radius dimension through applyDimension in dip units and truncates the
   * result to int, and that value rounds both thumbnails.
   */
  private int getCornerRadius() {
    Resources r = getResources();
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.zsdk_bookmark_pdf_page_corner_radius),
            r.getDisplayMetrics());
  }

  /*
   Private Methods
  *************************************************************************/

  private void loadThumbnail(FrameLayout container, ImageView thumbnailView, PdfToBookmarkViewItem item) {
    updateThumbnailState(container, item);

    // A thumbnail file on disk is used when it exists; otherwise the remote URL is loaded in its
    // scaled-image form, with the same rounded corners.
    if (item.getLocalThumbnail().exists()) {
      ImageLoaderKt.loadSource(thumbnailView, FileUtilsKt.toUri(item.getLocalThumbnail()), new RoundedCorners(getCornerRadius()));
    } else {
      ImageLoaderKt.loadSource(thumbnailView, StringExtensionsKt.toScaledImageUri(item.getThumbnailUrl()), new RoundedCorners(getCornerRadius()));
    }
  }

  private void setThumbnailClickListener(FrameLayout container, ImageView thumbnail, PdfToBookmarkViewItem item) {
    thumbnail.setOnClickListener((v) -> {
      // The item holds the state, so each tap flips the current value and two taps restore the
      // original.
      item.setBookmark(!item.isBookmark());
      updateThumbnailState(container, item);

      // This is called without a null check, so the listener must be set before any tap, and it
      // receives the item's page rather than the slot.
      onClickPdfToBookmarkItemListener.onPdfBookmarkFromDialogClicked(item.getPage());
    });

  }

  private void updateThumbnailState(FrameLayout container, PdfToBookmarkViewItem item) {
    // The selected state is the only visual change made for a bookmark.
    container.setSelected(item.isBookmark());
  }
  /*
     Lifecycle Methods
    *************************************************************************/

  public static BookmarkPdfPageDialogFragment newInstance(List<PdfToBookmarkViewItem> items) {
    BookmarkPdfPageDialogFragment fragment = new BookmarkPdfPageDialogFragment();

    Bundle args = new Bundle();
    args.putParcelableArrayList(ARG_PDF_TO_BOOKMARK, new ArrayList<>(items));

    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    Window window = dialog.getWindow();
    // Feature requests must come before content is added, so this is done on the freshly created
    // dialog.
    window.requestFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View dialogView = inflater.inflate(R.layout.zsdk_bookmarks_pdf_page_dialog, container, false);

    // getInt returns 0 for a missing key and getColor fails on id 0, so setThemePalette must run
    // before the view is created.
    dialogView.setBackgroundColor(
        ContextCompat.getColor(dialogView.getContext(),
            getArguments().getInt("ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE")));
    ((TextView) dialogView.findViewById(R.id.tv_title)).setTextColor(ContextCompat.getColor(dialogView.getContext(),
      getArguments().getInt("ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE")));
    ((TextView) dialogView.findViewById(R.id.tv_sub_title)).setTextColor(ContextCompat.getColor(dialogView.getContext(),
        getArguments().getInt("ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE")));

    FrameLayout leftContainer = (FrameLayout)  dialogView.findViewById(R.id.iv_thumbnail_left_container);
    FrameLayout rightContainer = (FrameLayout) dialogView.findViewById(R.id.iv_thumbnail_right_container);

    ImageView ivThumbnailLeft = (ImageView) dialogView.findViewById(R.id.iv_thumbnail_left);
    ImageView ivThumbnailRight = (ImageView) dialogView.findViewById(R.id.iv_thumbnail_right);

    List<PdfToBookmarkViewItem> viewItems = getArguments().getParcelableArrayList(ARG_PDF_TO_BOOKMARK);

    // Fewer than two items leaves both thumbnails empty and without click handlers, and items
    // after the second are ignored.
    if(viewItems != null && viewItems.size() > 1) {
      PdfToBookmarkViewItem item1 = viewItems.get(0);
      PdfToBookmarkViewItem item2 = viewItems.get(1);

      setThumbnailClickListener(leftContainer, ivThumbnailLeft, item1);
      setThumbnailClickListener(rightContainer, ivThumbnailRight, item2);

      loadThumbnail(leftContainer, ivThumbnailLeft, item1);
      loadThumbnail(rightContainer, ivThumbnailRight, item2);
    }

    return dialogView;
  }

  @Override
  public void onPause() {
    super.onPause();
    dismiss();
  }

  @Override
  public void onResume() {
    Dialog dialog = getDialog();
    // These are applied on each resume before super.onResume, giving a fixed width from a
    // dimension and a height that wraps the content.
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

    params.width = (int) getResources().getDimension(R.dimen.zsdk_pdf_bookmarks_pages_dialog_width);
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;

    dialog.getWindow().setAttributes(params);

    super.onResume();
  }
  /*
   Public Methods
    *************************************************************************/

  public void setOnClickPdfToBookmarkItemListener(OnClickPdfToBookmarkItemListener listener) {
    this.onClickPdfToBookmarkItemListener = listener;
  }

  public void setThemePalette(int textColor, int backgroundColor) {
    // Writes into the existing arguments, so newInstance must have run first, because a new
    // fragment has no arguments.
    Bundle args = getArguments();
    args.putInt("ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE", textColor);
    args.putInt("ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE", backgroundColor);
    setArguments(args);
  }
}
