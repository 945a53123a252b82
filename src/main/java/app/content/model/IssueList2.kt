/*
 * Parcels an optional list of Issue objects in the same layout as BannerList: a flag (1 for
 * present, 0 for null), the size, then each issue's fields. The creator rebuilds the list by
 * calling Issue.CREATOR once per counted entry, so a null list and an empty list are restored as
 * distinct values.
 */
package app.content.model

import android.os.Parcel
import android.os.Parcelable
import app.issue.detail.Issue

class IssueList2(
        var issues: List<Issue>? = null
) : BaseEntity(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (issues != null) {
                writeInt(1)
                writeInt(issues!!.size)

                for (item in issues!!) {
                    // Each issue's fields are written directly with no class header. The reader
                    // must therefore use Issue.CREATOR for every element rather than
                    // readParcelable.
                    item.writeToParcel(this, 0)
                }
            } else {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField val CREATOR = IssueListCreator()
    }

    class IssueListCreator : Parcelable.Creator<IssueList2> {
        override fun createFromParcel(parcel: Parcel): IssueList2 = IssueList2(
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

        override fun newArray(size: Int): Array<IssueList2?> = arrayOfNulls(size)
    }
}
