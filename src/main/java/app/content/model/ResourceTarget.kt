/*
 * An ImageSet subtype that carries a nullable target resource and key. writeToParcel writes the
 * two as strings in that order, and the creator reads them back in the same order, so the two
 * methods must change together. A null value is written and read back as null.
 */
package app.content.model

import android.os.Parcel
import android.os.Parcelable

class ResourceTarget(
        var targetResource: String? = null,
        var targetKey: String? = null
) : ImageSet(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) =
            with(parcel) {
                writeString(targetResource)
                writeString(targetKey)
            }

    companion object {
        @JvmField val CREATOR = ResourceTargetCreator()
    }

    class ResourceTargetCreator : Parcelable.Creator<ResourceTarget> {
        override fun createFromParcel(parcel: Parcel): ResourceTarget = ResourceTarget(
                parcel.readString(),
                parcel.readString()
        )

        override fun newArray(size: Int): Array<ResourceTarget?> = arrayOfNulls(size)
    }
}
