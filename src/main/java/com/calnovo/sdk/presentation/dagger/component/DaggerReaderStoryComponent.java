/*
 * Builds the objects for one story page. The builder collects a ReaderStoryModule and an
 * ApplicationComponent, and the constructor wires every provider once, creating nothing yet. Five
 * adapter providers forward to ApplicationComponent getters on every call and reject a null
 * result. The module-backed view, interactor and presenter are each wrapped in DoubleCheck, so
 * each is created once per component instance and then reused. Both readerStoryPresenter and
 * inject therefore hand out one StoryViewPresenter, built on first request from the view, the
 * interactor, the navigator, the file system repository and the dispatchers.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.coroutine.CalnovoCoroutineDispatchers;
import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory;
import com.calnovo.sdk.presentation.reader.StoryViewPresenter;
import com.calnovo.sdk.presentation.reader.view.StoryViewContract;
import com.calnovo.sdk.presentation.reader.view.fragment.StoryViewFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component for one story page of the HTML reader; repositories, navigator and dispatchers come
 * from ApplicationComponent.
 */
public final class DaggerReaderStoryComponent implements ReaderStoryComponent {
  /**
   * This provider is not memoized: each get() calls ApplicationComponent again, so any sharing of
   * the repository is decided there, not in this component.
   */
  private Provider<DatabaseRepository> engineDatabaseRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private Provider<SdkNavigator> sdkNavigatorProvider;

  private Provider<CalnovoCoroutineDispatchers> readerCoroutinesDispatchersProvider;

  /**
   * Memoized by DoubleCheck, so the module is asked for the view at most once per component, and
   * the presenter receives that single view.
   */
  private Provider<StoryViewContract.View> provideReadStoryViewProvider;

  private Provider<StoryViewInteractor> provideReaderStoryInteractorProvider;

  /**
   * Memoized, so readerStoryPresenter and inject return the same instance, and a fragment injected
   * from this component shares its presenter with any caller of readerStoryPresenter.
   */
  private Provider<StoryViewPresenter> provideReaderStoryPresenterProvider;

  private DaggerReaderStoryComponent(ReaderStoryModule readerStoryModuleParam, ApplicationComponent applicationComponentParam) {
    initialize(readerStoryModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters. Each factory captures the Provider references it is given at
   * create time, so moving a DoubleCheck line above the adapters it uses would hand it null
   * fields. The module's provide methods first run on the first get(), not here.
   */
  private void initialize(final ReaderStoryModule readerStoryModuleParam, final ApplicationComponent applicationComponentParam) {
    this.engineDatabaseRepositoryProvider = new EngineDatabaseRepositoryProvider(applicationComponentParam);
    this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    this.fileSystemRepositoryProvider = new FileSystemRepositoryProvider(applicationComponentParam);
    this.sdkNavigatorProvider = new SdkNavigatorProvider(applicationComponentParam);
    this.readerCoroutinesDispatchersProvider = new ReaderCoroutinesDispatchersProvider(applicationComponentParam);
    this.provideReadStoryViewProvider = DoubleCheck.provider(ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory.create(readerStoryModuleParam));
    // The file system repository provider is also passed to the presenter below, so the interactor
    // and the presenter each reach ApplicationComponent.fileSystemRepository through it.
    this.provideReaderStoryInteractorProvider = DoubleCheck.provider(ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory.create(readerStoryModuleParam, engineDatabaseRepositoryProvider, userRepositoryProvider, fileSystemRepositoryProvider));
    this.provideReaderStoryPresenterProvider = DoubleCheck.provider(ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory.create(readerStoryModuleParam, provideReadStoryViewProvider, provideReaderStoryInteractorProvider, sdkNavigatorProvider, fileSystemRepositoryProvider, readerCoroutinesDispatchersProvider));
  }

  @Override
  public StoryViewPresenter readerStoryPresenter() {
    return provideReaderStoryPresenterProvider.get();
  }

  @Override
  public void inject(StoryViewFragment fragment) {
    // Uses a setter on the fragment; whichever of this call or readerStoryPresenter comes first
    // triggers creation of the view, the interactor and the presenter.
    fragment.setPresenter(provideReaderStoryPresenterProvider.get());
  }

  public static final class Builder {
    private ReaderStoryModule readerStoryModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder readerStoryModule(ReaderStoryModule readerStoryModule) {
      // checkNotNull throws NullPointerException at once, so a null module fails at this call
      // rather than in build.
      this.readerStoryModule = Preconditions.checkNotNull(readerStoryModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both inputs are required: checkBuilderRequirement throws IllegalStateException naming the
     * class whose setter was never called. Each build makes a new component, so presenters are
     * shared only within one built component.
     */
    public ReaderStoryComponent build() {
      Preconditions.checkBuilderRequirement(readerStoryModule, ReaderStoryModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerReaderStoryComponent(readerStoryModule, applicationComponent);
    }
  }

  private static class EngineDatabaseRepositoryProvider implements Provider<DatabaseRepository> {
    private final ApplicationComponent applicationComponent;

    EngineDatabaseRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DatabaseRepository get() {
      // Checked on every get(): a null from ApplicationComponent throws NullPointerException with
      // this message instead of reaching a factory. The four adapters below follow the same
      // pattern.
      return Preconditions.checkNotNull(applicationComponent.engineDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
