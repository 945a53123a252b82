/*
 * A campaign banner that adds a title, action id, target resource and campaign code to the image
 * set it extends, and is passed between Android components as a Parcelable. Its equals and
 * hashCode cover only these four values.
 */
package app.content.model

import android.os.Parcel
import android.os.Parcelable

data class CampaignIssueListBannerEntity(var title: String? = null,
                                   var actionId: String? = null,
                                   var targetResource: String? = null,
                                   var campaignCode: String? = null) : ImageSet(){
    /**
     * Only these four strings are written, in the order createFromParcel reads them back. The
     * inherited id, images and type are not written, so a rebuilt copy has them at their defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(actionId)
        parcel.writeString(targetResource)
        parcel.writeString(campaignCode)
    }

    companion object CREATOR : Parcelable.Creator<CampaignIssueListBannerEntity> {
        override fun createFromParcel(parcelIn: Parcel): CampaignIssueListBannerEntity {
            return CampaignIssueListBannerEntity(parcelIn.readString(),parcelIn.readString(),
                    parcelIn.readString(),parcelIn.readString())
        }
        override fun newArray(size: Int): Array<CampaignIssueListBannerEntity?> {
            return arrayOfNulls(size)
        }
    }
}
