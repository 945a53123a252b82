/*
 * Defines a closed set of three singleton purchase choices that can travel through a Parcel. Each
 * object writes only the marker int 1, and its creator reads one int, returning the singleton when
 * it is non-zero and null otherwise. No state is carried, and the same instance comes back after a
 * round trip. Each object exposes its creator as a static CREATOR field through @JvmField, the
 * field Android's Parcelable mechanism looks up.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

sealed class PurchaseOption : Parcelable {

    object NoOption : PurchaseOption() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The 1 is what lets the creator return the object; a 0 here would read back as null.
            parcel.writeInt(1)
        }
        
        class NoOptionCreator : Parcelable.Creator<NoOption?> {
            override fun createFromParcel(source: Parcel): NoOption? {
                val i = source.readInt()
                // A zero marker gives null, so callers of this creator must handle a missing
                // option.
                return if (i != 0) app.issue.detail.PurchaseOption.NoOption else null
            }

            override fun newArray(size: Int): Array<app.issue.detail.PurchaseOption.NoOption?> {
                return arrayOfNulls(size)
            }
        }

        
        @JvmField val CREATOR: Parcelable.Creator<app.issue.detail.PurchaseOption.NoOption?> = NoOptionCreator()
    }

    object SingleOption : PurchaseOption() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
        
        class SingleOptionCreator : Parcelable.Creator<SingleOption?> {
            override fun createFromParcel(source: Parcel): SingleOption? {
                val i = source.readInt()
                return if (i != 0) app.issue.detail.PurchaseOption.SingleOption else null
            }

            override fun newArray(size: Int): Array<app.issue.detail.PurchaseOption.SingleOption?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<app.issue.detail.PurchaseOption.SingleOption?> = SingleOptionCreator()
    }

    object MultipleOption : PurchaseOption() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The marker matches the other two objects, so the parcel itself does not say which
            // option was written; the reader must pick the right creator.
            parcel.writeInt(1)
        }
        
        class MultipleOptionCreator : Parcelable.Creator<MultipleOption?> {
            override fun createFromParcel(source: Parcel): MultipleOption? {
                val i = source.readInt()
                return if (i != 0) app.issue.detail.PurchaseOption.MultipleOption else null
            }

            override fun newArray(size: Int): Array<app.issue.detail.PurchaseOption.MultipleOption?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<app.issue.detail.PurchaseOption.MultipleOption?> = MultipleOptionCreator()
    }
}
