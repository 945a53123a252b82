/*
 * Carries one story entry for a page (id, title, remote or local thumbnail, bookmark flag, page
 * index) and makes it Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package com.calnovo.sdk.presentation.reader.model

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class StoriesAvailableOnPageViewItem(
    var id: Int,
    var title: String,
    var thumbnailUrl: String?,
    var localThumbnail: File?,
    var isBookmark: Boolean,
    var pageIndex: Int
) : Parcelable, BookmarkableStory {
    /**
     * Satisfies BookmarkableStory by exposing id as the story id.
     */
    override fun getStoryId(): Int = id

    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        title = parcel.readString()!!,
        thumbnailUrl = parcel.readString(),
        localThumbnail = parcel.readSerializable() as File?,
        isBookmark = parcel.readInt() != 0,
        pageIndex = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(thumbnailUrl)
        // The File goes through Java serialization, and a null File is written and read back as
        // null.
        parcel.writeSerializable(localThumbnail)
        parcel.writeInt(if (isBookmark) 1 else 0)
        parcel.writeInt(pageIndex)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoriesAvailableOnPageViewItem> {
            override fun createFromParcel(parcel: Parcel): StoriesAvailableOnPageViewItem = StoriesAvailableOnPageViewItem(parcel)
            override fun newArray(size: Int): Array<StoriesAvailableOnPageViewItem?> = arrayOfNulls(size)
        }
    }
}
