/*
 * Keeps download items in two PrioritizedItemQueue instances, one for PDF pages and one for HTML
 * resources, and decides which one a peek or poll draws from. Items enter through the add methods,
 * are reordered around a focus page set for each queue, and leave through poll or remove. Every
 * queue access except the size and threshold getters runs under the shared lock, because
 * PrioritizedItemQueue does no locking of its own. The priority mode only picks a queue; ordering
 * inside a queue comes from its focus position and threshold distance.
 */
package com.calnovo.sdk.domain.model;

import com.calnovo.sdk.data.database.entity.DownloadMetadataTable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;

/**
 * Container class for saving the download status of the items.
 * <p>
 * Handles two separate queues, one for page downloads (PDF)
 * and another for resource downloads (HTML)
 * Also maintains the mode of which queue to prioritize when polling.
 * Most operations are synchronized on an internal lock.
 */

public class ConcurrentDownloadQueues {
    /**
     * Mode values taken by setPriorityMode and poll(int); MODE_PDF equals the int default, so a
     * new instance prefers the PDF queue.
     */
    public static final int MODE_PDF = 0;
    public static final int MODE_HTML = 1;


    private static final int INITIAL_CAPACITY = 200;

    /**
     * Guards both queues and priorityMode so that multi-step choices such as checking a size and
     * then polling happen atomically.
     */
    private final Object lock = new Object();

    private final PrioritizedItemQueue pdfQueue = new PrioritizedItemQueue(INITIAL_CAPACITY);
    private final PrioritizedItemQueue htmlQueue = new PrioritizedItemQueue(INITIAL_CAPACITY);

    @PriorityMode
    private int priorityMode;

    public void addAllHtmlItems(Collection<? extends DownloadMetadataTable> items) {
        if (items == null) return;

        synchronized (lock) {
            htmlQueue.addAll(items);
        }
    }

    public void addAllPdfItems(Collection<? extends DownloadMetadataTable> items) {
        if (items == null) return;

        synchronized (lock) {
            pdfQueue.addAll(items);
        }
    }

    public void addHtmlItem(DownloadMetadataTable item) {
        // Only items whose type is 2 are accepted; any other type throws before the lock is taken.
        if (item.getType() != 2) throw new IllegalArgumentException();

        synchronized (lock) {
            htmlQueue.add(item);
        }
    }

    /**
     * Routes by type: 2 goes to the HTML queue, 0 to the PDF queue, and any other type is dropped
     * without error.
     */
    public void addItem(DownloadMetadataTable item) {
        synchronized (lock) {
            if (item.getType() == 2)
                htmlQueue.add(item);
            else if (item.getType() == 0)
                pdfQueue.add(item);
        }
    }

    public void addPdfItem(DownloadMetadataTable item) {
        if (item.getType() != 0) throw new IllegalArgumentException();

        synchronized (lock) {
            pdfQueue.add(item);
        }
    }


    /**
     * Positions go back to 0 before the clear, so items added afterwards are ordered around page 0
     * until a new position is set.
     */
    public void clearAll() {
        synchronized (lock) {
            pdfQueue.setPrioritizedPosition(0);
            htmlQueue.setPrioritizedPosition(0);

            pdfQueue.clear();
            htmlQueue.clear();
        }
    }

    public int getPrioritizedPositionHtml() {
        synchronized (lock) {
            return htmlQueue.getPrioritizedPosition();
        }
    }

    public int getPrioritizedPositionPdf() {
        synchronized (lock) {
            return pdfQueue.getPrioritizedPosition();
        }
    }

    @PriorityMode
    public int getPriorityMode() {
        synchronized (this) {
            return priorityMode;
        }
    }

    /**
     * Reads only the PDF queue; setThresholdDistance writes the same value to both queues, so
     * through this class either one gives the same answer.
     */
    public int getThresholdDistance() {
        return pdfQueue.getThresholdDistance();
    }

    public DownloadMetadataTable peek() {
        synchronized (lock) {
            // Same queue choice as poll(int), but it uses the stored mode and leaves the item in
            // place.
            if (priorityMode == MODE_PDF && pdfQueue.size() > 0 ||
                    priorityMode == MODE_HTML && htmlQueue.size() <= 0)
                return pdfQueue.peek();
            return htmlQueue.peek();
        }
    }

    /**
     * Uses the PDF queue when mode is MODE_PDF and it has items, or when mode is MODE_HTML but the
     * HTML queue is empty; otherwise the HTML queue. For example, MODE_PDF with 0 PDF items and 3
     * HTML items polls HTML, and any other mode value also polls HTML.
     */
    public DownloadMetadataTable poll(@PriorityMode int mode) {
        synchronized (lock) {
            if (mode == MODE_PDF && pdfQueue.size() > 0
                    || mode == MODE_HTML && htmlQueue.size() <= 0)
                return pdfQueue.poll();
            return htmlQueue.poll();
        }
    }

    /**
     * Same choice as poll(int), driven by the stored priorityMode.
     */
    public DownloadMetadataTable poll() {
        synchronized (lock) {
            if (priorityMode == MODE_PDF && pdfQueue.size() > 0
                    || priorityMode == MODE_HTML && htmlQueue.size() <= 0)
                return pdfQueue.poll();
            return htmlQueue.poll();
        }
    }

    /**
     * Looks in the PDF queue first and in the HTML queue only if the item was not found there.
     */
    public boolean remove(DownloadMetadataTable item) {
        synchronized (lock) {
            boolean result = pdfQueue.remove(item);
            if (!result) result = htmlQueue.remove(item);
            return result;
        }
    }

    public boolean removeHtmlItem(DownloadMetadataTable item) {
        synchronized (lock) {
            return htmlQueue.remove(item);
        }
    }

    public boolean removePdfItem(DownloadMetadataTable item) {
        synchronized (lock) {
            return pdfQueue.remove(item);
        }
    }

    public void setPrioritizedPositionHtml(int position) {
        synchronized (lock) {
            htmlQueue.setPrioritizedPosition(position);
        }
    }

    public void setPrioritizedPositionPdf(int position) {
        synchronized (lock) {
            pdfQueue.setPrioritizedPosition(position);
        }
    }

    public void setPriorityMode(@PriorityMode int priorityMode) {
        synchronized (lock) {
            this.priorityMode = priorityMode;
        }
    }

    public void setThresholdDistance(int thresholdDistance) {
        synchronized (lock) {
            pdfQueue.setThresholdDistance(thresholdDistance);
            htmlQueue.setThresholdDistance(thresholdDistance);
        }
    }

    /**
     * Sum of both queue sizes, read without taking the lock.
     */
    public int size() {
        return htmlQueue.size() + pdfQueue.size();
    }

    public int sizeHtml() {
        return htmlQueue.size();
    }

    public int sizePdf() {
        return pdfQueue.size();
    }

    /**
     * Source-retention marker used on the mode field, getter and parameters; it does not exist at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PriorityMode {
    }
}
