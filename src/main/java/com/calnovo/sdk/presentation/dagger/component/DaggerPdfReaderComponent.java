/*
 * Builds the object graph for a PDF reader screen from a PdfReaderModule and an
 * ApplicationComponent. The Builder validates both, and initialize wires the view, PDF interactor,
 * customization interactor and presenter, each created once on first get() and then reused. Unlike
 * the other reader components, this one keeps the ApplicationComponent itself. inject uses it to
 * hand the activity a file system repository directly, after the presenter. The presenter is
 * exposed under its ViewActions type.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.PdfReaderInteractor;
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule_ProvidePdfReaderInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule_ProvidePdfReaderPresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule_ProvidePdfReaderViewFactory;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule_ProvidesReaderCustomizationInteractorFactory;
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity;
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity_MembersInjector;

import app.analytics2.AnalyticsRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the PDF reader activity: one view, interactor set and presenter per activity, the
 * repositories, navigator, engine, analytics and dispatchers taken from ApplicationComponent.
 */
public final class DaggerPdfReaderComponent implements PdfReaderComponent {
  /**
   * Kept as a field, unlike the other application-level sources, because inject reads
   * fileSystemRepository() from it directly on every call instead of through a provider.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Cached per component. Only the presenter factory reads it.
   */
  private Provider<PdfReaderContract.View> providePdfReaderViewProvider;

  private Provider<PdfReaderInteractor> providePdfReaderInteractorProvider;

  /**
   * Cached per component, so the presenter always sees the same customization interactor.
   */
  private Provider<ReaderCustomizationInteractor> providesReaderCustomizationInteractorProvider;

  /**
   * Typed as ViewActions. inject and pdfReaderPresenter both return this cached object.
   */
  private Provider<PdfReaderContract.ViewActions> providePdfReaderPresenterProvider;

  private DaggerPdfReaderComponent(PdfReaderModule pdfReaderModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // applicationComponent is assigned before initialize. initialize itself only reads the
    // parameter, so the order would matter only if initialize used the field.
    initialize(pdfReaderModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers that a single factory uses are created inline and never stored. The user and
   * configuration providers are kept in locals because two factories take them.
   */
  private void initialize(final PdfReaderModule pdfReaderModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.providePdfReaderViewProvider = DoubleCheck.provider(PdfReaderModule_ProvidePdfReaderViewFactory.create(pdfReaderModuleParam));
    Provider<UserRepository> userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    Provider<ReaderConfigurationRepository> configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);
    // The arguments run database, file system, user, configuration, matching the module's
    // interactor method. None of these four providers caches.
    this.providePdfReaderInteractorProvider = DoubleCheck.provider(PdfReaderModule_ProvidePdfReaderInteractorFactory.create(pdfReaderModuleParam, new EngineDatabaseRepositoryProvider(applicationComponentParam), new FileSystemRepositoryProvider(applicationComponentParam), userRepositoryProvider, configurationRepositoryProvider));
    // Shares the user and configuration providers with the PDF interactor. Because they do not
    // cache, each factory makes its own calls to ApplicationComponent.
    this.providesReaderCustomizationInteractorProvider = DoubleCheck.provider(PdfReaderModule_ProvidesReaderCustomizationInteractorFactory.create(pdfReaderModuleParam, userRepositoryProvider, configurationRepositoryProvider));
    // The presenter takes the cached view and both cached interactors, so it holds the same
    // instances this component hands anyone else. Its bookmark, navigator, engine, analytics and
    // dispatcher providers are fresh, non-caching adapters.
    this.providePdfReaderPresenterProvider = DoubleCheck.provider(PdfReaderModule_ProvidePdfReaderPresenterFactory.create(pdfReaderModuleParam, providePdfReaderViewProvider, providePdfReaderInteractorProvider, new BookmarkInteractorProvider(applicationComponentParam), providesReaderCustomizationInteractorProvider, new SdkNavigatorProvider(applicationComponentParam), new CalnovoEngineProvider(applicationComponentParam), userRepositoryProvider, new CalnovoAnalyticsRepositoryProvider(applicationComponentParam), new ReaderCoroutinesDispatchersProvider(applicationComponentParam)));
  }

  @Override
  public void inject(PdfReaderActivity activity) {
    // The presenter is injected first. If fileSystemRepository() then returns null, the
    // NullPointerException is thrown after the activity already holds its presenter.
    PdfReaderActivity_MembersInjector.injectPresenter(activity, providePdfReaderPresenterProvider.get());
    // Read on each inject call and not cached here, so the activity gets whatever instance
    // ApplicationComponent returns at that moment.
    PdfReaderActivity_MembersInjector.injectFileSystemRepository(activity, Preconditions.checkNotNull(applicationComponent.fileSystemRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public PdfReaderContract.ViewActions pdfReaderPresenter() {
    // Returns the same object inject passes to the activity, and builds the whole presenter chain
    // if this is the first request.
    return providePdfReaderPresenterProvider.get();
  }

  /**
   * pdfReaderModule and applicationComponent are required. activityModule has no effect on what
   * build produces.
   */
  public static final class Builder {
    private PdfReaderModule pdfReaderModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * @deprecated the module is not used by this component; this method only checks it for null.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // A null argument still throws NullPointerException even though the value is then dropped.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder pdfReaderModule(PdfReaderModule pdfReaderModule) {
      // Rejects null at once. Calling this again replaces the earlier module.
      this.pdfReaderModule = Preconditions.checkNotNull(pdfReaderModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PdfReaderComponent build() {
      // Throws IllegalStateException naming the missing type if either required setter was never
      // called. The activityModule setter does not count toward this check.
      Preconditions.checkBuilderRequirement(pdfReaderModule, PdfReaderModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPdfReaderComponent(pdfReaderModule, applicationComponent);
    }
  }

  /**
   * Each provider class below calls its ApplicationComponent method on every get(). A null result
   * throws NullPointerException with the message shown.
   */
  private static class UserRepositoryProvider implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    UserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by both interactor factories through a single local instance.
   */
  private static class ConfigurationRepositoryProvider implements Provider<ReaderConfigurationRepository> {
    private final ApplicationComponent applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ReaderConfigurationRepository get() {
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed inline to the PDF interactor factory only.
   */
  private static class EngineDatabaseRepositoryProvider implements Provider<DatabaseRepository> {
    private final ApplicationComponent applicationComponent;

    EngineDatabaseRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DatabaseRepository get() {
      return Preconditions.checkNotNull(applicationComponent.engineDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the PDF interactor. inject reads the same repository separately, straight from
   * applicationComponent.
   */
  private static class FileSystemRepositoryProvider implements Provider<FileSystemRepository> {
    private final ApplicationComponent applicationComponent;

    FileSystemRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FileSystemRepository get() {
      return Preconditions.checkNotNull(applicationComponent.fileSystemRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed inline to the presenter factory only, as its third argument.
   */
  private static class BookmarkInteractorProvider implements Provider<BookmarkInteractor> {
    private final ApplicationComponent applicationComponent;

    BookmarkInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public BookmarkInteractor get() {
      return Preconditions.checkNotNull(applicationComponent.bookmarkInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for sdkNavigator(). The presenter is its only consumer.
   */
  private static class SdkNavigatorProvider implements Provider<SdkNavigator> {
    private final ApplicationComponent applicationComponent;

    SdkNavigatorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SdkNavigator get() {
      return Preconditions.checkNotNull(applicationComponent.sdkNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for calnovoEngine(). The presenter is its only consumer.
   */
  private static class CalnovoEngineProvider implements Provider<CalnovoProEngine> {
    private final ApplicationComponent applicationComponent;

    CalnovoEngineProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoProEngine get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoEngine(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for calnovoAnalyticsRepository(). The presenter is its only consumer.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final ApplicationComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for readerCoroutinesDispatchers(). It is the presenter factory's last argument.
   */
  private static class ReaderCoroutinesDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final ApplicationComponent applicationComponent;

    ReaderCoroutinesDispatchersProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.readerCoroutinesDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
