/*
 * Holds one bookmark on a page of an issue's PDF as a mutable bean, with numeric ids, display
 * strings, three dates, a deletion flag, an owner and a fingerprint. Values enter through either
 * constructor or the setters and are read back through the getters. Instances cross Android
 * components as a Parcelable: writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Equality and hashing
 * cover only the ids, the display strings and the publish date.
 */
package com.calnovo.sdk.domain.model.external;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Objects;

/**
 * Silences unused-member warnings and the PMD rule that the fifteen-argument constructor would
 * otherwise trip.
 */
@SuppressWarnings({"UnusedDeclaration", "PMD.ExcessiveParameterList"})
public class PdfBookmark implements Parcelable {
    // The four int ids start at 0 with the no-argument constructor and are the first four values
    // written to a parcel, in declaration order.
    private int pdfBookmarkId;
    private int publicationId;
    private int issueId;
    private int pdfIndex;
    // Display strings may be null, since Objects.equals, Objects.hash and Parcel.writeString all
    // accept null.
    private String publicationName;
    private String issueName;
    private String issueCover;
    private String pdfThumbnail;
    private String folioNumber;
    // A null date is carried through a parcel as -1 in place of its millisecond time.
    private Date updatedAt;
    private Date createdAt;
    private Date publishDate;
    // This flag, ownerId and fingerprint are left out of equals and hashCode, as are updatedAt and
    // createdAt.
    private Boolean isDeleted;
    private Long ownerId;
    private String fingerprint;

    /**
     * Public Constructor of PdfBookmark
     */
    public PdfBookmark() {
        // Stub with no actions under this method.
    }

    /**
     * public Constructor with parameters.
     *
     * @param pdfBookmarkId int
     * @param publicationId int
     * @param issueId       int
     * @param pdfIndex      int
     * @param publicationName String
     * @param issueName String
     * @param issueCover String
     * @param pdfThumbnail String
     * @param folioNumber String
     * @param updatedAt Date
     * @param createdAt Date
     * @param publishDate Date
     * @param isDeleted Boolean
     * @param ownerId Long
     * @param fingerprint String
     */
    public PdfBookmark(final int pdfBookmarkId,
                       final int publicationId,
                       final int issueId,
                       final int pdfIndex,
                       final String publicationName,
                       final String issueName,
                       final String issueCover,
                       final String pdfThumbnail,
                       final String folioNumber,
                       final Date updatedAt,
                       final Date createdAt,
                       final Date publishDate,
                       final Boolean isDeleted,
                       final Long ownerId,
                       final String fingerprint) {
        // Arguments are stored as given, with no copying; a Date passed in stays shared, so later
        // changes to it show through getUpdatedAt, getCreatedAt or getPublishDate.
        this.pdfBookmarkId = pdfBookmarkId;
        this.publicationId = publicationId;
        this.issueId = issueId;
        this.pdfIndex = pdfIndex;
        this.publicationName = publicationName;
        this.issueName = issueName;
        this.issueCover = issueCover;
        this.pdfThumbnail = pdfThumbnail;
        this.folioNumber = folioNumber;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
        this.publishDate = publishDate;
        this.isDeleted = isDeleted;
        this.ownerId = ownerId;
        this.fingerprint = fingerprint;
    }

    /**
     * @param object Object
     * @return boolean
     */
    @Override
    public boolean equals(final Object object) {
        // The same reference is equal at once, skipping the field comparison.
        if (this == object) {
            return true;
        }

        // instanceof rejects null and also accepts subclass instances, unlike the exact-class test
        // in StoryBookmark.
        if (!(object instanceof PdfBookmark)) {
            return false;
        }

        // Ints compare with == and the strings and publish date through Objects.equals, so two
        // nulls match; because updatedAt, createdAt, isDeleted, ownerId and fingerprint are not
        // compared, a bookmark whose only change is a newer updatedAt still equals its older copy
        // and hashes the same.
        final PdfBookmark position1 = (PdfBookmark) object;
        return getPdfBookmarkId() == position1.getPdfBookmarkId()
                && getPublicationId() == position1.getPublicationId()
                && getIssueId() == position1.getIssueId()
                && getPdfIndex() == position1.getPdfIndex()
                && Objects.equals(getPublicationName(), position1.getPublicationName())
                && Objects.equals(getIssueName(), position1.getIssueName())
                && Objects.equals(getIssueCover(), position1.getIssueCover())
                && Objects.equals(getPdfThumbnail(), position1.getPdfThumbnail())
                && Objects.equals(getFolioNumber(), position1.getFolioNumber())
                && Objects.equals(getPublishDate(), position1.getPublishDate());
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getFolioNumber() {
        return folioNumber;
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

    public int getPdfBookmarkId() {
        return pdfBookmarkId;
    }

    public int getPdfIndex() {
        return pdfIndex;
    }

    public String getPdfThumbnail() {
        return pdfThumbnail;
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

    public Date getUpdatedAt() {
        return updatedAt;
    }
    /**
     * @return int
     */
    @Override
    public int hashCode() {
        // Hashes the same fields equals compares.
        return Objects.hash(getPdfBookmarkId(),
                getPublicationId(),
                getIssueId(),
                getPdfIndex(),
                getPublicationName(),
                getIssueName(),
                getIssueCover(),
                getPdfThumbnail(),
                getFolioNumber(),
                getPublishDate());
    }

    public void setCreatedAt(final Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setFingerprint(final String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setFolioNumber(final String folioNumber) {
        this.folioNumber = folioNumber;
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

    public void setPdfBookmarkId(final int pdfBookmarkId) {
        this.pdfBookmarkId = pdfBookmarkId;
    }

    public void setPdfIndex(final int pdfIndex) {
        this.pdfIndex = pdfIndex;
    }

    public void setPdfThumbnail(final String pdfThumbnail) {
        this.pdfThumbnail = pdfThumbnail;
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

    public void setUpdatedAt(final Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    // Returns 0 because no field holds a file descriptor, the only special content Parcelable
    // reports.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // This write order is the parcel layout: the Parcel constructor must read the same types
        // in the same order, so adding, removing or reordering a field means changing both methods
        // together.
        dest.writeInt(this.pdfBookmarkId);
        dest.writeInt(this.publicationId);
        dest.writeInt(this.issueId);
        dest.writeInt(this.pdfIndex);
        dest.writeString(this.publicationName);
        dest.writeString(this.issueName);
        dest.writeString(this.issueCover);
        dest.writeString(this.pdfThumbnail);
        dest.writeString(this.folioNumber);
        // Each date is written as its millisecond time, or -1 when null; a createdAt of 1000 ms
        // writes 1000, a null one writes -1, and the reader turns -1 back into null.
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.publishDate != null ? this.publishDate.getTime() : -1);
        // The flag travels as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.isDeleted ? 1 : 0));
        dest.writeLong(this.ownerId);
        dest.writeString(this.fingerprint);
    }

    // Reads fields in exactly the order writeToParcel wrote them; reading one type out of turn
    // would hand every later field the wrong bytes.
    protected PdfBookmark(Parcel in) {
        this.pdfBookmarkId = in.readInt();
        this.publicationId = in.readInt();
        this.issueId = in.readInt();
        this.pdfIndex = in.readInt();
        this.publicationName = in.readString();
        this.issueName = in.readString();
        this.issueCover = in.readString();
        this.pdfThumbnail = in.readString();
        this.folioNumber = in.readString();
        long tmpUpdatedAt = in.readLong();
        // Reverses the -1 marker: -1 becomes null, any other value a new Date with that
        // millisecond time.
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpPublishDate = in.readLong();
        this.publishDate = tmpPublishDate == -1 ? null : new Date(tmpPublishDate);
        // Any nonzero byte reads as true, so isDeleted is never null on an unparceled bookmark.
        this.isDeleted = in.readByte() != 0;
        this.ownerId = in.readLong();
        this.fingerprint = in.readString();
    }

    // Android finds this static field by the name CREATOR when rebuilding instances;
    // createFromParcel hands the parcel to the protected constructor, and newArray returns an
    // array of the requested size filled with nulls.
    public static final Parcelable.Creator<PdfBookmark> CREATOR = new Parcelable.Creator<PdfBookmark>() {
        @Override
        public PdfBookmark createFromParcel(Parcel source) {
            return new PdfBookmark(source);
        }

        @Override
        public PdfBookmark[] newArray(int size) {
            return new PdfBookmark[size];
        }
    };
}
