/*
 * Builds the object graph for an ad page shown inside the reader, from a ReaderStoryAdModule and
 * an ApplicationComponent. Repository and dispatcher providers fetch from ApplicationComponent on
 * each get(). The module's view, the interactor and the presenter are each created once and cached
 * by this component. inject passes that presenter to a StoryAdViewFragment through its setter, and
 * readerStoryAdPresenter returns the same object.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.coroutine.CalnovoCoroutineDispatchers;
import com.calnovo.sdk.domain.interactor.StoryAdViewInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule_ProvideReadAdViewFactory;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule_ProvideReaderStoryInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule_ProvideReaderStoryPresenterFactory;
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract;
import com.calnovo.sdk.presentation.reader.view.fragment.StoryAdViewFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component for one ad page of the HTML reader; repositories and dispatchers come from
 * ApplicationComponent.
 */
public final class DaggerReaderStoryAdComponent implements ReaderStoryAdComponent {
  /**
   * This provider and the next three keep no cached value. Each get() calls ApplicationComponent
   * again.
   */
  private Provider<DatabaseRepository> engineDatabaseRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private Provider<CalnovoCoroutineDispatchers> readerCoroutinesDispatchersProvider;

  /**
   * Cached per component. The module creates the view once, and only the presenter reads it.
   */
  private Provider<StoryAdViewContract.View> provideReadAdViewProvider;

  /**
   * Cached per component. It is built from the database, file system and user repository
   * providers.
   */
  private Provider<StoryAdViewInteractor> provideReaderStoryInteractorProvider;

  /**
   * Typed as ViewActions. inject and readerStoryAdPresenter both read this cached provider.
   */
  private Provider<StoryAdViewContract.ViewActions> provideReaderStoryPresenterProvider;

  /**
   * Private, so only the Builder can create a component, after its checks.
   */
  private DaggerReaderStoryAdComponent(ReaderStoryAdModule readerStoryAdModuleParam, ApplicationComponent applicationComponentParam) {
    initialize(readerStoryAdModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The view and interactor providers must exist before the presenter factory
   * is created, because create stores the references it receives then.
   */
  private void initialize(final ReaderStoryAdModule readerStoryAdModuleParam, final ApplicationComponent applicationComponentParam) {
    this.engineDatabaseRepositoryProvider = new EngineDatabaseRepositoryProvider(applicationComponentParam);
    this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    this.fileSystemRepositoryProvider = new FileSystemRepositoryProvider(applicationComponentParam);
    this.readerCoroutinesDispatchersProvider = new ReaderCoroutinesDispatchersProvider(applicationComponentParam);
    this.provideReadAdViewProvider = DoubleCheck.provider(ReaderStoryAdModule_ProvideReadAdViewFactory.create(readerStoryAdModuleParam));
    // The arguments run database, file system, user, matching the module's interactor method.
    this.provideReaderStoryInteractorProvider = DoubleCheck.provider(ReaderStoryAdModule_ProvideReaderStoryInteractorFactory.create(readerStoryAdModuleParam, engineDatabaseRepositoryProvider, fileSystemRepositoryProvider, userRepositoryProvider));
    // Dispatchers go only to the presenter. The interactor takes no dispatcher provider.
    this.provideReaderStoryPresenterProvider = DoubleCheck.provider(ReaderStoryAdModule_ProvideReaderStoryPresenterFactory.create(readerStoryAdModuleParam, provideReadAdViewProvider, provideReaderStoryInteractorProvider, readerCoroutinesDispatchersProvider));
  }

  @Override
  public StoryAdViewContract.ViewActions readerStoryAdPresenter() {
    // Returns the same presenter that inject hands to the fragment, and creates the chain on first
    // use.
    return provideReaderStoryPresenterProvider.get();
  }

  @Override
  public void inject(StoryAdViewFragment fragment) {
    // Uses the fragment's setter rather than a field injector. Several fragments injected by one
    // component share one presenter, so each page needs its own component to get its own
    // presenter.
    fragment.setPresenter(provideReaderStoryPresenterProvider.get());
  }

  /**
   * Both setters are required before build. Repeating a setter keeps the last value.
   */
  public static final class Builder {
    private ReaderStoryAdModule readerStoryAdModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder readerStoryAdModule(ReaderStoryAdModule readerStoryAdModule) {
      // A null module throws NullPointerException here.
      this.readerStoryAdModule = Preconditions.checkNotNull(readerStoryAdModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ReaderStoryAdComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was never called.
      Preconditions.checkBuilderRequirement(readerStoryAdModule, ReaderStoryAdModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerReaderStoryAdComponent(readerStoryAdModule, applicationComponent);
    }
  }

  /**
   * Each adapter below calls its ApplicationComponent method on every get(). A null result throws
   * NullPointerException with the message shown.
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
   * Same pattern for userRepository(). It is the interactor's third argument.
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
   * Same pattern for fileSystemRepository(). It is the interactor's second argument.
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
   * Same pattern for readerCoroutinesDispatchers(). Only the presenter factory takes it.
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
