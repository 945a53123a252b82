/*
 * Holds one product record as mutable fields and flattens it into an Android Parcel and back.
 * writeToParcel writes the fields in a fixed order and createFromParcel reads them in exactly that
 * order, so adding, removing or reordering a field means changing both methods together.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

data class ProductView(
    var id: Int = 0,
    var code: String? = null,
    var type: SubscriptionType = SubscriptionType.UNKNOWN,
    var rpp: Int = 0,
    var name: String? = null,
    var rppCurrencyCode: String? = null,
    var description: String? = null,
    var publicationId: Int = 0,
    var issueId: Int = 0,
    var status: Int = 0,
    var availabilityDate: String? = null,
    var createdAt: String? = null,
    var modifiedAt: String? = null,
    var credits: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        // The enum is stored by constant name, not by its integer value, so renaming a
        // SubscriptionType constant breaks reading of parcels written before the rename.
        parcel.writeString(type.name)
        parcel.writeInt(rpp)
        parcel.writeString(name)
        parcel.writeString(rppCurrencyCode)
        parcel.writeString(description)
        parcel.writeInt(publicationId)
        parcel.writeInt(issueId)
        parcel.writeInt(status)
        parcel.writeString(availabilityDate)
        parcel.writeString(createdAt)
        parcel.writeString(modifiedAt)
        // Presence flag followed by the value; a single 0 when credits is null
        if (credits != null) {
            parcel.writeInt(1)
            parcel.writeInt(credits!!)
        } else {
            parcel.writeInt(0)
        }
    }
    
    companion object CREATOR : Parcelable.Creator<ProductView> {
        /**
         * Reads in write order. valueOf throws if the stored name matches no constant. Credits is
         * read only when its flag is non-zero: flag 1 then 5 gives credits 5, and a lone 0 gives
         * null.
         */
        override fun createFromParcel(parcel: Parcel): ProductView = ProductView(
            parcel.readInt(),
            parcel.readString(),
            SubscriptionType.valueOf(parcel.readString()!!),
			parcel.readInt(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readInt(),
			parcel.readInt(),
			parcel.readInt(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			if (parcel.readInt() != 0) parcel.readInt() else {
                    null
                }
        )
        override fun newArray(size: Int): Array<ProductView?> = arrayOfNulls(size)
    }
}
