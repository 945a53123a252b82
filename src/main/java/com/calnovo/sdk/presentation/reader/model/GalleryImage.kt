/*
 * Gallery image entry that can be written to a Parcel and restored from it. writeToParcel stores
 * the four strings in declaration order, and Creator reads them back in that same order. The
 * portrait and landscape URLs may be null. The name and main URL are asserted non-null when read,
 * so a null at either position throws.
 */
package com.calnovo.sdk.presentation.reader.model

import android.os.Parcel
import android.os.Parcelable

data class GalleryImage(
    val imageName: String,
    val imageUrl: String,
    val portraitUrl: String?,
    val landscapeUrl: String?
) : Parcelable {

    class Creator : Parcelable.Creator<GalleryImage> {
        override fun createFromParcel(source: Parcel): GalleryImage {
            return GalleryImage(
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<GalleryImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryImage> = Creator()
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageName)
        dest.writeString(imageUrl)
        dest.writeString(portraitUrl)
        dest.writeString(landscapeUrl)
    }
}
