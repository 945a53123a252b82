/*
 * Holds one library issue as it is shown in the list: its identity, its dates, its file flags and
 * its mutable download state. It can be flattened to an Android Parcel and rebuilt from one.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * in that same order. Dates travel as epoch milliseconds and booleans as single bytes. The two
 * choice fields travel as ints through valueForParcelable on write and IssueViewMapper on read.
 * Because size, progress, isArchived and downloadStatus are var, instances are changed in place,
 * and this also changes their data-class equality and hash.
 */
package app.library.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import app.library.model.DownloadStatus2 as DownloadStatus

data class MyLibraryIssueView(
        val id: Int,
        val issueId: Int,
        val publicationId: Int,
        val issueLegacyId: Int,
        val name: String,
        val publicationName: String,
        val coverImage: String,
        val date: Date,
        val entitledAt: Date,
        val isHasPdf: Boolean,
        val isHasXml: Boolean,
        val isAllowPdf: Boolean,
        val isAllowXml: Boolean,
        private val isExpired: Boolean,
        val accessType: ParcelableChoice = ParcelableChoice.ParcelableAbsent,
        var size: Long = 0L,
        var progress: Float = 0f,
        val isRightToLeft: Boolean = false,
        var isArchived: Boolean = false,
        var downloadStatus: DownloadStatus = DownloadStatus.NotDownloaded
) : Parcelable {

    /**
     * Both flags are computed once, from the constructor values. isExpired is private, so callers
     * see it only through isAnExpiredCheckout, which is true only when the access is also a
     * checkout.
     */
    val isCheckout: Boolean = accessType == ParcelableChoice.ParcelablePresent
    val isAnExpiredCheckout: Boolean = isCheckout && isExpired

    /**
     * The read order must match writeToParcel field by field. A null string comes back as "", and
     * an unknown int code falls back to ParcelableAbsent or NotDownloaded.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            Date(parcel.readLong()),
            Date(parcel.readLong()),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            IssueViewMapper.obtainAccessType(parcel.readInt()),
            parcel.readLong(),
            parcel.readFloat(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            IssueViewMapper.obtainDownloadStatusFrom(parcel.readInt())
    )

    /**
     * Any field added here must be read at the same position in the Parcel constructor, or every
     * field after it would be misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(issueId)
        parcel.writeInt(publicationId)
        parcel.writeInt(issueLegacyId)
        parcel.writeString(name)
        parcel.writeString(publicationName)
        parcel.writeString(coverImage)
        parcel.writeLong(date.time)
        parcel.writeLong(entitledAt.time)
        parcel.writeByte(if (isHasPdf) 1 else 0)
        parcel.writeByte(if (isHasXml) 1 else 0)
        parcel.writeByte(if (isAllowPdf) 1 else 0)
        parcel.writeByte(if (isAllowXml) 1 else 0)
        parcel.writeByte(if (isExpired) 1 else 0)
        parcel.writeInt(accessType.valueForParcelable)
        parcel.writeLong(size)
        parcel.writeFloat(progress)
        parcel.writeByte(if (isRightToLeft) 1 else 0)
        parcel.writeByte(if (isArchived) 1 else 0)
        parcel.writeInt(downloadStatus.valueForParcelable)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Resets only the download state in place, so the issue shows as not downloaded with zero
     * progress and size. Flags such as isArchived keep their values.
     */
    fun delete() {
        downloadStatus = DownloadStatus.NotDownloaded
        progress = 0f
        size = 0
    }

    /**
     * The Android framework uses this creator to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MyLibraryIssueView> {
        override fun createFromParcel(parcel: Parcel): MyLibraryIssueView {
            return MyLibraryIssueView(parcel)
        }

        override fun newArray(size: Int): Array<MyLibraryIssueView?> {
            return arrayOfNulls(size)
        }
    }
}
