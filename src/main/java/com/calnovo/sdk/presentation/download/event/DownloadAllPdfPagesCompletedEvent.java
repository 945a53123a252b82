package com.calnovo.sdk.presentation.download.event;

/**
 * Fired when all the PDF pages of an issue have been downloaded
 */
public class DownloadAllPdfPagesCompletedEvent {

    private final int issueId;
    private final int publicationId;

    /**
     * Arguments come publication first, then issue, while the fields are declared the other way
     * round; callers must pass them in this order.
     */
    public DownloadAllPdfPagesCompletedEvent(int publicationId, int issueId) {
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
