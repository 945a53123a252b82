/*
 * Caches the views of one story card when the holder is built. An adapter can then set the story's
 * text and image and reach the card and its surrounding container without repeated lookups.
 */
package com.calnovo.sdk.presentation.reader.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovo.sdk.R;

/**
 * Class that represents individual View that displays the Stories Available on current Magazine
 * Page
 */
public class StoryViewHolder extends RecyclerView.ViewHolder {

  public View rootView;
  public TextView tvTitle;
  public TextView tvSubtitle;
  public TextView tvPageRange;
  public ImageView ivStoryImage;
  public CardView storyCard;
  public ConstraintLayout storyContainer;

  public StoryViewHolder(View itemView) {
    super(itemView);
    // Every lookup goes through rootView, the inflated item, so a field is null if the layout
    // lacks that id.
    rootView = itemView;
    tvTitle = (TextView) rootView.findViewById(R.id.tv_art_title);
    tvSubtitle = (TextView) rootView.findViewById(R.id.tv_art_subtitle);
    tvPageRange = (TextView) rootView.findViewById(R.id.tv_art_pages);
    ivStoryImage = (ImageView) rootView.findViewById(R.id.iv_story_image);
      storyCard = (CardView) rootView.findViewById(R.id.cl_base_card);
      storyContainer = (ConstraintLayout) rootView.findViewById(R.id.story_container);
  }
}
