/*
 * Describes one table-of-contents story entry with an optional first page, and parcels it in field
 * order, encoding the nullable page as a flag plus a value.
 */
package com.calnovo.sdk.domain.model.external

import android.os.Parcel
import android.os.Parcelable

data class TocStory(
    val storyId: Int,
    val title: String,
    val section: String,
    val firstPage: Int?,
    val pageRange: String,
    val thumbnail: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(storyId)
        parcel.writeString(title)
        parcel.writeString(section)
        // A leading flag marks whether a first page follows
        firstPage?.let { firstPage ->
            parcel.writeInt(1)
            // Example: firstPage 5 writes 1 then 5, while null writes just 0, so the following
            // strings start one int earlier.
            parcel.writeInt(firstPage)
        }?: parcel.writeInt(0)
        parcel.writeString(pageRange)
        parcel.writeString(thumbnail)
    }

    class Creator : Parcelable.Creator<TocStory> {
        /**
         * The flag is read before deciding whether to read the page, mirroring the write; any
         * non-zero flag counts as present.
         */
        override fun createFromParcel(parcel: Parcel) = TocStory(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun newArray(size: Int): Array<TocStory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TocStory> = Creator()
    }
}
