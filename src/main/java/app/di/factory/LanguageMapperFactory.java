/*
 * Exposes the LanguageMapper built by InternationalStoreModule as an injectable binding; with no
 * other dependencies, get() simply re-invokes the module's provide method.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.data.database.mapper.mapping.LanguageMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageMapperFactory implements Factory<LanguageMapper> {
    private final InternationalStoreModule module;

    public LanguageMapperFactory(InternationalStoreModule module) {
        this.module = module;
    }

    @Override
    public LanguageMapper get() {
        return provideLanguageMapper$app_release(module);
    }

    public static LanguageMapperFactory create(InternationalStoreModule module) {
        return new LanguageMapperFactory(module);
    }

    public static LanguageMapper provideLanguageMapper$app_release(InternationalStoreModule instance) {
        // Fails with a NullPointerException carrying this message if the module returns null, so
        // injected mappers are non-null.
        return Preconditions.checkNotNull(instance.provideLanguageMapper$app_release(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
