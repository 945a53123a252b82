/*
 * Supplies a BookmarksView taken from MyLibraryModule on every get() call. The factory holds only
 * the module and keeps no view of its own, so repeated calls return whatever the module hands back
 * each time.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.BookmarksView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyLibraryBookmarksViewFactory implements Factory<BookmarksView> {
  private final MyLibraryModule module;

  public MyLibraryBookmarksViewFactory(MyLibraryModule module) {
    this.module = module;
  }

  @Override
  public BookmarksView get() {
    return provideMyLibraryBookmarksView$app_release(module);
  }

  public static MyLibraryBookmarksViewFactory create(MyLibraryModule module) {
    return new MyLibraryBookmarksViewFactory(module);
  }

  public static BookmarksView provideMyLibraryBookmarksView$app_release(MyLibraryModule module) {
    // checkNotNull throws NullPointerException if the module yields no view.
    return Preconditions.checkNotNull(module.provideMyLibraryBookmarksView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
