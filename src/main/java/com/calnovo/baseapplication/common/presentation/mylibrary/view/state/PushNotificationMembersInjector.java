package com.calnovo.baseapplication.common.presentation.mylibrary.view.state;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryIssuesView;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.notifications.PushNotificationManager;

/**
 * Dagger members injector that gives MyLibraryFragment two dependencies: a MyLibraryIssuesView in
 * injectedPresenter and a PushNotificationManager in pushNotificationManager. Each dependency has
 * its own provider and its own static setter. injectMembers calls both setters in a fixed order,
 * taking one value from each provider.
 */
public final class PushNotificationMembersInjector implements MembersInjector<MyLibraryFragment> {
    /**
     * Supplies the value for the fragment's injectedPresenter field.
     */
    private final Provider<MyLibraryIssuesView> injectedPresenterProvider;

    /**
     * Supplies the value for the fragment's pushNotificationManager field.
     */
    private final Provider<PushNotificationManager> pushNotificationManagerProvider;

    public PushNotificationMembersInjector(Provider<MyLibraryIssuesView> injectedPresenterProvider,
                                           Provider<PushNotificationManager> pushNotificationManagerProvider) {
        this.injectedPresenterProvider = injectedPresenterProvider;
        this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    }

    public static MembersInjector<MyLibraryFragment> create(Provider<MyLibraryIssuesView> injectedPresenterProvider,
                                                            Provider<PushNotificationManager> pushNotificationManagerProvider) {
        return new PushNotificationMembersInjector(injectedPresenterProvider, pushNotificationManagerProvider);
    }

    @Override
    public void injectMembers(MyLibraryFragment myLibraryFragment) {
        // The presenter is set before the notification manager, and each provider is asked again
        // on every call.
        injectInjectedPresenter(myLibraryFragment, injectedPresenterProvider.get());
        injectPushNotificationManager(myLibraryFragment, pushNotificationManagerProvider.get());
    }

    public static void injectInjectedPresenter(MyLibraryFragment myLibraryFragment, MyLibraryIssuesView injectedPresenter) {
        // Writes the field directly, so it must be visible to this package.
        myLibraryFragment.injectedPresenter = injectedPresenter;
    }

    public static void injectPushNotificationManager(MyLibraryFragment myLibraryFragment,
                                                     PushNotificationManager pushNotificationManager) {
        // Sets only the manager and leaves the presenter field unchanged, so calling it alone
        // injects just one of the two fields.
        myLibraryFragment.pushNotificationManager = pushNotificationManager;
    }
}
