/*
 * Supplies an EmailPreferencesPresenter by passing a NotificationPreferencesRepository from its
 * provider to NotificationModule.providePresenter, and rejects a null presenter. Nothing is
 * resolved at construction; each get() resolves the repository and calls the module once.
 */
package app.di.factory;

import app.domain.interactor.NotificationPreferencesRepository;
import app.settings.mvp.EmailPreferencesPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsPresenterFactory implements Factory<EmailPreferencesPresenter> {
    private final NotificationModule module;

    /**
     * The only dependency. It is resolved anew on every get() and never stored as a value.
     */
    private final Provider<NotificationPreferencesRepository> notificationPreferencesInteractorProvider;

    public NotificationsPresenterFactory(NotificationModule module,
                                         Provider<NotificationPreferencesRepository> notificationPreferencesInteractorProvider) {
        this.module = module;
        this.notificationPreferencesInteractorProvider = notificationPreferencesInteractorProvider;
    }

    public static NotificationsPresenterFactory create(NotificationModule module,
                                                       Provider<NotificationPreferencesRepository> notificationPreferencesInteractorProvider) {
        return new NotificationsPresenterFactory(module, notificationPreferencesInteractorProvider);
    }

    /**
     * The static method name matches the module's providePresenter exactly. A null return throws a
     * NullPointerException with the message below, so callers never receive null.
     */
    public static EmailPreferencesPresenter providePresenter(NotificationModule instance,
                                                             NotificationPreferencesRepository notificationPreferencesInteractor) {
        return Preconditions.checkNotNull(instance.providePresenter(notificationPreferencesInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EmailPreferencesPresenter get() {
        // One provider call, then one module call.
        return providePresenter(module, notificationPreferencesInteractorProvider.get());
    }
}
