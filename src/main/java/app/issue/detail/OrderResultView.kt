/*
 * Holds one issue order's details and makes them Parcelable so Android can pass them between
 * components. The constructor and writeToParcel handle the fields in the same fixed order and must
 * stay in step.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * Carries issue order details
 */
data class OrderResultView(
    val isSinglePurchase: Boolean,
    val publicationId: Int,
    val issueId: Int,
    val issueLegacyId: Int,
    val publicationName: String,
    val issueName: String,
    val coverImage: String,
    val numberOfIssues: Int,
    val orderAmount: Double,
    val currencyCode: String
): Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; a nonzero int becomes true, and a null
     * string throws at the !! assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSinglePurchase) 1 else 0)
        parcel.writeInt(publicationId)
        parcel.writeInt(issueId)
        parcel.writeInt(issueLegacyId)
        parcel.writeString(publicationName)
        parcel.writeString(issueName)
        parcel.writeString(coverImage)
        parcel.writeInt(numberOfIssues)
        parcel.writeDouble(orderAmount)
        parcel.writeString(currencyCode)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable machinery can find it; newArray's slots stay null until
     * filled.
     */
    companion object CREATOR: Parcelable.Creator<OrderResultView> {
        override fun createFromParcel(parcel: Parcel): OrderResultView {
            return OrderResultView(parcel)
        }

        override fun newArray(size: Int): Array<OrderResultView?> {
            return arrayOfNulls(size)
        }
    }
}
