/*
 * Describes an ad slot placed among stories. It passes the publication, issue and story ids to
 * BaseStoryViewItem and keeps private copies so writeToParcel can serialize them. CREATOR rebuilds
 * instances through the private Parcel constructor.
 */
package com.calnovo.sdk.presentation.reader.model

import android.os.Parcel
import android.os.Parcelable

data class StoryAdViewItem(
    private val _publicationId: Int,
    private val _issueId: Int,
    private val _storyId: Int,
    val adId: Int,
    val dbAdId: Int,
    val adIndex: Int,
    val url: String?,
    val folio: String?
) : BaseStoryViewItem(_publicationId, _issueId, _storyId), Parcelable {
    /**
     * Reads the three base ids, then the four ad ints, then the two nullable strings, matching the
     * writeToParcel order exactly.
     */
    private constructor(parcel: Parcel) : this (
        _publicationId = parcel.readInt(),
        _issueId = parcel.readInt(),
        _storyId = parcel.readInt(),
        adId = parcel.readInt(),
        dbAdId = parcel.readInt(),
        adIndex = parcel.readInt(),
        url = parcel.readString(),
        folio = parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_publicationId)
        parcel.writeInt(_issueId)
        parcel.writeInt(_storyId)
        parcel.writeInt(adId)
        parcel.writeInt(dbAdId)
        parcel.writeInt(adIndex)
        // url and folio may be null; writeString stores null and readString returns it.
        parcel.writeString(url)
        parcel.writeString(folio)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoryAdViewItem> {
            override fun createFromParcel(parcel: Parcel): StoryAdViewItem = StoryAdViewItem(parcel)
            override fun newArray(size: Int): Array<StoryAdViewItem?> = arrayOfNulls(size)
        }
    }
}
