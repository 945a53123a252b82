/*
 * Drives the screen shown after an order completes. setOrderDetailData stores the order and picks
 * the single-issue or subscription layout. Most handlers later read the ids, names and amounts
 * from that stored order, so setOrderDetailData must be called first. Opening the reader runs the
 * download interactor as a background task through runTask, and failures are sorted into
 * forbidden-download, network and other errors for the view. The tracking methods send purchase
 * and recommendation events as tasks with no success or error callbacks passed.
 */
package app.issue.presenter

import app.issue.presenter.ThankYouPresenterTags.TAG
import android.util.Log
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.RecommendationsInteractor
import app.domain.interactor.PurchaseTracker as ThankYouInteractor
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor
import app.issue.detail.OrderResultView
import app.issue.detail.PurchaseOption
import app.issue.view.OrderDetailView
import app.issue.view.SubscriptionView2
import app.navigation.AppNavigator
import app.task.base.BaseTaskRunner
import app.ui.support.isForbiddenDownloadError
import app.ui.support.isNetworkError

class ThankYouPresenter(
	private val thankYouInteractor: ThankYouInteractor,
	private val view: SubscriptionView2,
	private val navigator: AppNavigator,
	private val calnovoSdkInteractor: CalnovoSdkInteractor,
	private val recommendationsInteractor: RecommendationsInteractor,
	private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), OrderDetailView {

	/**
	 * Lateinit and set only in setOrderDetailData; any read before that throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var orderResultView: OrderResultView

	private fun handleReaderException(exception: Throwable) {
		if (exception.isNetworkError()) view.onNetworkError() else view.onUnexpectedError()
	}

	override fun clickOnBackToShopButton() {
		navigator.navigateToHomeAndSelectShopTab(1010)
	}

	override fun clickOnReadButton() {
		view.showLoading()
		// Loading is hidden first on both outcomes. A forbidden-download error gets its own
		// message carrying the order's ids, while any other error is split into network or
		// unexpected by handleReaderException.
		runTask(
			task = { calnovoSdkInteractor.openReader(orderResultView.publicationId, orderResultView.issueId) },
			onSuccess = {
				view.hideLoading()
				navigator.closeScreenWithDefaults()
			},
			onError = {
				view.hideLoading()
				if (it.isForbiddenDownloadError()) view.showForbiddenDownloadError(
					it,
					orderResultView.publicationId,
					orderResultView.issueId
				) else handleReaderException(it)
			},
			coroutineDispatchers = coroutineDispatchers
		)
	}

	/**
	 * Loading is hidden for any error. The view unregisters from SDK events and reports the error
	 * only when both ids match the stored order, so errors for other issues change nothing else.
	 */
	override fun onReaderOpenError(publicationId: Int, issueId: Int, exception: Throwable) {
		Log.e(TAG, "onReaderOpenError", exception)
		view.hideLoading()
		if (orderResultView.publicationId == publicationId) {
			if (orderResultView.issueId == issueId) {
				view.unRegisterFromSdkEvents()
				handleReaderException(exception)
			}
		}
	}

	/**
	 * Uses the same id check as onReaderOpenError. On success a read event is tracked and the
	 * screen closed, and any failure shows the generic error without the network split.
	 */
	fun openReader(publicationId: Int, issueId: Int) {
		view.hideLoading()
		if (orderResultView.publicationId == publicationId) {
			if (orderResultView.issueId == issueId) {
				view.unRegisterFromSdkEvents()
				runTask(
					task = {
						calnovoSdkInteractor.openReader(
							orderResultView.publicationId,
							orderResultView.issueId
						)
					},
					onSuccess = {
						trackReadEventYusp(publicationId, issueId)
						navigator.closeScreenWithDefaults()
					},
					onError = { view.onUnexpectedError() },
					coroutineDispatchers = coroutineDispatchers
				)
			}
		}
	}

	/**
	 * The previous issue-profile purchase data is cleared each time an order is set.
	 */
	override fun setOrderDetailData(orderResultView: OrderResultView) {
		this.orderResultView = orderResultView
		thankYouInteractor.cleanUpLastIssueProfileToPurchaseData()
		if (this.orderResultView.isSinglePurchase) {
			view.showSingleIssueData()
		} else {
			view.showSubscriptionData()
		}
	}

	override fun trackBuyEventYusp(
		publicationId: Int,
		issueId: Int,
		issuePrice: Double,
		currencyCode: String
	) {
		runTask(
			task = {
				recommendationsInteractor.trackBuyEvent(
					publicationId,
					issueId,
					issuePrice,
					currencyCode
				)
			},
			coroutineDispatchers = coroutineDispatchers
		)
	}

	fun trackReadEventYusp(publicationId: Int, issueId: Int) {
		runTask(
			task = { recommendationsInteractor.trackReadEvent(publicationId, issueId) },
			coroutineDispatchers = coroutineDispatchers
		)
	}

	override fun trackSingleIssuePurchase(trackingItemType: String) {
		// Only the item type comes from the caller; ids, names, amount and currency come from the
		// stored order.
		runTask(
			task = {
				thankYouInteractor.trackSingleIssuePurchase(
					orderResultView.issueId,
					orderResultView.issueName,
					orderResultView.publicationId,
					orderResultView.publicationName,
					orderResultView.orderAmount,
					trackingItemType,
					orderResultView.currencyCode
				)
			},
			coroutineDispatchers = coroutineDispatchers
		)
	}

	override fun trackSubscribeEventYusp(
		publicationId: Int,
		priceSubscription: Double,
		currencyCode: String,
		credits: Int
	) {
		runTask(
			task = {
				recommendationsInteractor.trackSubscribeEvent(
					publicationId,
					priceSubscription,
					currencyCode,
					credits
				)
			},
			coroutineDispatchers = coroutineDispatchers
		)
	}

	override fun trackSubscriptionPurchase(
		trackingItemType: String,
		appliedCampaignCode: String?,
		promotionType: PurchaseOption?
	) {
		// The issue count is sent as text, and a null campaign code or promotion type is forwarded
		// unchanged.
		runTask(
			task = {
				thankYouInteractor.trackSubscriptionPurchase(
					orderResultView.publicationId,
					orderResultView.publicationName,
					orderResultView.orderAmount,
					trackingItemType,
					orderResultView.currencyCode,
					appliedCampaignCode,
					orderResultView.numberOfIssues.toString(),
					promotionType
				)
			},
			coroutineDispatchers = coroutineDispatchers
		)
	}

}
