/*
 * Wires the article player's object graph. initialize builds every Provider once, in dependency
 * order, from the TtsModule factories and from adapters that read the ApplicationComponent, and
 * inject gives ArticlePlayerActivity its presenter. Module objects are wrapped in DoubleCheck, so
 * each is created on the first get and reused for the life of this component; the adapters call
 * the ApplicationComponent again on every get. The Builder needs both the module and the
 * application component. The presenter at the end of the chain pulls in the TTS interactor, the
 * plain-contents interactor with its search repository and story interactor, the resource manager
 * and the dispatchers.
 */
package com.calnovo.sdk.tts.di.component;

import android.app.Application;
import app.coroutine.CalnovoCoroutineDispatchers;
import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractor;
import com.calnovo.sdk.content.interactor.StoryPlainContentsManager;
import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor;
import com.calnovo.sdk.presentation.dagger.component.ApplicationComponent;
import com.calnovo.sdk.tts.di.module.TtsModule;
import com.calnovo.sdk.tts.di.module.TtsModule_ProvideArticlePlayerPresenterFactory;
import com.calnovo.sdk.tts.di.module.TtsModule_ProvideArticlePlayerResourceManagerFactory;
import com.calnovo.sdk.tts.di.module.TtsModule_ProvideSearchRepository$reader_releaseFactory;
import com.calnovo.sdk.tts.di.module.TtsModule_ProvideStoryPlainContentsInteractorFactory;
import com.calnovo.sdk.tts.di.module.TtsModule_ProvideStoryPlainContentsManagerFactory;
import com.calnovo.sdk.tts.di.module.TtsModule_ProvideStoryViewInteractorFactory;
import com.calnovo.sdk.tts.di.module.TtsModule_ProvideTTSInteractorFactory;
import com.calnovo.sdk.tts.di.module.TtsModule_ProvideTTSInteractorResourceManagerFactory;
import com.calnovo.sdk.tts.domain.interactor.TTSInteractor;
import com.calnovo.sdk.tts.domain.interactor.TTSInteractorResourceManager;
import com.calnovo.sdk.tts.presentation.presenter.ArticlePlayerResourceManager;
import com.calnovo.sdk.tts.presentation.view.ArticlePlayerContract;
import com.calnovo.sdk.tts.presentation.view.activity.ArticlePlayerActivity;
import com.calnovo.sdk.utils.LanguageIdentifierManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component for the article player; the application, repositories, HTML cleaner, language
 * identifier and dispatchers come from the SDK ApplicationComponent.
 */
public final class DaggerTtsComponent implements TtsComponent {
  /**
   * The fields from here through the dispatchers are adapters over the ApplicationComponent. The
   * fields after them are DoubleCheck-wrapped module factories.
   */
  private Provider<Application> appProvider;

  /**
   * Read by both the search repository and the story view interactor when each is first created.
   */
  private Provider<DatabaseRepository> engineDatabaseRepositoryProvider;

  /**
   * Used only by the story view interactor.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider;

  private Provider<LanguageIdentifierManager> languageIdentifierManagerProvider;

  /**
   * Passed only to the presenter.
   */
  private Provider<CalnovoCoroutineDispatchers> readerCoroutinesDispatchersProvider;

  /**
   * Needs the Application, so it is built from appProvider.
   */
  private Provider<TTSInteractorResourceManager> provideTTSInteractorResourceManagerProvider;

  /**
   * Takes the TTS resource manager above together with the language identifier.
   */
  private Provider<TTSInteractor> provideTTSInteractorProvider;

  private Provider<ArticlePlayerResourceManager> provideArticlePlayerResourceManagerProvider;

  /**
   * Created once and shared. The plain-contents interactor is its only consumer in this graph.
   */
  private Provider<ReaderSearchRepository> provideSearchRepositoryProvider;

  /**
   * This instance is handed only to the plain-contents interactor.
   */
  private Provider<StoryViewInteractor> provideStoryViewInteractorProvider;

  private Provider<StoryPlainContentsManager> provideStoryPlainContentsManagerProvider;

  private Provider<StoryPlainContentsInteractor> provideStoryPlainContentsInteractorProvider;

  /**
   * The only provider inject reads; its first get brings the rest of the graph into being.
   */
  private Provider<ArticlePlayerContract.ViewActions> provideArticlePlayerPresenterProvider;

  /**
   * Private, so instances come only from Builder.build, after both inputs have been checked.
   */
  private DaggerTtsComponent(TtsModule ttsModuleParam, ApplicationComponent applicationComponentParam) {
    initialize(ttsModuleParam, applicationComponentParam);
  }

  /**
   * Starts an empty builder; both setters must be called before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: every provider is assigned before any factory that takes it. Moving a line up
   * would pass a still-null field into a factory.
   */
  private void initialize(final TtsModule ttsModuleParam, final ApplicationComponent applicationComponentParam) {
    this.appProvider = new AppProvider(applicationComponentParam);
    this.engineDatabaseRepositoryProvider = new EngineDatabaseRepositoryProvider(applicationComponentParam);
    this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    this.fileSystemRepositoryProvider = new FileSystemRepositoryProvider(applicationComponentParam);
    this.htmlCleanerInteractorProvider = new HtmlCleanerInteractorProvider(applicationComponentParam);
    this.languageIdentifierManagerProvider = new LanguageIdentifierManagerProvider(applicationComponentParam);
    this.readerCoroutinesDispatchersProvider = new ReaderCoroutinesDispatchersProvider(applicationComponentParam);
    // DoubleCheck.provider makes the first get create the object and every later get return that
    // same object, with locking so concurrent first calls still create only one.
    this.provideTTSInteractorResourceManagerProvider = DoubleCheck.provider(TtsModule_ProvideTTSInteractorResourceManagerFactory.create(ttsModuleParam, appProvider));
    this.provideTTSInteractorProvider = DoubleCheck.provider(TtsModule_ProvideTTSInteractorFactory.create(ttsModuleParam, provideTTSInteractorResourceManagerProvider, languageIdentifierManagerProvider));
    this.provideArticlePlayerResourceManagerProvider = DoubleCheck.provider(TtsModule_ProvideArticlePlayerResourceManagerFactory.create(ttsModuleParam));
    // Uses the HTML cleaner, database and file system from the application component.
    this.provideSearchRepositoryProvider = DoubleCheck.provider(TtsModule_ProvideSearchRepository$reader_releaseFactory.create(ttsModuleParam, htmlCleanerInteractorProvider, engineDatabaseRepositoryProvider, fileSystemRepositoryProvider));
    // Gets the same database and file-system adapters as the search repository, plus the user
    // repository.
    this.provideStoryViewInteractorProvider = DoubleCheck.provider(TtsModule_ProvideStoryViewInteractorFactory.create(ttsModuleParam, engineDatabaseRepositoryProvider, userRepositoryProvider, fileSystemRepositoryProvider));
    this.provideStoryPlainContentsManagerProvider = DoubleCheck.provider(TtsModule_ProvideStoryPlainContentsManagerFactory.create(ttsModuleParam));
    // Depends on three other module objects and the HTML cleaner, so its first get also creates
    // the search repository, story interactor and manager if they do not exist yet.
    this.provideStoryPlainContentsInteractorProvider = DoubleCheck.provider(TtsModule_ProvideStoryPlainContentsInteractorFactory.create(ttsModuleParam, htmlCleanerInteractorProvider, provideSearchRepositoryProvider, provideStoryViewInteractorProvider, provideStoryPlainContentsManagerProvider));
    // The presenter's four dependencies come from the providers above; the dispatchers alone
    // bypass DoubleCheck here.
    this.provideArticlePlayerPresenterProvider = DoubleCheck.provider(TtsModule_ProvideArticlePlayerPresenterFactory.create(ttsModuleParam, provideTTSInteractorProvider, readerCoroutinesDispatchersProvider, provideArticlePlayerResourceManagerProvider, provideStoryPlainContentsInteractorProvider));
  }

  @Override
  public void inject(ArticlePlayerActivity activity) {
    // Every inject on one component gives the same presenter instance, because its provider is
    // DoubleCheck-wrapped.
    activity.setPresenter(provideArticlePlayerPresenterProvider.get());
  }

  /**
   * Collects the two inputs. The setters reject null immediately, and build rejects an input that
   * was never set.
   */
  public static final class Builder {
    private TtsModule ttsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder ttsModule(TtsModule ttsModule) {
      // checkNotNull throws NullPointerException on null, so a null module fails at this call and
      // not later in build.
      this.ttsModule = Preconditions.checkNotNull(ttsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Same check as for the module; a later call replaces the earlier component.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public TtsComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when its setter was
      // never called.
      Preconditions.checkBuilderRequirement(ttsModule, TtsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTtsComponent(ttsModule, applicationComponent);
    }
  }

  /**
   * Turns an ApplicationComponent accessor into a Provider. Each get calls the accessor again, so
   * nothing is cached at this level.
   */
  private static class AppProvider implements Provider<Application> {
    private final ApplicationComponent applicationComponent;

    AppProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Application get() {
      // If the application component returns null, get fails at once with a NullPointerException
      // carrying this message, before the value reaches any module factory.
      return Preconditions.checkNotNull(applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the story view interactor and the search repository.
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
   * Only the story view interactor takes the user repository.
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
   * Feeds the story view interactor and the search repository, like the database adapter.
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
   * Read by both the search repository and the plain-contents interactor.
   */
  private static class HtmlCleanerInteractorProvider implements Provider<HtmlCleanerInteractor> {
    private final ApplicationComponent applicationComponent;

    HtmlCleanerInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public HtmlCleanerInteractor get() {
      return Preconditions.checkNotNull(applicationComponent.htmlCleanerInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by TTSInteractor, together with its resource manager.
   */
  private static class LanguageIdentifierManagerProvider implements Provider<LanguageIdentifierManager> {
    private final ApplicationComponent applicationComponent;

    LanguageIdentifierManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LanguageIdentifierManager get() {
      return Preconditions.checkNotNull(applicationComponent.languageIdentifierManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the dispatchers that go straight to the presenter.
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
