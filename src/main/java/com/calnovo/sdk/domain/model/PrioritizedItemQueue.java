/*
 * Keeps download items in a PriorityQueue ordered by distance from a focus page, plus a plain list
 * that holds the same items. The list exists so the heap can be rebuilt: the comparator reads
 * prioritizedPosition and thresholdDistance, and a PriorityQueue does not reorder itself when they
 * change. Each setter therefore clears the heap and re-adds everything from the list. Add, poll
 * and remove update both structures together.
 */
package com.calnovo.sdk.domain.model;

import com.calnovo.sdk.data.database.entity.DownloadMetadataTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Implementation of a priority queue with changeable priorities.
 * <p>
 * Priority is computed using the distance, so closer items are bumped to the priority
 * <p>
 * Element is not thread or queue safe so we need to do the synchronization from elsewhere
 */

class PrioritizedItemQueue {
    int prioritizedPosition;
    /**
     * Integer.MAX_VALUE means no threshold, since no absolute distance can exceed it.
     */
    int thresholdDistance = Integer.MAX_VALUE;

    private final List<DownloadMetadataTable> data;
    private final PriorityQueue<DownloadMetadataTable> queue;

    public PrioritizedItemQueue(int initialCapacity) {
        data = new ArrayList<>(initialCapacity);
        queue = new PriorityQueue<>(initialCapacity, new PositionComparator());
    }

    private void rePrioritizeQueue() {
        queue.clear();
        queue.addAll(data);
    }

    public void add(DownloadMetadataTable element) {
        data.add(element);
        queue.offer(element);
    }

    public void addAll(Collection<? extends DownloadMetadataTable> elements) {
        data.addAll(elements);
        queue.addAll(elements);
    }

    public void clear() {
        data.clear();
        queue.clear();
    }

    public int getPrioritizedPosition() {
        return prioritizedPosition;
    }

    public int getThresholdDistance() {
        return thresholdDistance;
    }

    public DownloadMetadataTable peek() {
        return queue.peek();
    }

    public DownloadMetadataTable poll() {
        DownloadMetadataTable item = queue.poll();
        // The list drops the first element equal to the polled one, which keeps both collections
        // the same size.
        if (item != null) data.remove(item);
        return item;
    }

    public boolean remove(DownloadMetadataTable item) {
        boolean result = data.remove(item);
        if (result) queue.remove(item);
        return result;
    }

    public void setPrioritizedPosition(int prioritizedPosition) {
        // Rebuilds only on an actual change, since each rebuild re-adds every item.
        if (this.prioritizedPosition != prioritizedPosition) {
            this.prioritizedPosition = prioritizedPosition;
            rePrioritizeQueue();
        }
    }

    public void setThresholdDistance(int thresholdDistance) {
        // A negative threshold is treated as no threshold.
        if (thresholdDistance < 0) thresholdDistance = Integer.MAX_VALUE;

        if (this.thresholdDistance != thresholdDistance) {
            this.thresholdDistance = thresholdDistance;
            rePrioritizeQueue();
        }
    }

    /**
     * Counts the heap, which holds the same items as the list.
     */
    public int size() {
        return queue.size();
    }

    /**
     * Comparator that establishes the priority of the element in terms of distance between
     * the focused item and the current position
     */
    private class PositionComparator implements Comparator<DownloadMetadataTable> {

        @Override
        public int compare(DownloadMetadataTable lhs, DownloadMetadataTable rhs) {
            // The item on the focus page sorts first.
            if (prioritizedPosition == lhs.getPageNumber()) return -1;
            if (prioritizedPosition == rhs.getPageNumber()) return 1;

            int lhsDiff = prioritizedPosition - lhs.getPageNumber();
            int rhsDiff = prioritizedPosition - rhs.getPageNumber();

            int absLhsDiff = Math.abs(lhsDiff);
            int absRhsDiff = Math.abs(rhsDiff);

            // With position 10 and threshold 2 the order is 10, 11, 9, 12, 8. Inside the threshold
            // the smaller distance wins, and at equal distance the later page (negative diff)
            // comes first. Pages beyond the threshold follow: those after the focus in ascending
            // order (13, 14, …), then those before it in descending order (7, 6, …).
            if (absLhsDiff > thresholdDistance && absRhsDiff > thresholdDistance) {
                if (lhsDiff > 0 && rhsDiff < 0) return 1;
                if (lhsDiff < 0 && rhsDiff > 0) return -1;
                if (lhsDiff < 0) return lhs.getPageNumber() - rhs.getPageNumber();
                return rhs.getPageNumber() - lhs.getPageNumber();
            }

            if (absLhsDiff > thresholdDistance) return 1;
            if (absRhsDiff > thresholdDistance) return -1;

            if (absLhsDiff < absRhsDiff) return -1;
            if (absLhsDiff > absRhsDiff) return 1;

            if (lhsDiff < rhsDiff) return -1;
            if (lhsDiff > rhsDiff) return 1;
            return 0;
        }
    }
}
