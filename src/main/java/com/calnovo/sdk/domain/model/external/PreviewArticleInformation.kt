/*
 * Holds one article preview with its issue and publication, and flattens it into a Parcel and back
 * through CREATOR so it can be passed as a Parcelable.
 */
package com.calnovo.sdk.domain.model.external

import android.os.Parcel
import android.os.Parcelable

data class PreviewArticleInformation (
        val id: Int,
        val title: String,
        val excerpt: String,
        val author: String,
        val image: String,
        val issueId: Int,
        val issueName: String,
        val publicationId: Int,
        val publicationName: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes ints and strings in declaration order; createFromParcel reads the same order, so
     * changing one side alone shifts values into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(excerpt)
        dest.writeString(author)
        dest.writeString(image)
        dest.writeInt(issueId)
        dest.writeString(issueName)
        dest.writeInt(publicationId)
        dest.writeString(publicationName)
    }

    class Creator : Parcelable.Creator<PreviewArticleInformation> {
        /**
         * A null string read from the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel): PreviewArticleInformation = PreviewArticleInformation(
            parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PreviewArticleInformation?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewArticleInformation> = Creator()
    }
}
