/*
 * Maps one tracked file download to a row of download_metadata through ORMLite: the source url,
 * the local path, the publication and issue it belongs to, a page number and a type code taken
 * from the int constants PDF through TEMPLATE_IMAGE. storyId and adId are the only mapped columns,
 * besides the generated id, that may hold NULL; the others are declared not null. The full
 * constructor records a new download with completed false, and setCompleted is the only setter
 * that changes that flag.
 */
package com.calnovo.sdk.data.database.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@DatabaseTable(tableName = DownloadMetadataTable.TABLE_NAME)
public class DownloadMetadataTable extends BaseEntity {
    public static final String TABLE_NAME = "download_metadata";

    public static final String FIELD_ID = "id";
    public static final String FIELD_URL = "url";
    public static final String FIELD_PATH = "path";
    public static final String FIELD_TEMP_PATH = "temp_path";
    public static final String FIELD_ISSUE_ID = "issue_id";
    public static final String FIELD_PUBLICATION_ID = "publication_id";
    public static final String FIELD_STORY_ID = "story_id";
    public static final String FIELD_COMPLETED = "completed";
    public static final String FIELD_PAGE_NUMBER = "page_number";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_AD_ID = "ad_id";

    /**
     * Codes stored in the type column, one for each kind of download from 0 to 7; the int column
     * itself does not restrict values to these.
     */
    public static final int PDF = 0;
    public static final int PDF_THUMB = 1;
    public static final int IMAGE = 2;
    public static final int AD = 3;
    public static final int COVER_IMAGE = 4;
    public static final int CSS = 5;
    public static final int FONT = 6;
    public static final int TEMPLATE_IMAGE = 7;

    /**
     * Null until ORMLite inserts the row and writes back the generated key.
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private Integer id;
    /**
     * canBeNull = false makes the generated table declare these columns NOT NULL, so writing a row
     * with a null url or path fails.
     */
    @DatabaseField(columnName = FIELD_URL, canBeNull = false, dataType = DataType.STRING)
    private String url;
    @DatabaseField(columnName = FIELD_PATH, canBeNull = false, dataType = DataType.STRING)
    private String path;
    /**
     * Primitive ints cannot be null in Java, so these columns always receive a value, 0 if never
     * set.
     */
    @DatabaseField(columnName = FIELD_ISSUE_ID, canBeNull = false, dataType = DataType.INTEGER)
    private int issueId;
    @DatabaseField(columnName = FIELD_PUBLICATION_ID, canBeNull = false, dataType = DataType.INTEGER)
    private int publicationId;
    /**
     * Nullable object column; a loaded row with NULL leaves this null, so check it before
     * unboxing.
     */
    @DatabaseField(columnName = FIELD_STORY_ID, dataType = DataType.INTEGER_OBJ)
    private Integer storyId;
    @DatabaseField(columnName = FIELD_COMPLETED, canBeNull = false, dataType = DataType.BOOLEAN)
    private boolean completed;
    @DatabaseField(columnName = FIELD_PAGE_NUMBER, canBeNull = false, dataType = DataType.INTEGER)
    private int pageNumber;
    @DatabaseField(columnName = FIELD_TYPE, canBeNull = false, dataType = DataType.INTEGER)
    private int type;
    @DatabaseField(columnName = FIELD_AD_ID, dataType = DataType.INTEGER_OBJ)
    private Integer adId;

    public DownloadMetadataTable() {
        //ORM lite needs a no-arg constructor
    }

    public Integer getAdId() {
        return adId;
    }

    public Integer getId() {
        return id;
    }

    public int getIssueId() {
        return issueId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getPath() {
        return path;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public Integer getStoryId() {
        return storyId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setAdId(Integer adId) {
        this.adId = adId;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPublicationId(int publicationId) {
        this.publicationId = publicationId;
    }

    public void setStoryId(Integer storyId) {
        this.storyId = storyId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Parameters run publicationId, issueId, url, path, storyId, adId, pageNumber, type, which
     * differs from the field order; swapping the two leading ints still compiles.
     */
    public DownloadMetadataTable(int publicationId, int issueId, String url, String path, Integer storyId,
            Integer adId, int pageNumber, int type) {
        this.url = url;
        this.path = path;
        this.issueId = issueId;
        this.publicationId = publicationId;
        this.storyId = storyId;
        completed = false;
        this.type = type;
        this.pageNumber = pageNumber;
        this.adId = adId;
    }

    /**
     * RetentionPolicy.SOURCE keeps this annotation out of class files; it declares no members and
     * applies no check to the type values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{
    }
}
