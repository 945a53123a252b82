/*
 * Models the states a purchase view can be in: idle, loading, an error with its kind, or offer
 * details for a single issue or a subscription. Optional fields default to null, so callers set
 * only what they know.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

sealed class IssueStatus {
    object Idle : IssueStatus()
    /**
     * The publication and issue ids stay null when the error is not tied to one item.
     */
    data class Error(
            val errorType: ErrorType,
            val publicationId: Int? = null,
            val issueId: Int? = null
    ) : IssueStatus()
    data class Loading(val cancelable: Boolean = true) : IssueStatus()
    data class SingleIssueStatus(
            val title: String?,
            val price: String? = null,
            val hasVat: Boolean? = null,
            val isFree: Boolean? = null
    ) : IssueStatus()
    data class SubscriptionStatus(
            val title: String?,
            val regularPeriod: String? = null,
            val regularPrice: String? = null,
            val oldPrice: String? = null,
            val hasVat: Boolean? = null,
            val disclaimerText: String? = null,
            val issuesCount: Int? = null,
            val offerPeriod: String? = null,
            val offerPrice: String? = null,
            val hasOffer: Boolean? = null,
            val subscriptionPeriodAmount: String? = null,
            val subscriptionPeriodTime: String? = null,
            val description: String? = null
    ) : IssueStatus()
}
