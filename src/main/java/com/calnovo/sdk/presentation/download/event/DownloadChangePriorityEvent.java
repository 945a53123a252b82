/*
 * Immutable request to change the download priority of part of one issue. It names the
 * publication, the issue, a mode and an index, all fixed at construction and read back through
 * getters.
 */
package com.calnovo.sdk.presentation.download.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Requests a change of the download priority of an issue's content.
 */
public class DownloadChangePriorityEvent {

    public static final int PDF = 0;
    public static final int HTML = 1;

    /**
     * SOURCE retention drops this annotation from compiled classes, so it only marks the intended
     * values PDF or HTML for readers and tools; the constructor does not check mode.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadMode {
    }

    private final int publicationId;
    private final int issueId;
    @DownloadMode private final int mode;
    private final int index;

    public DownloadChangePriorityEvent(int publicationId, int issueId, @DownloadMode int mode, int index) {
        this.publicationId = publicationId;
        this.issueId = issueId;
        this.mode = mode;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getIssueId() {
        return issueId;
    }

    @DownloadMode public int getMode() {
        return mode;
    }

    public int getPublicationId() {
        return publicationId;
    }
}
