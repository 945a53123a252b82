/*
 * Builds two interactors that both take a UserManagerRepository and an IssueDownloadManager. The
 * common one also takes connectivity, and the checkout one the checkout API. The module holds no
 * state and has no scope annotations, so each call constructs a new instance.
 */
package app.di.factory

import app.domain.interactor.AycrCommonInteractor
import app.domain.interactor.CheckoutInteractor
import app.domain.interactor.CheckoutInteractorImpl
import app.domain.interactor.CommonInteractorImpl
import app.domain.interactor.IssueDownloadManager
import app.entitlement.repository.CheckoutApi
import app.user.repository.UserManagerRepository
import com.calnovo.sdk.domain.repository.ConnectivityRepository

class InteractorModule {

    internal fun provideAYCRCommonInteractor(
        userManagerRepository: UserManagerRepository,
        connectivityRepository: ConnectivityRepository,
        calnovoSdkInteractor: IssueDownloadManager
    ): AycrCommonInteractor {
        return CommonInteractorImpl(
            userManagerRepository,
            connectivityRepository,
            calnovoSdkInteractor
        )
    }

    /**
     * Arguments reach CheckoutInteractorImpl in the same order as this method's parameters.
     */
    internal fun providesCheckoutInteractor(
        entitlementApiRepository: CheckoutApi,
        userManagerRepository: UserManagerRepository,
        calnovoSdkInteractor: IssueDownloadManager
    ): CheckoutInteractor {
        return CheckoutInteractorImpl(
            entitlementApiRepository,
            userManagerRepository,
            calnovoSdkInteractor
        )
    }

}
