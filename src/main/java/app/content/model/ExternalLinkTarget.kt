/*
 * Carries an external URL and a target resource as a parcelable subtype of ImageSet. writeToParcel
 * and the Parcel constructor form a matched pair, and CREATOR rebuilds instances through that
 * constructor.
 */
package app.content.model

import android.os.Parcel
import android.os.Parcelable

class ExternalLinkTarget(var openExternalUrl: String? = null,
                         var targetResource: String? = null) : ImageSet(), Parcelable {


    /**
     * Writes openExternalUrl and then targetResource; the Parcel constructor reads them back by
     * position, so changing the order on only one side swaps the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.openExternalUrl)
        dest.writeString(this.targetResource)
    }

    /**
     * Reads the two strings in the same order writeToParcel wrote them; a null written there comes
     * back as null.
     */
    protected constructor(`in`: Parcel) : this(`in`.readString(), `in`.readString())

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExternalLinkTarget> = object : Parcelable.Creator<ExternalLinkTarget> {
            override fun createFromParcel(source: Parcel): ExternalLinkTarget {
                return ExternalLinkTarget(source)
            }

            override fun newArray(size: Int): Array<ExternalLinkTarget?> {
                return arrayOfNulls(size)
            }
        }
    }
}
