/*
 * Supplies an AycrCommonInteractor to Dagger. It resolves a UserManagerRepository, a
 * ConnectivityRepository and an IssueDownloadManager from their providers and passes them to
 * InteractorModule. The constructor and create() only keep the module and the providers, so
 * resolution waits until get(). Every get() call resolves all three again and invokes the module
 * again, and no instance is kept here. The static provide method wraps the module call in a
 * non-null check, and get() delegates to it.
 */
package app.di.factory;

import app.domain.interactor.AycrCommonInteractor;
import app.domain.interactor.IssueDownloadManager;
import app.user.repository.UserManagerRepository;

import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AycrCommonInteractorFactory implements Factory<AycrCommonInteractor> {
    private final InteractorModule module;

    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

    private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

    public AycrCommonInteractorFactory(
            InteractorModule module,
            Provider<UserManagerRepository> userManagerRepositoryProvider,
            Provider<ConnectivityRepository> connectivityRepositoryProvider,
            Provider<IssueDownloadManager> calnovoSdkInteractorProvider) {
        this.module = module;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
        this.connectivityRepositoryProvider = connectivityRepositoryProvider;
        this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
    }

    public static AycrCommonInteractorFactory create(
            InteractorModule module,
            Provider<UserManagerRepository> userManagerRepositoryProvider,
            Provider<ConnectivityRepository> connectivityRepositoryProvider,
            Provider<IssueDownloadManager> calnovoSdkInteractorProvider) {
        return new AycrCommonInteractorFactory(
                module,
                userManagerRepositoryProvider,
                connectivityRepositoryProvider,
                calnovoSdkInteractorProvider);
    }

    /**
     * Mirrors the exact name of the module method it calls, suffix included, so the two names must
     * stay in step. If the module returns null, a NullPointerException is thrown with the message
     * below.
     */
    public static AycrCommonInteractor provideAYCRCommonInteractor$app_release(
            InteractorModule instance,
            UserManagerRepository userManagerRepository,
            ConnectivityRepository connectivityRepository,
            IssueDownloadManager calnovoSdkInteractor) {
        return Preconditions.checkNotNull(
                instance.provideAYCRCommonInteractor$app_release(
                        userManagerRepository,
                        connectivityRepository,
                        calnovoSdkInteractor),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AycrCommonInteractor get() {
        // The providers are queried left to right in parameter order. If one fails, the later ones
        // are not queried and the module call is skipped.
        return provideAYCRCommonInteractor$app_release(
                module,
                userManagerRepositoryProvider.get(),
                connectivityRepositoryProvider.get(),
                calnovoSdkInteractorProvider.get());
    }
}
