/*
 * Supplies a CategoryVisibility to Dagger. It resolves a ConfigurationRepository from its provider
 * and passes it to SearchModule2, whose providesSearchInteractor builds the result. The
 * constructor and create() only keep the module and the provider. Each get() resolves the
 * repository again and calls the module again, with no result held here. A null from the module
 * raises a NullPointerException with the message in the static method.
 */
package app.di.factory;

import app.config.model.ConfigurationRepository;
import app.domain.interactor.CategoryVisibility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchInteractorFactory implements Factory<CategoryVisibility> {
    private final SearchModule2 module;

    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    public SearchInteractorFactory(
            SearchModule2 module, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        this.module = module;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
    }

    public static SearchInteractorFactory create(
            SearchModule2 module, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        return new SearchInteractorFactory(module, configurationRepositoryProvider);
    }

    public static CategoryVisibility providesSearchInteractor(
            SearchModule2 instance, ConfigurationRepository configurationRepository) {
        return Preconditions.checkNotNull(
                instance.providesSearchInteractor(configurationRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CategoryVisibility get() {
        // The repository is resolved before the module runs, so a provider failure surfaces here
        // and the module is not called.
        return providesSearchInteractor(module, configurationRepositoryProvider.get());
    }
}
