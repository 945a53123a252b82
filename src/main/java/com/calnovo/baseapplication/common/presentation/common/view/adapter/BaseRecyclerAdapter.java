/*
 * Base adapter for RecyclerView lists: subclasses supply the Context, and item views drop any
 * running animation once detached from the window.
 */
package com.calnovo.baseapplication.common.presentation.common.view.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
  protected abstract Context getContext();

  @Override public void onViewDetachedFromWindow(T holder) {
    super.onViewDetachedFromWindow(holder);
    holder.itemView.clearAnimation();
  }
}
