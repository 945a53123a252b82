/*
 * Builds the objects behind the table-of-contents screen and hands out its presenter, either
 * directly through tocPresenter() or by setting it into a TocLayout through inject(). The Builder
 * collects a TocModule and an ApplicationComponent, and initialize wires factories into a chain.
 * Repositories taken from the application component feed the search repository and the story-view
 * interactor. Those feed the plain-contents interactor, which feeds the TOC interactor, and that
 * interactor together with the view feeds the presenter. Wiring creates no repository, interactor
 * or presenter; the chain is built on the first get() of the presenter provider.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.coroutine.CalnovoCoroutineDispatchers;

import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractor;
import com.calnovo.sdk.content.interactor.StoryPlainContentsManager;
import com.calnovo.sdk.data.database.mapper.TocMapper_Factory;
import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.domain.interactor.TocInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.TocModule;
import com.calnovo.sdk.presentation.dagger.module.TocModule_ProvideReaderSearchRepository$reader_releaseFactory;
import com.calnovo.sdk.presentation.dagger.module.TocModule_ProvideStoryPlainContentsInteractor$reader_releaseFactory;
import com.calnovo.sdk.presentation.dagger.module.TocModule_ProvideStoryPlainContentsManager$reader_releaseFactory;
import com.calnovo.sdk.presentation.dagger.module.TocModule_ProvideStoryViewInteractor$reader_releaseFactory;
import com.calnovo.sdk.presentation.dagger.module.TocModule_ProvideTocInteractor$reader_releaseFactory;
import com.calnovo.sdk.presentation.dagger.module.TocModule_ProvideTocPresenter$reader_releaseFactory;
import com.calnovo.sdk.presentation.dagger.module.TocModule_ProvideTocView$reader_releaseFactory;
import com.calnovo.sdk.presentation.reader.view.TocContract;
import com.calnovo.sdk.presentation.reader.view.custom.toc.TocLayout;
import com.calnovo.sdk.presentation.reader.view.custom.toc.TocLayout_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each provider wrapped in DoubleCheck keeps one instance per component object, so every call to
 * build() yields a component with its own presenter, view and interactors.
 */
public final class DaggerTocComponent implements TocComponent {
  /**
   * Both inject and tocPresenter read this cached provider, so a TocLayout injected from this
   * component and a caller of tocPresenter() receive the same presenter object.
   */
  private Provider<TocContract.ViewActions> provideTocPresenter$reader_releaseProvider;

  /**
   * Cached, so the presenter is bound to the view returned by the first call of the TocModule
   * provider method and never asks the module again.
   */
  private Provider<TocContract.View> provideTocView$reader_releaseProvider;

  /**
   * Private so that instances come only from Builder.build, which has already rejected a missing
   * module or application component.
   */
  private DaggerTocComponent(TocModule tocModuleParam, ApplicationComponent applicationComponentParam) {
    initialize(tocModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters here. Each factory stores the provider objects it is given at this
   * moment, so every provider must be assigned before it is passed on. A field that is still null
   * at that point would be stored as null and would fail only later, inside get().
   */
  private void initialize(TocModule tocModuleParam, ApplicationComponent applicationComponentParam) {
    this.provideTocView$reader_releaseProvider = DoubleCheck.provider(TocModule_ProvideTocView$reader_releaseFactory.create(tocModuleParam));
    // Application-level dependencies are not wrapped in DoubleCheck, so this component keeps no
    // copy of them. Each get() asks the application component again and fails with
    // NullPointerException if that call returns null.
    Provider<DatabaseRepository> engineDatabaseRepositoryProvider = new DatabaseRepositoryProvider(applicationComponentParam);
    this.engineDatabaseRepositoryProvider = engineDatabaseRepositoryProvider;
    Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider = new HtmlCleanerInteractorProvider(applicationComponentParam);
    this.htmlCleanerInteractorProvider = htmlCleanerInteractorProvider;
    Provider<FileSystemRepository> fileSystemRepositoryProvider = new FileSystemRepositoryProvider(applicationComponentParam);
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    // DoubleCheck memoizes this provider. The first get() runs the TocModule provider method with
    // the html cleaner, database and file system, and every later call returns that same search
    // repository.
    this.provideReaderSearchRepository$reader_releaseProvider = DoubleCheck.provider(TocModule_ProvideReaderSearchRepository$reader_releaseFactory.create(tocModuleParam, htmlCleanerInteractorProvider, engineDatabaseRepositoryProvider, fileSystemRepositoryProvider));
    Provider<UserRepository> userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    this.userRepositoryProvider = userRepositoryProvider;
    this.provideStoryViewInteractor$reader_releaseProvider = DoubleCheck.provider(TocModule_ProvideStoryViewInteractor$reader_releaseFactory.create(tocModuleParam, engineDatabaseRepositoryProvider, userRepositoryProvider, fileSystemRepositoryProvider));
    this.provideStoryPlainContentsManager$reader_releaseProvider = DoubleCheck.provider(TocModule_ProvideStoryPlainContentsManager$reader_releaseFactory.create(tocModuleParam));
    // Receives the cached search repository, story-view interactor and contents manager providers
    // assigned above, so each of those three TocModule methods runs at most once per component.
    this.provideStoryPlainContentsInteractor$reader_releaseProvider = DoubleCheck.provider(TocModule_ProvideStoryPlainContentsInteractor$reader_releaseFactory.create(tocModuleParam, htmlCleanerInteractorProvider, provideReaderSearchRepository$reader_releaseProvider, provideStoryViewInteractor$reader_releaseProvider, provideStoryPlainContentsManager$reader_releaseProvider));
    // This TocMapper_Factory comes from the database mapper package. The presenter wiring below
    // uses a different TocMapper from the toc view package, written with its full name because the
    // simple names clash.
    this.provideTocInteractor$reader_releaseProvider = DoubleCheck.provider(TocModule_ProvideTocInteractor$reader_releaseFactory.create(tocModuleParam, engineDatabaseRepositoryProvider, TocMapper_Factory.create(), provideStoryPlainContentsInteractor$reader_releaseProvider));
    this.readerCoroutinesDispatchersProvider = new ReaderCoroutinesDispatchersProvider(applicationComponentParam);
    // On the first tocPresenter() call, the presenter factory needs the view and the TOC
    // interactor. That interactor needs the database repository, a mapper and the plain-contents
    // interactor. The plain-contents interactor in turn builds the search repository and the
    // story-view interactor from application-level dependencies. Later calls return the stored
    // presenter without touching the chain.
    this.provideTocPresenter$reader_releaseProvider = DoubleCheck.provider(TocModule_ProvideTocPresenter$reader_releaseFactory.create(tocModuleParam, provideTocView$reader_releaseProvider, provideTocInteractor$reader_releaseProvider, com.calnovo.sdk.presentation.reader.view.custom.toc.mapper.TocMapper_Factory.create(), readerCoroutinesDispatchersProvider));
  }

  /**
   * Only sets the presenter into the layout's injectable member and returns the same layout
   * instance; it never creates a TocLayout.
   */
  private TocLayout injectTocLayout(TocLayout instance) {
    TocLayout_MembersInjector.injectPresenter(instance, provideTocPresenter$reader_releaseProvider.get());
    return instance;
  }

  @Override
  public void inject(TocLayout tocLayout) {
    injectTocLayout(tocLayout);
  }

  @Override
  public TocContract.ViewActions tocPresenter() {
    return provideTocPresenter$reader_releaseProvider.get();
  }

  private Provider<StoryPlainContentsManager> provideStoryPlainContentsManager$reader_releaseProvider;

  /**
   * Only the presenter factory reads this provider.
   */
  private Provider<CalnovoCoroutineDispatchers> readerCoroutinesDispatchersProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<TocInteractor> provideTocInteractor$reader_releaseProvider;

  private Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider;

  private Provider<ReaderSearchRepository> provideReaderSearchRepository$reader_releaseProvider;

  private Provider<StoryViewInteractor> provideStoryViewInteractor$reader_releaseProvider;

  private Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private Provider<DatabaseRepository> engineDatabaseRepositoryProvider;

  private Provider<StoryPlainContentsInteractor> provideStoryPlainContentsInteractor$reader_releaseProvider;

  /**
   * Each setter rejects null at once with NullPointerException and returns the builder for
   * chaining; calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private TocModule tocModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder tocModule(TocModule tocModule) {
      this.tocModule = Preconditions.checkNotNull(tocModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming TocModule or ApplicationComponent when that setter was
     * never called. Each call creates a separate component with its own cached presenter.
     */
    public TocComponent build() {
      Preconditions.checkBuilderRequirement(tocModule, TocModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTocComponent(tocModule, applicationComponent);
    }
  }

  /**
   * Adapts the application component's readerCoroutinesDispatchers() to a Provider. The check
   * turns a null result into a NullPointerException with a fixed message at get() time, not at
   * wiring time.
   */
  private static class ReaderCoroutinesDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final ApplicationComponent applicationComponent;

    ReaderCoroutinesDispatchersProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      CalnovoCoroutineDispatchers instance = applicationComponent.readerCoroutinesDispatchers();
      return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for userRepository(). It is called again on every get(), because no DoubleCheck
   * wraps it.
   */
  private static class UserRepositoryProvider implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    UserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      UserRepository instance = applicationComponent.userRepository();
      return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for fileSystemRepository(), shared by the search repository and the story-view
   * interactor factories.
   */
  private static class FileSystemRepositoryProvider implements Provider<FileSystemRepository> {
    private final ApplicationComponent applicationComponent;

    FileSystemRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FileSystemRepository get() {
      FileSystemRepository instance = applicationComponent.fileSystemRepository();
      return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for htmlCleanerInteractor(); both the search repository and the plain-contents
   * interactor factories read from it.
   */
  private static class HtmlCleanerInteractorProvider implements Provider<HtmlCleanerInteractor> {
    private final ApplicationComponent applicationComponent;

    HtmlCleanerInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public HtmlCleanerInteractor get() {
      HtmlCleanerInteractor instance = applicationComponent.htmlCleanerInteractor();
      return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for engineDatabaseRepository(). It feeds three factories: the search repository, the
   * story-view interactor and the TOC interactor.
   */
  private static class DatabaseRepositoryProvider implements Provider<DatabaseRepository> {
    private final ApplicationComponent applicationComponent;

    DatabaseRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DatabaseRepository get() {
      DatabaseRepository instance = applicationComponent.engineDatabaseRepository();
      return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
    }
  }
}
