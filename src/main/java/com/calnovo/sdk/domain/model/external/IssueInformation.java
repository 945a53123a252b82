/*
 * Carries one issue's identity, download flags, reading progress and owner between Android
 * components as a Parcelable. Most identity fields are final and set only in a constructor, while
 * download flags, permissions, reading progress and owner have setters. A parcel round trip goes
 * through writeToParcel and the Parcel constructor, which must agree field by field, and through
 * CREATOR, which Android uses to rebuild instances. Nullable values are stored with a -1 sentinel,
 * because the parcel holds them as a primitive long or int.
 */
package com.calnovo.sdk.domain.model.external;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnovo.sdk.presentation.reader.view.custom.ReadMode;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderConfigKt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

public final class IssueInformation implements Parcelable {
    /**
     * Owner type codes stored in ownerType; a field left unset holds 0, which equals
     * OWNER_TYPE_USER.
     */
    public static final int OWNER_TYPE_USER = 0;
    public static final int OWNER_TYPE_GUEST = 1;
    public static final int OWNER_TYPE_NONE = -1;
    /**
     * Android calls createFromParcel to rebuild an instance through the Parcel constructor, and
     * newArray to allocate arrays of this type.
     */
    public static final Creator<IssueInformation> CREATOR = new Creator<IssueInformation>() {
        @Override
        public IssueInformation createFromParcel(Parcel in) {
            return new IssueInformation(in);
        }

        @Override
        public IssueInformation[] newArray(int size) {
            return new IssueInformation[size];
        }
    };
    private boolean allowHtml;
    private boolean allowPdf;
    private final String issueCover;
    private final String issueName;
    private final int issueLegacyId;
    private final int issueId;
    private final int publicationId;
    private final int numPdfPages;
    private final int numStories;
    private final String publicationName;
    private final Date publishDate;
    private boolean htmlDownloadCompleted;
    private boolean pdfDownloadCompleted;
    private boolean rightToLeft;
    /**
     * Nullable; it is parceled as -1 when null, and any negative value read back becomes null.
     */
    private Integer lastItemRead;
    private boolean finishedReading;
    private ReadMode lastReadingMode;
    private final String basePath;
    private long ownerId;
    private int ownerType;

    /**
     * Leaves ownerType and ownerId at 0, so an instance built here reports OWNER_TYPE_USER with
     * owner id 0. finishedReading is unboxed into a primitive field, so passing null throws
     * NullPointerException.
     */
    public IssueInformation(int publicationId, int issueId, int issueLegacyId, int numPdfPages,
                            int numStories, String publicationName, Date publishDate, String issueName,
                            String issueCover, boolean htmlDownloadCompleted, boolean pdfDownloadCompleted,
                            boolean allowHtml, boolean allowPdf, Integer lastItemRead,
                            Boolean finishedReading, ReadMode lastReadingMode, String basePath,
                            boolean rightToLeft) {
        this.issueLegacyId = issueLegacyId;
        this.issueId = issueId;
        this.publicationId = publicationId;
        this.numPdfPages = numPdfPages;
        this.numStories = numStories;
        this.publicationName = publicationName;
        this.publishDate = publishDate;
        this.issueName = issueName;
        this.issueCover = issueCover;
        this.htmlDownloadCompleted = htmlDownloadCompleted;
        this.pdfDownloadCompleted = pdfDownloadCompleted;
        this.allowHtml = allowHtml;
        this.allowPdf = allowPdf;
        this.lastItemRead = lastItemRead;
        this.lastReadingMode = lastReadingMode;
        this.finishedReading = finishedReading;
        this.basePath = basePath;
        this.rightToLeft = rightToLeft;
    }

    /**
     * Same as the shorter constructor but also sets the owner; finishedReading must likewise be
     * non-null.
     */
    public IssueInformation(int publicationId, int issueId, int issueLegacyId, int numPdfPages,
                            int numStories, String publicationName, Date publishDate, String issueName,
                            String issueCover, boolean htmlDownloadCompleted, boolean pdfDownloadCompleted,
                            boolean allowHtml, boolean allowPdf, Integer lastItemRead,
                            Boolean finishedReading, ReadMode lastReadingMode, String basePath,
                            boolean rightToLeft, int ownerType, long ownerId) {
        this.issueLegacyId = issueLegacyId;
        this.issueId = issueId;
        this.publicationId = publicationId;
        this.numPdfPages = numPdfPages;
        this.numStories = numStories;
        this.publicationName = publicationName;
        this.publishDate = publishDate;
        this.issueName = issueName;
        this.issueCover = issueCover;
        this.htmlDownloadCompleted = htmlDownloadCompleted;
        this.pdfDownloadCompleted = pdfDownloadCompleted;
        this.allowHtml = allowHtml;
        this.allowPdf = allowPdf;
        this.lastItemRead = lastItemRead;
        this.lastReadingMode = lastReadingMode;
        this.finishedReading = finishedReading;
        this.basePath = basePath;
        this.rightToLeft = rightToLeft;
        this.ownerType = ownerType;
        this.ownerId = ownerId;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; both must change together.
     * ownerType and ownerId are read last, after basePath.
     */
    IssueInformation(Parcel in) {
        issueLegacyId = in.readInt();
        publicationName = in.readString();
        long tmpPublishDate = in.readLong();
        // -1 is the sentinel writeToParcel uses for a null date.
        publishDate = tmpPublishDate == -1 ? null : new Date(tmpPublishDate);
        issueName = in.readString();
        issueCover = in.readString();
        issueId = in.readInt();
        publicationId = in.readInt();
        numPdfPages = in.readInt();
        numStories = in.readInt();
        // Booleans travel as single bytes, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        htmlDownloadCompleted = in.readByte() != 0;
        pdfDownloadCompleted = in.readByte() != 0;
        allowHtml = in.readByte() != 0;
        allowPdf = in.readByte() != 0;
        finishedReading = in.readByte() != 0;
        rightToLeft = in.readByte() != 0;

        int lastItemReadInt = in.readInt();
        // Any negative value restores null, matching the -1 written for a null lastItemRead.
        if (lastItemReadInt > -1) {
            lastItemRead = lastItemReadInt;
        } else {
            lastItemRead = null;
        }

        int readingModeInt = in.readInt();
        if (readingModeInt > -1) {
            // Maps the stored int back to a ReadMode through getReadMode, the counterpart of the
            // getValue call in writeToParcel.
            lastReadingMode = ReaderConfigKt.getReadMode(readingModeInt);
        } else {
            lastReadingMode = null;
        }

        basePath = in.readString();
        ownerType = in.readInt();
        ownerId = in.readLong();
    }

    public String getBasePath() {
        return basePath;
    }

    public String getIssueCover() {
        return issueCover;
    }

    public int getIssueId() {
        return issueId;
    }

    public int getIssueLegacyId() {
        return issueLegacyId;
    }

    public String getIssueName() {
        return issueName;
    }

    /**
     * May return null when no item is recorded.
     */
    public Integer getLastItemRead() {
        return lastItemRead;
    }

    public ReadMode getLastReaderMode() {
        return lastReadingMode;
    }

    public int getNumPdfPages() {
        return numPdfPages;
    }

    public int getNumStories() {
        return numStories;
    }

    public long getOwnerId() {
        return ownerId;
    }

    @OwnerType
    public int getOwnerType() {
        return ownerType;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public String getPublicationName() {
        return publicationName;
    }

    /**
     * May be null; the parcel form stores that case as -1.
     */
    public Date getPublishDate() {
        return publishDate;
    }

    public boolean isAllowHtml() {
        return allowHtml;
    }

    public boolean isAllowPdf() {
        return allowPdf;
    }

    public boolean isFinishedReading() {
        return finishedReading;
    }

    /**
     * True only when both the PDF and HTML downloads are marked complete, whatever allowHtml or
     * allowPdf say.
     */
    public boolean isFullDownloaded() {
        return pdfDownloadCompleted && htmlDownloadCompleted;
    }

    public boolean isHtmlDownloadCompleted() {
        return htmlDownloadCompleted;
    }

    public boolean isPdfDownloadCompleted() {
        return pdfDownloadCompleted;
    }

    public boolean isRightToLeft() {
        return rightToLeft;
    }

    public void setAllowHtml(boolean allowHtml) {
        this.allowHtml = allowHtml;
    }

    public void setAllowPdf(boolean allowPdf) {
        this.allowPdf = allowPdf;
    }

    public void setFinishedReading(boolean finishedReading) {
        this.finishedReading = finishedReading;
    }

    public void setHtmlDownloadCompleted(boolean htmlDownloadCompleted) {
        this.htmlDownloadCompleted = htmlDownloadCompleted;
    }

    public void setLastItemRead(Integer lastItemRead) {
        this.lastItemRead = lastItemRead;
    }

    public void setLastReaderMode(ReadMode lastReadingMode) {
        this.lastReadingMode = lastReadingMode;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Accepts any int; the value is not checked against the OWNER_TYPE constants.
     */
    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public void setPdfDownloadCompleted(boolean pdfDownloadCompleted) {
        this.pdfDownloadCompleted = pdfDownloadCompleted;
    }

    public void setRightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parceled contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must mirror the Parcel constructor; a new field has to be added at
        // the same position on both sides.
        dest.writeInt(issueLegacyId);
        dest.writeString(publicationName);
        // A null date becomes -1 so the reader can restore null.
        dest.writeLong(publishDate != null ? publishDate.getTime() : -1);
        dest.writeString(issueName);
        dest.writeString(issueCover);
        dest.writeInt(issueId);
        dest.writeInt(publicationId);
        dest.writeInt(numPdfPages);
        dest.writeInt(numStories);
        dest.writeByte((byte) (htmlDownloadCompleted ? 1 : 0));
        dest.writeByte((byte) (pdfDownloadCompleted ? 1 : 0));
        dest.writeByte((byte) (allowHtml ? 1 : 0));
        dest.writeByte((byte) (allowPdf ? 1 : 0));
        dest.writeByte((byte) (finishedReading ? 1 : 0));
        dest.writeByte((byte) (rightToLeft ? 1 : 0));
        // A null Integer is written as -1, because unboxing it directly would throw.
        dest.writeInt(lastItemRead != null ? lastItemRead : -1);
        // A null mode is written as -1; otherwise the int from the mode's getValue is stored.
        if (lastReadingMode != null) {
            dest.writeInt(lastReadingMode.getValue());
        } else {
            dest.writeInt(-1);
        }
        dest.writeString(basePath);
        dest.writeInt(ownerType);
        dest.writeLong(ownerId);
    }

    /**
     * Source-retention marker used on getOwnerType; the compiler discards it, so it does not exist
     * at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OwnerType {
    }
}
