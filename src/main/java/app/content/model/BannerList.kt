/*
 * Holds an optional list of ImageSet banners and flattens it into a Parcel. writeToParcel writes a
 * presence flag, then the count, then each banner. The creator reads the same values back in the
 * same order. A null list is written as a single 0 and comes back as null, while an empty list is
 * written as 1, 0 and comes back as an empty list.
 */
package app.content.model

import android.os.Parcel
import android.os.Parcelable

class BannerList(
        var banners: List<ImageSet>? = null
) : ParcelableModel() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (banners != null) {
                writeInt(1)
                writeInt(banners!!.size)

                for (item in banners!!) {
                    writeParcelable(item, flags)
                }
            } else {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField val CREATOR = BannerListCreator()
    }

    class BannerListCreator : Parcelable.Creator<BannerList> {
        override fun createFromParcel(parcel: Parcel): BannerList = BannerList(
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<ImageSet>(size)
                    (0 until size).forEach {
                        // Because writeParcelable records each item's class, readParcelable can
                        // rebuild subtypes such as Placeholder or ResourceTarget through their own
                        // CREATOR. It resolves them with BannerList's class loader.
                        list.add(parcel.readParcelable<ImageSet>(BannerList::class.java.classLoader))
                    }
                    list
                } else {
                    null
                }
        )

        override fun newArray(size: Int): Array<BannerList?> = arrayOfNulls(size)
    }
}
