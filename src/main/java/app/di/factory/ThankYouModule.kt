/*
 * Wires ThankYouPresenter around a SubscriptionView2 supplied at construction and handed out by
 * provideView. The purchase interactor is built from the payment API, analytics, the user manager
 * and the error reporter. The recommendations interactor is built from the recommendations
 * repository, configuration and the converter. The presenter then takes both interactors along
 * with the view, navigator, issue download manager and coroutine dispatchers.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.ErrorReporter
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.PurchaseTracker
import app.domain.interactor.RecommendationsInteractorImpl
import app.domain.interactor.ThankYouInteractorImpl
import app.entitlement.repository.PaymentApi
import app.issue.presenter.ThankYouPresenter
import app.issue.view.OrderDetailView
import app.issue.view.SubscriptionView2
import app.navigation.AppNavigator
import app.recommendations2.RecommendationRepository
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter

class ThankYouModule(
    private val view: SubscriptionView2
) {

    /**
     * Returns the concrete RecommendationsInteractorImpl type, which is what
     * provideThankYouPresenter asks for. Its constructor takes the repository first and
     * configuration second, the reverse of this method's parameter order.
     */
    internal fun provideRecommendationsInteractor(
        configurationRepository: ConfigurationRepository,
        recommendationsRepository: RecommendationRepository,
        newsstandsConverter: NewsstandsConverter
    ): RecommendationsInteractorImpl {
        return RecommendationsInteractorImpl(
            recommendationsRepository,
            configurationRepository,
            newsstandsConverter
        )
    }

    internal fun provideThankYouInteractor(
        commerceApiRepository: PaymentApi,
        calnovoAnalyticsRepository: AnalyticsRepository,
        userManagerRepository: UserManagerRepository,
        errorLogRepository: ErrorReporter
    ): PurchaseTracker {
        return ThankYouInteractorImpl(
            commerceApiRepository, calnovoAnalyticsRepository, userManagerRepository,
            errorLogRepository
        )
    }

    /**
     * The presenter is returned as OrderDetailView, while the view it receives is the
     * SubscriptionView2 this module holds.
     */
    internal fun provideThankYouPresenter(
        thankYouInteractor: PurchaseTracker,
        view: SubscriptionView2,
        navigator: AppNavigator,
        calnovoSdkInteractor: IssueDownloadManager,
        recommendationsInteractor: RecommendationsInteractorImpl,
        coroutineDispatchers: CoroutineDispatchers
    ): OrderDetailView {
        return ThankYouPresenter(
            thankYouInteractor,
            view,
            navigator,
            calnovoSdkInteractor,
            recommendationsInteractor,
            coroutineDispatchers
        )
    }

    internal fun provideView(): SubscriptionView2 = view
}
