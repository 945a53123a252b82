/*
 * A banner with an optional title, action id and target resource on top of an image set, passed as
 * a Parcelable. It is not a data class, so its equality is by identity.
 */
package app.content.model

import android.os.Parcel
import android.os.Parcelable

class SimpleBanner(var title: String? = null, var actionId: String? = null, var targetResource: String?= null): ImageSet() {
    /**
     * Writes only the three own strings, which is the order createFromParcel reads them. The
     * inherited image fields are not carried.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(actionId)
        parcel.writeString(targetResource)
    }

    companion object CREATOR : Parcelable.Creator<SimpleBanner> {
        override fun createFromParcel(parcelIn: Parcel): SimpleBanner {
            return SimpleBanner(parcelIn.readString(), parcelIn.readString(), parcelIn.readString())
        }
        override fun newArray(size: Int): Array<SimpleBanner?> {
            return arrayOfNulls(size)
        }
    }
}
