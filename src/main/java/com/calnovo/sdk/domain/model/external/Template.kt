package com.calnovo.sdk.domain.model.external

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains the necessary Template info
 */
data class Template(
    val cssList: List<String>
) : Parcelable {

    /**
     * Describes contents for Template
     */
    override fun describeContents(): Int = 0

    /**
     * Writes parcelable for Template
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as a string list so createStringArrayList can rebuild it; an empty list
        // round-trips as empty.
        dest.writeStringList(cssList)
    }

    /**
     * Incorporates parcelable creator for Template
     */
    class Creator : Parcelable.Creator<Template> {

        /**
         * Creates from a parcel a Template
         */
        override fun createFromParcel(parcel: Parcel) = Template(
            parcel.createStringArrayList()!!
        )

        /**
         * Creates a new array
         */
        override fun newArray(size: Int): Array<Template?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Template> = Creator()
    }
}
