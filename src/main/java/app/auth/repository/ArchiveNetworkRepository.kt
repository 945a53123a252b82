/*
 * Implements ArchiveApi by forwarding each archive removal or addition, given as a list of
 * ArchiveEntry, to the injected CatalogApi inside retryIO and returning its List<IssueDto2>.
 */
package app.auth.repository

import app.catalog.dto.ArchiveEntry
import app.catalog.dto.IssueDto2
import app.coroutine.retryIO
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.ArchiveApi
import com.calnovo.common.domain.exception.CalnovoException

/**
 * Archive implementation to manage all archive feature with our own backend service.
 */
class ArchiveNetworkRepository(private val newsstandsApiRepository: CatalogApi) : ArchiveApi {

    /**
     * The entries pass through unchanged, and the result is whatever CatalogApi.deleteArchived
     * returns.
     */
    @Throws(CalnovoException::class)
    override suspend fun deleteArchived(archiveIssues: List<ArchiveEntry>): List<IssueDto2> = retryIO {
        newsstandsApiRepository.deleteArchived(archiveIssues)
    }

    @Throws(CalnovoException::class)
    override suspend fun putArchived(archiveIssues: List<ArchiveEntry>): List<IssueDto2> = retryIO {
        newsstandsApiRepository.putArchived(archiveIssues)
    }
}
