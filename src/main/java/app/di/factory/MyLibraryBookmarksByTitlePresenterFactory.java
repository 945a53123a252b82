/*
 * Supplies the BookmarksSelectionListener that MyLibraryBookmarksModule returns, needing no other
 * dependency. get() goes through the static provide method, which calls the module once per call
 * and throws a NullPointerException if it returns null.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarksSelectionListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyLibraryBookmarksByTitlePresenterFactory implements Factory<BookmarksSelectionListener> {

  private final MyLibraryBookmarksModule module;

  public MyLibraryBookmarksByTitlePresenterFactory(MyLibraryBookmarksModule module) {
    this.module = module;
  }

  public static MyLibraryBookmarksByTitlePresenterFactory create(MyLibraryBookmarksModule module) {
    return new MyLibraryBookmarksByTitlePresenterFactory(module);
  }

  /**
   * Because it is static and keeps no state, it behaves the same whether called here or through a
   * factory instance.
   */
  public static BookmarksSelectionListener provideMyLibraryBookmarksByTitlePresenter(
      MyLibraryBookmarksModule instance) {
    BookmarksSelectionListener provided = instance.provideMyLibraryBookmarksByTitlePresenter();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BookmarksSelectionListener get() {
    return provideMyLibraryBookmarksByTitlePresenter(module);
  }
}
