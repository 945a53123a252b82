/*
 * Caches the views of one PDF page cell when the holder is created, so an adapter can fill the
 * thumbnail, page number and bookmark icon without looking them up again.
 */
package com.calnovo.sdk.presentation.reader.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovo.sdk.R;

public class PdfToBookmarkViewHolder extends RecyclerView.ViewHolder {

  public View rootView;
  public ImageView ivPdfThumbnailImage;
  public TextView tvPageNum;
  public ImageView ivBookmark;

  public PdfToBookmarkViewHolder(View itemView) {
    super(itemView);
    // rootView is the same object as the inherited itemView.
    rootView = itemView;
    tvPageNum = (TextView) rootView.findViewById(R.id.tv_page_num);
    ivPdfThumbnailImage = (ImageView) rootView.findViewById(R.id.iv_pdf_thumbnail);
    ivBookmark = (ImageView) rootView.findViewById(R.id.iv_bookmark);
  }
}
