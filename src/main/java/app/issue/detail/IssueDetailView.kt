/*
 * Holds the data for one issue's detail view as a mutable data class and lets Android pass it
 * between components as a Parcel. writeToParcel flattens the fields into the parcel in a fixed
 * order, and the private constructor reads them back in that same order. CREATOR is how the
 * framework reaches that constructor. Nullable objects and the nullable id are preceded by a 1/0
 * flag, and lists by their size, so the reader knows how much follows.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

data class IssueDetailView(
        var issueName: String = "",
        var publicationId: Int = 0,
        var publicationName: String = "",
        var issueDescription: String = "",
        var coverImage: String = "",
        var country: String = "",
        var language: String = "",
        var frequency: String = "",
        var publisher: String = "",
        var shareUrl: String = "",
        var subscriptionViews: List<SubscriptionView> = emptyList(),
        var defaultSubscriptionView: SubscriptionView? = null,
        var numIssues: Int = 0,
        var price: PriceView? = null,
        var productView: ProductView? = null,
        var latestIssueId: Int? = null,
        var latestIssueCover: String? = null,
        var latestIssueName: String? = null,
        var type: Int = 0,
        var isPaymentCountryRestricted: Boolean = false,
        var categories: List<Category> = emptyList(),
        var isCheckout: Boolean = false,
        var issueId: Int = 0,
        var issueLegacyId: Int = 0,
        var specialIssueList: List<Issue> = emptyList(),
        var recentIssueList: List<Issue> = emptyList()
) : Parcelable {

    // Nullable values are preceded by a 1/0 presence flag, lists by their size.
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            ArrayList<SubscriptionView>().apply {
                // The size written first says how many SubscriptionView records follow. Each
                // record is read by its own CREATOR, which must consume exactly what that item's
                // writeToParcel wrote, or every later field shifts. A size of 2 reads two records
                // before the defaultSubscriptionView flag.
                val count = parcel.readInt()
                for (i in 0 until count) add(SubscriptionView.CREATOR.createFromParcel(parcel))
            },
            if (parcel.readInt() != 0) SubscriptionView.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt(),
            if (parcel.readInt() != 0) PriceView.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) ProductView.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt() != 0,
            ArrayList<Category>().apply {
                // Categories use the same count-then-records layout and are rebuilt through
                // CategoryView.CREATOR.
                val count = parcel.readInt()
                for (i in 0 until count) add(CategoryView.CREATOR.createFromParcel(parcel))
            },
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            specialIssueList =  ArrayList<Issue>().apply{
                // specialIssueList and then recentIssueList are the last two count-prefixed
                // blocks, matching the final writes in writeToParcel.
                val count= parcel.readInt()
                for(i in 0 until count) add(Issue.CREATOR.createFromParcel(parcel))
            },
            recentIssueList = ArrayList<Issue>().apply {
                val count = parcel.readInt()
                for(i in 0 until count) add(Issue.CREATOR.createFromParcel(parcel))
            }
    )

    /**
     * The write order here must mirror the constructor's read order field for field, so a new
     * field needs the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(issueName)
        parcel.writeInt(publicationId)
        parcel.writeString(publicationName)
        parcel.writeString(issueDescription)
        parcel.writeString(coverImage)
        parcel.writeString(country)
        parcel.writeString(language)
        parcel.writeString(frequency)
        parcel.writeString(publisher)
        parcel.writeString(shareUrl)
        parcel.writeInt(subscriptionViews.size)
        for (item in subscriptionViews) item.writeToParcel(parcel, 0)
        // Copying the var into a local val lets the null check smart-cast. The flag and the write
        // then also see the same value.
        val defaultSubscriptionView = defaultSubscriptionView
        parcel.writeInt(if(defaultSubscriptionView != null) 1 else 0)
        defaultSubscriptionView?.let{it.writeToParcel(parcel, 0)}
        parcel.writeInt(numIssues)
        val price = price
        parcel.writeInt(if(price != null) 1 else 0)
        price?.let{it.writeToParcel(parcel, 0)}
        val productView = productView
        parcel.writeInt(if(productView != null) 1 else 0)
        productView?.let{it.writeToParcel(parcel, 0)}
        // A null id writes only a 0. An id of 42 writes 1 and then 42, and the constructor reads
        // the second int only when the flag is non-zero.
        val latestIssueId = latestIssueId
        parcel.writeInt(if (latestIssueId != null) 1 else  0)
        latestIssueId?.let {parcel.writeInt(it)}
        // These two strings carry no flag because writeString records null itself and readString
        // returns it as null.
        parcel.writeString(latestIssueCover)
        parcel.writeString(latestIssueName)
        parcel.writeInt(type)
        // Booleans are stored as 1/0 ints, and on reading, any non-zero value becomes true.
        parcel.writeInt(if (isPaymentCountryRestricted) 1 else 0)
        parcel.writeInt(categories.size)
        for (item in categories) item.writeToParcel(parcel, 0)
        parcel.writeInt(if (isCheckout) 1 else 0)
        parcel.writeInt(issueId)
        parcel.writeInt(issueLegacyId)
        parcel.writeInt(specialIssueList.size)
        for(item in specialIssueList) item.writeToParcel(parcel, 0)
        parcel.writeInt(recentIssueList.size)
        for(item in recentIssueList) item.writeToParcel(parcel, 0)
    }

    /**
     * Returning 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IssueDetailView> {
            override fun createFromParcel(parcel: Parcel): IssueDetailView {
                return IssueDetailView(parcel)
            }

            // The framework fills the null slots of this array itself.
            override fun newArray(size: Int): Array<IssueDetailView?> {
                return arrayOfNulls(size)
            }
        }
    }
}
