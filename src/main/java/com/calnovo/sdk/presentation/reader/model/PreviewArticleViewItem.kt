/*
 * Story preview holding its ids plus a preview title and content, passed through a Parcel. The
 * three ints are written first, then the content and the title. Creator reads them back in that
 * same order, so the field sequence must stay aligned on both sides.
 */
package com.calnovo.sdk.presentation.reader.model

import android.os.Parcel
import android.os.Parcelable

class PreviewArticleViewItem(
    val _publicationId: Int,
    val _issueId: Int,
    val storyIdentifier: Int,
    val previewContent: String,
    val previewTitle: String
) : BaseStoryViewItem(_publicationId, _issueId, storyIdentifier) {

    class Creator : Parcelable.Creator<PreviewArticleViewItem> {
        override fun createFromParcel(source: Parcel): PreviewArticleViewItem {
            return PreviewArticleViewItem(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PreviewArticleViewItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewArticleViewItem> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(_publicationId)
        dest.writeInt(_issueId)
        // storyIdentifier fills the base class's story id and is parcelled third.
        dest.writeInt(storyIdentifier)
        dest.writeString(previewContent)
        dest.writeString(previewTitle)
    }
}
