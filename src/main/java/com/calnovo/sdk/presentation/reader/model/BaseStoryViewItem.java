/*
 * Base for parcelable reader items keyed by publication, issue and story ids. Subclasses extend
 * the parcel layout by calling writeToParcel here first and writing their own fields after it. On
 * restore they read their own fields after calling this Parcel constructor.
 */
package com.calnovo.sdk.presentation.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseStoryViewItem implements Parcelable {

  protected int publicationId;
  protected int issueId;
  protected int storyId;

  public BaseStoryViewItem(int publicationId, int issueId, int storyId) {
    this.publicationId = publicationId;
    this.issueId = issueId;
    this.storyId = storyId;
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

  public void setIssueId(int issueId) {
    this.issueId = issueId;
  }

  public void setPublicationId(int publicationId) {
    this.publicationId = publicationId;
  }

  public void setStoryId(int storyId) {
    this.storyId = storyId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.publicationId);
    dest.writeInt(this.issueId);
    dest.writeInt(this.storyId);
  }

  /**
   * Reads the ids back in exactly the order writeToParcel wrote them. Changing either order
   * without the other would swap the ids when an item is restored.
   */
  protected BaseStoryViewItem(Parcel in) {
    this.publicationId = in.readInt();
    this.issueId = in.readInt();
    this.storyId = in.readInt();
  }
}
