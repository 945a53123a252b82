/*
 * Carries out each start-up step by handing it to one injected collaborator. Most tracking steps
 * end by registering a tracker on the shared ReaderInitializationRepository. Under the presenter's
 * call order, the error tracker, the session tracker and, when enabled, the Firebase tracker are
 * all added before initializeReaderSDK runs. A user id comes from UserManagerRepository and is
 * applied only when a user is logged in. The reader's thank-you callback feeds back into the
 * archive through a coroutine task.
 */
package app.initialization.interactor

import app.analytics.provider.AnalyticsProvider
import app.analytics2.UserTracker
import app.config.model.ConfigurationRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.coroutine.launchTask
import app.domain.interactor.ArchiveSyncer as ArchiveInteractor
import app.init.Initializer
import app.initialization.repository.ReaderInitializationRepository
import app.library.sync.LibrarySyncManager
import app.session.SessionTracker
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.data.database.mapper.mapping.mapIssueIdentifierToArchiveDto
import com.calnovo.sdk.CalnovoProPreferences

class ApplicationInteractorImpl constructor(
  private val calnovoReaderInitializationRepository: ReaderInitializationRepository,
  private val userManagerRepository: UserManagerRepository,
  private val archiveInteractor: ArchiveInteractor,
  private val syncLibraryServiceRepository: LibrarySyncManager,
  private val localyticsRepository: SessionTracker,
  private val firebaseRepository: AnalyticsProvider,
  private val branchIoRepository: Initializer,
  private val crashlyticsRepository: UserTracker,
  private val configurationRepository: ConfigurationRepository,
  private val coroutineDispatchers: CoroutineDispatchers
) : ApplicationInteractor {

  override fun initializeCrashlytics() {
    // A user id is set only for a logged-in user, but the error tracker is registered either way.
    if (userManagerRepository.isUserLogged()) {
      crashlyticsRepository.setUserId(userManagerRepository.getUserId())
    }
    calnovoReaderInitializationRepository.addAnalyticTracker(crashlyticsRepository.errorTracker)
  }

  override fun initializeAnalytics() {
    initializeLocalytics()
    initializeFirebase()
  }

  override fun initializeReaderSDK() {
    calnovoReaderInitializationRepository.initializeReader()
    // This callback is registered after initializeReader and runs on each thank-you event. It maps
    // the identifier with true into a one-item list and updates the archive inside a task started
    // by launchTask with the injected dispatchers.
    calnovoReaderInitializationRepository.setThankYouCallbackAction { issueViewIdentifier: CalnovoProPreferences.IssueViewIdentifier ->
      launchTask(
        task = {
          archiveInteractor.updateArchiveState(listOf(mapIssueIdentifierToArchiveDto(issueViewIdentifier, true)))
        },
        coroutineDispatchers = coroutineDispatchers
      )
    }
  }

  override fun initializeBranch() {
    branchIoRepository.initialize()
  }

  override fun initializeSyncLibraryService() {
    syncLibraryServiceRepository.initializeSyncLibraryService()
  }

  /**
   * The Firebase tracker is added only when Firebase analytics is enabled; otherwise the reader gets
   * no Firebase events.
   */
  private fun initializeFirebase() {
    if (configurationRepository.isFirebaseAnalyticsEnabled()) {
      calnovoReaderInitializationRepository.addAnalyticTracker(firebaseRepository.analyticsTracker)
    }
  }

  private fun initializeLocalytics() {
    // initialize is called before login, and both happen before this tracker is handed to the
    // reader.
    localyticsRepository.initialize()
    if (userManagerRepository.isUserLogged()) {
      localyticsRepository.login(userManagerRepository.getUserId())
    }
    calnovoReaderInitializationRepository.addAnalyticTracker(localyticsRepository.analyticsTracker)
  }
}
