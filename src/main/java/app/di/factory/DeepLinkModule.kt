/*
 * Wires the deep-link screen: the view given when the module is built, a presenter that drives it,
 * the navigator it consults, and a recommendations interactor. No binding is scoped, so Dagger
 * builds a fresh presenter, navigator and interactor for each injection. The module must be
 * created per screen with its DeepLinkView, since that view is held as module state and handed out
 * by provideView.
 */
package app.di.factory

import app.config.model.ConfigurationRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.ErrorReporter
import app.domain.interactor.RecommendationsInteractor
import app.domain.interactor.RecommendationsInteractorImpl
import app.navigation.AppNavigator
import app.recommendations2.RecommendationRepository
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkInteractorImpl
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkNavigator
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkPresenter
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkPresenter2
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkView
import dagger.Module
import dagger.Provides

/**
 * Dagger module that provides all the dependencies related to:
 *
 * @see DeepLinkPresenter2
 *
 * @see DeepLinkNavigator
 */
@Module
internal class DeepLinkModule(private val view: DeepLinkView) {

	@Provides
	internal fun provideView() = view

	/**
	 * Dagger satisfies the DeepLinkNavigator parameter by calling provideDeepLinkInteractor below,
	 * so the navigator is constructed before the presenter.
	 */
	@Provides
	internal fun provideBranchLinkPresenter(
		navigator: AppNavigator,
		deepLinkInteractor: DeepLinkNavigator,
		coroutineDispatchers: CoroutineDispatchers
	): DeepLinkPresenter =
		DeepLinkPresenter2(navigator, deepLinkInteractor, coroutineDispatchers)

	@Provides
	internal fun provideDeepLinkInteractor(
		userManagerRepository: UserManagerRepository,
		errorLogRepository: ErrorReporter
	): DeepLinkNavigator = DeepLinkInteractorImpl(userManagerRepository, errorLogRepository)

	/**
	 * Arguments are positional and the repository goes first, the reverse of this method's
	 * parameter order; keep the constructor's order if either list changes.
	 */
	@Provides
	internal fun provideRecommendationsInteractor(
		configurationRepository: ConfigurationRepository,
		recommendationsRepository: RecommendationRepository,
		newsstandsConverter: NewsstandsConverter
	): RecommendationsInteractor = RecommendationsInteractorImpl(
		recommendationsRepository,
		configurationRepository,
		newsstandsConverter
	)

}
