/*
 * Keeps one library issue as an ORMLite row with a generated key. Every property has a default, so
 * a bare instance is built first and then filled. Only the cover image and the three dates may be
 * null; the other fields fall back to 0, an empty string or false.
 */
package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date

/**
 * An issue of the user's library. Publication and issue id are unique together, so creating a
 * second row for the same issue fails and CydenexDatabaseRepository updates the stored one instead.
 * Dates are stored as epoch milliseconds.
 */
@DatabaseTable(tableName = "library_issue")
class LibraryIssueTable {
    /**
     * 0 marks a row that is not stored yet; the database assigns the id on insert.
     */
    @DatabaseField(generatedId = true) var id: Int = 0
    /**
     * uniqueCombo on this field and publicationId makes the pair unique, not each id alone: issue
     * 7 may appear under publications 1 and 2, but only once under publication 1.
     */
    @DatabaseField(columnName = "issue_id", uniqueCombo = true) var issueId: Int = 0
    @DatabaseField(columnName = "publication_id", uniqueCombo = true) var publicationId: Int = 0
    @DatabaseField(columnName = "legacy_issue_id") var legacyIssueId: Int = 0
    @DatabaseField(columnName = "entitlement_id") var entitlementId: Int = 0
    @DatabaseField(columnName = "checkout_id") var checkoutId: Int = 0
    @DatabaseField(columnName = "access_type") var accessType: Int = 0
    @DatabaseField(columnName = "publication_name") var publicationName: String = ""
    @DatabaseField(columnName = "name") var name: String = ""
    @DatabaseField(columnName = "cover_image") var coverImage: String? = null
    @DatabaseField(columnName = "cover_date", dataType = DataType.DATE_LONG) var coverDate: Date? = null
    @DatabaseField(columnName = "added_at", dataType = DataType.DATE_LONG) var addedAt: Date? = null
    @DatabaseField(columnName = "publish_date", dataType = DataType.DATE_LONG) var publishDate: Date? = null
    /**
     * Renaming a property leaves the schema alone, because the database sees only the column names
     * given here.
     */
    @DatabaseField(columnName = "has_pdf") var isHasPdf: Boolean = false
    @DatabaseField(columnName = "has_xml") var isHasXml: Boolean = false
    @DatabaseField(columnName = "allow_pdf") var isAllowPdf: Boolean = false
    @DatabaseField(columnName = "allow_xml") var isAllowXml: Boolean = false
    @DatabaseField(columnName = "right_to_left") var isRightToLeft: Boolean = false
    @DatabaseField(columnName = "archived") var isArchived: Boolean = false
    @DatabaseField(columnName = "synchronized") var isSynchronized: Boolean = false
    @DatabaseField(columnName = "allow") var isAllow: Boolean = false
    @DatabaseField(columnName = "status") var status: Int = 0
    @DatabaseField(columnName = "entitlement_status") var entitlementStatus: Int = 0
}
