/*
 * Builds the app-wide configuration helpers: an authentication options provider and a settings
 * items provider, both drawing on ConfigurationRepository. Both bindings are @Singleton, so Dagger
 * creates each once per singleton-scoped component and hands every injection site the same
 * instance.
 */
package app.di.factory

import android.content.res.Resources
import app.payments.model.ResourcesWrapper
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.domain.interactor.AuthConfig
import app.domain.interactor.AuthOptionsProvider
import app.domain.interactor.SettingItemsProvider
import app.domain.interactor.SettingsItemsProviderImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Dagger module that provides all the dependencies related to:
 * Configuring parts of the app.
 */
@Module
internal class ConfigurationModule {

	@Provides
	@Singleton
	internal fun provideAuthenticationConfigurationInteractor(
		configurationRepository: ConfigurationRepository,
		resourcesRepository: ResourcesRepository
	): AuthConfig = AuthOptionsProvider(
		configurationRepository = configurationRepository,
		resourcesRepository = resourcesRepository
	)

	@Provides
	@Singleton
	internal fun provideSettingsConfigurationInteractor(
		resources: Resources,
		configurationRepository: ConfigurationRepository
	): SettingItemsProvider {
		// The settings provider takes a ResourcesWrapper rather than raw Resources, so the
		// injected Resources is wrapped here before construction.
		val resourcesWrapper = ResourcesWrapper(resources)

		return SettingsItemsProviderImpl(resourcesWrapper, configurationRepository)
	}

}
