/*
 * Declares parameterless accessors for the configuration, resource and user-manager repositories,
 * the same three types that RepositoryModule builds from its injected dependencies.
 */
package di

import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.user.repository.UserManagerRepository

/**
 * Provides repositories for the application.
 */
interface RepositoryProvider {
    fun provideConfigurationRepository(): ConfigurationRepository
    fun provideResourcesRepository(): ResourcesRepository
    fun provideUserManagerRepository(): UserManagerRepository
}
