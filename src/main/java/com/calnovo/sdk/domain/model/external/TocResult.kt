/*
 * Pairs a TocStory with its content string and parcels both in sequence, embedding the story's
 * fields directly rather than as a tagged Parcelable.
 */
package com.calnovo.sdk.domain.model.external

import android.os.Parcel
import android.os.Parcelable

data class TocResult(
    val tocStory: TocStory,
    val content: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        tocStory.writeToParcel(parcel, 0)
        parcel.writeString(content)
    }

    class Creator : Parcelable.Creator<TocResult> {
        /**
         * The story is read first through TocStory.CREATOR, matching writeToParcel, so content
         * starts right after the story's last field.
         */
        override fun createFromParcel(parcel: Parcel): TocResult = TocResult (
            TocStory.CREATOR.createFromParcel(parcel),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<TocResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TocResult> = Creator()
    }
}
