/*
 * Maps one issue row, keyed by an issue id supplied by the caller and tied to its publication row
 * through a foreign key column declared with on delete cascade. Reading an issue auto-refreshes
 * its publication and eagerly loads its stories and its pages, each ordered by that child table's
 * index column. Beside content flags and metadata the row keeps reader state (last opened date,
 * last read position, last reader mode) and an integer download status. The reader mode is stored
 * as an integer and turned back into a ReadMode by getLastReaderMode, which has a default for rows
 * that never stored one.
 */
package com.calnovo.sdk.data.database.entity;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode;

import java.util.Collection;
import java.util.Date;

@DatabaseTable(tableName = IssuesTable.TABLE_NAME)
public class IssuesTable extends BaseEntity {

    public static final String TABLE_NAME = "issues";

    public static final String FIELD_ISSUE_ID = "issue_id";
    public static final String FIELD_ISSUE_LEGACY_ID = "issue_legacy_id";
    public static final String FIELD_PUBLICATION_ID = "publication_id";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_HAS_PDF = "has_pdf";
    public static final String FIELD_HAS_XML = "has_xml";
    public static final String FIELD_COVER_IMAGE = "cover_image";
    public static final String FIELD_ISSUE_DIR = "issue_directory";
    public static final String FIELD_RTL = "right_to_left";
    public static final String FIELD_PUBLISH_DATE = "publish_date";
    public static final String FIELD_OWNER_ID = "owner_id";
    public static final String FIELD_OWNER_AUTH_TYPE = "owner_auth_type";
    public static final String FIELD_ALLOW_PDF = "allow_pdf";
    public static final String FIELD_ALLOW_XML = "allow_xml";
    public static final String FIELD_LAST_OPENED_DATE = "last_opened_date";
    public static final String FIELD_STORIES = "stories";
    public static final String FIELD_PAGES = "pages";
    public static final String FIELD_LAST_READ_POSITION = "last_read_position";
    public static final String FIELD_LAST_READER_MODE = "last_reader_mode";
    public static final String FIELD_DOWNLOAD_STATUS = "download_status";

    /**
     * Primary key is not generated: the value set here is the row key, so two instances with the
     * same issue id address the same row.
     */
    @DatabaseField(columnName = FIELD_ISSUE_ID, dataType = DataType.INTEGER, id = true)
    private int issueId;

    @DatabaseField(columnName = FIELD_ISSUE_LEGACY_ID, dataType = DataType.INTEGER)
    private int issueLegacyId;

    /**
     * foreignAutoRefresh makes ORMLite query the publications table after loading an issue, so
     * every field of the publication is filled, not only its id. The column definition replaces
     * the generated SQL type with a reference to publication_id declared on delete cascade.
     */
    @DatabaseField(columnName = FIELD_PUBLICATION_ID, foreign = true, foreignAutoRefresh = true,
            columnDefinition = "integer references " + PublicationsTable.TABLE_NAME
                    + "(" + PublicationsTable.FIELD_PUBLICATION_ID + ")" + " on delete cascade")
    private PublicationsTable publication;

    /**
     * canBeNull is false, so creating or updating an issue whose name is null fails in the
     * database.
     */
    @DatabaseField(columnName = FIELD_NAME, canBeNull = false, dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = FIELD_HAS_PDF, dataType = DataType.BOOLEAN)
    private boolean hasPDF;

    @DatabaseField(columnName = FIELD_HAS_XML, dataType = DataType.BOOLEAN)
    private boolean hasXML;

    @DatabaseField(columnName = FIELD_ALLOW_PDF, dataType = DataType.BOOLEAN)
    private boolean allowPDF;

    @DatabaseField(columnName = FIELD_ALLOW_XML, dataType = DataType.BOOLEAN)
    private boolean allowXML;

    @DatabaseField(columnName = FIELD_COVER_IMAGE, dataType = DataType.STRING)
    private String coverImage;

    @DatabaseField(columnName = FIELD_ISSUE_DIR, dataType = DataType.STRING)
    private String issueDir;

    @DatabaseField(columnName = FIELD_RTL, dataType = DataType.BOOLEAN)
    private boolean rightToLeft;

    /**
     * DATE_LONG stores the date as epoch milliseconds in a long column; the same applies to
     * lastOpenedDate below.
     */
    @DatabaseField(columnName = FIELD_PUBLISH_DATE, dataType = DataType.DATE_LONG)
    private Date publishDate;

    /**
     * Wrapper types let the owner columns hold null, which the primitive fields in this class
     * cannot.
     */
    @DatabaseField(columnName = FIELD_OWNER_ID, dataType = DataType.LONG_OBJ)
    private Long ownerId;

    @DatabaseField(columnName = FIELD_OWNER_AUTH_TYPE, dataType = DataType.INTEGER_OBJ)
    private Integer ownerAuthType;

    @DatabaseField(columnName = FIELD_LAST_OPENED_DATE, dataType = DataType.DATE_LONG)
    private Date lastOpenedDate;

    /**
     * Eager, so the stories are read together with the issue, sorted by their index column; they
     * are the StoriesTable rows whose issue_id points at this issue.
     */
    @ForeignCollectionField(columnName = FIELD_STORIES, eager = true, orderColumnName = StoriesTable.FIELD_INDEX)
    private ForeignCollection<StoriesTable> stories;

    /**
     * Also eager, and sorted by the page index, which gives the page order of the issue.
     */
    @ForeignCollectionField(columnName = FIELD_PAGES, eager = true, orderColumnName = PdfTable.FIELD_INDEX)
    private ForeignCollection<PdfTable> pages;

    /**
     * Not set by the constructor, so it stays null until setLastReadPosition is called or a stored
     * value is read.
     */
    @DatabaseField(columnName = FIELD_LAST_READ_POSITION, dataType = DataType.INTEGER_OBJ)
    private Integer lastReadPosition;

    /**
     * Holds ReadMode.getValue() of the last mode, or null when none was saved; read it through
     * getLastReaderMode, not directly.
     */
    @DatabaseField(columnName = FIELD_LAST_READER_MODE, dataType = DataType.INTEGER_OBJ)
    private Integer lastReaderMode;

    /**
     * A primitive int, so a row that never stored a status reads back as 0.
     */
    @DatabaseField(columnName = FIELD_DOWNLOAD_STATUS, dataType = DataType.INTEGER)
    private int downloadStatus;

    public IssuesTable() {
    }

    /**
     * Stories, pages, last read position and last reader mode are left unset here; they come from
     * the database or from their setters.
     */
    public IssuesTable(int issueId, int issueLegacyId, PublicationsTable publication, String name, String coverImage, boolean hasPDF,
                       boolean hasXML, boolean allowPDF, boolean allowXML, String issueDir, boolean rightToLeft, Date publishDate,
                       Long ownerId, Integer ownerAuthType, int downloadStatus) {

        this.issueId = issueId;
        this.issueLegacyId = issueLegacyId;
        this.publication = publication;
        this.name = name;
        this.hasPDF = hasPDF;
        this.hasXML = hasXML;
        this.allowPDF = allowPDF;
        this.allowXML = allowXML;
        this.coverImage = coverImage;
        this.issueDir = issueDir;
        this.rightToLeft = rightToLeft;
        this.publishDate = publishDate;
        this.ownerId = ownerId;
        this.ownerAuthType = ownerAuthType;
        // The last opened date is not a parameter: it is stamped with the time the object is
        // built.
        this.lastOpenedDate = new Date();
        this.downloadStatus = downloadStatus;
    }

    public int getIssueId() {
        return issueId;
    }

    public int getIssueLegacyId() {
        return issueLegacyId;
    }

    public PublicationsTable getPublication() {
        return publication;
    }

    public String getName() {
        return name;
    }

    public boolean isHasPDF() {
        return hasPDF;
    }

    /**
     * Getter and setter share the name hasXML and differ only by the parameter; the setter is at
     * hasXML(boolean).
     */
    public boolean hasXML() {
        return hasXML;
    }

    public boolean allowPDF() {
        return allowPDF;
    }

    public boolean allowXML() {
        return allowXML;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getIssueDir() {
        return issueDir;
    }

    public boolean isRightToLeft() {
        return rightToLeft;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public Integer getOwnerAuthType() {
        return ownerAuthType;
    }

    public Date getLastOpenedDate() {
        return lastOpenedDate;
    }

    public Integer getLastReadPosition() {
        return lastReadPosition;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public void setIssueLegacyId(int issueLegacyId) {
        this.issueLegacyId = issueLegacyId;
    }

    public void setPublication(PublicationsTable publication) {
        this.publication = publication;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHasPDF(boolean hasPDF) {
        this.hasPDF = hasPDF;
    }

    public void hasXML(boolean hasXML) {
        this.hasXML = hasXML;
    }

    public void setAllowPDF(boolean allowPDF) {
        this.allowPDF = allowPDF;
    }

    public void setAllowXML(boolean allowXML) {
        this.allowXML = allowXML;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setIssueDir(String issueDir) {
        this.issueDir = issueDir;
    }

    public void setRightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerAuthType(Integer ownerAuthType) {
        this.ownerAuthType = ownerAuthType;
    }

    public void setLastOpenedDate(Date lastOpenedDate) {
        this.lastOpenedDate = lastOpenedDate;
    }

    public void setLastReadPosition(Integer lastReadPosition) {
        this.lastReadPosition = lastReadPosition;
    }

    /**
     * Hands back the eagerly loaded ForeignCollection typed as a plain Collection, in story index
     * order.
     */
    public Collection<StoriesTable> getStories() {
        return stories;
    }

    public void setStories(ForeignCollection<StoriesTable> stories) {
        this.stories = stories;
    }

    public Collection<PdfTable> getPages() {
        return pages;
    }

    public void setPages(ForeignCollection<PdfTable> pages) {
        this.pages = pages;
    }

    /**
     * Three cases: null gives PDF, the stored PDF value gives PDF, and any other integer gives
     * TEXT. So an issue never opened reads as PDF, and a stored value that matches no known mode
     * reads as TEXT.
     */
    public ReadMode getLastReaderMode() {
        if (lastReaderMode == null) return ReadMode.PDF;
        if (lastReaderMode == ReadMode.PDF.getValue()) {
            return ReadMode.PDF;
        } else {
            return ReadMode.TEXT;
        }
    }

    /**
     * Stores readMode.getValue(), so a null readMode throws NullPointerException.
     */
    public void setLastReaderMode(ReadMode readMode) {
        lastReaderMode = readMode.getValue();
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

}
