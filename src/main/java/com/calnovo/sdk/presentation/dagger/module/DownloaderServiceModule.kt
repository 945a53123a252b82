/*
 * Supplies the bindings for one DownloaderService. The service instance passed to the constructor
 * serves as the presenter's view, and a new DownloadPostBusEventsRepository serves as the events
 * interactor. The presenter and the network change receiver are built from dependencies resolved
 * elsewhere in the graph. No method here has a scope annotation, so each injection calls its
 * method again.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.coroutine.CalnovoCoroutineDispatchers
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.data.connectivity.NetworkChangeReceiver
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.DownloadEventsInteractor
import com.calnovo.sdk.domain.interactor.DownloadPostBusEventsRepository
import com.calnovo.sdk.domain.interactor.DownloaderInteractor
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor
import com.calnovo.sdk.domain.repository.NotificationRepository
import com.calnovo.sdk.presentation.download.DownloaderServicePresenter
import com.calnovo.sdk.presentation.download.view.service.DownloaderService
import com.calnovo.sdk.presentation.download.view.service.DownloaderServiceContract
import dagger.Module
import dagger.Provides

/**
 * The bindings of one DownloaderService: the service is the presenter's view, download events
 * go out on the event bus.
 */
@Module
internal class DownloaderServiceModule(private val service: DownloaderService) {

    /**
     * Returns the service held by the module, so every request for the view yields that same
     * object even though the binding is unscoped.
     */
    @Provides
    fun provideView(): DownloaderServiceContract.View = service

    /**
     * The binding is the bus-posting DownloadPostBusEventsRepository, and a new one is made for
     * each request.
     */
    @Provides
    fun provideDownloadEventsNotificationInteractor(): DownloadEventsInteractor = DownloadPostBusEventsRepository()

    /**
     * The arguments go in a different order from the parameters: the listener interactor comes
     * before the events interactor. Keep that pairing when editing either list, since both are
     * interactors and a swap would be easy to miss.
     */
    @Provides
    fun providePresenter(
        contract: DownloaderServiceContract.View,
        downloaderInteractor: DownloaderInteractor,
        downloadEventsInteractor: DownloadEventsInteractor,
        downloaderListenerInteractor: DownloaderListenerInteractor,
        notificationRepository: NotificationRepository,
        calnovoProPreferences: CalnovoProPreferences
    ): DownloaderServiceContract.UserActionsListener =
        DownloaderServicePresenter(contract, downloaderInteractor, downloaderListenerInteractor,
            downloadEventsInteractor, notificationRepository, calnovoProPreferences)

    @Provides
    fun provideNetworkChangeReceiver(
        downloadServiceInteractor: DownloadServiceInteractor,
        bookmarkInteractor: BookmarkInteractor,
        dispatchers: CalnovoCoroutineDispatchers
    ): NetworkChangeReceiver = NetworkChangeReceiver(downloadServiceInteractor, bookmarkInteractor, dispatchers)
}
