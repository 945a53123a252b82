/*
 * Bundles a SubscriptionView with an issue count, latest-issue details, frequency and campaign
 * code, and carries them through a Parcel. The nested view goes first, then the two nullable ints
 * as flag-and-value pairs, then four strings. Both methods rely on this same order.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionPurchaseView(
    var subscriptionView: SubscriptionView,
    var numberOfIssues: Int? = 1,
    var latestIssueId: Int? = 1,
    var latestIssueCover: String? = "",
    var latestIssueName: String? = "",
    var frequency: String? = "",
    var campaignCode: String? = ""
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the nested view inline with no type marker, which is why the reader calls
        // SubscriptionView.CREATOR directly.
        subscriptionView.writeToParcel(parcel, 0)
        // Null writes just [0], while 3 writes [1, 3]; the reader checks the flag before reading
        // the value.
        if (numberOfIssues != null) {
            parcel.writeInt(1)
            parcel.writeInt(numberOfIssues!!)
        } else {
            parcel.writeInt(0)
        }
        if (latestIssueId != null) {
            parcel.writeInt(1)
            parcel.writeInt(latestIssueId!!)
        } else {
            parcel.writeInt(0)
        }
        // The defaults are empty strings, but null is allowed and reads back as null.
        parcel.writeString(latestIssueCover)
        parcel.writeString(latestIssueName)
        parcel.writeString(frequency)
        parcel.writeString(campaignCode)
    }
    
    companion object CREATOR : Parcelable.Creator<SubscriptionPurchaseView> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPurchaseView {
            val subscriptionViewVal = SubscriptionView.CREATOR.createFromParcel(parcel)
			val numberOfIssuesVal = if (parcel.readInt() != 0) parcel.readInt() else 
                    null
			val latestIssueIdVal = if (parcel.readInt() != 0) parcel.readInt() else null
			val latestIssueCoverVal = parcel.readString()
			val latestIssueNameVal = parcel.readString()
			val frequencyVal = parcel.readString()
			val campaignCodeVal = parcel.readString()
			
            return SubscriptionPurchaseView(
                subscriptionViewVal,
				numberOfIssuesVal,
				latestIssueIdVal,
				latestIssueCoverVal,
				latestIssueNameVal,
				frequencyVal,
				campaignCodeVal
            )
        }
        
        override fun newArray(size: Int): Array<SubscriptionPurchaseView?> = arrayOfNulls(size)
    }
}
