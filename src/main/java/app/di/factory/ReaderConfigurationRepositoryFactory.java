/*
 * Supplies ReaderSettings to Dagger. It resolves a ConfigurationRepository, an Android
 * ContentResolver, Android SharedPreferences and an IssueRepository2, then passes them to
 * ApplicationModule2, which builds the settings object. The constructor and create() only store
 * the module and the providers, so nothing is resolved until get(). Each get() resolves all four
 * afresh and calls the module again, and no result is held here. The static provide method
 * performs the module call and rejects a null result.
 */
package app.di.factory;

import android.content.ContentResolver;
import android.content.SharedPreferences;

import app.config.model.ConfigurationRepository;
import app.reader.settings.ReaderSettings;
import app.reader.settings.IssueRepository2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderConfigurationRepositoryFactory implements Factory<ReaderSettings> {
    private final ApplicationModule2 module;

    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    private final Provider<ContentResolver> contentResolverProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<IssueRepository2> calnovoSdkRepositoryProvider;

    public ReaderConfigurationRepositoryFactory(
            ApplicationModule2 module,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<ContentResolver> contentResolverProvider,
            Provider<SharedPreferences> preferencesProvider,
            Provider<IssueRepository2> calnovoSdkRepositoryProvider) {
        this.module = module;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.contentResolverProvider = contentResolverProvider;
        this.preferencesProvider = preferencesProvider;
        this.calnovoSdkRepositoryProvider = calnovoSdkRepositoryProvider;
    }

    public static ReaderConfigurationRepositoryFactory create(
            ApplicationModule2 module,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<ContentResolver> contentResolverProvider,
            Provider<SharedPreferences> preferencesProvider,
            Provider<IssueRepository2> calnovoSdkRepositoryProvider) {
        return new ReaderConfigurationRepositoryFactory(
                module,
                configurationRepositoryProvider,
                contentResolverProvider,
                preferencesProvider,
                calnovoSdkRepositoryProvider);
    }

    /**
     * Parameters go through to the module in the same order. The four types all differ, so
     * reordering them fails to compile rather than sending a dependency to the wrong place. A null
     * from the module becomes a NullPointerException with the message below.
     */
    public static ReaderSettings provideReaderConfigurationRepository$app_release(
            ApplicationModule2 instance,
            ConfigurationRepository configurationRepository,
            ContentResolver contentResolver,
            SharedPreferences preferences,
            IssueRepository2 calnovoSdkRepository) {
        return Preconditions.checkNotNull(
                instance.provideReaderConfigurationRepository$app_release(
                        configurationRepository,
                        contentResolver,
                        preferences,
                        calnovoSdkRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReaderSettings get() {
        // The providers are asked left to right, configuration first and the issue repository
        // last. If one throws, the rest are skipped and the module is never called.
        return provideReaderConfigurationRepository$app_release(
                module,
                configurationRepositoryProvider.get(),
                contentResolverProvider.get(),
                preferencesProvider.get(),
                calnovoSdkRepositoryProvider.get());
    }
}
