/*
 * Carries a wiki definition between Android components as a Parcelable. writeToParcel and CREATOR
 * must agree on the field order: title, definition, url, a 0 or 1 flag for isDisambiguation, then
 * a presence marker followed by the source enum name only when there is a source.
 */
package com.calnovo.sdk.wiki.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.calnovo.sdk.wiki.domain.interactor.WikiInteractorImpl

data class WikiDefinition(
    val title: String,
    val definition: String? = null,
    val url: String? = null,
    val isDisambiguation: Boolean = false,
    val source: WikiInteractorImpl.SourceType? = null
) : Parcelable {

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<WikiDefinition> {
      // A null title in the parcel throws at the !!, and an unknown source name makes valueOf
      // throw.
      override fun createFromParcel(parcel: Parcel): WikiDefinition = WikiDefinition(
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString(),
          parcel.readInt() != 0,
          if (parcel.readInt() != 0) WikiInteractorImpl.SourceType.valueOf(parcel.readString()!!)
          else null)

      override fun newArray(size: Int): Array<WikiDefinition?> = arrayOfNulls(size)
    }
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(definition)
    parcel.writeString(url)
    parcel.writeInt(if (isDisambiguation) 1 else 0)
    // With a null source, only 0 is written, and the reader then skips reading the name string.
    source?.let {
      parcel.writeInt(1)
      parcel.writeString(it.name)
    } ?: run { parcel.writeInt(0) }
  }

  override fun describeContents(): Int = 0
}
