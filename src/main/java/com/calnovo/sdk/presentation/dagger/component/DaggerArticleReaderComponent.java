/*
 * Wires the article reader screen by building providers for the reader view, interactor and
 * presenter from ArticleReaderModule, and by pulling repositories and the navigator from an
 * ApplicationComponent. initialize creates each provider once, in dependency order, and inject()
 * hands the cached presenter to an ArticleReaderActivity. A Builder collects the module and the
 * application component, rejects nulls, and refuses to build until both are present. The nested
 * Provider classes forward each get() to the application component and fail when it returns null.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.domain.interactor.ArticleReaderInteractor;
import com.calnovo.sdk.domain.repository.ArticleRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.IssueRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.ArticleReaderModule;
import com.calnovo.sdk.presentation.dagger.module.ArticleReaderModule_ProvideArticleReaderInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.ArticleReaderModule_ProvideArticleReaderPresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.ArticleReaderModule_ProvideHtmlReaderViewFactory;
import com.calnovo.sdk.presentation.reader.view.ArticleReaderContract;
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract;
import com.calnovo.sdk.presentation.reader.view.activity.ArticleReaderActivity;
import com.calnovo.sdk.presentation.reader.view.activity.ArticleReaderActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerArticleReaderComponent implements ArticleReaderComponent {
  /**
   * Provider fields are assigned only in initialize. Ones backed by the application component
   * fetch anew on every get(), while DoubleCheck-wrapped ones keep their first instance for the
   * lifetime of this component.
   */
  private Provider<ArticleRepository> articleRepositoryProvider;

  private Provider<BaseHtmlReaderContract.View> provideHtmlReaderViewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<IssueRepository> issueRepositoryProvider;

  private Provider<ArticleReaderInteractor> provideArticleReaderInteractorProvider;

  private Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private Provider<SdkNavigator> sdkNavigatorProvider;

  private Provider<ArticleReaderContract.Presenter> provideArticleReaderPresenterProvider;

  private DaggerArticleReaderComponent(ArticleReaderModule articleReaderModuleParam,
      ApplicationComponent applicationComponentParam) {
    initialize(articleReaderModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ArticleReaderModule articleReaderModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // DoubleCheck caches the first instance, so every get() on this component yields the same
    // view, and later the same interactor and presenter.
    this.provideHtmlReaderViewProvider = DoubleCheck.provider(ArticleReaderModule_ProvideHtmlReaderViewFactory.create(articleReaderModuleParam));
    // The four repository providers must be assigned before the interactor factory below, which
    // captures these fields' current values; moving that call above them would hand it null
    // providers.
    this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    this.issueRepositoryProvider = new IssueRepositoryProvider(applicationComponentParam);
    this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
    this.fileSystemRepositoryProvider = new FileSystemRepositoryProvider(applicationComponentParam);
    this.provideArticleReaderInteractorProvider = DoubleCheck.provider(ArticleReaderModule_ProvideArticleReaderInteractorFactory.create(articleReaderModuleParam, userRepositoryProvider, issueRepositoryProvider, articleRepositoryProvider, fileSystemRepositoryProvider));
    this.sdkNavigatorProvider = new SdkNavigatorProvider(applicationComponentParam);
    // The presenter combines the cached view, the cached interactor and the navigator provider, so
    // it is built only after all three are set.
    this.provideArticleReaderPresenterProvider = DoubleCheck.provider(ArticleReaderModule_ProvideArticleReaderPresenterFactory.create(articleReaderModuleParam, provideHtmlReaderViewProvider, provideArticleReaderInteractorProvider, sdkNavigatorProvider));
  }

  private ArticleReaderActivity injectArticleReaderActivity(ArticleReaderActivity instance) {
    // Calling inject again, or on another activity, passes the same presenter instance because its
    // provider is cached.
    ArticleReaderActivity_MembersInjector.injectPresenter(instance, provideArticleReaderPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(ArticleReaderActivity activity) {
    injectArticleReaderActivity(activity);
  }

  /**
   * Collects the two required inputs; each setter throws NullPointerException for null and returns
   * the builder for chaining.
   */
  public static final class Builder {
    private ArticleReaderModule articleReaderModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * @deprecated the module is not used by this component; this method only checks it for null.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder articleReaderModule(ArticleReaderModule articleReaderModule) {
      this.articleReaderModule = Preconditions.checkNotNull(articleReaderModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type when either input was never set, so the
     * order of setter calls does not matter.
     */
    public ArticleReaderComponent build() {
      Preconditions.checkBuilderRequirement(articleReaderModule, ArticleReaderModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerArticleReaderComponent(articleReaderModule, applicationComponent);
    }
  }

  /**
   * Adapts one application-component accessor to Provider. Nothing is cached here, so each get()
   * calls the accessor and throws NullPointerException with the message below if it returns null.
   */
  private static class ArticleRepositoryProvider implements Provider<ArticleRepository> {
    private final ApplicationComponent applicationComponent;

    ArticleRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ArticleRepository get() {
      return Preconditions.checkNotNull(applicationComponent.articleRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern for the file system repository, which only the interactor factory
   * uses.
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

  private static class IssueRepositoryProvider implements Provider<IssueRepository> {
    private final ApplicationComponent applicationComponent;

    IssueRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueRepository get() {
      return Preconditions.checkNotNull(applicationComponent.issueRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to the application component's navigator accessor; the presenter factory receives
   * this provider rather than an instance.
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
}
