/*
 * Defines a closed set of singleton error kinds; the sealed class with only object cases lets a
 * when over it be exhaustive and compare cases by identity.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

sealed class ErrorType {
    object NetworkError : ErrorType()
    object UnexpectedError : ErrorType()
    object MagazineSubscriptionError : ErrorType()
    object PurchaseError : ErrorType()
    object BillingUnavailable : ErrorType()
    object UserCanceled : ErrorType()
    object ItemAlreadyOwned : ErrorType()
    object ItemUnavailable : ErrorType()
    object NotSignedIn : ErrorType()
    object CheckoutError : ErrorType()
    object ForbiddenDownload : ErrorType()
    object GoogleInAppError : ErrorType()
}
