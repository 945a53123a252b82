/*
 * An ImageSet with no data of its own. It writes only the marker int 1, and its creator returns a
 * new Placeholder when the marker is nonzero and null otherwise.
 */
package app.content.model

import android.os.Parcel
import android.os.Parcelable

class Placeholder : ImageSet(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

    companion object {
        @JvmField val CREATOR = PlaceholderCreator()
    }

    class PlaceholderCreator : Parcelable.Creator<Placeholder?> {
        override fun createFromParcel(parcel: Parcel) = if (parcel.readInt() != 0) Placeholder() else null
        override fun newArray(size: Int): Array<Placeholder?> = arrayOfNulls(size)
    }
}
