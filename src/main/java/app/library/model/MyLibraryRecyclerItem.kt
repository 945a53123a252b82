/*
 * Wraps one or more MyLibraryIssueView objects as a single list entry, either a lone issue or a
 * group. The derived properties read the first element and fall back to 0 or "" when the array is
 * empty. Equality and hashing compare the array element by element through each issue view's
 * data-class equality, so changing an issue's download fields also changes this item's hash.
 * Parceling writes the count and then each issue view, and CREATOR reads them back in that order.
 */
package app.library.model

import android.os.Parcel
import android.os.Parcelable

class MyLibraryRecyclerItem : Parcelable {

    private val myLibraryIssueViews: Array<MyLibraryIssueView>

    val coverImages: List<String>
        get() = myLibraryIssueViews.map { it.coverImage }

    /**
     * In a group, issueView, issueId, publicationId and publicationName all come from element 0
     * alone.
     */
    val issueView: MyLibraryIssueView?
        get() = if (myLibraryIssueViews.isNotEmpty()) myLibraryIssueViews[0] else null

    val issueId: Int
        get() = issueView?.issueId ?: 0

    val count: Int
        get() = myLibraryIssueViews.size

    /**
     * Returns the backing array itself, so changes a caller makes through it are seen by this
     * item.
     */
    val issuesView: Array<MyLibraryIssueView>
        get() = myLibraryIssueViews

    val publicationId: Int
        get() = issueView?.publicationId ?: 0

    val publicationName: String
        get() = issueView?.publicationName ?: ""

    /**
     * With an empty array, both isIssueView and isGroup are false.
     */
    val isIssueView: Boolean
        get() = myLibraryIssueViews.size == 1

    val isGroup: Boolean
        get() = myLibraryIssueViews.size > 1

    constructor(myLibraryIssueViews: Array<MyLibraryIssueView>) {
        this.myLibraryIssueViews = myLibraryIssueViews
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Requires an exact class match, so a subclass instance never equals this one.
        if (o == null || o::class.java != MyLibraryRecyclerItem::class.java) return false
        val type = o as MyLibraryRecyclerItem?
        return if (!myLibraryIssueViews.contentEquals(type!!.myLibraryIssueViews)) false else true

    }

    override fun hashCode(): Int {
        return myLibraryIssueViews.contentHashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val length = myLibraryIssueViews.size
        parcel.writeInt(length)
        for (i in 0 until length) {
            parcel.writeParcelable(myLibraryIssueViews[i], flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MyLibraryRecyclerItem> {
        override fun createFromParcel(parcel: Parcel): MyLibraryRecyclerItem {
            val length = parcel.readInt()
            val myLibraryIssueViews = arrayOfNulls<MyLibraryIssueView>(length)
            for (i in 0 until length) {
                // Each element is read with this class's class loader, and the classes must be
                // visible to it to be unparceled.
                myLibraryIssueViews[i] = parcel.readParcelable(MyLibraryRecyclerItem::class.java.classLoader)
            }
            @Suppress("UNCHECKED_CAST")
            return MyLibraryRecyclerItem(myLibraryIssueViews as Array<MyLibraryIssueView>)
        }

        override fun newArray(size: Int): Array<MyLibraryRecyclerItem?> {
            return arrayOfNulls(size)
        }
    }
}
