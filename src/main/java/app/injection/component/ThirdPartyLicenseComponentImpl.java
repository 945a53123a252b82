/*
 * Builds the objects a ThirdPartyLibrariesActivity needs and hands the activity its presenter. The
 * Builder requires a ThirdPartyLicenseModule and an AppComponent. initialize then builds a chain:
 * the licence repository, fetched from the AppComponent, feeds the interactor, and the interactor
 * together with the coroutine dispatchers feeds the presenter. DoubleCheck caches the interactor
 * and the presenter, so repeated inject calls on one component share one presenter. The two
 * AppComponent adapters query the component on every get.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.ThirdPartyLibrariesActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.ThirdPartyLibrariesActivityMembersInjector;

import app.coroutine.CalnovoCoroutineDispatchers;
import app.di.factory.AppContextModule;
import app.di.factory.ThirdPartyLicenseInteractorFactory;
import app.di.factory.ThirdPartyLicenseModule;
import app.di.factory.ThirdPartyLicensePresenterFactory;
import app.domain.interactor.ThirdPartyLicencesProvider;
import app.locale.data.ThirdPartyLicenses;
import app.settings.mvp.ThirdPartyLicensesPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ThirdPartyLicenseComponentImpl implements ThirdPartyLibrariesComponent {
  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<ThirdPartyLicencesProvider> provideThirdPartyLicenseInteractorProvider;

  private Provider<ThirdPartyLicensesPresenter> provideThirdPartyLicensePresenterProvider;

  /**
   * Fetched from the AppComponent on each get; only the interactor built from it is cached.
   */
  private Provider<ThirdPartyLicenses> thirdPartyLicenseRepositoryProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ThirdPartyLicenseModule thirdPartyLicenseModule,
      final AppComponent applicationComponent) {
    // The repository adapter is created first because the interactor factory receives this field;
    // swapping the lines would hand the factory null.
    this.thirdPartyLicenseRepositoryProvider = new ThirdPartyLicenseRepositoryProvider(applicationComponent);
    this.provideThirdPartyLicenseInteractorProvider = DoubleCheck.provider(ThirdPartyLicenseInteractorFactory.create(thirdPartyLicenseModule, thirdPartyLicenseRepositoryProvider));
    // The dispatchers and the interactor must both be assigned before the presenter factory below
    // takes them.
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    this.provideThirdPartyLicensePresenterProvider = DoubleCheck.provider(ThirdPartyLicensePresenterFactory.create(thirdPartyLicenseModule, provideThirdPartyLicenseInteractorProvider, provideCoroutineDispatchersProvider));
  }

  private ThirdPartyLibrariesActivity injectThirdPartyLibrariesActivity(
      ThirdPartyLibrariesActivity instance) {
    // The first get builds the interactor and then the presenter; later injections reuse both.
    ThirdPartyLibrariesActivityMembersInjector.injectThirdPartyLicensePresenter(instance, provideThirdPartyLicensePresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(ThirdPartyLibrariesActivity activity) {
    injectThirdPartyLibrariesActivity(activity);
  }

  /**
   * Only Builder.build calls this constructor, after both inputs have been checked.
   */
  private ThirdPartyLicenseComponentImpl(ThirdPartyLicenseModule thirdPartyLicenseModuleParam,
      AppComponent applicationComponentParam) {

    initialize(thirdPartyLicenseModuleParam, applicationComponentParam);
  }

  public static final class Builder {
    private ThirdPartyLicenseModule thirdPartyLicenseModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    @Deprecated
    public Builder activityModule(AppContextModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ThirdPartyLibrariesComponent build() {
      // Unlike the legal information builder, this module has no default: build throws
      // IllegalStateException when the module or the AppComponent was not set.
      Preconditions.checkBuilderRequirement(thirdPartyLicenseModule, ThirdPartyLicenseModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new ThirdPartyLicenseComponentImpl(thirdPartyLicenseModule, applicationComponent);
    }

    public Builder thirdPartyLicenseModule(ThirdPartyLicenseModule thirdPartyLicenseModule) {
      this.thirdPartyLicenseModule = Preconditions.checkNotNull(thirdPartyLicenseModule);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's provideCoroutineDispatchers method to a Provider; a null result
   * throws a NullPointerException on get.
   */
  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for the licence repository, with no caching.
   */
  private static class ThirdPartyLicenseRepositoryProvider implements Provider<ThirdPartyLicenses> {
    private final AppComponent applicationComponent;

    ThirdPartyLicenseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThirdPartyLicenses get() {
      return Preconditions.checkNotNull(applicationComponent.thirdPartyLicenseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
