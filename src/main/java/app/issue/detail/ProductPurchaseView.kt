/*
 * Describes a product to buy (its type, ids, publication name, price and optional issue,
 * subscription and bundle purchase details) so it can travel through an Android Parcel.
 * writeToParcel lays the fields out in a fixed order, and CREATOR.createFromParcel reads them back
 * in exactly that order, so adding, removing or reordering a field means changing both sides
 * together. Nullable numbers and nested objects carry an int presence flag before their payload.
 */
package app.issue.detail

import app.issue.detail.IssuePurchaseView as IssuePurchase
import app.issue.detail.BundlePurchaseView as BundlePurchase
import android.os.Parcel
import android.os.Parcelable

data class ProductPurchaseView(
    var type: ProductType,
    var productId: Int,
    var issueId: Int? = null,
    var issueLegacyId: Int? = null,
    var publicationId: Int? = null,
    var publicationName: String? = "",
    var price: PriceView? = null,
    var issuePurchaseView: IssuePurchase? = null,
    var subscriptionPurchaseView: SubscriptionPurchaseView? = null,
    var bundlePurchaseView: BundlePurchase? = null
) : Parcelable {

    /**
     * Example: issueId = 5 and issueLegacyId = null produce the ints 1, 5, 0 in that stretch of
     * the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // writeParcelable also records the class name, which readParcelable needs in order to
            // pick the right ProductType subclass's CREATOR.
            writeParcelable(type, flags)
            writeInt(productId)
            // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
            if (issueId != null) {
                writeInt(1)
                writeInt(issueId!!)
            } else {
                writeInt(0)
            }
            if (issueLegacyId != null) {
                writeInt(1)
                writeInt(issueLegacyId!!)
            } else {
                writeInt(0)
            }
            if (publicationId != null) {
                writeInt(1)
                writeInt(publicationId!!)
            } else {
                writeInt(0)
            }
            // writeString carries null by itself, so no flag is needed here; a null name reads
            // back as null, not the empty default.
            writeString(publicationName)
            if (price != null) {
                writeInt(1)
                // Nested objects are written inline with no class name, so the reader must call
                // the matching CREATOR directly, as createFromParcel does.
                price!!.writeToParcel(dest, 0)
            } else {
                writeInt(0)
            }
            if (issuePurchaseView != null) {
                writeInt(1)
                issuePurchaseView!!.writeToParcel(dest, 0)
            } else {
                writeInt(0)
            }
            if (subscriptionPurchaseView != null) {
                writeInt(1)
                subscriptionPurchaseView!!.writeToParcel(dest, 0)
            } else {
                writeInt(0)
            }
            if (bundlePurchaseView != null) {
                writeInt(1)
                bundlePurchaseView!!.writeToParcel(dest, 0)
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductPurchaseView> =
            object : Parcelable.Creator<ProductPurchaseView> {

                override fun createFromParcel(source: Parcel): ProductPurchaseView =
                    ProductPurchaseView(
                        source.readParcelable<ProductType>(ProductPurchaseView::class.java.classLoader)!!,
                        source.readInt(),
                        if (source.readInt() != 0) source.readInt() else null,
                        if (source.readInt() != 0) source.readInt() else null,
                        if (source.readInt() != 0) source.readInt() else null,
                        source.readString(),
                        if (source.readInt() != 0) PriceView.CREATOR.createFromParcel(source) else null,
                        if (source.readInt() != 0) IssuePurchase.CREATOR.createFromParcel(source) else null,
                        if (source.readInt() != 0) SubscriptionPurchaseView.CREATOR.createFromParcel(source) else null,
                        if (source.readInt() != 0) BundlePurchase.CREATOR.createFromParcel(source) else null
                    )

                override fun newArray(size: Int): Array<ProductPurchaseView?> =
                    arrayOfNulls(size)
            }
    }
}
