/*
 * Immutable carrier of four int values: publication, issue and story ids plus an index. It has the
 * same shape as AdAvailableEvent minus the ad id, and nothing changes after construction.
 */
package com.calnovo.sdk.presentation.reader.event;

public class StoryAvailableEvent {

  private final int publicationId;
  private final int issueId;
  private final int storyId;
  private final int index;

  public StoryAvailableEvent(int publicationId, int issueId, int storyId, int index) {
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
