/*
 * Holds one subscription offer with its nested product and price, plus store offer details that
 * may be absent. The has…Offer checks derive the offer kind from allowFreeTrial, freeTrialPeriod,
 * introductoryPrice and recurrentPaymentOffer, and promotionType turns that into a PurchaseOption.
 * Parceling writes product and price inline through their own writeToParcel and reads them back at
 * the same positions. Nullable numbers go through writeValue and readValue, which need the class
 * loader held by CREATOR.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * One subscription offer of a title (SubscriptionMapperImpl): its product and price, and the store
 * offer details the Google mapper fills in (free trial, introductory price, period).
 */
data class SubscriptionView(
    var productId: Int = 0,
    var isDefault: Boolean = false,
    var allowFreeTrial: Boolean = false,
    var product: ProductView = ProductView(),
    var price: PriceView = PriceView(),
    var freeTrialPeriod: String? = null,
    var subscriptionPeriod: String? = null,
    var subscriptionDuration: Int? = null,
    var introductoryPrice: Double? = null,
    var introductoryOfferPeriod: String? = null,
    var introductoryOfferDuration: Int? = null,
    var recurrentPaymentOffer: Boolean = false,
    var hasVat: Boolean = false,
    var priceText: String? = null,
    var discountPrice: Double = 0.0,
    var discountPriceText: String? = null,
    var isSelected: Boolean = false
) : Parcelable {

    /** The adapter highlights the default offer under this name. */
    val defaultProduct: Boolean get() = isDefault

    /**
     * Both conditions are needed: allowFreeTrial true with freeTrialPeriod "" or null gives false.
     */
    fun hasFreeTrialOffer(): Boolean = allowFreeTrial && !freeTrialPeriod.isNullOrEmpty()

    /**
     * This and the recurrent check split on recurrentPaymentOffer, so at most one of them is true.
     */
    fun hasSinglePaymentIntroductoryOffer(): Boolean =
        introductoryPrice != null && !recurrentPaymentOffer

    fun hasRecurrentPaymentIntroductoryOffer(): Boolean =
        introductoryPrice != null && recurrentPaymentOffer

    /**
     * The offer's promotion kind as analytics and the thank-you page report it: NoOption for a
     * free trial, SingleOption or MultipleOption for a single or recurrent introductory payment;
     * null when the option has no offer.
     */
    fun promotionType(): PurchaseOption? = when {
        // The free trial is tested first, so an offer with both a trial period and an introductory
        // price reports NoOption.
        hasFreeTrialOffer() -> PurchaseOption.NoOption
        hasSinglePaymentIntroductoryOffer() -> PurchaseOption.SingleOption
        hasRecurrentPaymentIntroductoryOffer() -> PurchaseOption.MultipleOption
        else -> null
    }

    override fun describeContents(): Int = 0

    /**
     * Product and price are written inline with flags 0, so the reader must rebuild them at
     * exactly these positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productId)
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeInt(if (allowFreeTrial) 1 else 0)
        product.writeToParcel(parcel, 0)
        price.writeToParcel(parcel, 0)
        parcel.writeString(freeTrialPeriod)
        parcel.writeString(subscriptionPeriod)
        // writeValue stores a type tag before the value, so a null Int or Double comes back as
        // null rather than 0.
        parcel.writeValue(subscriptionDuration)
        parcel.writeValue(introductoryPrice)
        parcel.writeString(introductoryOfferPeriod)
        parcel.writeValue(introductoryOfferDuration)
        parcel.writeInt(if (recurrentPaymentOffer) 1 else 0)
        parcel.writeInt(if (hasVat) 1 else 0)
        parcel.writeString(priceText)
        parcel.writeDouble(discountPrice)
        parcel.writeString(discountPriceText)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionView> {
        /**
         * readValue uses this loader to resolve the tagged values written by writeValue.
         */
        private val loader = SubscriptionView::class.java.classLoader

        /**
         * Arguments follow write order; the readValue casts expect the Int, Double, Int types
         * written above.
         */
        override fun createFromParcel(parcel: Parcel): SubscriptionView = SubscriptionView(
            parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0,
            ProductView.createFromParcel(parcel), PriceView.createFromParcel(parcel),
            parcel.readString(), parcel.readString(), parcel.readValue(loader) as Int?,
            parcel.readValue(loader) as Double?, parcel.readString(), parcel.readValue(loader) as Int?,
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), parcel.readDouble(),
            parcel.readString(), parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<SubscriptionView?> = arrayOfNulls(size)
    }
}
