/*
 * Immutable notice that one issue's download stopped, holding only its publication and issue ids,
 * each set once in the constructor.
 */
package com.calnovo.sdk.presentation.download.event;

/**
 * Fired when the download of an issue is stopped.
 */
public class DownloadIssueStoppedEvent {

    private final int issueId;
    private final int publicationId;

    public DownloadIssueStoppedEvent(int publicationId, int issueId) {
        this.publicationId = publicationId;
        this.issueId = issueId;
    }

    public int getIssueId() {
        return issueId;
    }

    public int getPublicationId() {
        return publicationId;
    }
}
