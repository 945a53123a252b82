/*
 * Declares the single method that injects a MyLibraryFragment.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.MyLibraryFragment;

public interface MyLibraryInjector2 {
  void inject(MyLibraryFragment myLibraryFragment);
}
