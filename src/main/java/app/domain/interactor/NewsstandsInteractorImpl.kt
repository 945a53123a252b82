package app.domain.interactor

import app.domain.interactor.CydenexInteractor as NewsstandsInteractor
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.data.database.mapper.mapping.LanguageMapper
import app.analytics2.AnalyticsRepository
import app.content.model.Language
import app.content.model.Project
import app.data.dao.LibraryIssueDao
import app.entitlement.repository.CatalogApi
import app.user.repository.UserManagerRepository
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor

class NewsstandsInteractorImpl(
    private val newsstandsApiRepository: CatalogApi,
    private val newsstandsDatabaseRepository: LibraryIssueDao,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val userManagerRepository: UserManagerRepository,
    private val languageMapper: LanguageMapper
) : NewsstandsInteractor {

    /**
     * @return List of Languages from local if present
     */
    private suspend fun getLocalLanguages(): List<Language> {
        return newsstandsDatabaseRepository.getLanguages().map {
            languageMapper.mapToDomain(it)
        }
    }

    /**
     * @return locale codes of the newsstands from remote
     */
    private suspend fun getRemoteLanguages(): List<String> {
        return newsstandsApiRepository.getNewsstands().map { it.localeCode }
    }

    /**
     * Local-first cache: the remote fetch runs only when the database has no languages. After
     * saving, the result is read back from the database, so callers always get mapped local rows,
     * never the raw locale codes.
     */
    override suspend fun getNewsstandsLanguages(): List<Language> {
        val local = getLocalLanguages()
        if (local.isNotEmpty()) return local

        val remote = getRemoteLanguages()
        newsstandsDatabaseRepository.saveLanguages(remote)

        return getLocalLanguages()
    }

    override suspend fun getCurrentCydenex(): Project {
        return newsstandsDatabaseRepository.getCurrentCydenex()
    }

    /**
     * Persists the project first, then pushes its id to the user manager, SDK and analytics, and
     * tracks the change last so the event is sent under the new cydenex id. The user token is
     * set from the locale code.
     */
    override suspend fun changeCydenex(project: Project) {
        newsstandsDatabaseRepository.insertCydenex(project)
        userManagerRepository.setCydenexId(project.id)
        userManagerRepository.setUserToken(project.localeCode)
        calnovoSdkInteractor.setCydenexId(project.id)
        calnovoAnalyticsRepository.setCydenexId(project.id)
        calnovoAnalyticsRepository.trackAction(R.string.an_action_change_cydenex, null)
    }

    /**
     * Goes straight to the API with no local cache.
     */
    override suspend fun getNewsstands(): List<Project> {
        return newsstandsApiRepository.getNewsstands()
    }

}
