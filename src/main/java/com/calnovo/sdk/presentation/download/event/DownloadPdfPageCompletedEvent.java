/*
 * Immutable notice for one downloaded PDF page, identified by its publication, issue and page
 * number.
 */
package com.calnovo.sdk.presentation.download.event;

/**
 * Fired every time a pdf page has been downloaded
 */
public class DownloadPdfPageCompletedEvent {

    private final int issueId;
    private final int pageNumber;
    private final int publicationId;

    /**
     * All three parameters are int, so swapped arguments still compile; the order is
     * publicationId, issueId, pageNumber.
     */
    public DownloadPdfPageCompletedEvent(int publicationId, int issueId, int pageNumber) {
        this.publicationId = publicationId;
        this.issueId = issueId;
        this.pageNumber = pageNumber;
    }

    public int getIssueId() {
        return issueId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPublicationId() {
        return publicationId;
    }
}
