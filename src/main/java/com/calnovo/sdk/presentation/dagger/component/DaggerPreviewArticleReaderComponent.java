/*
 * Builds the object graph for a preview article reader screen from a PreviewArticleReaderModule
 * and an ApplicationComponent. Four application-level providers feed a cached interactor, and that
 * interactor plus the navigator feed a cached presenter. The module supplies no view object, and
 * the only way to reach the presenter is inject. Everything is created lazily, on the first inject
 * call for a given component.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.analytics2.AnalyticsRepository;
import com.calnovo.sdk.domain.interactor.PreviewArticleReaderInteractor;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.PreviewArticleReaderModule;
import com.calnovo.sdk.presentation.dagger.module.PreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.PreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory;
import com.calnovo.sdk.presentation.reader.view.PreviewArticleContract;
import com.calnovo.sdk.presentation.reader.view.activity.PreviewArticleReaderActivity;
import com.calnovo.sdk.presentation.reader.view.activity.PreviewArticleReaderActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component for the preview (paywall) reader; repositories, analytics and navigator come from
 * ApplicationComponent.
 */
public final class DaggerPreviewArticleReaderComponent implements PreviewArticleReaderComponent {
  /**
   * This provider and the next three keep no cached value. Each get() calls ApplicationComponent
   * again.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private Provider<SdkNavigator> sdkNavigatorProvider;

  /**
   * Cached per component after the first get(). It is the presenter's only domain dependency.
   */
  private Provider<PreviewArticleReaderInteractor> providePreviewArticleReaderInteractorProvider;

  /**
   * Cached per component, so every activity injected by one component receives this same
   * presenter.
   */
  private Provider<PreviewArticleContract.Presenter> providePreviewArticleReaderPresenterProvider;

  /**
   * Private, so construction goes through the Builder and its null checks.
   */
  private DaggerPreviewArticleReaderComponent(PreviewArticleReaderModule previewArticleReaderModuleParam, ApplicationComponent applicationComponentParam) {
    initialize(previewArticleReaderModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four adapter providers must be assigned before the factory lines. Those lines store the
   * Provider references they are given at that moment, and a field left unassigned would be passed
   * as null.
   */
  private void initialize(final PreviewArticleReaderModule previewArticleReaderModuleParam, final ApplicationComponent applicationComponentParam) {
    this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    this.fileSystemRepositoryProvider = new FileSystemRepositoryProvider(applicationComponentParam);
    this.sdkNavigatorProvider = new SdkNavigatorProvider(applicationComponentParam);
    // The arguments run user, analytics, file system, matching the module's interactor method.
    this.providePreviewArticleReaderInteractorProvider = DoubleCheck.provider(PreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory.create(previewArticleReaderModuleParam, userRepositoryProvider, calnovoAnalyticsRepositoryProvider, fileSystemRepositoryProvider));
    // The presenter depends only on the cached interactor and the navigator. It takes no
    // repository directly.
    this.providePreviewArticleReaderPresenterProvider = DoubleCheck.provider(PreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory.create(previewArticleReaderModuleParam, providePreviewArticleReaderInteractorProvider, sdkNavigatorProvider));
  }

  @Override
  public void inject(PreviewArticleReaderActivity instance) {
    // The first call creates the interactor and then the presenter. Later calls on the same
    // component hand over the existing presenter.
    PreviewArticleReaderActivity_MembersInjector.injectPresenter(instance, providePreviewArticleReaderPresenterProvider.get());
  }

  /**
   * Both setters are required before build. Repeating a setter keeps the last value.
   */
  public static final class Builder {
    private PreviewArticleReaderModule previewArticleReaderModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder previewArticleReaderModule(PreviewArticleReaderModule previewArticleReaderModule) {
      // Null is rejected here with NullPointerException, before build runs.
      this.previewArticleReaderModule = Preconditions.checkNotNull(previewArticleReaderModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PreviewArticleReaderComponent build() {
      // Throws IllegalStateException naming the missing type when either setter was never called.
      Preconditions.checkBuilderRequirement(previewArticleReaderModule, PreviewArticleReaderModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPreviewArticleReaderComponent(previewArticleReaderModule, applicationComponent);
    }
  }

  /**
   * Each adapter below calls its ApplicationComponent method on every get(). A null result throws
   * NullPointerException with the message shown.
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
   * Same pattern for calnovoAnalyticsRepository(). Only the interactor uses it.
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
   * Same pattern for fileSystemRepository(). Only the interactor uses it.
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
   * Same pattern for sdkNavigator(). It goes to the presenter, not the interactor.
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
}
