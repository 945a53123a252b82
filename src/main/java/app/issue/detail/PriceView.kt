/*
 * Holds one price and its optional coupon as a mutable Parcelable value. Every property has a
 * default, so PriceView() is all zeros, nulls and false, and mappers fill in fields afterwards.
 * writeToParcel and CREATOR.createFromParcel are mirror images: the reader must take each value in
 * exactly the order and type the writer put it. The coupon is written inline through its own
 * writeToParcel, not as a tagged Parcelable, so it can only be read back with
 * Coupon.createFromParcel at the same position.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * A catalogue price as the screens show it (see BasePriceMapper): the PriceDto figures, the
 * currency code, the coupon and, once a mapper has run, the VAT flag, free flag and price text.
 */
data class PriceView(
    var id: Int = 0,
    var publicationId: Int = 0,
    var productId: Int = 0,
    var productType: Int = 0,
    var defaultProduct: Int = 0,
    var displayPrice: Double = 0.0,
    var taxInclusiveDisplayPrice: Double = 0.0,
    var displayPriceAfterCoupon: Double = 0.0,
    var taxInclusiveDisplayPriceAfterCoupon: Double = 0.0,
    var currencyCode: String? = null,
    var distributionPlatform: Int = 0,
    var taxRate: Double? = null,
    var coupon: Coupon? = null,
    var sku: String? = null,
    var hasVat: Boolean = false,
    var isFree: Boolean = false,
    var priceText: String? = null,
    var regularPrice: Double = 0.0
) : Parcelable {

    /**
     * Written inline by PriceView.writeToParcel; its field order here must match the argument
     * order in its createFromParcel.
     */
    data class Coupon(
        var id: Int = 0,
        var name: String? = null,
        var type: Int = 0,
        var amountOne: Float = 0f,
        var amountTwo: Float = 0f,
        var priceCurrency: String? = null,
        var campaignId: Int = 0,
        var campaignCode: String? = null
    ) : Parcelable {
        /**
         * No file descriptors are written, so 0.
         */
        override fun describeContents(): Int = 0

        /**
         * Nullable strings need no presence flag because writeString and readString carry null
         * themselves.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
            parcel.writeInt(type)
            parcel.writeFloat(amountOne)
            parcel.writeFloat(amountTwo)
            parcel.writeString(priceCurrency)
            parcel.writeInt(campaignId)
            parcel.writeString(campaignCode)
        }

        /**
         * The companion is named CREATOR so Android finds the static CREATOR field it needs to
         * rebuild a Coupon.
         */
        companion object CREATOR : Parcelable.Creator<Coupon> {
            override fun createFromParcel(parcel: Parcel): Coupon = Coupon(
                parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readFloat(),
                parcel.readFloat(), parcel.readString(), parcel.readInt(), parcel.readString()
            )

            override fun newArray(size: Int): Array<Coupon?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /** Nullable members are written after a presence flag, as in PriceDto. */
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
        parcel.writeString(currencyCode)
        parcel.writeInt(distributionPlatform)
        // For taxRate 0.2 this writes 1 then 0.2; for null it writes only 0, and the reader skips
        // readDouble when it sees 0.
        parcel.writeInt(if (taxRate != null) 1 else 0)
        taxRate?.let { parcel.writeDouble(it) }
        parcel.writeInt(if (coupon != null) 1 else 0)
        // Flags are 0 because the coupon is written as part of this price, not as a return value.
        coupon?.writeToParcel(parcel, 0)
        parcel.writeString(sku)
        // Booleans go in as 1 or 0; the reader turns any non-zero value into true.
        parcel.writeInt(if (hasVat) 1 else 0)
        parcel.writeInt(if (isFree) 1 else 0)
        parcel.writeString(priceText)
        parcel.writeDouble(regularPrice)
    }

    companion object CREATOR : Parcelable.Creator<PriceView> {
        /**
         * Kotlin evaluates arguments left to right, so the reads happen in write order; moving an
         * argument would shift every later read.
         */
        override fun createFromParcel(parcel: Parcel): PriceView = PriceView(
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(),
            parcel.readString(), parcel.readInt(),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) Coupon.createFromParcel(parcel) else null,
            parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readString(), parcel.readDouble()
        )

        override fun newArray(size: Int): Array<PriceView?> = arrayOfNulls(size)
    }
}
