/*
 * Supplies a UserRepository that ApplicationModule2 builds from Android SharedPreferences, which
 * are resolved from a provider inside get(). A null result from the module is rejected.
 */
package app.di.factory;

import android.content.SharedPreferences;

import com.calnovo.sdk.domain.repository.UserRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<UserRepository> {
    /**
     * The same module type that supplies ArchiveApi through ArchiveNetworkRepositoryFactory.
     */
    private final ApplicationModule2 module;

    /**
     * Resolved on every get(); the SharedPreferences instance goes straight to the module.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public UserRepositoryFactory(ApplicationModule2 module,
                                 Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static UserRepositoryFactory create(ApplicationModule2 module,
                                               Provider<SharedPreferences> sharedPreferencesProvider) {
        return new UserRepositoryFactory(module, sharedPreferencesProvider);
    }

    /**
     * A null repository from the module becomes a NullPointerException carrying the message below.
     */
    public static UserRepository provideUserRepository(ApplicationModule2 instance,
                                                       SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNull(instance.provideUserRepository(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserRepository get() {
        return provideUserRepository(module, sharedPreferencesProvider.get());
    }
}
