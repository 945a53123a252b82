/*
 * Caches the views of one row that lists a story on the current page. They are looked up once so
 * an adapter can fill the text, image and bookmark icon on each bind without searching the layout
 * again.
 */
package com.calnovo.sdk.presentation.reader.view.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovo.sdk.R;

/**
 * Class that represents individual View that displays the Stories Available on current Magazine
 * Page
 */
public class StoryOnPageViewHolder extends RecyclerView.ViewHolder {

  public View rootView;
  public TextView tvTitle;
  public TextView tvSubtitle;
  public TextView tvPageNumber;
  public ImageView ivStoryImage;
  public ImageView ivBookmark;
  public Button btnDone;
  public View divider;

  public StoryOnPageViewHolder(View itemView) {
    super(itemView);
    // rootView refers to the same view as the inherited itemView, so lookups through either reach
    // the same children.
    rootView = itemView;
    tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
    tvSubtitle = (TextView) rootView.findViewById(R.id.tv_subtitle);
    tvPageNumber = (TextView) rootView.findViewById(R.id.tv_page_num);
    ivStoryImage = (ImageView) rootView.findViewById(R.id.iv_story_image);
    ivBookmark = (ImageView) rootView.findViewById(R.id.iv_bookmark);
  }
}
