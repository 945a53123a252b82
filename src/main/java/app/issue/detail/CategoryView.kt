/*
 * Parcelable id and title pair, written and read in int-then-string order, and Category is another
 * name for the same type.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

data class CategoryView(
    val id: Int = 0,
    val title: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CategoryView> {
        /**
         * The title is read with !! since the non-null property never hands writeToParcel a null.
         */
        override fun createFromParcel(parcel: Parcel): CategoryView = CategoryView(
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CategoryView?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
    }
}

typealias Category = CategoryView
