/*
 * Packs an optional coupon and an optional flag into a Parcel, putting a presence int before each
 * nullable field so that null survives the round trip.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

data class BundlePurchaseView(
        var coupon: PriceView.Coupon? = null,
        var isFreeAycr: Boolean? = false
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<BundlePurchaseView> {
        override fun createFromParcel(parcel: Parcel): BundlePurchaseView {
            return BundlePurchaseView(
                    if (parcel.readInt() != 0) {
                        PriceView.Coupon.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        parcel.readInt() != 0
                    } else {
                        null
                    }
            )
        }

        override fun newArray(size: Int): Array<BundlePurchaseView?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: the coupon marker and data come first, then the
     * flag marker and value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val coupon = coupon
        if (coupon != null) {
            dest.writeInt(1)
            coupon.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        val isFreeAycr = isFreeAycr
        if (isFreeAycr != null) {
            dest.writeInt(1)
            dest.writeInt(if (isFreeAycr) 1 else 0)
        } else {
            dest.writeInt(0)
        }
    }
}
