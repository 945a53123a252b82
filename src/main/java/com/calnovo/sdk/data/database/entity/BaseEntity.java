/*
 * Holds the modification column that every table entity in this package inherits; the
 * package-private constructor limits subclasses to this package.
 */
package com.calnovo.sdk.data.database.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public abstract class BaseEntity {
    public static final String FIELD_MODIFIED = "modified";

    /**
     * ORMLite treats this as the row's version field and stores it as epoch milliseconds.
     */
    @DatabaseField(columnName = FIELD_MODIFIED, dataType = DataType.DATE_LONG, version = true)
    private Date modificationDate;

    /* package */BaseEntity() {
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(Date modificationDate) {
        this.modificationDate = modificationDate;
    }
}
