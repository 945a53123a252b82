/*
 * Holds one bookmark's display data and sends it across Android Parcels. The optional
 * MyLibraryIssueView supplies the two checkout flags, which fall back to false when it is absent.
 * writeToParcel and the CREATOR companion must handle the fields in the same order and with the
 * same encoding, because createFromParcel reads them back by position.
 */
package app.library.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class BookmarkView(
    val id: Int,
    private val myLibraryIssueView: MyLibraryIssueView?,
    val publicationId: Int,
    val issueId: Int,
    val storyId: Int?,
    val pdfIndex: Int?,
    val publicationName: String,
    val issueName: String,
    val storyTitle: String?,
    val storyThumbnail: String?,
    val pdfThumbNail: String?,
    val issueCover: String,
    val folioNumber: String?,
    val createdAt: Date,
    val publishDate: Date,
    var isPdf: Boolean,
    val listId: Int,
    val ownerId: Long,
    val fingerprint: String
) : Parcelable {

    /**
     * Both this flag and the next are computed once at construction from the wrapped issue view.
     * Because they are declared in the body, the data class's equals, hashCode, toString and copy
     * leave them out.
     */
    val isCheckout = myLibraryIssueView?.isCheckout ?: false
    val isFromAnExpiredCheckout = myLibraryIssueView?.isAnExpiredCheckout ?: false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeParcelable(myLibraryIssueView, flags)
        parcel.writeInt(publicationId)
        parcel.writeInt(issueId)
        // Nullable Ints go out as a presence flag followed by the value. For example, storyId 42
        // writes 1 then 42, while null writes only 0, so the reader takes a second Int only after
        // a non-zero flag.
        if (storyId != null) {
            parcel.writeInt(1)
            parcel.writeInt(storyId)
        } else {
            parcel.writeInt(0)
        }
        if (pdfIndex != null) {
            parcel.writeInt(1)
            parcel.writeInt(pdfIndex)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(publicationName)
        parcel.writeString(issueName)
        parcel.writeString(storyTitle)
        parcel.writeString(storyThumbnail)
        parcel.writeString(pdfThumbNail)
        parcel.writeString(issueCover)
        parcel.writeString(folioNumber)
        // Dates travel as Serializable and are cast back to Date on read.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(publishDate)
        parcel.writeInt(if (isPdf) 1 else 0)
        parcel.writeInt(listId)
        parcel.writeLong(ownerId)
        parcel.writeString(fingerprint)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookmarkView> {
        override fun createFromParcel(parcel: Parcel): BookmarkView {
            // Arguments are read in exactly the order they were written. The four Strings marked
            // !! come from non-null properties, and a null in any of those slots throws here.
            return BookmarkView(
                parcel.readInt(),
                parcel.readParcelable(BookmarkView::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0)
                    parcel.readInt()
                else
                    null,
                if (parcel.readInt() != 0)
                    parcel.readInt()
                else
                    null,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BookmarkView?> {
            return arrayOfNulls(size)
        }
    }
}
/**
 * Bookmark is another name for BookmarkView, not a separate type.
 */
typealias Bookmark = BookmarkView
