/*
 * Maps a bookmarked PDF page to a row of bookmarkpdf through ORMLite, storing the ids that locate
 * the page together with display data such as names, cover, thumbnail and publish date. Each row
 * names its owner by ownerId and ownerAuthType and carries a status, a synchronized flag and a
 * creation time, which the full constructor fills with 1, true and the current time. No
 * constructor sets the fingerprint; a caller sets it directly or calls setFingerprintByDefault
 * once the owner and location ids are in place. Equality and hashing use only the generated id.
 */
package com.calnovo.sdk.data.database.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.calnovo.sdk.utils.StringUtils;

import java.util.Date;

@DatabaseTable(tableName = BookmarkPdfTable.TABLE_NAME)
public class BookmarkPdfTable extends BaseEntity {
    public static final String TABLE_NAME = "bookmarkpdf";

    public static final String FIELD_ID = "id";
    public static final String FIELD_PUBLICATION_ID = "publication_id";
    public static final String FIELD_ISSUE_ID = "issue_id";
    public static final String FIELD_PDF_INDEX = "pdf_index";
    public static final String FIELD_PUBLICATION_NAME = "publication_name";
    public static final String FIELD_ISSUE_NAME = "issue_name";
    public static final String FIELD_ISSUE_COVER = "issue_cover";
    public static final String FIELD_PDF_THUMBNAIL = "pdf_thumbnail";
    public static final String FIELD_FOLIO_NUMB = "folio_number";
    public static final String FIELD_PUBLISH_DATE = "publish_date";
    public static final String FIELD_STATUS = "status";
    public static final String FIELD_FINGERPRINT = "fingerprint";
    public static final String FIELD_OWNER_ID = "owner_id";
    public static final String FIELD_OWNER_AUTH_TYPE = "owner_auth_type";
    public static final String FIELD_SYNCHRONIZED = "synchronized";
    public static final String FIELD_CREATED_AT = "created_at";

    /**
     * Null until the row is inserted and ORMLite writes back the generated key; equals and
     * hashCode depend on it.
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private Integer id;
    /**
     * Object column types let these columns hold SQL NULL, which arrives here as a null reference
     * rather than 0.
     */
    @DatabaseField(columnName = FIELD_PUBLICATION_ID, dataType = DataType.INTEGER_OBJ)
    private Integer publicationId;
    @DatabaseField(columnName = FIELD_ISSUE_ID, dataType = DataType.INTEGER_OBJ)
    private Integer issueId;
    @DatabaseField(columnName = FIELD_PDF_INDEX, dataType = DataType.INTEGER_OBJ)
    private Integer pdfIndex;
    @DatabaseField(columnName = FIELD_PUBLICATION_NAME, dataType = DataType.STRING)
    private String publicationName;
    @DatabaseField(columnName = FIELD_ISSUE_NAME, dataType = DataType.STRING
    )
    private String issueName;
    @DatabaseField(columnName = FIELD_ISSUE_COVER, dataType = DataType.STRING
    )
    private String issueCover;
    @DatabaseField(columnName = FIELD_PDF_THUMBNAIL, dataType = DataType.STRING)
    private String pdfThumbnail;
    @DatabaseField(columnName = FIELD_FOLIO_NUMB, dataType = DataType.STRING)
    private String folioNumber;
    /**
     * DATE_LONG stores the date as milliseconds since the epoch.
     */
    @DatabaseField(columnName = FIELD_PUBLISH_DATE, dataType = DataType.DATE_LONG)
    private Date publishDate;
    /**
     * A Long object so the column can hold NULL; it is the first part of the default fingerprint
     * input.
     */
    @DatabaseField(columnName = FIELD_OWNER_ID, dataType = DataType.LONG_OBJ)
    private Long ownerId;
    @DatabaseField(columnName = FIELD_OWNER_AUTH_TYPE, dataType = DataType.INTEGER_OBJ)
    private Integer ownerAuthType;
    @DatabaseField(columnName = FIELD_STATUS, dataType = DataType.INTEGER_OBJ)
    private Integer status;
    @DatabaseField(columnName = FIELD_FINGERPRINT, dataType = DataType.STRING)
    private String fingerprint;
    /**
     * A Boolean object, so a loaded row with a NULL value leaves this null and unboxing it would
     * throw.
     */
    @DatabaseField(columnName = FIELD_SYNCHRONIZED, dataType = DataType.BOOLEAN_OBJ)
    private Boolean isSynchronized;
    @DatabaseField(columnName = FIELD_CREATED_AT, dataType = DataType.DATE_LONG)
    private Date createdAt;

    public BookmarkPdfTable() {
        //needed by ORMLite
    }

    /**
     * BookmarkPdfTable equivalence is defined by comparing their id field.
     */
    @Override public boolean equals(Object o) {
        // Starts true so that two objects whose ids are both null fall through every branch and
        // compare equal.
        boolean equals = true;
        if (this == o) {
            equals = true;
        } else if (o == null || BookmarkPdfTable.class != o.getClass()) {
            equals = false;
        } else {
            BookmarkPdfTable that = (BookmarkPdfTable) o;
            if (id != null) {
                equals = id.equals(that.id);
            } else if (that.id != null) {
                equals = false;
            }
        }
        return equals;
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

    public Integer getId() {
        return id;
    }

    public Boolean getIsSynchronized() {
        return isSynchronized;
    }

    public String getIssueCover() {
        return issueCover;
    }

    public Integer getIssueId() {
        return issueId;
    }

    public String getIssueName() {
        return issueName;
    }

    public Integer getOwnerAuthType() {
        return ownerAuthType;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public Integer getPdfIndex() {
        return pdfIndex;
    }

    public String getPdfThumbnail() {
        return pdfThumbnail;
    }

    public Integer getPublicationId() {
        return publicationId;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public Integer getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, and every object without an id hashes to 0,
        // so unsaved bookmarks all share one hash.
        return id != null ? id.hashCode() : 0;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    /**
     * Joins ownerId, the text PDF, the given auth method, publicationId, issueId and pdfIndex with
     * no separators and stores what StringUtils.convertToMD5 returns for that string; for ownerId
     * 42, method 1, publication 7, issue 3 and index 5 the input is 42PDF1735, and a null field
     * contributes the text null. It uses the argument, not the ownerAuthType field, and later
     * setter calls do not refresh the fingerprint, so set the ids first.
     */
    public void setFingerprintByDefault(int ownerAuthMethod) {
        fingerprint = StringUtils.convertToMD5(ownerId + "PDF" + ownerAuthMethod +
                publicationId + issueId + pdfIndex);
    }

    public void setFolioNumber(String folioNumber) {
        this.folioNumber = folioNumber;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsSynchronized(Boolean isSynchronized) {
        this.isSynchronized = isSynchronized;
    }

    public void setIssueCover(String issueCover) {
        this.issueCover = issueCover;
    }

    public void setIssueId(Integer issueId) {
        this.issueId = issueId;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public void setOwnerAuthType(Integer ownerAuthType) {
        this.ownerAuthType = ownerAuthType;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPdfIndex(Integer pdfIndex) {
        this.pdfIndex = pdfIndex;
    }

    public void setPdfThumbnail(String pdfThumbnail) {
        this.pdfThumbnail = pdfThumbnail;
    }

    public void setPublicationId(Integer publicationId) {
        this.publicationId = publicationId;
    }

    public void setPublicationName(String publicationName) {
        this.publicationName = publicationName;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The int ids are boxed into the Integer fields, so they are never null after this
     * constructor; id and fingerprint stay null.
     */
    public BookmarkPdfTable(int publicationId, int issueId, int pdfIndex, String publicationName, String issueName,
            String issueCover, String pdfThumbnail, String folioNumber, Date publishDate, Long ownerId,
            Integer ownerAuthType) {
        this.publicationId = publicationId;
        this.issueId = issueId;
        this.pdfIndex = pdfIndex;
        this.publicationName = publicationName;
        this.issueName = issueName;
        this.issueCover = issueCover;
        this.pdfThumbnail = pdfThumbnail;
        this.folioNumber = folioNumber;
        this.publishDate = publishDate;
        this.ownerId = ownerId;
        this.ownerAuthType = ownerAuthType;
        // A new bookmark starts with status 1, marked synchronized, and stamped with the current
        // time in createdAt.
        status = 1;
        isSynchronized = true;
        createdAt = new Date(System.currentTimeMillis());
    }
}
