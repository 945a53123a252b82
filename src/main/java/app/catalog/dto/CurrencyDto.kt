/*
 * Holds a currency's symbol, name and code decoded from JSON, and parcels them as three nullable
 * strings that are written and read back in the same order.
 */
package app.catalog.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CurrencyDto (

    @SerializedName("symbol") var symbol: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("code") var code: String? = null

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(symbol)
        parcel.writeString(name)
        parcel.writeString(code)
    }

    companion object CREATOR: Parcelable.Creator<CurrencyDto>{
        /**
         * PriceDto reads a nested currency by calling this directly, so adding or reordering a
         * field here shifts every value PriceDto reads after displayCurrency.
         */
        override fun createFromParcel(parcel: Parcel): CurrencyDto {
            return CurrencyDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CurrencyDto?> {
            return arrayOfNulls(size)
        }

    }
}
