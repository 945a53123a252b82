/*
 * Base RecyclerView adapter that animates each item view as it is bound. It picks the enter
 * animation when the position is past the last animated one and the exit animation otherwise. Any
 * running animation is cleared when the view leaves the window.
 */
package com.calnovo.sdk.presentation.reader.view.adapter;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AnimatedItemAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

  private int enterAnimation;
  private int exitAnimation;
  private int lastPosition;

  AnimatedItemAdapter() {
    enterAnimation = -1;
    exitAnimation = -1;
  }

  abstract Context getContext();

  @Override public void onBindViewHolder(T holder, int position) {
    // Animation runs only when both resources differ from -1, the value the constructor sets.
    if (enterAnimation != -1 && exitAnimation != -1) {
      Animation animation = AnimationUtils.loadAnimation(getContext(), position > lastPosition ?
          enterAnimation : exitAnimation);
      holder.itemView.startAnimation(animation);
      lastPosition = position;
    }
  }

  @Override public void onViewDetachedFromWindow(T holder) {
    super.onViewDetachedFromWindow(holder);
    holder.itemView.clearAnimation();
  }
}
