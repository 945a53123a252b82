/*
 * An open Parcelable base holding an id, three image URLs for phone and tablet orientations, and a
 * type. The banner classes extend it and replace both its writeToParcel and its CREATOR with their
 * own.
 */
package app.content.model

import android.os.Parcel
import android.os.Parcelable

open class ImageSet(var id: Long = 0,
                    var imageMobile: String? = null, var imageTabletPortrait: String? = null,
                    var imageTabletLandscape: String? = null, var type: String? = null) : Parcelable{
    /**
     * Writes the long id first, then the four strings. createFromParcel must read them in this
     * same order, and null strings come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(imageMobile)
        parcel.writeString(imageTabletPortrait)
        parcel.writeString(imageTabletLandscape)
        parcel.writeString(type)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<ImageSet> {
        override fun createFromParcel(parcelIn: Parcel): ImageSet {
            return ImageSet(parcelIn.readLong(),parcelIn.readString(),parcelIn.readString(),
                    parcelIn.readString(),parcelIn.readString())
        }
        override fun newArray(size: Int): Array<ImageSet?> {
            return arrayOfNulls(size)
        }
    }
}
