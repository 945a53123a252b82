/*
 * RecyclerView adapter base that tracks a set of selected item ids and a selection-mode flag.
 * Toggling, clearing and leaving selection mode change the set and then ask the adapter to redraw.
 * saveInstanceState and restoreSavedInstanceState pass the set through a Bundle as an int array
 * under SELECTED_IDS.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter;

import java.util.HashSet;
import java.util.List;

public abstract class SelectableAdapter<T extends RecyclerView.ViewHolder>
        extends BaseRecyclerAdapter<T> {
    public static final String SELECTED_IDS = "SELECTED_IDS";

    /**
     * Holds item ids, not adapter positions, so a selection stays attached to the same items when
     * the rows move.
     */
    protected HashSet<Integer> selectedItemsIds = new HashSet<>();
    protected boolean isSelectionModeEnabled = false;

    public int getSelectedCount() {
        return selectedItemsIds.size();
    }

    public HashSet<Integer> getSelectedIds() {
        return selectedItemsIds;
    }

    public boolean isIsSelectionMode() {
        return isSelectionModeEnabled;
    }

    public void removeSelection() {
        selectedItemsIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Expects a bundle written by saveInstanceState. It replaces the whole set but does not
     * redraw, so the caller must refresh the list.
     */
    public void restoreSavedInstanceState(Bundle savedInstanceState) {
        int[] tempArr = savedInstanceState.getIntArray(SELECTED_IDS);
        selectedItemsIds = new HashSet<>(tempArr.length);
        for (int itemId : tempArr) {
            selectedItemsIds.add(itemId);
        }
    }

    /**
     * A null bundle is skipped. The int array follows the set's iteration order, so ids {9, 4} may
     * be stored as [4, 9].
     */
    public void saveInstanceState(Bundle outState) {
        if (outState != null) {
            int size = selectedItemsIds.size();
            int[] tempArr = new int[selectedItemsIds.size()];
            Integer[] selectedIds = selectedItemsIds.toArray(new Integer[size]);
            for (int i = 0; i < size; ++i) {
                tempArr[i] = selectedIds[i];
            }
            outState.putIntArray(SELECTED_IDS, tempArr);
        }
    }

    /**
     * Only a real change of mode does anything. Turning the mode off also empties the selection.
     */
    public void setIsSelectionMode(boolean isMode) {
        if (isMode != isSelectionModeEnabled) {
            this.isSelectionModeEnabled = isMode;
            if (!isMode) {
                removeSelection();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Adds to the current selection rather than replacing it, and does not redraw.
     */
    public void setSelectedItemsIds(List<Integer> selectedIds) {
        selectedItemsIds.addAll(selectedIds);
    }

    public void toggleSelection(int position, int issueId) {
        if (selectedItemsIds.contains(issueId)) {
            // Set.remove takes an Object, so the int is boxed and removed by value, not by index.
            selectedItemsIds.remove(issueId);
        } else {
            selectedItemsIds.add(issueId);
        }
        // Only the row at position is redrawn, so position must be the row that shows issueId.
        notifyItemChanged(position);
    }
}
