/*
 * Immutable carrier that pairs a failed download's publication and issue ids with the exception
 * raised; the constructor stores the exception as given, without a null check.
 */
package com.calnovo.sdk.presentation.download.event;

/**
 * Fired when an error happens during asynch download of files
 */
public class DownloadErrorEvent {

    private final int issueId;
    private final int publicationId;
    private final Exception exception;

    public DownloadErrorEvent(int publicationId, int issueId, Exception exception) {
        this.publicationId = publicationId;
        this.issueId = issueId;
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }

    public int getIssueId() {
        return issueId;
    }

    public int getPublicationId() {
        return publicationId;
    }
}
