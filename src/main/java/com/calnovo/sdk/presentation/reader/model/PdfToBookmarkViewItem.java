/*
 * Mutable, parcelable description of one PDF page as shown in a bookmark list. It holds a page
 * number, title, thumbnail URL, folio number, a local thumbnail file and a bookmark flag. It does
 * not extend BaseStoryViewItem, so it carries no publication, issue or story ids. writeToParcel
 * and the Parcel constructor must stay in step field by field.
 */
package com.calnovo.sdk.presentation.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class PdfToBookmarkViewItem implements Parcelable {

  private int page;
  private String title;
  private String thumbnailUrl;
  private String folioNumber;
  private File localThumbnail;
  private boolean isBookmark;

  public PdfToBookmarkViewItem(int page, String title, String thumbnailUrl, String folioNumber,
      File localThumbnail, boolean isBookmark) {
    this.page = page;
    this.title = title;
    this.thumbnailUrl = thumbnailUrl;
    this.folioNumber = folioNumber;
    this.localThumbnail = localThumbnail;
    this.isBookmark = isBookmark;
  }

  public String getFolioNumber() {
    return folioNumber;
  }

  public File getLocalThumbnail() {
    return localThumbnail;
  }

  public int getPage() {
    return page;
  }

  public String getThumbnailUrl() {
    return thumbnailUrl;
  }

  public String getTitle() {
    return title;
  }

  public boolean isBookmark() {
    return isBookmark;
  }

  public void setBookmark(boolean bookmark) {
    isBookmark = bookmark;
  }

  public void setFolioNumber(String folioNumber) {
    this.folioNumber = folioNumber;
  }

  public void setLocalThumbnail(File localThumbnail) {
    this.localThumbnail = localThumbnail;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public void setThumbnailUrl(String thumbnailUrl) {
    this.thumbnailUrl = thumbnailUrl;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.page);
    dest.writeString(this.title);
    dest.writeString(this.thumbnailUrl);
    dest.writeString(this.folioNumber);
    // File is not a Parcel primitive, so it travels through Java serialization. The reading side
    // casts the result of readSerializable back to File.
    dest.writeSerializable(this.localThumbnail);
    // The flag is stored as one byte, 1 for true and 0 for false. On reading, any nonzero byte
    // becomes true.
    dest.writeByte(this.isBookmark ? (byte) 1 : (byte) 0);
  }

  /**
   * Reads the fields in the same order writeToParcel wrote them: an int, three strings, a
   * serialized File, then a byte.
   */
  protected PdfToBookmarkViewItem(Parcel in) {
    this.page = in.readInt();
    this.title = in.readString();
    this.thumbnailUrl = in.readString();
    this.folioNumber = in.readString();
    this.localThumbnail = (File) in.readSerializable();
    this.isBookmark = in.readByte() != 0;
  }

  public static final Creator<PdfToBookmarkViewItem> CREATOR = new Creator<PdfToBookmarkViewItem>() {
    @Override
    public PdfToBookmarkViewItem createFromParcel(Parcel source) {
      return new PdfToBookmarkViewItem(source);
    }

    @Override
    public PdfToBookmarkViewItem[] newArray(int size) {
      return new PdfToBookmarkViewItem[size];
    }
  };
}
