/*
 * One table-of-contents entry of an issue, with five required strings and an optional reading
 * time, passed as a Parcelable.
 */
package app.content.model

import android.os.Parcel
import android.os.Parcelable

data class IssueTocInformation(
    val id: Int,
    val title: String,
    val section: String,
    val excerpt: String,
    val imageLandscape: String,
    val imagePortrait: String,
    val readingTime: Int?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(section)
        parcel.writeString(excerpt)
        parcel.writeString(imageLandscape)
        parcel.writeString(imagePortrait)
        // A presence flag, followed by the value only when it is set
        if(readingTime!=null) {
            parcel.writeInt(1)
            parcel.writeInt(readingTime)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<IssueTocInformation> {
        override fun createFromParcel(parcelIn: Parcel): IssueTocInformation {
            // Reads follow the write order. A null in any of the five strings throws at its !!.
            // The last value is the presence flag, and a second int is read only when the flag is
            // nonzero. For example, a reading time of 7 is written as 1, 7 and read back as 7,
            // while null is written as 0 and read back as null.
            return IssueTocInformation(parcelIn.readInt(), parcelIn.readString()!!,
                    parcelIn.readString()!!, parcelIn.readString()!!,
                    parcelIn.readString()!!, parcelIn.readString()!!,
                    if(parcelIn.readInt()==0) null else parcelIn.readInt())
        }
        override fun newArray(size: Int): Array<IssueTocInformation?> {
            return arrayOfNulls(size)
        }
    }
}
