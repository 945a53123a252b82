/*
 * Article data for the reader that can be flattened into a Parcel and rebuilt from it.
 * writeToParcel writes the three ids, four strings and the featured flag in a fixed order. The
 * nested Creator, exposed as CREATOR, reads them back in that same order, so the two must always
 * change together. The ids are also handed to BaseStoryViewItem.
 */
package com.calnovo.sdk.presentation.reader.model

import android.os.Parcel
import android.os.Parcelable

data class ArticleViewItem(
    val _publicationId: Int,
    val _issueId: Int,
    val _storyId: Int,
    val issueName: String,
    val coverImage: String,
    val publicationName: String,
    val articleName: String,
    val isFeaturedArticle: Boolean
) : BaseStoryViewItem(_publicationId, _issueId, _storyId), Parcelable {

    class Creator : Parcelable.Creator<ArticleViewItem> {
        override fun createFromParcel(source: Parcel): ArticleViewItem {
            return ArticleViewItem(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ArticleViewItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleViewItem> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(_publicationId)
        dest.writeInt(_issueId)
        dest.writeInt(_storyId)
        dest.writeString(issueName)
        dest.writeString(coverImage)
        dest.writeString(publicationName)
        dest.writeString(articleName)
        // The flag is stored as an int, with true as 1 and false as 0.
        dest.writeInt(if (isFeaturedArticle) 1 else 0)
    }
}
