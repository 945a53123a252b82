/*
 * Models the three product kinds as singleton objects that can be parcelled. Each writes only a
 * marker int of 1. On read, its CREATOR returns the same singleton when the marker is nonzero and
 * null otherwise, so identity checks against the objects still hold after unparcelling.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * value holds 1, 2 or 3 per kind but is never written to the parcel; the kind is recovered from
 * the class name that writeParcelable records.
 */
sealed class ProductType(val value: Int) : Parcelable {

    object IssueType : ProductType(1) {

        override fun describeContents() = 0

        // Only a presence marker is written; the singleton is restored on read
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<IssueType?> = object : Parcelable.Creator<IssueType?> {

            override fun createFromParcel(source: Parcel): IssueType? =
                IssueType.takeIf { source.readInt() != 0 }

            override fun newArray(size: Int): Array<IssueType?> = arrayOfNulls(size)
        }
    }

    object SubscriptionType : ProductType(2) {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionType?> =
            object : Parcelable.Creator<SubscriptionType?> {

                override fun createFromParcel(source: Parcel): SubscriptionType? =
                    SubscriptionType.takeIf { source.readInt() != 0 }

                override fun newArray(size: Int): Array<SubscriptionType?> =
                    arrayOfNulls(size)
            }
    }

    object BundleType : ProductType(3) {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BundleType?> = object : Parcelable.Creator<BundleType?> {

            override fun createFromParcel(source: Parcel): BundleType? =
                BundleType.takeIf { source.readInt() != 0 }

            override fun newArray(size: Int): Array<BundleType?> = arrayOfNulls(size)
        }
    }
}
