/*
 * Wires the reader web view from a ReaderWebViewModule and an ApplicationComponent, and supplies
 * the view's presenter and a wiki fetcher. The HTML cleaner, the language identifier and the
 * dispatchers are fetched from ApplicationComponent on each request, and a null result is an
 * error. The wiki resource manager feeds the wiki fetcher. The fetcher, together with the cleaner,
 * the language identifier, the web view resource manager and the dispatchers, feeds the presenter.
 * All four module-backed objects are memoized per component, so the fetcher returned by
 * wikiFetcher is the one the presenter was built with.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.coroutine.CalnovoCoroutineDispatchers;
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.ReaderWebViewModule;
import com.calnovo.sdk.presentation.dagger.module.ReaderWebViewModule_ProvideReaderWebViewPresenter$reader_releaseFactory;
import com.calnovo.sdk.presentation.dagger.module.ReaderWebViewModule_ProvideReaderWebViewResourceManager$reader_releaseFactory;
import com.calnovo.sdk.presentation.dagger.module.ReaderWebViewModule_ProvideWikiFetcher$reader_releaseFactory;
import com.calnovo.sdk.presentation.dagger.module.ReaderWebViewModule_ProvideWikiResourceManager$reader_releaseFactory;
import com.calnovo.sdk.presentation.reader.view.ReaderWebViewContract;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderWebView;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderWebView_MembersInjector;
import com.calnovo.sdk.presentation.reader.view.util.ReaderWebViewResourceManager;
import com.calnovo.sdk.utils.LanguageIdentifierManager;
import com.calnovo.sdk.wiki.domain.interactor.WikiInteractor;
import com.calnovo.sdk.wiki.domain.interactor.WikiResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component for the story web view; the HTML cleaner, language identifier and dispatchers come
 * from ApplicationComponent.
 */
public final class DaggerReaderWebViewComponent implements ReaderWebViewComponent {
  private Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider;

  private Provider<LanguageIdentifierManager> languageIdentifierManagerProvider;

  private Provider<CalnovoCoroutineDispatchers> readerCoroutinesDispatchersProvider;

  /**
   * Memoized, and only the wiki fetcher consumes it, so one WikiResourceManager backs every wiki
   * lookup made through this component.
   */
  private Provider<WikiResourceManager> provideWikiResourceManagerProvider;

  /**
   * Held as a WikiInteractor, and wikiFetcher() returns exactly this memoized instance.
   */
  private Provider<WikiInteractor> provideWikiFetcherProvider;

  private Provider<ReaderWebViewResourceManager> provideReaderWebViewResourceManagerProvider;

  private Provider<ReaderWebViewContract.Presenter> provideReaderWebViewPresenterProvider;

  private DaggerReaderWebViewComponent(ReaderWebViewModule readerWebViewModuleParam, ApplicationComponent applicationComponentParam) {
    initialize(readerWebViewModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow dependency order. The wiki resource manager is set before the fetcher that
   * captures it, and every provider is set before the presenter line; otherwise a factory would
   * capture a null field.
   */
  private void initialize(final ReaderWebViewModule readerWebViewModuleParam, final ApplicationComponent applicationComponentParam) {
    this.htmlCleanerInteractorProvider = new HtmlCleanerInteractorProvider(applicationComponentParam);
    this.languageIdentifierManagerProvider = new LanguageIdentifierManagerProvider(applicationComponentParam);
    this.readerCoroutinesDispatchersProvider = new ReaderCoroutinesDispatchersProvider(applicationComponentParam);
    this.provideWikiResourceManagerProvider = DoubleCheck.provider(ReaderWebViewModule_ProvideWikiResourceManager$reader_releaseFactory.create(readerWebViewModuleParam));
    this.provideWikiFetcherProvider = DoubleCheck.provider(ReaderWebViewModule_ProvideWikiFetcher$reader_releaseFactory.create(readerWebViewModuleParam, provideWikiResourceManagerProvider));
    // Built from the module alone, so it depends on nothing fetched from ApplicationComponent.
    this.provideReaderWebViewResourceManagerProvider = DoubleCheck.provider(ReaderWebViewModule_ProvideReaderWebViewResourceManager$reader_releaseFactory.create(readerWebViewModuleParam));
    this.provideReaderWebViewPresenterProvider = DoubleCheck.provider(ReaderWebViewModule_ProvideReaderWebViewPresenter$reader_releaseFactory.create(readerWebViewModuleParam, provideWikiFetcherProvider, htmlCleanerInteractorProvider, languageIdentifierManagerProvider, provideReaderWebViewResourceManagerProvider, readerCoroutinesDispatchersProvider));
  }

  @Override
  public void inject(ReaderWebView instance) {
    // Field injection goes through ReaderWebView_MembersInjector. Two web views injected from one
    // component get the same presenter because the provider is memoized.
    ReaderWebView_MembersInjector.injectPresenter(instance, provideReaderWebViewPresenterProvider.get());
  }

  @Override
  public WikiInteractor wikiFetcher() {
    // Can run before or after inject: whichever comes first creates the fetcher, and a presenter
    // created later receives that same instance.
    return provideWikiFetcherProvider.get();
  }

  @Override
  public ReaderWebViewContract.Presenter readerWebViewPresenter() {
    return provideReaderWebViewPresenterProvider.get();
  }

  public static final class Builder {
    private ReaderWebViewModule readerWebViewModule;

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

    public Builder readerWebViewModule(ReaderWebViewModule readerWebViewModule) {
      // A null module throws NullPointerException here, before build is reached.
      this.readerWebViewModule = Preconditions.checkNotNull(readerWebViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Only the two checks below decide whether build succeeds; each throws IllegalStateException
     * when its setter was skipped, and activityModule plays no part.
     */
    public ReaderWebViewComponent build() {
      Preconditions.checkBuilderRequirement(readerWebViewModule, ReaderWebViewModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerReaderWebViewComponent(readerWebViewModule, applicationComponent);
    }
  }

  private static class HtmlCleanerInteractorProvider implements Provider<HtmlCleanerInteractor> {
    private final ApplicationComponent applicationComponent;

    HtmlCleanerInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public HtmlCleanerInteractor get() {
      // The null check runs on every call, so a null from ApplicationComponent surfaces when the
      // presenter is first created, not at build time.
      return Preconditions.checkNotNull(applicationComponent.htmlCleanerInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
