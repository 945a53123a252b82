package app.domain.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Starts every initial data check of the splash interactor in parallel and waits for all of them.
 */
internal class InitialDataCheckBlock(
    private val splashInteractor: SplashInteractorImpl,
) : suspend CoroutineScope.() -> List<Unit> {

    /**
     * All six checks start before any is awaited, so they run concurrently. Their order in the
     * list does not set the run order. awaitAll throws the first failure, so one failing check
     * fails the whole block.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Unit> =
        listOf(
            scope.async { splashInteractor.getProjectConfiguration() },
            scope.async { splashInteractor.sendUserLocale() },
            scope.async { splashInteractor.checkMatchedCountry() },
            scope.async { splashInteractor.checkExternalSyncNeeded() },
            scope.async { splashInteractor.checkGuestUserMergeNeeded() },
            scope.async { splashInteractor.updateRemoteIdIfNeeded() }
        ).awaitAll()
}
