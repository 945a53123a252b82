/*
 * Immutable notice that one story of an issue finished downloading, carrying its publication,
 * issue and story ids plus an index.
 */
package com.calnovo.sdk.presentation.download.event;

/**
 * Fired every time a story has been downloaded
 */
public class DownloadStoryCompletedEvent {

    private final int index;
    private final int storyId;
    private final int issueId;
    private final int publicationId;

    /**
     * The order is publicationId, issueId, storyId, index; because all four are int, swapped
     * arguments compile without any error.
     */
    public DownloadStoryCompletedEvent(int publicationId, int issueId, int storyId, int index) {
        this.publicationId = publicationId;
        this.issueId = issueId;
        this.storyId = storyId;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getIssueId() {
        return issueId;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public int getStoryId() {
        return storyId;
    }
}
