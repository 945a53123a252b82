/*
 * Holds one price entry from JSON, with an optional display currency, tax rate and coupon nested
 * inside. writeToParcel writes the primitives in declaration order. For each nullable member other
 * than sku, it writes an int flag and then the value only when one is present. createFromParcel
 * follows the same sequence, reading each flag before calling the nested type's CREATOR directly,
 * so the field order of CurrencyDto and CouponDto is part of this layout too.
 */
package app.catalog.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PriceDto (
    @SerializedName("id") var id: Int = 0,
    @SerializedName("publication_id") var publicationId: Int = 0,
    @SerializedName("product_id") var productId: Int = 0,
    @SerializedName("product_type") var productType: Int = 0,
    @SerializedName("default_product") var defaultProduct: Int = 0,
    @SerializedName("display_price") var displayPrice: Double = 0.0,
    @SerializedName("tax_inclusive_display_price") var taxInclusiveDisplayPrice: Double = 0.0,
    @SerializedName("display_price_after_coupon") var displayPriceAfterCoupon: Double = 0.0,
    @SerializedName("tax_inclusive_display_price_after_coupon") var taxInclusiveDisplayPriceAfterCoupon: Double = 0.0,
    @SerializedName("display_currency") var displayCurrency: CurrencyDto? = null,
    @SerializedName("distribution_platform") var distributionPlatform: Int = 0,
    @SerializedName("tax_rate") var taxRate: Double? = null,
    @SerializedName("coupon") var couponDto: CouponDto? = null,
    @SerializedName("sku") var sku: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
     parcel.writeInt(id)
     parcel.writeInt(publicationId)
     parcel.writeInt(productId)
     parcel.writeInt(productType)
     parcel.writeInt(defaultProduct)
     parcel.writeDouble(displayPrice)
     parcel.writeDouble(taxInclusiveDisplayPrice)
     parcel.writeDouble(displayPriceAfterCoupon)
     parcel.writeDouble(taxInclusiveDisplayPriceAfterCoupon)
     // nullable members are prefixed with a presence flag
     if(displayCurrency != null){
         parcel.writeInt(1)
         // The nested fields follow the flag directly, with no class name or length, so the reader
         // must already know which type comes next.
         displayCurrency?.writeToParcel(parcel, 0);
     }else {
         parcel.writeInt(0)
     }
     parcel.writeInt(distributionPlatform)
     if(taxRate!=null) {
         parcel.writeInt(1)
         // The !! is needed because taxRate is a mutable property, which Kotlin will not
         // smart-cast after the null check.
         parcel.writeDouble(taxRate!!)
     } else {
         parcel.writeInt(0)
     }

     if(couponDto != null){
         parcel.writeInt(1)
         couponDto?.writeToParcel(parcel, 0);
     } else {
         parcel.writeInt(0)
     }
     // sku needs no flag because writeString already records null.
     parcel.writeString(sku)
    }

    companion object CREATOR : Parcelable.Creator<PriceDto> {
        override fun createFromParcel(parcel: Parcel): PriceDto {
            // Arguments are evaluated left to right, so each inline readInt consumes its flag just
            // before the value it guards. For example, with no currency, a tax rate of 0.2 and no
            // coupon, the values after the four doubles are 0, distributionPlatform, 1, 0.2, 0 and
            // then sku.
            return PriceDto(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                if(parcel.readInt()!=0) CurrencyDto.createFromParcel(parcel) else null,
                parcel.readInt(),
                if(parcel.readInt()!=0) parcel.readDouble() else null,
                if(parcel.readInt()!=0) CouponDto.createFromParcel(parcel) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PriceDto?> {
            return arrayOfNulls(size)
        }
    }
}
