/*
 * Wires HowToNavigateActivity's presenter. The builder takes a HowToNavigateModule and an
 * ApplicationComponent, build requires both, and initialize chains providers from the repositories
 * through the reader customization interactor to the presenter. The interactor and presenter
 * providers are wrapped in DoubleCheck, so one component instance hands out one interactor and one
 * presenter however often inject runs. The repository providers call ApplicationComponent on every
 * request.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.dagger.module.HowToNavigateModule;
import com.calnovo.sdk.presentation.dagger.module.HowToNavigateModule_ProvideHowToNavigatePresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory;
import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract;
import com.calnovo.sdk.presentation.reader.view.activity.HowToNavigateActivity;
import com.calnovo.sdk.presentation.reader.view.activity.HowToNavigateActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component for the how-to-navigate screen; the user and reader configuration repositories come
 * from ApplicationComponent.
 */
public final class DaggerHowToNavigateComponent implements HowToNavigateComponent {
  /**
   * Fetches from ApplicationComponent on each get; only the interactor provider asks for it.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ReaderConfigurationRepository> configurationRepositoryProvider;

  /**
   * DoubleCheck creates the interactor through the module on the first get, then returns that same
   * object, with locking for concurrent first calls.
   */
  private Provider<ReaderCustomizationInteractor> providesReaderCustomizationInteractorProvider;

  /**
   * Built once from the single interactor above, so every inject from this component gets the same
   * presenter.
   */
  private Provider<HowToNavigateContract.ViewActions> provideHowToNavigatePresenterProvider;

  private DaggerHowToNavigateComponent(HowToNavigateModule howToNavigateModuleParam, ApplicationComponent applicationComponentParam) {
    initialize(howToNavigateModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory takes provider fields assigned before it, so moving a line up
   * would hand its factory a null provider.
   */
  private void initialize(final HowToNavigateModule howToNavigateModuleParam, final ApplicationComponent applicationComponentParam) {
    this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);
    this.providesReaderCustomizationInteractorProvider = DoubleCheck.provider(HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory.create(howToNavigateModuleParam, userRepositoryProvider, configurationRepositoryProvider));
    this.provideHowToNavigatePresenterProvider = DoubleCheck.provider(HowToNavigateModule_ProvideHowToNavigatePresenterFactory.create(howToNavigateModuleParam, providesReaderCustomizationInteractorProvider));
  }

  @Override
  public void inject(HowToNavigateActivity instance) {
    // Each call injects the same presenter, so an activity injected again by the same component
    // gets the earlier presenter.
    HowToNavigateActivity_MembersInjector.injectPresenter(instance, provideHowToNavigatePresenterProvider.get());
  }

  public static final class Builder {
    private HowToNavigateModule howToNavigateModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null module throws NullPointerException here.
     */
    public Builder howToNavigateModule(HowToNavigateModule howToNavigateModule) {
      this.howToNavigateModule = Preconditions.checkNotNull(howToNavigateModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both setters must have run; a missing module or component throws IllegalStateException
     * naming its class.
     */
    public HowToNavigateComponent build() {
      Preconditions.checkBuilderRequirement(howToNavigateModule, HowToNavigateModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerHowToNavigateComponent(howToNavigateModule, applicationComponent);
    }
  }

  private static class UserRepositoryProvider implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    UserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      // A null repository from ApplicationComponent throws NullPointerException with this message
      // instead of reaching the interactor.
      return Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigurationRepositoryProvider implements Provider<ReaderConfigurationRepository> {
    private final ApplicationComponent applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ReaderConfigurationRepository get() {
      // The same null rule applies to the configuration repository.
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
