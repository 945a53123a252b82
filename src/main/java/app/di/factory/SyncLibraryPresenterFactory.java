/*
 * Supplies a SyncButtonPresenter from SyncLibraryButtonModule, whose provide method takes no
 * arguments; get forwards the stored module to the static helper, which calls providePresenter and
 * throws NullPointerException if it returns null.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button.SyncButtonPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("nullness")
public final class SyncLibraryPresenterFactory implements Factory<SyncButtonPresenter> {
    private final SyncLibraryButtonModule module;

    public SyncLibraryPresenterFactory(SyncLibraryButtonModule module) {
        this.module = module;
    }

    public static SyncLibraryPresenterFactory create(SyncLibraryButtonModule module) {
        return new SyncLibraryPresenterFactory(module);
    }

    /**
     * Shares its name with PresenterFactory2's helper but calls a different module and returns a
     * different type.
     */
    public static SyncButtonPresenter providePresenter(SyncLibraryButtonModule instance) {
        return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SyncButtonPresenter get() {
        return providePresenter(module);
    }
}
