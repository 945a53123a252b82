/*
 * Parcelable description of an issue. It is flattened into a parcel as three ints and then three
 * strings, and the CREATOR rebuilds it in that same order.
 */
package com.calnovo.sdk.presentation.download.view.model

import android.os.Parcel
import android.os.Parcelable

data class IssueView(
  val issueId: Int,
  val issueLegacyId: Int,
  val publicationId: Int,
  val name: String,
  val publicationName: String,
  val coverImage: String
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<IssueView> {
    override fun createFromParcel(parcel: Parcel) = with(parcel) {
      // Reads must follow writeToParcel's order exactly, and readString()!! throws if a string
      // slot holds null.
      IssueView(
        readInt(),
        readInt(),
        readInt(),
        readString()!!,
        readString()!!,
        readString()!!
      )
    }

    override fun newArray(size: Int) = arrayOfNulls<IssueView>(size)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeInt(issueId)
      writeInt(issueLegacyId)
      writeInt(publicationId)
      writeString(name)
      writeString(publicationName)
      writeString(coverImage)
    }
  }
}
