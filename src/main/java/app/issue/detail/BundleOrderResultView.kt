/*
 * Carries one bundle order line (product id and name, currency, price, quantity) between Android
 * components by flattening its five fields into a Parcel and rebuilding them in the same order.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

data class BundleOrderResultView(
    val productId: Int,
    val productName: String,
    val currency: String,
    val price: Double,
    val quantity: Int = 1
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<BundleOrderResultView> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them, and the two strings can
         * take !! because the constructor types keep them non-null on write.
         */
        override fun createFromParcel(parcel: Parcel): BundleOrderResultView =
            BundleOrderResultView(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<BundleOrderResultView?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(productId)
        dest.writeString(productName)
        dest.writeString(currency)
        dest.writeDouble(price)
        dest.writeInt(quantity)
    }
}
