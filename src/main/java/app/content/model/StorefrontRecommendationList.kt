/*
 * A value-compared list of recommended Issue objects that can be null. It is parcelled as a
 * presence flag, a count, and each issue's fields written directly. The creator mirrors that
 * order, using Issue.CREATOR for every element, so the reader and the writer must stay in step.
 */
package app.content.model

import android.os.Parcel
import android.os.Parcelable
import app.issue.detail.Issue

data class StorefrontRecommendationList(
        var issues: List<Issue>? = null
) : BaseEntity(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (issues != null) {
                writeInt(1)
                writeInt(issues!!.size)
                for (item in issues!!) {
                    item.writeToParcel(this, 0)
                }
            } else {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField val CREATOR = StorefrontRecommendationListCreator()
    }

    class StorefrontRecommendationListCreator : Parcelable.Creator<StorefrontRecommendationList> {
        override fun createFromParcel(parcel: Parcel): StorefrontRecommendationList = StorefrontRecommendationList(
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<Issue>(size)
                (0 until size).forEach {
                    list.add(Issue.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                null
            }
        )

        override fun newArray(size: Int): Array<StorefrontRecommendationList?> = arrayOfNulls(size)
    }
}
