/*
 * Represents a story entry in the reader, passing publication, issue and story ids to
 * BaseStoryViewItem and adding page position, completion state, thumbnail and name. CREATOR
 * rebuilds it through a private constructor whose reads mirror writeToParcel field for field,
 * including the flag-prefixed nullable ints.
 */
package com.calnovo.sdk.presentation.reader.model

import android.os.Parcel
import android.os.Parcelable

data class StoryViewItem(
    private val _publicationId: Int,
    private val _issueId: Int,
    private val _storyId: Int,
    val storyDBId: Int,
    val pageIndex:Int?,
    val pageId:Int?,
    var isCompleted: Boolean,
    val storyIndex: Int,
    var storyThumbnail: String?,
    var storyName: String
) : BaseStoryViewItem(_publicationId, _issueId, _storyId), Parcelable, BookmarkableStory {
    private constructor(parcel: Parcel) : this (
        _publicationId = parcel.readInt(),
        _issueId = parcel.readInt(),
        _storyId = parcel.readInt(),
        storyDBId = parcel.readInt(),
        pageIndex = if(parcel.readInt() != 0) parcel.readInt() else null,
        pageId = if(parcel.readInt() != 0) parcel.readInt() else null,
        isCompleted = parcel.readInt() != 0,
        storyIndex = parcel.readInt(),
        storyThumbnail = parcel.readString(),
        storyName = parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_publicationId)
        parcel.writeInt(_issueId)
        parcel.writeInt(_storyId)
        parcel.writeInt(storyDBId)
        // Nullable ints are written as a presence flag followed by the value
        if(pageIndex != null){
            parcel.writeInt(1)
            parcel.writeInt(pageIndex)
        }else{
            parcel.writeInt(0)
        }

        if(pageId != null){
            parcel.writeInt(1)
            parcel.writeInt(pageId)
        }else{
            parcel.writeInt(0)
        }
        // Completion is stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (isCompleted) 1 else 0)
        parcel.writeInt(storyIndex)
        parcel.writeString(storyThumbnail)
        parcel.writeString(storyName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoryViewItem> {
            override fun createFromParcel(parcel: Parcel): StoryViewItem = StoryViewItem(parcel)
            override fun newArray(size: Int): Array<StoryViewItem?> = arrayOfNulls(size)
        }
    }
}
