/*
 * Each getIssues call reads the current project from the DAO and passes its id, the classification
 * field and the paging values to getPublicationIssues. It then returns the converter's Issue list.
 */
package app.domain.interactor

import app.content.model.Project
import app.entitlement.repository.CatalogApi
import app.data.dao.LibraryIssueDao
import app.issue.detail.Issue
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter

/**
 * Reads issues from the API for the cydenex stored in the local database, then converts them to
 * Issue models.
 */
class PublicationIssuesInteractor(
		private val newsstandsApiRepository: CatalogApi,
		private val newsstandsDatabaseRepository: LibraryIssueDao,
		private val newsstandsConverter: NewsstandsConverter
) : IssuesRepository {

	/**
	 * Sent with every request; it starts at 0 and callers may change it between calls.
	 */
	var classification: Int = 0

	override suspend fun getIssues(publicationCode: String, page: Int, pageSize: Int, sortOrder: String?, filter: String?): List<Issue> {
		val cydenex: Project = newsstandsDatabaseRepository.getCurrentCydenex()
		val issueList = newsstandsApiRepository.getPublicationIssues(cydenex.id, publicationCode, classification, page, pageSize)
		return newsstandsConverter.transformPublicationIssueList(issueList)
	}

}
