/*
 * Produces an Initializer by passing the current AppComponentHost to ApplicationModule2. The
 * factory stores only the module and a provider, so the host is looked up again on each get(). A
 * null result from the module is rejected with a NullPointerException rather than handed to
 * callers.
 */
package app.di.factory;

import app.component.AppComponentHost;
import app.init.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BranchIoRepositoryFactory implements Factory<Initializer> {
    private final ApplicationModule2 module;

    private final Provider<AppComponentHost> applicationProvider;

    public BranchIoRepositoryFactory(ApplicationModule2 module,
        Provider<AppComponentHost> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Initializer get() {
        return provideBranchIoRepository$app_release(module, applicationProvider.get());
    }

    public static BranchIoRepositoryFactory create(ApplicationModule2 module,
        Provider<AppComponentHost> applicationProvider) {
        return new BranchIoRepositoryFactory(module, applicationProvider);
    }

    /**
     * Static so that code already holding a resolved host can call the module directly and skip
     * the Provider, while keeping the same non-null check.
     */
    public static Initializer provideBranchIoRepository$app_release(ApplicationModule2 instance,
        AppComponentHost application) {
        return Preconditions.checkNotNull(instance.provideBranchIoRepository$app_release(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
