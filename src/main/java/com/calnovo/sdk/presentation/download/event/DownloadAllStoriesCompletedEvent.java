package com.calnovo.sdk.presentation.download.event;

/**
 * Fired when all the stories has been downloaded for a particular issue
 */
public class DownloadAllStoriesCompletedEvent {

    private final int issueId;
    private final int publicationId;

    /**
     * Arguments come publication first, then issue; swapping two ints compiles silently, so
     * callers must keep this order.
     */
    public DownloadAllStoriesCompletedEvent(int publicationId, int issueId) {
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
