/*
 * Parcelable data class for sharing an issue and its publication. It is written as int, string,
 * int, string, and the creator reads back in exactly that order.
 */
package app.content.model

import android.os.Parcel
import android.os.Parcelable

data class ShareMagazineEntity(
    val issueId: Int,
    val issueName: String,
    val publicationId: Int,
    val publicationName: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(issueId)
        writeString(issueName)
        writeInt(publicationId)
        writeString(publicationName)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = ShareMagazineEntityCreator()
    }

    class ShareMagazineEntityCreator : Parcelable.Creator<ShareMagazineEntity> {
        /**
         * The !! checks assume the strings were written by writeToParcel from the non-null
         * issueName and publicationName. A null string in the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel) = ShareMagazineEntity(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<ShareMagazineEntity?> = arrayOfNulls(size)
    }

}
