/*
 * Supplies the MyLibraryView held by MyLibraryModule4: get() defers to the static proxy, which
 * calls the module afresh each time and refuses a null view.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyLibraryViewFactory2 implements Factory<MyLibraryView> {
  private final MyLibraryModule4 module;

  public MyLibraryViewFactory2(MyLibraryModule4 module) {
    this.module = module;
  }

  @Override
  public MyLibraryView get() {
    return provideView$app_release(module);
  }

  public static MyLibraryViewFactory2 create(MyLibraryModule4 module) {
    return new MyLibraryViewFactory2(module);
  }

  /**
   * Proxies {@link MyLibraryModule4#provideView$app_release()}.
   */
  public static MyLibraryView provideView$app_release(MyLibraryModule4 instance) {
    // Throws NullPointerException with this message if the module has no view to return.
    return Preconditions.checkNotNull(
        instance.provideView$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
