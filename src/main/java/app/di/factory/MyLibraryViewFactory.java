/*
 * Supplies a LibraryFragmentView to Dagger by asking MyLibraryModule3 for it. The module needs no
 * dependencies, so this factory holds only the module. Each get() calls the module again, and a
 * null view is turned into a NullPointerException carrying the message in the static provide
 * method.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryFragmentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyLibraryViewFactory implements Factory<LibraryFragmentView> {
    private final MyLibraryModule3 module;

    public MyLibraryViewFactory(MyLibraryModule3 module) {
        this.module = module;
    }

    public static MyLibraryViewFactory create(MyLibraryModule3 module) {
        return new MyLibraryViewFactory(module);
    }

    public static LibraryFragmentView provideMyLibraryView$app_release(MyLibraryModule3 instance) {
        return Preconditions.checkNotNull(
                instance.provideMyLibraryView$app_release(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LibraryFragmentView get() {
        return provideMyLibraryView$app_release(module);
    }
}
