/*
 * Holds the views of one portrait thumbnail cell, looked up once in the constructor, and fills
 * them in bind. bind draws the page image first, then sizes the thumbnail container from maxWidth
 * through the base-class helper, and finally writes the page's folio number into the label.
 */
package com.calnovo.sdk.presentation.reader.view.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnovo.sdk.R;
import com.calnovo.sdk.domain.model.ThumbnailItem;

/**
 * Class that represents individual View that displays Portrait Thumbnail of a Magazine Page .
 */
public class PagesPortraitViewHolder extends PagesBaseViewHolder {

  public ConstraintLayout pageThumbnailContainer;
  public CardView thumbNailContainer;
  public ImageView ivThumbnail;
  public ConstraintLayout pagesPortraitContainer;

  public PagesPortraitViewHolder(View itemView) {
    super(itemView);
    setTvFolioNumber((TextView) itemView.findViewById(R.id.tv_folio_number));
    // The portrait layout uses the left-thumbnail id for its single image.
    ivThumbnail = itemView.findViewById(R.id.iv_thumbnail_left);
    thumbNailContainer = itemView.findViewById(R.id.thumbnail_overview_cont);
    pagesPortraitContainer = itemView.findViewById(R.id.pages_portrait_container);
    pageThumbnailContainer = itemView.findViewById(R.id.page_thumbnail_container);
  }

  /**
   * Binds a magazine page thumbnail to this ViewHolder.
   * @param page Magazine page.
   */
  public void bind(Context context, ThumbnailItem page, int maxWidth) {
    bindContentPage(context, ivThumbnail, page);
    setImageSizePortrait(context, maxWidth, pageThumbnailContainer, ivThumbnail);
    getTvFolioNumber().setText(page.getFolioNumber());
  }
}
