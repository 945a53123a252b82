/*
 * Declares one method that fills the injectable members of a MyLibraryBookmarksByTitleActivity
 * instance.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryBookmarksByTitleActivity

interface MyLibraryBookmarksByTitleComponent {

    fun inject(myLibraryBookmarksByTitleActivity: MyLibraryBookmarksByTitleActivity)
}
