/*
 * Lets a caller fill a bottom sheet from an issue, or hide it.
 */
package app.bottomsheet

import app.library.model.MyLibraryIssueView

interface BottomSheetController {
  fun setupBottomSheetElements(issue: MyLibraryIssueView)
  fun hideBottomSheet()
}
