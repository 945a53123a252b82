/*
 * Two fixed cases, each with an integer: 0 when absent, 1 when present.
 */
package app.library.model

sealed class ParcelableChoice(val valueForParcelable: Int) {
  object ParcelableAbsent: ParcelableChoice(0)
  object ParcelablePresent: ParcelableChoice(1)
}
