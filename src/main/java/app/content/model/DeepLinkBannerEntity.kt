/*
 * A deep-link banner holding a target resource and a target key, passed as a Parcelable. Its
 * helper methods read the key two ways: as a "code=" campaign reference, or as a path prefix that
 * picks a destination screen name.
 */
package app.content.model

import android.os.Parcel
import android.os.Parcelable

data class DeepLinkBannerEntity(var targetResource: String, var targetKey: String) : ImageSet() {
    /**
     * Only the two own strings are written. The inherited image fields stay at their defaults in a
     * copy rebuilt by createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(targetResource)
        parcel.writeString(targetKey)
    }

    companion object CREATOR : Parcelable.Creator<DeepLinkBannerEntity> {
        override fun createFromParcel(parcelIn: Parcel): DeepLinkBannerEntity {
            // A null string read back becomes "", which keeps both properties non-null.
            return DeepLinkBannerEntity(parcelIn.readString() ?: "", parcelIn.readString() ?: "")
        }
        override fun newArray(size: Int): Array<DeepLinkBannerEntity?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Returns the whole text after "code=", for example "code=SPRING24" gives "SPRING24". A key
     * without that prefix gives "".
     */
    fun getCampaignId(): String {
        return if(targetKey.startsWith("code=")){
            val s: String = targetKey
            s.substringAfter("code=")
        }else{""}
    }
    /**
     * The first matching prefix wins, so "/campaign/5" gives "campaign_list". A key that matches
     * no prefix, such as a "code=" key, gives "".
     */
    fun getDestScreen(): String{
        // Maps the target path to the name of the destination screen
        return if(targetKey.startsWith("/issueProfile")){
            "issue_profile"
        } else if (targetKey.startsWith("/issueList")){
            "compact_list"
        } else if(targetKey.startsWith("/category")){
            "category"
        } else if(targetKey.startsWith("/signup")){
            "sign_up"
        } else if(targetKey.startsWith("/library")){
            "library"
        } else if(targetKey.startsWith("/explore")){
            "explore"
        } else if(targetKey.startsWith("/campaign")){
            "campaign_list"
        } else if(targetKey.startsWith("/productPage")){
            "product_page"
        } else if(targetKey.startsWith("/subscriptionPage")){
            "subscription_page"
        } else if(targetKey.startsWith("/fhSignUp")){
            "fh_signup"
        } else {
            ""
        }
    }
}
