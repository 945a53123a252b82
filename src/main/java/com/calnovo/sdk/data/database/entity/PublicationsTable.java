/*
 * Maps a publication row keyed by a publication id supplied by the caller, with a required name
 * and two allow flags. Issues point at this row through their publication_id foreign column, and
 * the issues field exposes them from this side as a foreign collection.
 */
package com.calnovo.sdk.data.database.entity;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

/**
 * Publication table mapping.
 */
@DatabaseTable(tableName = PublicationsTable.TABLE_NAME)
public class PublicationsTable extends BaseEntity {

    public static final String TABLE_NAME = "publications";
    public static final String FIELD_PUBLICATION_ID = "publication_id";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_ALLOW_PDF = "allow_pdf";
    public static final String FIELD_ALLOW_XML = "allow_xml";
    public static final String FIELD_ISSUES = "issues";

    /**
     * Caller-supplied primary key; IssuesTable's publication column references this column with on
     * delete cascade.
     */
    @DatabaseField(columnName = FIELD_PUBLICATION_ID, dataType = DataType.INTEGER, id = true)
    private int publicationId;

    @DatabaseField(columnName = FIELD_NAME, canBeNull = false, dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = FIELD_ALLOW_PDF, dataType = DataType.BOOLEAN)
    private boolean allowPDF;

    @DatabaseField(columnName = FIELD_ALLOW_XML, dataType = DataType.BOOLEAN)
    private boolean allowXML;

    /**
     * Not marked eager, so ORMLite gives a lazy collection that queries the issues table each time
     * it is iterated, which needs the database open at that moment. The field is public, so it can
     * also be read or replaced without the accessors.
     */
    @ForeignCollectionField(columnName = FIELD_ISSUES)
    public ForeignCollection<IssuesTable> issues;

    public PublicationsTable() {
    }

    /**
     * The issues collection is not set here; the link is made from the IssuesTable side when each
     * issue stores this publication.
     */
    public PublicationsTable(int publicationId, String name, boolean allowPDF, boolean allowXML) {
        this.publicationId = publicationId;
        this.name = name;
        this.allowPDF = allowPDF;
        this.allowXML = allowXML;
    }


    public Collection<IssuesTable> getIssues() {
        return issues;
    }

    public String getName() {
        return name;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public boolean isAllowPDF() {
        return allowPDF;
    }

    public boolean isAllowXML() {
        return allowXML;
    }

    public void setAllowPDF(boolean allowPDF) {
        this.allowPDF = allowPDF;
    }

    public void setAllowXML(boolean allowXML) {
        this.allowXML = allowXML;
    }

    public void setIssues(ForeignCollection<IssuesTable> issues) {
        this.issues = issues;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublicationId(int publicationId) {
        this.publicationId = publicationId;
    }

}
