/*
 * Builds the object graph for an HTML reader screen from an HtmlReaderModule and an
 * ApplicationComponent. The Builder checks that both inputs are present, and the constructor wires
 * a chain of providers once. After that, inject and htmlReaderPresenter read the presenter from
 * the end of that chain. The view, interactor, story item creator and presenter are each created
 * on first request and then reused for the life of this component. Every application-level
 * dependency is fetched from ApplicationComponent each time a provider's get() runs. No reader
 * object is created until the first presenter request.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.analytics2.AnalyticsRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideHasThankYouPageFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideHtmlReaderInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideHtmlReaderPresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideHtmlReaderViewFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideStoryViewItemCreatorFactory;
import com.calnovo.sdk.presentation.reader.util.StoryViewItemCreator;
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component for the HTML reader activity: one view, interactor and presenter per activity; the
 * repositories, navigator, engine, analytics and dispatchers come from ApplicationComponent.
 */
public final class DaggerHtmlReaderComponent implements HtmlReaderComponent {
  /**
   * This provider and the eight after it keep no cached value. Each get() calls
   * ApplicationComponent again, so whether callers share one instance is decided by
   * ApplicationComponent, not by this component.
   */
  private Provider<DatabaseRepository> engineDatabaseRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ReaderConfigurationRepository> configurationRepositoryProvider;

  private Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private Provider<BookmarkInteractor> bookmarkInteractorProvider;

  private Provider<SdkNavigator> sdkNavigatorProvider;

  private Provider<CalnovoProEngine> calnovoEngineProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<CalnovoCoroutineDispatchers> readerCoroutinesDispatchersProvider;

  /**
   * DoubleCheck makes the module supply the view once per component, and every later get() returns
   * that same instance. Only the presenter factory reads it.
   */
  private Provider<HtmlReaderContract.View> provideHtmlReaderViewProvider;

  /**
   * Cached the same way as the view, so the presenter and any later reader see one interactor per
   * component.
   */
  private Provider<HtmlReaderInteractor> provideHtmlReaderInteractorProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() asks the module again. Only the presenter factory
   * reads it, and that factory runs once per component because the presenter provider caches.
   */
  private Provider<Boolean> provideHasThankYouPageProvider;

  /**
   * Cached per component. It is built from the file system repository provider and passed to the
   * presenter.
   */
  private Provider<StoryViewItemCreator> provideStoryViewItemCreatorProvider;

  /**
   * End of the chain, and the only provider that inject and htmlReaderPresenter read. Its first
   * get() triggers creation of the view, interactor and story item creator it depends on.
   */
  private Provider<HtmlReaderContract.Presenter> provideHtmlReaderPresenterProvider;

  /**
   * Private, so the Builder is the only way in, and both arguments have already passed its null
   * checks.
   */
  private DaggerHtmlReaderComponent(HtmlReaderModule htmlReaderModuleParam, ApplicationComponent applicationComponentParam) {
    initialize(htmlReaderModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory's create stores the Provider objects it is given at that
   * moment, so a field must be assigned before a later line passes it on. For example, moving the
   * presenter line above the interactor line would hand the factory a null provider.
   */
  private void initialize(final HtmlReaderModule htmlReaderModuleParam, final ApplicationComponent applicationComponentParam) {
    this.engineDatabaseRepositoryProvider = new EngineDatabaseRepositoryProvider(applicationComponentParam);
    this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);
    this.fileSystemRepositoryProvider = new FileSystemRepositoryProvider(applicationComponentParam);
    this.bookmarkInteractorProvider = new BookmarkInteractorProvider(applicationComponentParam);
    this.sdkNavigatorProvider = new SdkNavigatorProvider(applicationComponentParam);
    this.calnovoEngineProvider = new CalnovoEngineProvider(applicationComponentParam);
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    this.readerCoroutinesDispatchersProvider = new ReaderCoroutinesDispatchersProvider(applicationComponentParam);
    this.provideHtmlReaderViewProvider = DoubleCheck.provider(HtmlReaderModule_ProvideHtmlReaderViewFactory.create(htmlReaderModuleParam));
    // The interactor takes the same userRepositoryProvider as the presenter, but that provider
    // does not cache. The interactor and the presenter therefore each make their own call to
    // ApplicationComponent.userRepository().
    this.provideHtmlReaderInteractorProvider = DoubleCheck.provider(HtmlReaderModule_ProvideHtmlReaderInteractorFactory.create(htmlReaderModuleParam, engineDatabaseRepositoryProvider, userRepositoryProvider, configurationRepositoryProvider));
    this.provideHasThankYouPageProvider = HtmlReaderModule_ProvideHasThankYouPageFactory.create(htmlReaderModuleParam);
    this.provideStoryViewItemCreatorProvider = DoubleCheck.provider(HtmlReaderModule_ProvideStoryViewItemCreatorFactory.create(htmlReaderModuleParam, fileSystemRepositoryProvider));
    // Nothing is constructed here. The factory only holds the eleven providers, and the module's
    // presenter method runs on the first get(). The arguments are positional and must stay in step
    // with that module method.
    this.provideHtmlReaderPresenterProvider = DoubleCheck.provider(HtmlReaderModule_ProvideHtmlReaderPresenterFactory.create(htmlReaderModuleParam, provideHtmlReaderViewProvider, provideHtmlReaderInteractorProvider, bookmarkInteractorProvider, sdkNavigatorProvider, provideHasThankYouPageProvider, calnovoEngineProvider, calnovoAnalyticsRepositoryProvider, userRepositoryProvider, provideStoryViewItemCreatorProvider, readerCoroutinesDispatchersProvider));
  }

  @Override
  public void inject(HtmlReaderActivity instance) {
    // Every call returns the cached presenter, so two activities injected by one component get the
    // same presenter object. A new component is needed for each activity that needs its own
    // presenter.
    HtmlReaderActivity_MembersInjector.injectPresenter(instance, provideHtmlReaderPresenterProvider.get());
  }

  @Override
  public HtmlReaderContract.Presenter htmlReaderPresenter() {
    // Returns the same instance that inject places in the activity, and creates it first if inject
    // has not run yet.
    return provideHtmlReaderPresenterProvider.get();
  }

  /**
   * Both setters must be called before build. Calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private HtmlReaderModule htmlReaderModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder htmlReaderModule(HtmlReaderModule htmlReaderModule) {
      // A null argument throws NullPointerException here, at the setter, not later in build.
      this.htmlReaderModule = Preconditions.checkNotNull(htmlReaderModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing type when a setter
     * was never called. For example, setting only the module fails on the ApplicationComponent
     * check.
     */
    public HtmlReaderComponent build() {
      Preconditions.checkBuilderRequirement(htmlReaderModule, HtmlReaderModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerHtmlReaderComponent(htmlReaderModule, applicationComponent);
    }
  }

  /**
   * Adapts an ApplicationComponent method to the Provider interface so factories can take it. A
   * null return fails at once with a NullPointerException carrying the message below, so null
   * never reaches the interactor.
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
   * Same pattern for userRepository(). The interactor and presenter factories both hold this
   * instance.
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
   * Same pattern for configurationRepository(). Only the interactor factory uses it.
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
   * Same pattern for fileSystemRepository(). Only the story item creator depends on it.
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
   * Same pattern for bookmarkInteractor(). It is passed straight to the presenter, not wrapped in
   * a cache here.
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
   * Same pattern for sdkNavigator(). Only the presenter uses it.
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
   * Same pattern for calnovoEngine(). Only the presenter uses it.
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
   * Same pattern for calnovoAnalyticsRepository(). Only the presenter uses it.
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
