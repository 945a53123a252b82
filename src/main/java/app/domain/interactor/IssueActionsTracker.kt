/*
 * Declares the actions and analytics events an issue screen uses: recommendations, TOC loading,
 * opening the reader or an article, cancelling downloads, sharing and many click-tracking calls.
 * Only the fetch and open calls suspend; tracking, sharing and cancelling are plain functions.
 */
package app.domain.interactor

import app.catalog.dto.IssueItemDto
import app.catalog.dto.ProductOffer
import app.content.model.IssueToc
import app.issue.detail.Issue
import app.issue.presenter.PurchaseType

interface IssueActionsTracker {
	/**
	 * The nullable result lets implementations return null as well as an empty list, so callers
	 * must handle both.
	 */
	suspend fun getRecommendations(issueId: Int): List<IssueItemDto>?

	suspend fun openReader(issueId: Int, pageNumber: Int, articlesLayout: Boolean)

	fun shouldHandleGooglePurchase(): Boolean

	fun trackClickCheckout(issueId: Int, fromPurchase: Int, action: String)

	fun trackClickPurchase(
		issueId: Int,
		pagePosition: Int,
		position: Int,
		action: String,
		product: ProductOffer?,
		pageName: String,
		cardType: PurchaseType,
		cardLocation: String?,
		cardName: String
	)

	fun trackOpenTocListClickEvent(issueId: Int, fromPurchase: Int)

	suspend fun openArticle(articleId: Int, sectionId: Int)

	fun cancelDownload(issueId: Int)

	fun trackOnOpenCategoryClick(classification: String, ofsetHorizontal: String)

	fun trackOpenIssueProfileEvent(
		issueId: Int,
		pagePosition: Int,
		action: String,
		source: String
	)

	fun trackOpenIssueMoreInfoEvent(issueId: Int, position: Int)

	/**
	 * cardType defaults to null, so callers may leave it out.
	 */
	fun trackClickIssueProfileCard(
		issueId: Int,
		pagePosition: Int,
		position: Int,
		action: String,
		source: String,
		cardType: Int? = null
	)

	fun shareMagazine(issueId: Int, pageTitle: String, position: Int, sectionName: String)

	fun trackClickAycrAccessBundle(
		issueId: Int,
		position: Int,
		bundleId: String,
		status: Boolean,
		source: String
	)

	fun retrieveNewLayoutParameter(): Boolean

	fun trackShowRecommendActionEventYusp(recommendedIssues: List<Issue>)

	/**
	 * Nullable like getRecommendations, so callers must handle a missing TOC.
	 */
	suspend fun getIssueTocInformationList(issueId: Int): IssueToc?
}
