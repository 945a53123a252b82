/*
 * Pairs a publication id with an issue id as a value key for hash-based collections.
 */
package com.calnovo.sdk.domain.model;

public class DownloadIssueKey {
    private int issueId;
    private int publicationId;

    public DownloadIssueKey(int publicationId, int issueId) {
        this.issueId = issueId;
        this.publicationId = publicationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Requires the exact same class, so a subclass instance never equals a DownloadIssueKey.
        if (o == null || DownloadIssueKey.class != o.getClass()) {
            return false;
        }

        DownloadIssueKey that = (DownloadIssueKey) o;

        return issueId == that.issueId && publicationId == that.publicationId;
    }

    public int getIssueId() {
        return issueId;
    }

    public int getPublicationId() {
        return publicationId;
    }

    @Override
    public int hashCode() {
        // For publicationId 5 and issueId 2 this gives 31 * 2 + 5 = 67.
        return 31 * issueId + publicationId;
    }
}
