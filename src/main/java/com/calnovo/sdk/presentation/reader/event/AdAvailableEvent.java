/*
 * Immutable carrier of five int values: publication, issue, story and ad ids plus an index. All
 * fields are set once in the constructor and are only read afterwards.
 */
package com.calnovo.sdk.presentation.reader.event;

public class AdAvailableEvent {

  private final int publicationId;
  private final int issueId;
  private final int storyId;
  private final int adId;
  private final int index;

  public AdAvailableEvent(int publicationId, int issueId, int storyId, int adId, int index) {
    this.publicationId = publicationId;
    this.issueId = issueId;
    this.storyId = storyId;
    this.adId = adId;
    this.index = index;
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
