/*
 * Provides the app's start-up objects as @Singleton functions. A ReaderInitializationRepository is
 * built as a ReaderInitializer from the host and several repositories. An
 * ApplicationInteractorImpl takes that repository together with the tracking, sync and
 * configuration dependencies. An ApplicationPresenterImpl wraps the interactor, so the presenter
 * reaches the reader repository only through the interactor.
 */
package app.di

import app.analytics.provider.AnalyticsProvider
import app.analytics2.UserTracker
import app.component.AppComponentHost
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.ArchiveSyncer as ArchiveInteractor
import app.init.Initializer
import app.initialization.interactor.ApplicationInteractor
import app.initialization.interactor.ApplicationInteractorImpl
import app.initialization.repository.ReaderInitializationRepository
import app.library.sync.LibrarySyncManager
import app.presenter.ApplicationPresenter
import app.presenter.ApplicationPresenterImpl
import app.reader.config.ReaderInitializer
import app.reader.settings.ReaderSettings
import app.session.SessionTracker
import app.share.links.ShareProvider
import app.user.repository.UserManagerRepository
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import javax.inject.Singleton

/**
 * The host is kept for the reader initializer, which is the only provider here that uses it.
 */
class ApplicationModule2(
  private val application: AppComponentHost
) {

  /**
   * Arguments go to ApplicationInteractorImpl by position, so errorRepository lands in its
   * crashlyticsRepository slot. The argument order here must follow that constructor's parameter
   * order.
   */
  @Singleton
  internal fun provideApplicationInteractor(
    calnovoReaderInitializationRepository: ReaderInitializationRepository,
    userManagerRepository: UserManagerRepository,
    archiveInteractor: ArchiveInteractor,
    syncLibraryServiceRepository: LibrarySyncManager,
    localyticsRepository: SessionTracker,
    firebaseRepository: AnalyticsProvider,
    branchIoRepository: Initializer,
    errorRepository: UserTracker,
    configurationRepository: ConfigurationRepository,
    coroutineDispatchers: CoroutineDispatchers
  ): ApplicationInteractor = ApplicationInteractorImpl(
    calnovoReaderInitializationRepository, userManagerRepository, archiveInteractor, syncLibraryServiceRepository,
    localyticsRepository, firebaseRepository, branchIoRepository, errorRepository, configurationRepository,
    coroutineDispatchers
  )

  /**
   * The presenter's only dependency is the interactor.
   */
  @Singleton
  internal fun provideApplicationPresenter(
    applicationInteractor: ApplicationInteractor
  ): ApplicationPresenter = ApplicationPresenterImpl(applicationInteractor)

  /**
   * The `naturalLanguage` parameter defaults to null, so the reader initializer gets built without it unless a
   * caller supplies one.
   */
  @Singleton
  internal fun provideCalnovoReaderInitializationRepository(
    userManagerRepository: UserManagerRepository,
    readerConfigurationRepository: ReaderSettings,
    configurationRepository: ConfigurationRepository,
    resourcesRepository: ResourcesRepository,
    sharingRepository: ShareProvider,
    naturalLanguage: FirebaseNaturalLanguage? = null
  ): ReaderInitializationRepository = ReaderInitializer(
    application, userManagerRepository, readerConfigurationRepository, configurationRepository,
    resourcesRepository, sharingRepository, naturalLanguage
  )
}
