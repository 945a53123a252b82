/*
 * Holds one table-of-contents entry for a story and makes it Parcelable, so it can travel in a
 * Bundle or Intent. writeToParcel and createFromParcel must handle the same fields in the same
 * order, because a Parcel is read back by position and not by name.
 */
package com.calnovo.sdk.presentation.reader.view.custom.toc.model

import android.os.Parcel
import android.os.Parcelable

data class TocStoryView(
    val storyId: Int,
    val title: String,
    val section: String,
    val firstPage: Int?,
    val pageRange: String,
    val thumbnail: String,
    val query: String? = null,
    val plainText: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(storyId)
        parcel.writeString(title)
        parcel.writeString(section)
        // writeInt cannot take a null, so a presence flag goes first: firstPage = 5 writes 1 then
        // 5, while null writes only 0.
        parcel.writeInt(if (firstPage != null) 1 else 0)
        firstPage?.let { parcel.writeInt(firstPage) }
        parcel.writeString(pageRange)
        parcel.writeString(thumbnail)
        parcel.writeString(query)
        parcel.writeString(plainText)
    }

    companion object CREATOR : Parcelable.Creator<TocStoryView> {
        override fun createFromParcel(parcel: Parcel): TocStoryView {
            val storyId = parcel.readInt()
            val title = parcel.readString()
            val section = parcel.readString()
            val isFirstPageAvailable = parcel.readInt()
            // The second int is read only when the flag is nonzero, which keeps the string reads
            // that follow lined up with what was written.
            val firstPage = if (isFirstPageAvailable != 0) parcel.readInt() else null
            // The remaining strings come back in write order: pageRange, thumbnail, query,
            // plainText. The !! on title, section, pageRange and thumbnail throws if one of those
            // slots held null.
            return TocStoryView(
                storyId,
                title!!,
                section!!,
                firstPage,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TocStoryView?> {
            return arrayOfNulls(size)
        }
    }
}
