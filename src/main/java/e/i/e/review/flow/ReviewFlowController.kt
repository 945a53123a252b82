/*
 * Requests an in-app review only when one is due, with optional stage callbacks, and counts review
 * events.
 */
package e.i.e.review.flow

interface ReviewFlowController {
    fun showReviewDialogIfAvailable(
        onRequestSuccess: (() -> Unit)? = null,
        onRequestFailure: (() -> Unit)? = null,
        onReviewCompleted: (() -> Unit)? = null
    )

    /**
     * In ReviewFlowControllerImpl this ends with countPlayStoreReviewEvent.
     */
    fun countReviewEvent()
}
