/*
 * Holds one bookmark on a story within an issue as a mutable bean: ids for the bookmark,
 * publication, issue and story, display strings, three dates, a deletion flag, an owner and a
 * fingerprint. Fields are set through the all-argument constructor or the setters and read by the
 * getters. To pass between Android components it implements Parcelable, with writeToParcel and the
 * protected Parcel constructor, reached via CREATOR, sharing one fixed field order. Equality and
 * hashing use the ids, strings, publish date and deletion flag, and ignore updatedAt, createdAt,
 * ownerId and fingerprint.
 */
package com.calnovo.sdk.domain.model.external;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Objects;

/**
 * A bookmark to a story in a publication.
 */
public class StoryBookmark implements Parcelable {
    /**
     * The four int ids start at 0 with the no-argument constructor and lead the parcel layout in
     * this order.
     */
    private int bookmarkId;
    private int publicationId;
    private int issueId;
    private int storyId;
    /**
     * Any of these strings may be null; equals, hashCode and Parcel.writeString all accept null.
     */
    private String storyTitle;
    private String storyThumbnail;
    private String publicationName;
    private String issueName;
    private String issueCover;
    /**
     * Nullable dates, written to a parcel as milliseconds or as -1 when absent.
     */
    private Date updatedAt;
    private Date createdAt;
    private Date publishDate;
    /**
     * Unlike in PdfBookmark, this flag takes part in equals and hashCode.
     */
    private Boolean isDeleted;
    /**
     * Neither ownerId nor fingerprint is compared in equals or hashed.
     */
    private Long ownerId;
    private String fingerprint;

    /**
     * Public Constructor of StoryBookmark.
     */
    public StoryBookmark() {
        // Stub with no actions under this method.
    }

    /**
     * Public Constructor of StoryBookmark with parameters.
     *
     * @param bookmarkId            int.
     * @param publicationId         int.
     * @param issueId               int.
     * @param storyId               int.
     * @param storyTitle            String.
     * @param storyThumbnail        String.
     * @param publicationName       String.
     * @param issueName             String.
     * @param issueCover            String.
     * @param updatedAt             Date.
     * @param createdAt             Date.
     * @param publishDate           Date.
     * @param isDeleted             Boolean.
     * @param ownerId               Long.
     * @param fingerprint           String.
     */
    public StoryBookmark(final int bookmarkId,
                         final int publicationId,
                         final int issueId,
                         final int storyId,
                         final String storyTitle,
                         final String storyThumbnail,
                         final String publicationName,
                         final String issueName,
                         final String issueCover,
                         final Date updatedAt,
                         final Date createdAt,
                         final Date publishDate,
                         final Boolean isDeleted,
                         final Long ownerId,
                         final String fingerprint) {
        // Each argument is stored as given; Date arguments are kept by reference, so later changes
        // to a passed Date show through the getters.
        this.bookmarkId = bookmarkId;
        this.publicationId = publicationId;
        this.issueId = issueId;
        this.storyId = storyId;
        this.storyTitle = storyTitle;
        this.storyThumbnail = storyThumbnail;
        this.publicationName = publicationName;
        this.issueName = issueName;
        this.issueCover = issueCover;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
        this.publishDate = publishDate;
        this.isDeleted = isDeleted;
        this.ownerId = ownerId;
        this.fingerprint = fingerprint;
    }

    @Override
    public boolean equals(final Object object) {
        // The same reference returns true before any field is compared.
        if (this == object) {
            return true;
        }

        // Exact class match: an instance of a subclass never equals a StoryBookmark, and null is
        // rejected before getClass is called.
        if (object == null || StoryBookmark.class != object.getClass()) {
            return false;
        }

        // Objects.equals on isDeleted treats null and null as equal but null and false as
        // different, so a bookmark built with the no-argument constructor and given matching
        // fields by setters still differs from one read out of a parcel, where the flag is always
        // true or false.
        final StoryBookmark position1 = (StoryBookmark) object;
        return bookmarkId == position1.bookmarkId
                && publicationId == position1.publicationId
                && issueId == position1.issueId
                && storyId == position1.storyId
                && Objects.equals(storyTitle, position1.storyTitle)
                && Objects.equals(storyThumbnail, position1.storyThumbnail)
                && Objects.equals(publicationName, position1.publicationName)
                && Objects.equals(issueName, position1.issueName)
                && Objects.equals(issueCover, position1.issueCover)
                && Objects.equals(publishDate, position1.publishDate)
                && Objects.equals(isDeleted, position1.isDeleted);
    }

    public int getBookmarkId() {
        return bookmarkId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public String getIssueCover() {
        return issueCover;
    }

    public int getIssueId() {
        return issueId;
    }

    public String getIssueName() {
        return issueName;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public int getStoryId() {
        return storyId;
    }

    public String getStoryThumbnail() {
        return storyThumbnail;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares.
        return Objects.hash(bookmarkId,
                publicationId,
                issueId,
                storyId,
                storyTitle,
                storyThumbnail,
                publicationName,
                issueName,
                issueCover,
                publishDate,
                isDeleted);
    }

    public void setBookmarkId(final int bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public void setCreatedAt(final Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setFingerprint(final String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setIsDeleted(final Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIssueCover(final String issueCover) {
        this.issueCover = issueCover;
    }

    public void setIssueId(final int issueId) {
        this.issueId = issueId;
    }

    public void setIssueName(final String issueName) {
        this.issueName = issueName;
    }

    public void setOwnerId(final Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPublicationId(final int publicationId) {
        this.publicationId = publicationId;
    }

    public void setPublicationName(final String publicationName) {
        this.publicationName = publicationName;
    }

    public void setPublishDate(final Date publishDate) {
        this.publishDate = publishDate;
    }

    public void setStoryId(final int storyId) {
        this.storyId = storyId;
    }

    public void setStoryThumbnail(final String storyThumbnail) {
        this.storyThumbnail = storyThumbnail;
    }

    public void setStoryTitle(final String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public void setUpdatedAt(final Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns 0 since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Values go out in a fixed order that the Parcel constructor reads back one for one; any
        // field change must be mirrored in both places or later fields get the wrong data.
        dest.writeInt(this.bookmarkId);
        dest.writeInt(this.publicationId);
        dest.writeInt(this.issueId);
        dest.writeInt(this.storyId);
        dest.writeString(this.storyTitle);
        dest.writeString(this.storyThumbnail);
        dest.writeString(this.publicationName);
        dest.writeString(this.issueName);
        dest.writeString(this.issueCover);
        // Null dates become -1, others their millisecond time; a publishDate of 5000 ms writes
        // 5000 and reads back as a Date of 5000 ms.
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.publishDate != null ? this.publishDate.getTime() : -1);
        // The flag is packed into one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.isDeleted ? 1 : 0));
        dest.writeLong(this.ownerId);
        dest.writeString(this.fingerprint);
    }

    /**
     * Mirrors writeToParcel read for read: four ints, five strings, three longs for the dates, one
     * byte for the flag, a long owner and the fingerprint string.
     */
    protected StoryBookmark(Parcel in) {
        this.bookmarkId = in.readInt();
        this.publicationId = in.readInt();
        this.issueId = in.readInt();
        this.storyId = in.readInt();
        this.storyTitle = in.readString();
        this.storyThumbnail = in.readString();
        this.publicationName = in.readString();
        this.issueName = in.readString();
        this.issueCover = in.readString();
        long tmpUpdatedAt = in.readLong();
        // A read of -1 restores null; any other value becomes a new Date, not the instance that
        // was written.
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpPublishDate = in.readLong();
        this.publishDate = tmpPublishDate == -1 ? null : new Date(tmpPublishDate);
        // Any nonzero byte yields true, so isDeleted always comes back non-null.
        this.isDeleted = in.readByte() != 0;
        this.ownerId = in.readLong();
        this.fingerprint = in.readString();
    }

    /**
     * Android reads this static field named CREATOR to rebuild StoryBookmark instances;
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls of the given size.
     */
    public static final Parcelable.Creator<StoryBookmark> CREATOR = new Parcelable.Creator<StoryBookmark>() {
        @Override
        public StoryBookmark createFromParcel(final Parcel source) {
            return new StoryBookmark(source);
        }

        @Override
        public StoryBookmark[] newArray(final int size) {
            return new StoryBookmark[size];
        }
    };
}
