/*
 * Wraps a list in a RecyclerView adapter that can add one loading footer row after the data items.
 * Subclasses create and bind data rows through onCreateDataViewHolder and onBindDataViewHolder.
 * The final onCreateViewHolder and onBindViewHolder send footer positions to a SimpleViewHolder
 * instead. The loading flag decides both getItemCount and whether the footer is visible, and
 * setLoading posts the row insert or removal to a Handler.
 */
package com.calnovo.baseapplication.common.presentation.common.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.audiencemedia.app501.R;
import com.calnovo.baseapplication.common.presentation.common.view.SimpleViewHolder;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DataLoadingAdapter<T, H extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
  protected static final int DATA_ITEM = 1000;
  protected static final int LOADING_ITEM = 1001;
  private Context context;
  private List<T> data;
  private AtomicBoolean isLoading = new AtomicBoolean();
  /**
   * Built with the no-argument constructor, so it posts to the looper of the thread that creates
   * the adapter.
   */
  private final Handler handler = new Handler();

  public DataLoadingAdapter(Context context, List<T> data) {
    this.context = context;
    this.data = data;
  }

  private void bindLoadingView(SimpleViewHolder viewHolder) {
    if (isLoading.get()) {
      // The footer is visible only while loading and the list holds items; in every other case it
      // is GONE.
      viewHolder.itemView.setVisibility(!data.isEmpty() ? View.VISIBLE : View.GONE);
    } else {
      viewHolder.itemView.setVisibility(View.GONE);
    }
  }

  public void clearDataSet() {
    // Empties the same list object that was handed to the constructor or setDataSet, because the
    // field keeps that reference.
    data.clear();
    notifyDataSetChanged();
  }

  public abstract void onBindDataViewHolder(H holder, int position);

  public abstract H onCreateDataViewHolder(ViewGroup parent, int viewType);

  @Override protected Context getContext() {
    return context;
  }

  public int getIndexOf(T item) {
    if (data.contains(item)) {
      return data.indexOf(item);
    } else {
      return -1;
    }
  }

  public T getItem(int position) {
    return data.get(position);
  }

  @Override public int getItemCount() {
    // With 5 items and loading on, the count is 6; a null or empty list gives 0 even while
    // loading, so a footer never shows on its own.
    return (data == null || data.isEmpty()) ? 0 : data.size() + (isLoading.get() ? 1 : 0);
  }

  @Override public int getItemViewType(int i) {
    // Positions at or past data.size() are the footer; with 5 items, position 5 is LOADING_ITEM.
    return (data == null) ? DATA_ITEM : (i >= data.size()) ? LOADING_ITEM : DATA_ITEM;
  }

  public boolean isLoading() {
    return isLoading.get();
  }

  public boolean isLoadingFooter(int position) {
    return getItemViewType(position) == LOADING_ITEM;
  }

  @SuppressWarnings("unchecked")
  @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (getItemViewType(position) == LOADING_ITEM) {
      bindLoadingView((SimpleViewHolder) holder);
    } else {
      // The cast is unchecked, so onCreateDataViewHolder must return holders of type H for every
      // non-footer view type.
      onBindDataViewHolder((H) holder, position);
    }
  }

  @SuppressWarnings("unchecked")
  @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return (viewType == LOADING_ITEM)
        ? new SimpleViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_recycler_item, parent, false))
        : onCreateDataViewHolder(parent, viewType);
  }

  public void setDataSet(List<T> data) {
    this.data = data;
    notifyDataSetChanged();
  }

  public void setLoading(boolean loading) {
    boolean lastLoading = isLoading.get();
    // The flag changes only when it holds the opposite value; a repeat call leaves it as it was,
    // so the check below sees no change.
    isLoading.compareAndSet(!loading, loading);
    // An empty list has no footer row (getItemCount() is 0), so no row is added or removed.
    if (isLoading.get() != lastLoading && getItemCount() > 0) {
      // Posted to the handler rather than notified directly; the footer's position, right after
      // the data items, is read when the post runs, not when the flag changes.
      handler.post(() -> {
        if (loading) notifyItemInserted(data.size()); else notifyItemRemoved(data.size());
      });
    }
  }
}
