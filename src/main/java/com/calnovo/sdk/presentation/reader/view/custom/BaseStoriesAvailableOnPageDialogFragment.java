/*
 * Shared base for dialogs that list the stories on a page in a RecyclerView, with subclasses
 * supplying the layout and the adapter. A factory packs the stories and a layout id into arguments
 * through createBaseBundle, and onCreate reads the stories back into mDataset. onCreateView then
 * inflates getLayout, builds the adapter and hands it the current click listener. The listener can
 * be set before or after the view exists.
 */
package com.calnovo.sdk.presentation.reader.view.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovo.sdk.R;
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem;
import com.calnovo.sdk.presentation.reader.view.adapter.BaseStoriesAvailableOnPageAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStoriesAvailableOnPageDialogFragment extends ImmersiveDialogFragment {

  public static final String TAG = BaseStoriesAvailableOnPageDialogFragment.class.getSimpleName();
  protected static final String ARG_STORIES = "arg_stories";
  protected static final String ARG_LAYOUT = "arg_layout";

  protected ArrayList<StoriesAvailableOnPageViewItem> mDataset;
  protected RecyclerView recyclerView;

  protected OnClickStoryItemListener onClickStoryItemListener;
  protected BaseStoriesAvailableOnPageAdapter adapter;

  protected abstract BaseStoriesAvailableOnPageAdapter getAdapter();
  protected abstract int getLayout();

  /**
   * Copies the list into an ArrayList because Bundle stores parcelable lists only in that form,
   * and it stores the layout id under ARG_LAYOUT beside it.
   */
  protected static Bundle createBaseBundle(List<StoriesAvailableOnPageViewItem> storyViewItems, int layout) {
    Bundle args = new Bundle();
    args.putInt(ARG_LAYOUT, layout);
    args.putParcelableArrayList(ARG_STORIES, new ArrayList<>(storyViewItems));
    return args;
  }

  /*
   Lifecycle Methods
   *************************************************************************/

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fragments run onCreate before onCreateView, so mDataset is already filled when getAdapter is
    // called there.
    mDataset = getArguments().getParcelableArrayList(ARG_STORIES);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View dialogView = inflater.inflate(getLayout(), container, false);

    recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_view);
    adapter = getAdapter();
    adapter.setOnClickStoryItemListener(onClickStoryItemListener);
    recyclerView.setAdapter(adapter);

    return dialogView;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Dismissing on pause means the dialog does not survive going to the background or a
    // configuration change.
    dismiss();
  }


  /*
   Public Methods
   *************************************************************************/

  public void setOnClickStoryItemListener(OnClickStoryItemListener listener) {
    this.onClickStoryItemListener = listener;
    // Before the view exists the listener is handed to the adapter in onCreateView
    if (adapter != null) {
      adapter.setOnClickStoryItemListener(onClickStoryItemListener);
    }
  }
}
