/*
 * Parcelable pair of nullable strings, cover image then issue name, written and read in that
 * order.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

data class IssuePurchaseView(
        var coverImage: String? = "",
        var issueName: String? = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<IssuePurchaseView> {
        override fun createFromParcel(parcel: Parcel): IssuePurchaseView {
            // The defaults are empty strings, but a null written to the parcel is read back as
            // null and not replaced by the default.
            return IssuePurchaseView(
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IssuePurchaseView?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(coverImage)
        dest.writeString(issueName)
    }
}
