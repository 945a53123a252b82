/*
 * Wires the user profile (account) screen. The presenter depends on UserProfileInteractor, which
 * pulls in a SocialLoginInteractor; that in turn needs a Facebook session, a SignInDecorator and
 * the social sign-in type string, all supplied by providers here, so Dagger resolves that chain
 * bottom-up before the presenter exists. The AccountView given at construction serves both as the
 * presenter's view and as the context source for recent-search storage. Every binding is unscoped,
 * so each resolution builds new objects.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.component.AppComponentHost
import app.config.model.ConfigurationRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.LibraryIssueDao
import app.data.dao.UserDao
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.SocialLoginInteractor as SocialAuthInteractor
import app.domain.interactor.SocialLoginInteractor
import app.domain.interactor.UserProfileInteractor
import app.domain.interactor.UserProfileInteractorImpl
import app.entitlement.repository.UserApi
import app.interactor.auth.SignInDecorator
import app.interactor.auth.CommonSignInInteractorImpl as SignInInteractor
import app.navigation.AppNavigator
import app.search.history.RecentSearch
import app.session.SessionTracker
import app.session.facebook.FacebookSessionManager
import app.settings.mvp.AccountPresenter
import app.settings.mvp.AccountView
import app.settings.presenter.UserProfilePresenterImpl
import app.shortcut.presenter.ShortcutPresenter
import app.user.repository.UserManagerRepository
import app.user.session.UserSession
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.data.search.RecentSearchRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Dagger module that provides all the dependencies related to User Profile page.
 */
@Module
class UserProfileModule(private val userProfileContractView: AccountView) {

	/**
	 * Makes AccountView available for provideCalnovoUserProfilePresenter to take as a parameter.
	 */
	@Provides
	internal fun provideView() = userProfileContractView

	/**
	 * Arguments are positional and recentSearchRepository goes before socialLoginInteractor, the
	 * reverse of the parameter list; keep the constructor order when editing either side.
	 */
	@Provides
	internal fun provideUserProfileInteractor(
		authenticationDatabaseRepository: UserDao,
		userManagerRepository: UserManagerRepository,
		calnovoAnalyticsRepository: AnalyticsRepository,
		localyticsRepository: SessionTracker,
		socialLoginInteractor: SocialAuthInteractor,
		recentSearchRepository: RecentSearch,
		configurationRepository: ConfigurationRepository,
		calnovoSdkInteractor: IssueDownloadManager,
		newsstandsDatabaseRepository: LibraryIssueDao,
		launcherShortcutsInteractor: ShortcutPresenter
	): UserProfileInteractor =
		UserProfileInteractorImpl(
			authenticationDatabaseRepository,
			userManagerRepository,
			calnovoAnalyticsRepository,
			localyticsRepository,
			recentSearchRepository,
			socialLoginInteractor,
			configurationRepository,
			calnovoSdkInteractor,
			newsstandsDatabaseRepository,
			launcherShortcutsInteractor
		)

	/**
	 * SignInInteractor is an import alias for CommonSignInInteractorImpl; the instance built here
	 * is consumed by provideSocialLoginInteractor below.
	 */
	@Provides
	internal fun provideCommonSignInInteractor(
		authenticationDatabaseRepository: UserDao,
		usermanagerRepository: UserManagerRepository,
		cydenexDatabaseRepository: LibraryIssueDao,
		calnovoSdkInteractor: IssueDownloadManager,
		calnovoAnalyticsRepository: AnalyticsRepository,
		localyticsRepository: SessionTracker
	): SignInDecorator = SignInInteractor(
		authenticationDatabaseRepository,
		usermanagerRepository,
		cydenexDatabaseRepository,
		calnovoSdkInteractor,
		calnovoAnalyticsRepository,
		localyticsRepository
	)


	/**
	 * The view parameter is supplied by provideView from the module's constructor argument.
	 */
	@Provides
	internal fun provideCalnovoUserProfilePresenter(
		view: AccountView,
		userProfileInteractor: UserProfileInteractor,
		navigator: AppNavigator,
		calnovoCoroutineDispatchers: CoroutineDispatchers
	): AccountPresenter =
		UserProfilePresenterImpl(
			view,
			userProfileInteractor,
			navigator,
			calnovoCoroutineDispatchers
		)


	/**
	 * Unscoped, so each request creates a new FacebookSessionManager.
	 */
	@Provides
	internal fun provideSocialFacebookRepository(): UserSession = FacebookSessionManager()


	/**
	 * SocialAuthInteractor and SocialLoginInteractor are two imports of the same class, so this
	 * returns the concrete type that provideUserProfileInteractor asks for.
	 */
	@Provides
	internal fun provideSocialLoginInteractor(
		userManagerRepository: UserManagerRepository,
		authenticationApiRepository: UserApi,
		socialFacebookRepository: UserSession,
		commonSignInInteractor: SignInDecorator,
		@Named("signInTypeSocial") signInType: String
	): SocialAuthInteractor {
		return SocialLoginInteractor(
			userManagerRepository,
			authenticationApiRepository,
			socialFacebookRepository,
			commonSignInInteractor,
			signInType
		)
	}

	/**
	 * Builds recent-search storage from the view's context, so it depends on the module's view
	 * rather than on the graph.
	 */
	@Provides
	internal fun provideRecentSearchRepository(): RecentSearch =
		RecentSearchRepositoryImpl(userProfileContractView.getViewContext())

	/**
	 * The qualifier ties this string to the signInType parameter of provideSocialLoginInteractor;
	 * the value is read from string resources through AppComponentHost.
	 */
	@Provides @Named("signInTypeSocial") internal fun provideSignInTypeSocial(app: AppComponentHost) =
		app.getString(R.string.an_value_sign_in_type_social)
}
