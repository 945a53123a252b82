/*
 * Supplies a ConsoleMessageMapper from SignInTypeModule, taking no other dependencies.
 */
package app.di.factory;

import e.i.b.d.c.c.console.ConsoleMessageMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FhLoginConsoleResponseMapperFactory implements Factory<ConsoleMessageMapper> {
    private final SignInTypeModule module;

    public FhLoginConsoleResponseMapperFactory(SignInTypeModule module) {
        this.module = module;
    }

    public static FhLoginConsoleResponseMapperFactory create(SignInTypeModule module) {
        return new FhLoginConsoleResponseMapperFactory(module);
    }

    /**
     * The static name has no $app_release suffix, but it delegates to the module's
     * providesFhLoginConsoleResponseMapper$app_release. A null result raises a
     * NullPointerException with the message below.
     */
    public static ConsoleMessageMapper providesFhLoginConsoleResponseMapper(SignInTypeModule instance) {
        return Preconditions.checkNotNull(instance.providesFhLoginConsoleResponseMapper$app_release(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ConsoleMessageMapper get() {
        // Each get() call asks the module again; nothing is stored between calls.
        return providesFhLoginConsoleResponseMapper(module);
    }
}
