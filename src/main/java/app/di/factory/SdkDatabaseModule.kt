/*
 * Each provider method only calls one constructor with its injected parameters, so the component
 * decides when they run. The interactor needs the migration repository, which needs the
 * repository, which needs the helper. Resolving one GuestEntitlementsInteractor therefore runs all
 * four methods, helper first and interactor last.
 */
package app.di.factory

import android.content.Context
import app.analytics2.AnalyticsRepository
import app.domain.interactor.GuestEntitlementsInteractor
import app.domain.interactor.GuestUserMigrationInteractorImpl
import app.entitlement.repository.UserApi
import app.config.model.ConfigurationRepository
import app.user.repository.UserManagerRepository
import com.calnovo.sdk.data.database.ContentOwnerMigrationRepositoryImpl
import com.calnovo.sdk.data.database.DatabaseHelper
import com.calnovo.sdk.data.database.DatabaseRepositoryImpl
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Wires the SDK database chain: DatabaseHelper, then DatabaseRepository, then
 * ContentOwnerMigrationRepository, which the guest migration interactor consumes.
 */
@Module
class SdkDatabaseModule {

    /**
     * Depends on ContentOwnerMigrationRepository, so requesting this pulls in the whole database
     * chain below.
     */
    @Provides
    internal fun provideGuestUserMigrationInteractor(
        userManagerRepository: UserManagerRepository,
        configurationRepository: ConfigurationRepository,
        authenticationApiRepository: UserApi,
        analyticsRepository: AnalyticsRepository,
        contentOwnerMigrationRepository: ContentOwnerMigrationRepository
    ): GuestEntitlementsInteractor {
        // Returned as GuestEntitlementsInteractor, so consumers request that type and only this
        // method names the implementation class.
        return GuestUserMigrationInteractorImpl(
            userManagerRepository,
            configurationRepository,
            authenticationApiRepository,
            analyticsRepository,
            contentOwnerMigrationRepository
        )
    }

    @Provides
    internal fun provideSdkDatabaseHelper(@Named("projectId") projectId: Int, context: Context): DatabaseHelper {
        // Unscoped, so each consumer gets a new DatabaseHelper instance for the same projectId.
        return DatabaseHelper(context, projectId)
    }


    /**
     * Whichever DatabaseHelper the graph resolves for this request backs the repository, which is
     * exposed only as DatabaseRepository.
     */
    @Provides
    internal fun providesSDKDatabaseRepository(databaseHelper: DatabaseHelper): DatabaseRepository {
        return DatabaseRepositoryImpl(databaseHelper)
    }


    /**
     * Wraps the DatabaseRepository provided above, never a separately configured one.
     */
    @Provides
    internal fun providesOwnerMigrationRepository(databaseRepository: DatabaseRepository): ContentOwnerMigrationRepository {
        // A new migration repository is built per request, around the repository resolved for that
        // same request.
        return ContentOwnerMigrationRepositoryImpl(databaseRepository)
    }
}
