/*
 * Parcelable pair of a string id and a display name, which FilterOption embeds inline through
 * writeToParcel and CREATOR.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

data class FilterObject(
        val id: String,
        val displayName: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FilterObject> {
        /**
         * Both strings are read in the order they were written and asserted non-null, which
         * matches the non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): FilterObject {
            return FilterObject(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FilterObject?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(displayName)
    }
}
