/*
 * Holds a story's ids, text fields, thumbnail and reading time as a parcelable data class.
 * writeToParcel writes the ten properties in declaration order, and the Parcel constructor reads
 * them back in that same order for CREATOR.
 */
package app.content.model

import android.os.Parcel
import android.os.Parcelable

data class StoryEntity(
        var id: Int = 0,
        var section: String = "",
        var title: String = "",
        var excerpt: String = "",
        var publication: String = "",
        var issue: String = "",
        var thumbnail: String = "",
        var readingTime: Int = 0,
        var issueId: Int = 0,
        var publicationId: Int = 0) : Parcelable {
    /**
     * Each string read is asserted non-null with !!. That holds for parcels written by
     * writeToParcel, because every String property is non-null. A parcel with a null in one of
     * those slots throws NullPointerException.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readInt())

    override fun describeContents() = 0

    /**
     * The sequence is one int, six strings, then three ints. Adding or reordering a property means
     * changing this method and the Parcel constructor together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(section)
        writeString(title)
        writeString(excerpt)
        writeString(publication)
        writeString(issue)
        writeString(thumbnail)
        writeInt(readingTime)
        writeInt(issueId)
        writeInt(publicationId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryEntity> = object : Parcelable.Creator<StoryEntity> {
            override fun createFromParcel(source: Parcel): StoryEntity = StoryEntity(source)
            override fun  newArray(size: Int): Array<StoryEntity?> = arrayOfNulls(size)
        }
    }
}
