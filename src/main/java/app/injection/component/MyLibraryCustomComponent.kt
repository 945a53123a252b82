/*
 * Declares one method that fills the injectable members of a MyLibrarySortDialogFragment.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.MyLibrarySortDialogFragment

interface MyLibraryCustomComponent {

    fun inject(myLibraryDialogFragment: MyLibrarySortDialogFragment)
}
