/*
 * Holds a target resource and a target key as a parcelable subtype of ImageSet. The object is
 * rebuilt from a Parcel through CREATOR and the protected constructor.
 */
package app.content.model

import android.os.Parcel
import android.os.Parcelable

class ResourceTarget2(
        var targetResource: String? = null,
        var targetKey: String? = null
) : ImageSet(), Parcelable {


    /**
     * Writes targetResource and then targetKey, the order the Parcel constructor depends on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.targetResource)
        dest.writeString(this.targetKey)
    }

    /**
     * Reads by position, so the first string becomes targetResource and the second becomes
     * targetKey; null values survive the round trip.
     */
    protected constructor(`in`: Parcel) : this(`in`.readString(), `in`.readString())

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ResourceTarget2> = object : Parcelable.Creator<ResourceTarget2> {
            override fun createFromParcel(source: Parcel): ResourceTarget2 {
                return ResourceTarget2(source)
            }

            override fun  newArray(size: Int): Array<ResourceTarget2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
