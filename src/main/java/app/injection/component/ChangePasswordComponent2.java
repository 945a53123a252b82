/*
 * Builds the object graph for ChangePasswordActivity and injects its presenter. Five dependencies,
 * namely the user API, user DAO, analytics repository, resources repository and coroutine
 * dispatchers, are read from the AppComponent on every request. The view, password interactor,
 * activity, navigator and presenter are each cached by DoubleCheck for the life of one component
 * instance. The builder needs an AppContextModule, a ChangePasswordModule and the AppComponent
 * before build succeeds. The presenter and everything it depends on are created lazily, on the
 * first inject call.
 */
package app.injection.component;

import android.app.Activity;

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordActivity;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordPresenter;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordView;

import app.analytics2.AnalyticsRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.UserDao;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.AuthenticationViewFactory;
import app.di.factory.ChangePasswordModule;
import app.di.factory.ChangePasswordPresenterFactory;
import app.di.factory.ChangePasswordUseCaseFactory;
import app.di.factory.NavigatorFactory;
import app.domain.interactor.PasswordInteractor;
import app.entitlement.repository.UserApi;
import app.navigation.AppNavigator;
import e.i.d.i.config.resources.ResourcesRepository;
import dagger.internal.DoubleCheck;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import javax.inject.Provider;

/**
 * Handed out by the builder only as the ChangePasswordComponent interface; the private constructor
 * means builder() is the sole way to obtain one.
 */
public final class ChangePasswordComponent2 implements ChangePasswordComponent {
  private Provider<UserApi> authenticationBackendRepositoryProvider;

  private Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<PasswordInteractor> provideChangePasswordUseCaseProvider;

  private Provider<ResourcesRepository> resourcesRepositoryProvider;

  private Provider<Activity> activityProvider;

  private Provider<AppNavigator> provideNavigatorProvider;

  /**
   * Produced from the change-password module alone, cached, and given to the presenter when the
   * presenter is constructed.
   */
  private Provider<ChangePasswordView> provideViewProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<ChangePasswordPresenter> provideChangePasswordPresenterProvider;

  private ChangePasswordComponent2(AppContextModule activityModule,
      ChangePasswordModule changePasswordModule, AppComponent appComponent) {

    initialize(activityModule, changePasswordModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppContextModule activityModule,
      final ChangePasswordModule changePasswordModule, final AppComponent appComponent) {
    // Assigned first though only the presenter factory uses it. Any order works as long as each
    // provider is set before a later create call receives it, because factories keep the
    // references they are given.
    this.provideViewProvider = DoubleCheck.provider(AuthenticationViewFactory.create(changePasswordModule));
    this.authenticationBackendRepositoryProvider = new AuthenticationBackendRepositoryProvider(appComponent);
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(appComponent);
    this.calnovoAnalyticsRepositoryProvider = new AnalyticsRepositoryProvider(appComponent);
    // The password interactor combines the backend API, local DAO and analytics providers; being
    // cached, it is built once, at the moment the presenter is first built.
    this.provideChangePasswordUseCaseProvider = DoubleCheck.provider(ChangePasswordUseCaseFactory.create(changePasswordModule, authenticationBackendRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider));
    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(appComponent);
    // Activity and navigator both come from the activity module. The navigator receives the cached
    // activity provider, so it stays bound to the same Activity object.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModule));
    this.provideNavigatorProvider = DoubleCheck.provider(NavigatorFactory.create(activityModule, activityProvider));
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(appComponent);
    // The presenter draws on five providers; its cache means one presenter for all inject calls
    // made on this component.
    this.provideChangePasswordPresenterProvider = DoubleCheck.provider(ChangePasswordPresenterFactory.create(changePasswordModule, provideViewProvider, provideChangePasswordUseCaseProvider, resourcesRepositoryProvider, provideNavigatorProvider, provideCoroutineDispatchersProvider));
  }

  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    // The first get builds the presenter with its view, interactor, resources, navigator and
    // dispatchers; the activity's field is set through the members-injector helper rather than
    // directly.
    ChangePasswordActivityMembersInjector.injectChangePasswordPresenter(instance, provideChangePasswordPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    injectChangePasswordActivity(changePasswordActivity);
  }

  /**
   * Setters throw NullPointerException on null and overwrite any earlier value.
   */
  public static final class Builder {
    private AppContextModule activityModule;

    private ChangePasswordModule changePasswordModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(AppContextModule activityModule) {
      this.activityModule = checkNotNull(activityModule);
      return this;
    }

    public Builder changePasswordModule(ChangePasswordModule changePasswordModule) {
      this.changePasswordModule = checkNotNull(changePasswordModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException for the first missing input, checked as activity module,
     * change-password module, then application component.
     */
    public ChangePasswordComponent build() {
      checkBuilderRequirement(activityModule, AppContextModule.class);
      checkBuilderRequirement(changePasswordModule, ChangePasswordModule.class);
      checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new ChangePasswordComponent2(activityModule, changePasswordModule, applicationComponent);
    }
  }

  /**
   * Each get calls the AppComponent again and converts a null into a NullPointerException with the
   * shown message; nothing is cached in this class.
   */
  private static class AuthenticationBackendRepositoryProvider implements Provider<UserApi> {
    private final AppComponent applicationComponent;

    AuthenticationBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserApi get() {
      return checkNotNull(applicationComponent.authenticationBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDao> {
    private final AppComponent applicationComponent;

    AuthenticationDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDao get() {
      return checkNotNull(applicationComponent.authenticationDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    AnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Requested only by the presenter factory, not by the interactor.
   */
  private static class ResourcesRepositoryProvider implements Provider<ResourcesRepository> {
    private final AppComponent applicationComponent;

    ResourcesRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourcesRepository get() {
      return checkNotNull(applicationComponent.resourcesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passes straight through to the AppComponent on each get, with the same null check as the other
   * adapters.
   */
  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      return checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
