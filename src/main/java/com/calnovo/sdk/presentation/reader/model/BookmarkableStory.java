package com.calnovo.sdk.presentation.reader.model;

/**
 * Represents an object that may be bookmarked, therefore has a storyId.
 */
public interface BookmarkableStory {

  /**
   * Id used to locate the story when bookmarking.
   */
  int getStoryId();
}
