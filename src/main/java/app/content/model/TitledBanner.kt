/*
 * A banner with the same three optional fields as SimpleBanner, title, action id and target
 * resource, added to an image set, with its own Parcelable CREATOR.
 */
package app.content.model

import android.os.Parcel
import android.os.Parcelable

class TitledBanner(var title: String?=null, var actionId: String?=null, var targetResource: String?=null): ImageSet() {
    /**
     * Writes only these three strings, so the inherited id, images and type return at their
     * defaults after createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(actionId)
        parcel.writeString(targetResource)
    }

    companion object CREATOR : Parcelable.Creator<TitledBanner> {
        override fun createFromParcel(parcelIn: Parcel): TitledBanner {
            return TitledBanner(parcelIn.readString(), parcelIn.readString(),
                    parcelIn.readString())
        }
        override fun newArray(size: Int): Array<TitledBanner?> {
            return arrayOfNulls(size)
        }
    }
}
