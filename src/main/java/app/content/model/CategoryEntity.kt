/*
 * A category with a numeric id, a name and an image, passed between Android components as a
 * Parcelable.
 */
package app.content.model

import android.os.Parcel
import android.os.Parcelable

data class CategoryEntity(
        val id: Int,
        val name: String,
        val image: String
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(image)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<CategoryEntity> {
        override fun createFromParcel(parcelIn: Parcel): CategoryEntity {
            // The reads follow the write order of id, name, image. A null string here throws at
            // the !!, but writeToParcel only writes the non-null constructor values.
            return CategoryEntity(parcelIn.readInt(), parcelIn.readString()!!, parcelIn.readString()!!)
        }
        override fun newArray(size: Int): Array<CategoryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
