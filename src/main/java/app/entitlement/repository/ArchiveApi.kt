package app.entitlement.repository

import app.catalog.dto.ArchiveEntry
import app.catalog.dto.IssueDto2
import com.calnovo.common.domain.exception.CalnovoException

/**
 * Тонкий контракт для archive endpoints.
 */
interface ArchiveApi {
    /**
     * Sends the given entries to be marked archived and returns the affected issues; failures
     * surface as CalnovoException.
     */
    @Throws(CalnovoException::class)
    suspend fun putArchived(entries: List<ArchiveEntry>): List<IssueDto2>
    /**
     * Reverse of putArchived: takes the given entries out of the archive.
     */
    @Throws(CalnovoException::class)
    suspend fun deleteArchived(entries: List<ArchiveEntry>): List<IssueDto2>
}
