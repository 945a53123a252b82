/*
 * Builds the object graph for AuthenticationActivity and hands it a single GuestMergeView
 * presenter. A caller fills the builder with an AppContextModule and the AppComponent, and the two
 * other modules fall back to new instances. build() passes these to the constructor, and
 * initialize wires every Provider field in dependency order. App-wide objects come from the
 * AppComponent through small delegating providers. Activity-level objects are memoized with
 * DoubleCheck, so one component instance yields one navigator, one database chain, one migration
 * interactor and one presenter, and inject reads that cached presenter and sets it on the
 * activity.
 */
package app.injection.component;

import android.app.Activity;
import android.content.Context;

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivityInjector;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.GuestMergeView;
import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.AuthenticationPresenterFactory;
import app.di.factory.AuthenticationPresenterModule;
import app.di.factory.ContextFactory;
import app.di.factory.GuestUserMigrationInteractorFactory;
import app.di.factory.NavigatorFactory;
import app.di.factory.OwnerMigrationRepositoryFactory;
import app.di.factory.SdkDatabaseHelperFactory;
import app.di.factory.SdkDatabaseModule;
import app.di.factory.SdkDatabaseRepositoryFactory;
import app.domain.interactor.GuestEntitlementsInteractor;
import app.entitlement.repository.UserApi;
import app.navigation.AppNavigator;
import app.user.repository.UserManagerRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuthenticationComponent implements AuthenticationComponent {
    /**
     * Each field is set once by initialize and never reassigned. Those wrapped in DoubleCheck
     * return the same instance on every get for this component, while the plain ones ask the
     * AppComponent again on each call.
     */
    private Provider<Activity> activityProvider;
    private Provider<UserApi> authenticationBackendRepositoryProvider;
    private Provider<ConfigurationRepository> configurationRepositoryProvider;
    private Provider<Integer> projectIdProvider;
    private Provider<GuestMergeView> provideAuthenticationPresenterProvider;
    private Provider<Context> provideContextProvider;
    private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;
    private Provider<GuestEntitlementsInteractor> provideGuestUserMigrationInteractorProvider;
    private Provider<AppNavigator> provideNavigatorProvider;
    private Provider<DatabaseHelper> provideSdkDatabaseHelperProvider;
    private Provider<ContentOwnerMigrationRepository> providesOwnerMigrationRepositoryProvider;
    private Provider<DatabaseRepository> providesSDKDatabaseRepositoryProvider;
    private Provider<UserManagerRepository> userManagerRepositoryProvider;
    private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

    /**
     * Delegates each get to the AppComponent with no caching. A null answer fails at once with a
     * NullPointerException carrying the message below, instead of reaching the interactor or
     * presenter that asked for it.
     */
    private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
        private final AppComponent applicationComponent;

        ConfigurationRepositoryProvider(AppComponent appComponent) {
            this.applicationComponent = appComponent;
        }

        @Override
        public ConfigurationRepository get() {
            ConfigurationRepository configurationRepository = this.applicationComponent.configurationRepository();
            Preconditions.checkNotNull(configurationRepository, "Cannot return null from a non-@Nullable component method");
            return configurationRepository;
        }
    }

    /**
     * Same delegation as above, for the coroutine dispatchers; in this component they reach only
     * the presenter factory.
     */
    private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
        private final AppComponent applicationComponent;

        CoroutineDispatchersProvider(AppComponent appComponent) {
            this.applicationComponent = appComponent;
        }

        @Override
        public CalnovoCoroutineDispatchers get() {
            CalnovoCoroutineDispatchers provideCoroutineDispatchers = this.applicationComponent.provideCoroutineDispatchers();
            Preconditions.checkNotNull(provideCoroutineDispatchers, "Cannot return null from a non-@Nullable component method");
            return provideCoroutineDispatchers;
        }
    }

    /**
     * Collects the modules and the parent component. Each setter rejects null at once and returns
     * the builder for chaining, and build checks the two inputs that have no default.
     */
    public static final class AuthenticationComponentBuilder {
        private AuthenticationPresenterModule authenticationActivityModule;
        private AppContextModule activityModule;
        private AppComponent applicationComponent;
        private SdkDatabaseModule guestUserMigrationModule;

        public AuthenticationComponentBuilder activityModule(AppContextModule activityModule) {
            this.activityModule = (AppContextModule) Preconditions.checkNotNull(activityModule);
            return this;
        }

        public AuthenticationComponent build() {
            // activityModule has no default. If it is unset, checkBuilderRequirement throws
            // IllegalStateException naming AppContextModule, and this happens before the optional
            // modules are defaulted.
            Preconditions.checkBuilderRequirement(this.activityModule, AppContextModule.class);
            // Optional modules are filled with fresh instances when not supplied, so a caller may
            // set only activityModule and applicationComponent.
            if (this.authenticationActivityModule == null) {
                this.authenticationActivityModule = new AuthenticationPresenterModule();
            }
            if (this.guestUserMigrationModule == null) {
                this.guestUserMigrationModule = new SdkDatabaseModule();
            }
            // The parent AppComponent is also required, since every delegating provider below
            // reads from it.
            Preconditions.checkBuilderRequirement(this.applicationComponent, AppComponent.class);
            // Arguments go in the constructor's order: context module, presenter module, database
            // module, then the parent component.
            return new DaggerAuthenticationComponent(this.activityModule, this.authenticationActivityModule, this.guestUserMigrationModule, this.applicationComponent);
        }

        /**
         * The field named guestUserMigrationModule holds the SdkDatabaseModule that feeds the
         * database and migration factories in initialize.
         */
        public AuthenticationComponentBuilder guestUserMigrationModule(SdkDatabaseModule guestUserMigrationModule) {
            this.guestUserMigrationModule = (SdkDatabaseModule) Preconditions.checkNotNull(guestUserMigrationModule);
            return this;
        }

        public AuthenticationComponentBuilder applicationComponent(AppComponent appComponent) {
            this.applicationComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
            return this;
        }

        public AuthenticationComponentBuilder authenticationActivityModule(AuthenticationPresenterModule authenticationActivityModule) {
            this.authenticationActivityModule = (AuthenticationPresenterModule) Preconditions.checkNotNull(authenticationActivityModule);
            return this;
        }

        /**
         * Private, so instances come only from builder().
         */
        private AuthenticationComponentBuilder() {
        }
    }

    /**
     * Supplies the UserApi from the AppComponent on each get; only the guest migration interactor
     * consumes it.
     */
    private static class AuthenticationBackendRepositoryProvider implements Provider<UserApi> {
        private final AppComponent applicationComponent;

        AuthenticationBackendRepositoryProvider(AppComponent appComponent) {
            this.applicationComponent = appComponent;
        }

        @Override
        public UserApi get() {
            UserApi authenticationBackendRepository = this.applicationComponent.authenticationBackendRepository();
            Preconditions.checkNotNull(authenticationBackendRepository, "Cannot return null from a non-@Nullable component method");
            return authenticationBackendRepository;
        }
    }

    /**
     * Unlike the other delegating providers, this one returns the project id as the AppComponent
     * gives it, with no null check. It feeds only the database helper factory.
     */
    private static class ProjectIdProvider implements Provider<Integer> {
        private final AppComponent applicationComponent;

        ProjectIdProvider(AppComponent appComponent) {
            this.applicationComponent = appComponent;
        }

        @Override
        public Integer get() {
            return this.applicationComponent.getProjectId();
        }
    }

    /**
     * Re-reads the AppComponent on each get. It is shared by the guest migration interactor and
     * the presenter factory.
     */
    private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
        private final AppComponent applicationComponent;

        UserManagerRepositoryProvider(AppComponent appComponent) {
            this.applicationComponent = appComponent;
        }

        @Override
        public UserManagerRepository get() {
            UserManagerRepository userManagerRepository = this.applicationComponent.userManagerRepository();
            Preconditions.checkNotNull(userManagerRepository, "Cannot return null from a non-@Nullable component method");
            return userManagerRepository;
        }
    }

    /**
     * Delegates each get for the analytics repository, which only the guest migration interactor
     * uses.
     */
    private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
        private final AppComponent applicationComponent;

        CalnovoAnalyticsRepositoryProvider(AppComponent appComponent) {
            this.applicationComponent = appComponent;
        }

        @Override
        public AnalyticsRepository get() {
            AnalyticsRepository calnovoAnalyticsRepository = this.applicationComponent.calnovoAnalyticsRepository();
            Preconditions.checkNotNull(calnovoAnalyticsRepository, "Cannot return null from a non-@Nullable component method");
            return calnovoAnalyticsRepository;
        }
    }

    public static AuthenticationComponentBuilder builder() {
        return new AuthenticationComponentBuilder();
    }

    /**
     * Order matters here. Each factory keeps the provider references it receives when it is
     * created, so a provider must be assigned before any line that passes it on; moving a line
     * above its inputs would pass a still-null field. No object is built here, because
     * construction happens on the first get.
     */
    private void initialize(AppContextModule activityModule, AuthenticationPresenterModule authenticationPresenterModule, SdkDatabaseModule sdkDatabaseModule, AppComponent appComponent) {
        this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(appComponent);
        // The activity and the navigator are memoized, so the navigator built from this activity
        // is the one the presenter receives.
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModule));
        this.provideNavigatorProvider = DoubleCheck.provider(NavigatorFactory.create(activityModule, this.activityProvider));
        this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(appComponent);
        this.authenticationBackendRepositoryProvider = new AuthenticationBackendRepositoryProvider(appComponent);
        this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(appComponent);
        // The database chain runs project id plus context into DatabaseHelper, then into
        // DatabaseRepository, then into ContentOwnerMigrationRepository. Each step is memoized, so
        // each is built at most once per component.
        this.projectIdProvider = new ProjectIdProvider(appComponent);
        this.provideContextProvider = DoubleCheck.provider(ContextFactory.create(activityModule));
        this.provideSdkDatabaseHelperProvider = DoubleCheck.provider(SdkDatabaseHelperFactory.create(sdkDatabaseModule, this.projectIdProvider, this.provideContextProvider));
        this.providesSDKDatabaseRepositoryProvider = DoubleCheck.provider(SdkDatabaseRepositoryFactory.create(sdkDatabaseModule, this.provideSdkDatabaseHelperProvider));
        this.providesOwnerMigrationRepositoryProvider = DoubleCheck.provider(OwnerMigrationRepositoryFactory.create(sdkDatabaseModule, this.providesSDKDatabaseRepositoryProvider));
        // The guest migration interactor combines the user, configuration, UserApi, analytics and
        // owner-migration sources. Because it is memoized, the presenter always sees the same
        // instance.
        this.provideGuestUserMigrationInteractorProvider = DoubleCheck.provider(GuestUserMigrationInteractorFactory.create(sdkDatabaseModule, this.userManagerRepositoryProvider, this.configurationRepositoryProvider, this.authenticationBackendRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.providesOwnerMigrationRepositoryProvider));
        this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(appComponent);
        // Assigned last because it needs the navigator and migration interactor built above.
        // DoubleCheck makes every get return one presenter per component.
        this.provideAuthenticationPresenterProvider = DoubleCheck.provider(AuthenticationPresenterFactory.create(authenticationPresenterModule, this.configurationRepositoryProvider, this.provideNavigatorProvider, this.provideGuestUserMigrationInteractorProvider, this.userManagerRepositoryProvider, this.provideCoroutineDispatchersProvider));
    }

    /**
     * Fetches the presenter and sets it through AuthenticationActivityInjector; the first call
     * triggers construction of the whole memoized chain. For example, injecting two activities
     * through the same component instance gives both the same GuestMergeView object.
     */
    private AuthenticationActivity injectAuthenticationActivity(AuthenticationActivity authenticationActivity) {
        AuthenticationActivityInjector.injectPresenter(authenticationActivity, this.provideAuthenticationPresenterProvider.get());
        return authenticationActivity;
    }

    /**
     * Entry point of the AuthenticationComponent interface. The activity is passed after the
     * component is built, and one component can serve more than one activity.
     */
    @Override
    public void inject(AuthenticationActivity authenticationActivity) {
        injectAuthenticationActivity(authenticationActivity);
    }

    /**
     * Reached only through the builder, which has already checked the required inputs and
     * defaulted the optional modules.
     */
    private DaggerAuthenticationComponent(AppContextModule activityModule, AuthenticationPresenterModule authenticationPresenterModule, SdkDatabaseModule sdkDatabaseModule, AppComponent appComponent) {
        initialize(activityModule, authenticationPresenterModule, sdkDatabaseModule, appComponent);
    }
}
