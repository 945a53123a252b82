/*
 * Stores one priority value for one issue of one publication, as a row with a generated id that
 * ORMLite fills in on create. Issue id and publication id are kept as plain integers, not foreign
 * objects, so no other table is loaded or checked when a row is read.
 */
package com.calnovo.sdk.data.database.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = DownloadPriorityTable.TABLE_NAME)
public class DownloadPriorityTable extends BaseEntity {

    public static final String TABLE_NAME = "download_priority";

    public static final String FIELD_ID = "id";
    public static final String FIELD_ISSUE_ID = "issue_id";
    public static final String FIELD_PUBLICATION_ID = "publication_id";
    public static final String FIELD_PRIORITY_TIMESTAMP= "priority_timestamp";

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private Integer id;

    /**
     * Both id columns carry uniqueCombo, so ORMLite builds one composite unique constraint over
     * the pair: at most one row per issue and publication, and a second insert for the same pair
     * fails.
     */
    @DatabaseField(columnName = FIELD_ISSUE_ID, dataType = DataType.INTEGER, uniqueCombo = true)
    private int issueId;

    @DatabaseField(columnName = FIELD_PUBLICATION_ID, dataType = DataType.INTEGER, uniqueCombo = true)
    private int publicationId;

    @DatabaseField(columnName = FIELD_PRIORITY_TIMESTAMP, dataType = DataType.LONG)
    private long priority;

    public DownloadPriorityTable() {}

    /**
     * Publication id comes before issue id here, the reverse of the field order, and id stays null
     * until the row is created.
     */
    public DownloadPriorityTable(int publicationId, int issueId, long priority) {
        this.issueId = issueId;
        this.publicationId = publicationId;
        this.priority = priority;
    }

    public Integer getId() {
        return id;
    }

    public int getIssueId() {
        return issueId;
    }

    public long getPriority() {
        return priority;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public void setPublicationId(int publicationId) {
        this.publicationId = publicationId;
    }

}
