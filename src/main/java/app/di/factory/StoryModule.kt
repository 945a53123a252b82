/*
 * Provides the StoryRenderer given to the constructor and a CountryCurrencyInteractor built from
 * the catalog API, the user manager and the country consent store.
 */
package app.di.factory

import app.data.dao.CountryConsentDao as ProjectConfigurationRepository
import app.domain.interactor.CountryCurrencyInteractor
import app.domain.interactor.CountryCurrencyInteractorImpl
import app.entitlement.repository.CatalogApi
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.story.view.StoryRenderer
import dagger.Module
import dagger.Provides

/**
 * The class is abstract, so a concrete subclass supplies the StoryRenderer, and subclasses can
 * read it through the protected view property.
 */
@Module
abstract class StoryModule(protected val view: StoryRenderer) {

    /**
     * The return type is inferred as StoryRenderer, and that is the type Dagger binds.
     */
    @Provides
    internal fun provideView() = view

    @Provides
    internal fun provideCountryCurrencyInteractor(
        newsstandsApiRepository: CatalogApi,
        userManagerRepository: UserManagerRepository,
        projectConfigurationRepository: ProjectConfigurationRepository
    ): CountryCurrencyInteractor {
        return CountryCurrencyInteractorImpl(
            newsstandsApiRepository,
            userManagerRepository,
            projectConfigurationRepository
        )
    }

}
