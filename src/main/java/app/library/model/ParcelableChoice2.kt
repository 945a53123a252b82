/*
 * Defines four singleton choices with values 0 to 3, each usable as an Android Parcelable. Every
 * object writes a single Int 1 as its whole parcel content. Its own CREATOR turns any non-zero Int
 * back into that same singleton and turns 0 into null. The parcel holds no value that tells the
 * choices apart, so the object that comes back depends on which CREATOR reads it.
 */
package app.library.model

import android.os.Parcel
import android.os.Parcelable

/**
 * value is the choice's number and is never written to the parcel.
 */
sealed class ParcelableChoice2(val value: Int) : Parcelable {

    object ArchivedChoice : ParcelableChoice2(0) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes 1 rather than value, which is 0 here; writing 0 would make createFromParcel
            // return null instead of ArchivedChoice.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ArchivedChoice?> {
            override fun createFromParcel(parcel: Parcel): ArchivedChoice? {
                val x = parcel.readInt()
                return if (x == 0) null else ArchivedChoice
            }

            override fun newArray(size: Int): Array<ArchivedChoice?> {
                return arrayOfNulls(size)
            }
        }
    }

    object UnarchivedChoice : ParcelableChoice2(1) {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UnarchivedChoice?> {
            override fun createFromParcel(parcel: Parcel): UnarchivedChoice? {
                val x = parcel.readInt()
                return if (x == 0) null else UnarchivedChoice
            }

            override fun newArray(size: Int): Array<UnarchivedChoice?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Uses the same marker as the other choices, so any non-zero Int reads back as this
            // object.
            dest.writeInt(1)
        }
    }


    object BothChoice : ParcelableChoice2(2) {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BothChoice?> {
            override fun createFromParcel(parcel: Parcel): BothChoice? {
                val x = parcel.readInt()
                return if (x == 0) null else BothChoice
            }

            override fun newArray(size: Int): Array<BothChoice?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }


    object NoneChoice : ParcelableChoice2(3) {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoneChoice?> {
            override fun createFromParcel(parcel: Parcel): NoneChoice? {
                val x = parcel.readInt()
                return if (x == 0) null else NoneChoice
            }

            override fun newArray(size: Int): Array<NoneChoice?> {
                return arrayOfNulls(size)
            }
        }


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

    }

}
