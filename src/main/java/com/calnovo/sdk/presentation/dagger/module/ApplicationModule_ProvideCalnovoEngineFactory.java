/*
 * Builds the CalnovoProEngine binding. get() resolves the download service interactor and passes
 * it, with the stored module, to provideCalnovoEngine. That method calls the module method and
 * throws a NullPointerException with the given message if the module returns null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.download.DownloadServiceInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for CalnovoProEngine, which needs only the download service interactor. No instance is
 * held here, so each get() asks the module again.
 */
public final class ApplicationModule_ProvideCalnovoEngineFactory implements Factory<CalnovoProEngine> {
    private final ApplicationModule module;

    /**
     * Asked once per get(); whether the same interactor comes back each time depends on how that
     * provider is scoped.
     */
    private final Provider<DownloadServiceInteractor> downloadServiceInteractorProvider;

    public ApplicationModule_ProvideCalnovoEngineFactory(ApplicationModule module,
                                                       Provider<DownloadServiceInteractor> downloadServiceInteractorProvider) {
        this.module = module;
        this.downloadServiceInteractorProvider = downloadServiceInteractorProvider;
    }

    @Override
    public CalnovoProEngine get() {
        return provideCalnovoEngine(module, downloadServiceInteractorProvider.get());
    }

    public static ApplicationModule_ProvideCalnovoEngineFactory create(ApplicationModule module,
                                                                     Provider<DownloadServiceInteractor> downloadServiceInteractorProvider) {
        return new ApplicationModule_ProvideCalnovoEngineFactory(module, downloadServiceInteractorProvider);
    }

    /**
     * Lets a caller that already holds an interactor build the engine without going through the
     * provider or a factory instance.
     */
    public static CalnovoProEngine provideCalnovoEngine(ApplicationModule instance, DownloadServiceInteractor downloadServiceInteractor) {
        return Preconditions.checkNotNull(instance.provideCalnovoEngine(downloadServiceInteractor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
