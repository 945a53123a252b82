/*
 * Declares the storage operations on downloaded issues, addressed by publication and issue id or
 * by issue id alone. They cover checking existence and status, deleting an issue with or without
 * its metadata, wiping all stored data, recording the last opening, and reading issue information.
 */
package com.calnovo.sdk.domain

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.model.external.IssueInformation
import java.sql.SQLException

interface SdkContentProvider {

    @Throws(SQLException::class)
    fun existsIssue(publicationId: Int, issueId: Int): Boolean
    @Throws(CalnovoException::class)
    fun deleteIssue(publicationId: Int, issueId: Int, removePermanentMetadata: Boolean)
    @Throws(CalnovoException::class)
    fun deleteIssueAndMetadata(publicationId: Int, issueId: Int, useSoftDelete: Boolean)
    @Throws(CalnovoErrorType.InternalError::class)
    fun removeAllData()
    @Throws(SQLException::class)
    fun updateLastTimeOpened(issueId: Int)

    fun getIssuesInformation(): List<IssueInformation>
    @Throws(SQLException::class)
    fun getIssueStatus(publicationId: Int, issueId: Int): Int
    /**
     * Nullable, unlike the list form, so callers must handle an issue with no information.
     */
    fun getIssueInformation(issueId: Int): IssueInformation?
    @Throws(SQLException::class)
    fun getDownloadStatus(issueId: Int): Int?
}
