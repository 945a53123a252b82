/*
 * Immutable notice for one downloaded story ad, identified by publication, issue, story, ad id and
 * an index.
 */
package com.calnovo.sdk.presentation.download.event;

/**
 * Fired every time an ad of a story has been downloaded
 */
public class DownloadStoryAdCompletedEvent {

    private final int adId;
    private final int index;
    private final int issueId;
    private final int publicationId;
    private final int storyId;

    /**
     * All five parameters are int, so a wrong order still compiles; adId comes before index here,
     * even though the body assigns index first.
     */
    public DownloadStoryAdCompletedEvent(int publicationId, int issueId, int storyId, int adId, int index) {
        this.publicationId = publicationId;
        this.issueId = issueId;
        this.storyId = storyId;
        this.index = index;
        this.adId = adId;
    }

    public int getAdId() {
        return adId;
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
