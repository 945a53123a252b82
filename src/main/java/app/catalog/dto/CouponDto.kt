/*
 * Carries one coupon record that Gson fills from JSON through the serialized names, and passes it
 * between Android components as a Parcelable. writeToParcel writes the nine properties in
 * declaration order. CREATOR.createFromParcel reads them back in that same order into the
 * positional constructor, so the two lists must change together.
 */
package app.catalog.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CouponDto(
    @SerializedName("id") var id:Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("campaign_id") var campaignId: Int = 0,
    @SerializedName("campaign_code") var campaignCode: String? = null,
    @SerializedName("campaign_short_code") var campaignShortCode: String? = null,
    @SerializedName("type") var type: Int = 0,
    @SerializedName("amount_one") var amountOne:Float = 0f,
    @SerializedName("amount_two") var amountTwo:Float = 0f,
    @SerializedName("currency_code") var priceCurrency: String? = null
    ): Parcelable {
    override fun describeContents(): Int {
       return 0
    }

    /**
     * Ints and floats are written raw, and the three nullable strings go through writeString,
     * which also records null, so they need no presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(campaignId)
        parcel.writeString(campaignCode)
        parcel.writeString(campaignShortCode)
        parcel.writeInt(type)
        parcel.writeFloat(amountOne)
        parcel.writeFloat(amountTwo)
        parcel.writeString(priceCurrency)

    }

    companion object CREATOR : Parcelable.Creator<CouponDto> {
        /**
         * PriceDto calls this directly after its own presence flag to read a nested coupon inline,
         * so this read order is also part of PriceDto's parcel layout.
         */
        override fun createFromParcel(parcel: Parcel): CouponDto {
            return CouponDto(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CouponDto?> {
            return arrayOfNulls(size)
        }
    }
}
