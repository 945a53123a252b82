/*
 * Pairs a FilterType with a FilterObject and parcels them as the enum constant's name followed
 * inline by the object's two strings.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

data class FilterOption(
        val type: FilterType,
        var value: FilterObject
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FilterOption> {
        override fun createFromParcel(parcel: Parcel): FilterOption {
            return FilterOption(
                    FilterType.valueOf(parcel.readString()!!),
                    FilterObject.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FilterOption?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        value.writeToParcel(dest, 0)
    }
}
