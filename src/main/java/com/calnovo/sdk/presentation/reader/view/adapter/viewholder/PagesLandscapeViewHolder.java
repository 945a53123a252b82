package com.calnovo.sdk.presentation.reader.view.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnovo.sdk.R;
import com.calnovo.sdk.domain.model.ThumbnailItem;

/**
 * Class that represents individual View that displays Landscape Thumbnail of a Magazine Page .
 */
public class PagesLandscapeViewHolder extends PagesBaseViewHolder {

  public ImageView ivThumbnailLeft;
  public ImageView ivThumbnailRight;
  public ConstraintLayout llThumbNailsCont;


  public PagesLandscapeViewHolder(View itemView) {
    super(itemView);
    setTvFolioNumber((TextView) itemView.findViewById(R.id.tv_folio_number));
    ivThumbnailLeft = itemView.findViewById(R.id.iv_thumbnail_left);
    ivThumbnailRight = itemView.findViewById(R.id.iv_thumbnail_right);
    llThumbNailsCont = itemView.findViewById(R.id.ll_landsc_thumbnails_cont);
  }

  /**
   * Binds a magazine page to the left side of this ViewHolder, leaving the right side blank.
   * @param page Magazine page.
   */
  public void bindLeftPage(ThumbnailItem page, int maxWidth) {
    Context context = itemView.getContext();

    // The right slot is blanked before the left is bound, so a recycled holder never keeps the
    // right-hand image from a previous two-page bind.
    bindBlankPage(ivThumbnailRight);
    bindContentPage(context, ivThumbnailLeft, page);

    // Both image views are passed even when one is blank, so the spread keeps a two-page width and
    // single pages stay on their side.
    setImageSizeLandscape(context, maxWidth, llThumbNailsCont, ivThumbnailLeft, ivThumbnailRight);
    getTvFolioNumber().setText(page.getFolioNumber());
  }

  /**
   * Binds a magazine page to the right side of this ViewHolder, leaving the left side blank.
   * @param page Magazine page.
   */
  public void bindRightPage(ThumbnailItem page, int maxWidth) {
    Context context = itemView.getContext();

    // Mirror of bindLeftPage: the left slot is cleared first, so a recycled holder shows no
    // leftover left-hand image.
    bindBlankPage(ivThumbnailLeft);
    bindContentPage(context, ivThumbnailRight, page);

    setImageSizeLandscape(context, maxWidth, llThumbNailsCont, ivThumbnailLeft, ivThumbnailRight);
    getTvFolioNumber().setText(page.getFolioNumber());
  }

  /**
   * Binds two magazine pages side by side to this ViewHolder.
   * @param leftPage Magazine page.
   * @param rightPage Magazine page.
   */
  public void bindTwoPages(ThumbnailItem leftPage, ThumbnailItem rightPage, int maxWidth) {
    // Neither slot is blanked here, because both receive content and overwrite any earlier blank
    // state.
    Context context = itemView.getContext();
    bindContentPage(context, ivThumbnailLeft, leftPage);
    bindContentPage(context, ivThumbnailRight, rightPage);

    setImageSizeLandscape(context, maxWidth, llThumbNailsCont, ivThumbnailLeft, ivThumbnailRight);
    // The folio label combines both pages' folio numbers through a string resource, whereas
    // single-page binds show one folio.
    getTvFolioNumber().setText(
        context.getString(R.string.zsdk_overview_folios_two_pages,
            leftPage.getFolioNumber(),
            rightPage.getFolioNumber()));
  }

  /**
   * Draws a completely black page in place of a thumbnail.
   * @param imageView Thumbnail.
   */
  private void bindBlankPage(ImageView imageView) {
    // The drawable is cleared as well as the background set, otherwise a recycled view would keep
    // showing an old thumbnail over the black.
    imageView.setImageDrawable(null);
    imageView.setBackgroundColor(Color.BLACK);
  }

}
