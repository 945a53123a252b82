/*
 * Declares a suspend, paged fetch of issues by type, with optional sort and country.
 */
package app.domain.interactor

import app.issue.detail.Issue

interface IssuesRepository {
    suspend fun getIssues(type: String, page: Int, pagerParts: Int, sort: String?, countryCode: String?): List<Issue>
}
