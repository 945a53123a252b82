/*
 * Immutable notice that one issue started downloading, carrying its publication and issue ids and
 * a count of queued issues.
 */
package com.calnovo.sdk.presentation.download.event;

/**
 * Fired when the download of an issue has started.
 */
public class DownloadIssueStartedEvent {

    private final int issueId;
    /**
     * Held as a long, unlike the int ids; the constructor takes it last, after publicationId and
     * then issueId.
     */
    private final long issuesQueued;
    private final int publicationId;

    public DownloadIssueStartedEvent(int publicationId, int issueId, long issuesQueued) {
        this.publicationId = publicationId;
        this.issueId = issueId;
        this.issuesQueued = issuesQueued;
    }

    public int getIssueId() {
        return issueId;
    }

    public long getIssuesQueued() {
        return issuesQueued;
    }

    public int getPublicationId() {
        return publicationId;
    }
}
