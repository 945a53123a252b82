/*
 * Implements CategoryVisibility by reading the category flag straight from the configuration
 * repository, with no caching or logic of its own.
 */
package app.domain.interactor

import app.config.model.ConfigurationRepository

/**
 * @see CategoryVisibility
 */
class SearchInteractorImpl(private val configurationRepository: ConfigurationRepository) :
    CategoryVisibility {

    /**
     * @see CategoryVisibility.shouldShowCategories
     */
    override fun shouldShowCategories(): Boolean {
        return configurationRepository.shouldShowCategories()
    }
}
