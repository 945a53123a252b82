/*
 * Builds singleton repositories: configuration backed by resources and optional Firebase Remote
 * Config, a resource reader, and the SharedPreferences-backed user store, which reads its review
 * and registration settings from the configuration repository.
 */
package di

import android.content.ContentResolver
import android.content.SharedPreferences
import android.content.res.Resources
import com.audiencemedia.app501.R
import app.config.resource.ResourceAppConfig
import app.shared.core.data.resources.ResourcesRepositoryImpl
import data.user.UserPreferences
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.user.repository.UserManagerRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Named
import javax.inject.Singleton

class RepositoryModule {
    @Singleton
    fun provideConfigurationRepository(
        resources: Resources, remoteConfig: FirebaseRemoteConfig?
    ): ConfigurationRepository {
        // When remoteConfig is null, no defaults are set and ResourceAppConfig receives null.
        remoteConfig?.run {
            // Defaults are applied to the shared instance.
            FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults)
        }
        return ResourceAppConfig(resources, remoteConfig)
    }

    @Singleton
    fun provideResourcesRepository(resources: Resources): ResourcesRepository {
        return ResourcesRepositoryImpl(resources)
    }

    @Singleton
    fun provideUserManagerRepository(
        @Named("calnovo_user_prefs") preferences: SharedPreferences,
        configurationRepository: ConfigurationRepository, contentResolver: ContentResolver
    ): UserManagerRepository {
        // The content resolver is passed first to match the UserPreferences constructor, which
        // differs from the order of this method's parameters.
        return UserPreferences(contentResolver, preferences, configurationRepository)
    }
}
