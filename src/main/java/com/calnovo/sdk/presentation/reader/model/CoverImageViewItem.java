/*
 * Reader item for a cover image that adds a local and a network path to the base ids. Both paths
 * are parceled after the ids.
 */
package com.calnovo.sdk.presentation.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CoverImageViewItem extends BaseStoryViewItem {

  private String localPath;
  private String networkPath;

  /**
   * issueId is an Integer but is unboxed when passed to the base constructor, so a null value
   * throws NullPointerException.
   */
  public CoverImageViewItem(int publicationId, Integer issueId, int storyId, String localPath,
      String networkPath) {
    super(publicationId, issueId, storyId);
    this.localPath = localPath;
    this.networkPath = networkPath;
  }

  public String getLocalPath() {
    return localPath;
  }

  public String getNetworkPath() {
    return networkPath;
  }

  public void setLocalPath(String localPath) {
    this.localPath = localPath;
  }

  public void setNetworkPath(String networkPath) {
    this.networkPath = networkPath;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.localPath);
    dest.writeString(this.networkPath);
  }

  /**
   * The base fields are read first through super(in), then localPath and networkPath, mirroring
   * the order in writeToParcel.
   */
  protected CoverImageViewItem(Parcel in) {
    super(in);
    this.localPath = in.readString();
    this.networkPath = in.readString();
  }

  /**
   * Lets Android rebuild instances from a Parcel through the protected Parcel constructor.
   */
  public static final Parcelable.Creator<CoverImageViewItem> CREATOR =
      new Parcelable.Creator<CoverImageViewItem>() {
        @Override
        public CoverImageViewItem createFromParcel(Parcel source) {
          return new CoverImageViewItem(source);
        }

        @Override
        public CoverImageViewItem[] newArray(int size) {
          return new CoverImageViewItem[size];
        }
      };
}
