/*
 * Maps one page of an issue: its position index, a required folio number string and an optional
 * thumbnail, with a generated id as the key. The issue_id column references the issues table with
 * on delete cascade, and IssuesTable reads its pages eagerly sorted by the index column here.
 */
package com.calnovo.sdk.data.database.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = PdfTable.TABLE_NAME)
public class PdfTable extends BaseEntity {

    public static final String TABLE_NAME = "pages";

    public static final String FIELD_ID = "id";
    public static final String FIELD_INDEX = "index";
    public static final String FIELD_ISSUE_ID = "issue_id";
    public static final String FIELD_FOLIO_NUMBER = "folio_number";
    public static final String FIELD_THUMBNAIL = "thumbnail";

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private Integer id;

    /**
     * Required; it sets where this page appears in IssuesTable.getPages(), since that collection
     * is ordered by this column.
     */
    @DatabaseField(columnName = FIELD_INDEX, canBeNull = false, dataType = DataType.INTEGER)
    private int index;

    @DatabaseField(columnName = FIELD_FOLIO_NUMBER, canBeNull = false, dataType = DataType.STRING)
    private String folioNumber;

    @DatabaseField(columnName = FIELD_THUMBNAIL, dataType = DataType.STRING)
    private String thumbnail;

    /**
     * No foreignAutoRefresh is set, so a page read from the database holds an IssuesTable with
     * only its issue id filled until that object is refreshed.
     */
    @DatabaseField(columnName = FIELD_ISSUE_ID, foreign = true,
            columnDefinition = "integer references " + IssuesTable.TABLE_NAME
                    + "(" + IssuesTable.FIELD_ISSUE_ID + ")" + " on delete cascade")
    private IssuesTable issue;

    public PdfTable() {
    }

    /**
     * Id is left null and is assigned by ORMLite when the row is created.
     */
    public PdfTable(int index, String folioNumber, String thumbnail, IssuesTable issue) {
        this.index = index;
        this.folioNumber = folioNumber;
        this.thumbnail = thumbnail;
        this.issue = issue;
    }

    public String getFolioNumber() {
        return folioNumber;
    }

    public Integer getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public IssuesTable getIssue() {
        return issue;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setFolioNumber(String folioNumber) {
        this.folioNumber = folioNumber;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIssue(IssuesTable issue) {
        this.issue = issue;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

}
