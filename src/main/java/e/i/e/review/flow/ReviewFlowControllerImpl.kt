package e.i.e.review.flow

import app.user.repository.UserManagerRepository

import e.i.e.review.manager.ReviewFlowManager

class ReviewFlowControllerImpl(
    private val reviewFlowManager: ReviewFlowManager,
    private val userManagerRepository: UserManagerRepository
) : ReviewFlowController {

    /**
     * A review may be requested only once it is due.
     */
    private fun canShowReview(): Boolean {
        return userManagerRepository.isPlayStoreReviewDue()
    }

    override fun showReviewDialogIfAvailable(
        onRequestSuccess: (() -> Unit)?,
        onRequestFailure: (() -> Unit)?,
        onReviewCompleted: (() -> Unit)?
    ) {
        // When no review is due, only the failure callback runs and no review is marked as
        // requested.
        if (canShowReview()) {
            reviewFlowManager.requestReview(onRequestSuccess, onRequestFailure, onReviewCompleted)
            // This runs right after the request starts, before any callback fires, because the
            // request completes asynchronously.
            userManagerRepository.markReviewRequested()
        } else {
            onRequestFailure?.invoke()
        }

    }
    override fun countReviewEvent() {
        userManagerRepository.countPlayStoreReviewEvent()
    }


}
