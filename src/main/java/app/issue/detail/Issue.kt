/*
 * Parcelable issue record of two int ids and three optional strings, flattened and restored in the
 * same field order.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

data class Issue(
    var issueId: Int,
    var publicationId: Int,
    var issueName: String? = null,
    var coverImage: String? = null,
    var publicationName: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Issue> {
        override fun createFromParcel(parcel: Parcel): Issue {
            // Strings are read without !!, so a null issueName, coverImage or publicationName
            // comes back as null rather than failing.
            return Issue(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Issue?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel: the two ids first, then issueName, coverImage
     * and publicationName.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(issueId)
        dest.writeInt(publicationId)
        dest.writeString(issueName)
        dest.writeString(coverImage)
        dest.writeString(publicationName)
    }
}
