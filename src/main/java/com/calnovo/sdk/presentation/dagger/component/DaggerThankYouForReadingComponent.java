/*
 * Wires the thank-you page. The view, the interactor and the presenter come from a
 * ThankYouForReadingModule. The database repository, the SDK preferences and the dispatchers are
 * fetched from ApplicationComponent on each request and must be non-null. The interactor is made
 * from the database repository, and the presenter from the view, that interactor, the preferences
 * and the dispatchers. All three module objects are created at most once per component, so
 * presenter() and inject() yield the same presenter.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.coroutine.CalnovoCoroutineDispatchers;
import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule;
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule_ProvideThankYouForReadingViewFactory;
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract;
import com.calnovo.sdk.presentation.reader.view.fragment.ThankYouForReadingFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component for the thank-you page at the end of an issue; the database, SDK preferences and
 * dispatchers come from ApplicationComponent.
 */
public final class DaggerThankYouForReadingComponent implements ThankYouForReadingComponent {
  /**
   * Only the interactor factory uses this provider; the presenter reaches the database solely
   * through the interactor.
   */
  private Provider<DatabaseRepository> engineDatabaseRepositoryProvider;

  /**
   * Passed straight to the presenter factory, while the database repository is not; the presenter
   * receives the preferences but not the repository.
   */
  private Provider<CalnovoProPreferences> calnovoPreferencesProvider;

  private Provider<CalnovoCoroutineDispatchers> readerCoroutinesDispatchersProvider;

  /**
   * Memoized, so the module is asked for the view once, and the presenter holds that single view.
   */
  private Provider<ThankYouForReadingContract.View> provideThankYouForReadingViewProvider;

  private Provider<ThankYouForReadingInteractor> provideThankYouForReadingInteractorProvider;

  private Provider<ThankYouForReadingContract.ViewActions> provideThankYouForReadingPresenterProvider;

  private DaggerThankYouForReadingComponent(ThankYouForReadingModule thankYouForReadingModuleParam, ApplicationComponent applicationComponentParam) {
    initialize(thankYouForReadingModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before any factory that captures it. The view and interactor lines
   * must stay above the presenter line, or its factory would capture null fields.
   */
  private void initialize(final ThankYouForReadingModule thankYouForReadingModuleParam, final ApplicationComponent applicationComponentParam) {
    this.engineDatabaseRepositoryProvider = new EngineDatabaseRepositoryProvider(applicationComponentParam);
    this.calnovoPreferencesProvider = new CalnovoPreferencesProvider(applicationComponentParam);
    this.readerCoroutinesDispatchersProvider = new ReaderCoroutinesDispatchersProvider(applicationComponentParam);
    this.provideThankYouForReadingViewProvider = DoubleCheck.provider(ThankYouForReadingModule_ProvideThankYouForReadingViewFactory.create(thankYouForReadingModuleParam));
    // The interactor's only dependency from outside the module is the database repository fetched
    // from ApplicationComponent.
    this.provideThankYouForReadingInteractorProvider = DoubleCheck.provider(ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory.create(thankYouForReadingModuleParam, engineDatabaseRepositoryProvider));
    this.provideThankYouForReadingPresenterProvider = DoubleCheck.provider(ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory.create(thankYouForReadingModuleParam, provideThankYouForReadingViewProvider, provideThankYouForReadingInteractorProvider, calnovoPreferencesProvider, readerCoroutinesDispatchersProvider));
  }

  @Override
  public ThankYouForReadingContract.ViewActions presenter() {
    // The first call creates the view, the interactor and the presenter through the module; later
    // calls, including inject, return the cached presenter.
    return provideThankYouForReadingPresenterProvider.get();
  }

  @Override
  public void inject(ThankYouForReadingFragment fragment) {
    // Uses a setter on the fragment; a second fragment injected from the same component receives
    // the same presenter.
    fragment.setPresenter(provideThankYouForReadingPresenterProvider.get());
  }

  public static final class Builder {
    private ThankYouForReadingModule thankYouForReadingModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder thankYouForReadingModule(ThankYouForReadingModule thankYouForReadingModule) {
      this.thankYouForReadingModule = Preconditions.checkNotNull(thankYouForReadingModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException naming the missing class if either setter was not called;
     * the setters themselves reject null with NullPointerException.
     */
    public ThankYouForReadingComponent build() {
      Preconditions.checkBuilderRequirement(thankYouForReadingModule, ThankYouForReadingModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerThankYouForReadingComponent(thankYouForReadingModule, applicationComponent);
    }
  }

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

  private static class CalnovoPreferencesProvider implements Provider<CalnovoProPreferences> {
    private final ApplicationComponent applicationComponent;

    CalnovoPreferencesProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoProPreferences get() {
      // A null return throws NullPointerException with this message, so the presenter is never
      // built with null preferences.
      return Preconditions.checkNotNull(applicationComponent.calnovoPreferences(), "Cannot return null from a non-@Nullable component method");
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
