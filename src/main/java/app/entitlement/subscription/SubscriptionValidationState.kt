/*
 * Lists the outcomes a subscription check can report. Because the class is sealed, a when over it
 * is exhaustive, and Parcelize makes each case Parcelable. Only AccessState carries data.
 */
package app.entitlement.subscription

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class SubscriptionValidationState : Parcelable {

    @Parcelize
    data class AccessState(val type : SubscriptionAction): SubscriptionValidationState()

    @Parcelize
    object UnvalidatedState : SubscriptionValidationState()

    @Parcelize
    object ValidatedState : SubscriptionValidationState()

    @Parcelize
    object GrantedState : SubscriptionValidationState()

    @Parcelize
    object UnavailableState : SubscriptionValidationState()
}
