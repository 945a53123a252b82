package app.injection.component;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.MyLibraryBookmarksFragment;

/**
 * Injects dependencies into the bookmarks fragment of the library screen.
 */
public interface MyLibraryInjector {

  /**
   * Inject the MyLibraryBookmarksFragment
   *
   * @param myLibraryBookmarksFragment the MyLibraryBookmarksFragment to inject
   */
  void inject(MyLibraryBookmarksFragment myLibraryBookmarksFragment);
}
