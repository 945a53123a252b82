/*
 * Three singleton sort options, each carrying an int value and a string name, with Parcelable
 * written by hand. toViewType sends TitleSort to GROUPED and the other two to SINGLE. Each object
 * writes only the int 1 to the parcel, not its value field. Its Creator reads one int back and
 * returns null for 0 and the singleton for anything else, so unparcelling yields the same
 * instance, not a copy.
 */
package app.library.model

import android.os.Parcel
import android.os.Parcelable
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.MyLibraryBookmarksFragment

sealed class SortOption(val value: Int, val name: String) : Parcelable {
    /**
     * Only TitleSort yields GROUPED; PublishDateSort and AddedDateSort both yield SINGLE.
     */
    fun toViewType(): MyLibraryBookmarksFragment.ViewType =
            if (this is TitleSort) MyLibraryBookmarksFragment.ViewType.GROUPED else MyLibraryBookmarksFragment.ViewType.SINGLE

    object PublishDateSort : SortOption(0, "publish_date"), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The 1 is a presence marker; createFromParcel treats any nonzero int as this object.
            parcel.writeInt(1)
        }

        @JvmField val CREATOR: Parcelable.Creator<PublishDateSort?> = Creator()

        class Creator : Parcelable.Creator<PublishDateSort?> {
            override fun createFromParcel(`in`: Parcel): PublishDateSort? = if (`in`.readInt() == 0) null else PublishDateSort

            override fun newArray(size: Int): Array<PublishDateSort?> = arrayOfNulls(size)
        }
    }

    object AddedDateSort : SortOption(1, "added_date"), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same marker scheme as PublishDateSort.
            parcel.writeInt(1)
        }

        @JvmField val CREATOR: Parcelable.Creator<AddedDateSort?> = Creator()

        class Creator : Parcelable.Creator<AddedDateSort?> {
            override fun createFromParcel(`in`: Parcel): AddedDateSort? = if (`in`.readInt() == 0) null else AddedDateSort

            override fun newArray(size: Int): Array<AddedDateSort?> = arrayOfNulls(size)
        }
    }

    object TitleSort : SortOption(2, "title"), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same marker scheme as PublishDateSort.
            parcel.writeInt(1)
        }

        @JvmField val CREATOR: Parcelable.Creator<TitleSort?> = Creator()

        class Creator : Parcelable.Creator<TitleSort?> {
            override fun createFromParcel(`in`: Parcel): TitleSort? = if (`in`.readInt() == 0) null else TitleSort

            override fun newArray(size: Int): Array<TitleSort?> = arrayOfNulls(size)
        }
    }
}
