/*
 * Wraps the Play in-app review API for a single activity. requestReview first asks for review
 * info, then launches the review flow on that activity only if the request succeeded. The three
 * callbacks mark request success, request failure and the end of the flow.
 */
package e.i.e.review.manager

import android.app.Activity

import androidx.fragment.app.Fragment

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class ReviewFlowManager(private val activity: Activity) {
    private val reviewManager: ReviewManager = ReviewManagerFactory.create(activity)

    /**
     * requireActivity throws if the fragment is not attached, so build this only while the
     * fragment is attached.
     */
    constructor(fragment: Fragment) : this(fragment.requireActivity())

    fun requestReview(
        onRequestSuccess: (() -> Unit)?,
        onRequestFailure: (() -> Unit)?,
        onReviewCompleted: (() -> Unit)?
    ) {
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener(com.google.android.play.core.tasks.OnCompleteListener { task ->
            if (task.isSuccessful) {
                // The success callback runs before the flow is launched, not after the user has
                // finished.
                onRequestSuccess?.invoke()
                val reviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(this.activity, reviewInfo)
                // The listener ignores the task, so onReviewCompleted fires on any completion,
                // whether or not a review was left.
                flow.addOnCompleteListener(com.google.android.play.core.tasks.OnCompleteListener<Void> { _ ->
                    onReviewCompleted?.invoke()
                })
            } else {
                onRequestFailure?.invoke()
            }
        })
    }
}
