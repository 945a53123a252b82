/*
 * Reader item for a thank-you entry that adds no fields, so its parcel holds only the three ids
 * from BaseStoryViewItem.
 */
package com.calnovo.sdk.presentation.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThankYouViewItem extends BaseStoryViewItem {

  /**
   * issueId is unboxed on its way to the base constructor, so passing null throws
   * NullPointerException.
   */
  public ThankYouViewItem(int publicationId, Integer issueId, int storyId) {
    super(publicationId, issueId, storyId);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected ThankYouViewItem(Parcel in) {
    super(in);
  }

  /**
   * Lets Android recreate the item from a Parcel through the protected Parcel constructor.
   */
  public static final Parcelable.Creator<ThankYouViewItem> CREATOR =
      new Parcelable.Creator<ThankYouViewItem>() {
        @Override
        public ThankYouViewItem createFromParcel(Parcel source) {
          return new ThankYouViewItem(source);
        }

        @Override
        public ThankYouViewItem[] newArray(int size) {
          return new ThankYouViewItem[size];
        }
      };
}
