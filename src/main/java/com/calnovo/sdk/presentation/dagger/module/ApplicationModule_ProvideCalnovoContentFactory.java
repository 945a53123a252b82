/*
 * Turns the ApplicationModule and eight dependency providers into a CalnovoProContent for Dagger.
 * The constructor and create() only store the module and providers, so nothing is resolved until
 * get() runs. get() then resolves the eight providers and hands their values to the static
 * provideCalnovoContent. That method calls the module's own method of the same name and rejects a
 * null result. The reader factory in this package takes a Provider of CalnovoProContent as one of
 * its inputs.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.coroutine.CalnovoCoroutineDispatchers;

import com.calnovo.sdk.CalnovoProContent;
import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.domain.SdkContentProvider;
import com.calnovo.sdk.domain.download.DownloadServiceInteractor;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the CalnovoProContent binding. Each get() pulls every dependency from its
 * provider afresh, so any scoping or caching has to come from the providers passed in, not from
 * this class.
 */
public final class ApplicationModule_ProvideCalnovoContentFactory implements Factory<CalnovoProContent> {
    /**
     * Module instance whose provideCalnovoContent method does the real construction; it is passed
     * through unchanged on every call.
     */
    private final ApplicationModule module;

    private final Provider<DownloadServiceInteractor> downloadServiceInteractorProvider;

    private final Provider<IssueDownloaderInteractor> issueDownloaderInteractorProvider;

    private final Provider<CalnovoProPreferences> preferencesProvider;

    private final Provider<BookmarkInteractor> bookmarkInteractorProvider;

    /**
     * Holds a Provider of SdkContentProvider despite the field name; in provideCalnovoContent the
     * same name refers to the resolved SdkContentProvider itself.
     */
    private final Provider<SdkContentProvider> sdkContentProvider;

    private final Provider<DatabaseRepository> databaseRepositoryProvider;

    private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

    private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

    /**
     * Stores each argument as given with no null checks, so a null provider shows up only later,
     * as a NullPointerException when get() calls it.
     */
    public ApplicationModule_ProvideCalnovoContentFactory(
        ApplicationModule module, Provider<DownloadServiceInteractor> downloadServiceInteractorProvider,
        Provider<IssueDownloaderInteractor> issueDownloaderInteractorProvider,
        Provider<CalnovoProPreferences> preferencesProvider,
        Provider<BookmarkInteractor> bookmarkInteractorProvider,
        Provider<SdkContentProvider> sdkContentProvider,
        Provider<DatabaseRepository> databaseRepositoryProvider,
        Provider<FileSystemRepository> fileSystemRepositoryProvider,
        Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        this.module = module;
        this.downloadServiceInteractorProvider = downloadServiceInteractorProvider;
        this.issueDownloaderInteractorProvider = issueDownloaderInteractorProvider;
        this.preferencesProvider = preferencesProvider;
        this.bookmarkInteractorProvider = bookmarkInteractorProvider;
        this.sdkContentProvider = sdkContentProvider;
        this.databaseRepositoryProvider = databaseRepositoryProvider;
        this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    @Override
    public CalnovoProContent get() {
        // Java evaluates arguments left to right, so the providers are asked in field order, the
        // download interactor first and the dispatchers last; a provider that throws ends the call
        // before the module method runs.
        return provideCalnovoContent(
        module, downloadServiceInteractorProvider.get(), issueDownloaderInteractorProvider.get(), preferencesProvider.get(), bookmarkInteractorProvider.get(), sdkContentProvider.get(), databaseRepositoryProvider.get(), fileSystemRepositoryProvider.get(), coroutineDispatchersProvider.get());
    }

    /**
     * Static counterpart to the constructor with the same nine arguments; it only builds a new
     * factory, so two create calls give two independent factories.
     */
    public static ApplicationModule_ProvideCalnovoContentFactory create(
        ApplicationModule module, Provider<DownloadServiceInteractor> downloadServiceInteractorProvider,
        Provider<IssueDownloaderInteractor> issueDownloaderInteractorProvider,
        Provider<CalnovoProPreferences> preferencesProvider,
        Provider<BookmarkInteractor> bookmarkInteractorProvider,
        Provider<SdkContentProvider> sdkContentProvider,
        Provider<DatabaseRepository> databaseRepositoryProvider,
        Provider<FileSystemRepository> fileSystemRepositoryProvider,
        Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        return new ApplicationModule_ProvideCalnovoContentFactory(module, downloadServiceInteractorProvider, issueDownloaderInteractorProvider, preferencesProvider, bookmarkInteractorProvider, sdkContentProvider, databaseRepositoryProvider, fileSystemRepositoryProvider, coroutineDispatchersProvider);
    }

    /**
     * Callable directly with already resolved values, which skips the providers; get() is just
     * this method fed from them, and the module method receives the arguments in this order minus
     * the leading module instance.
     */
    public static CalnovoProContent provideCalnovoContent(
        ApplicationModule instance, DownloadServiceInteractor downloadServiceInteractor,
        IssueDownloaderInteractor issueDownloaderInteractor, CalnovoProPreferences preferences,
        BookmarkInteractor bookmarkInteractor, SdkContentProvider sdkContentProvider,
        DatabaseRepository databaseRepository, FileSystemRepository fileSystemRepository,
        CalnovoCoroutineDispatchers coroutineDispatchers) {
        // A null from the module method fails here at once with this message, rather than handing
        // null to whatever injects CalnovoProContent.
        return Preconditions.checkNotNull(instance.provideCalnovoContent(
            downloadServiceInteractor, issueDownloaderInteractor, preferences, bookmarkInteractor, sdkContentProvider, databaseRepository, fileSystemRepository, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
    }
}
