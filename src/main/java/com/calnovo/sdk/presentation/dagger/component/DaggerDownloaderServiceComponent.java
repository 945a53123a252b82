/*
 * Wires the download service by building a presenter and a network change receiver for a
 * DownloaderService. The view, the download events interactor and the receiver's factory come from
 * DownloaderServiceModule, and every other dependency comes from an ApplicationComponent.
 * initialize creates all providers once, in an order where each factory's inputs already exist;
 * inject() then sets both fields on the service, and downloaderServicePresenter() returns the same
 * cached presenter. The Builder needs both the module and the application component before it
 * builds, and each nested Provider class forwards get() to one application-component accessor and
 * rejects a null result.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.data.connectivity.NetworkChangeReceiver;
import com.calnovo.sdk.domain.download.DownloadServiceInteractor;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.DownloadEventsInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor;
import com.calnovo.sdk.domain.repository.NotificationRepository;
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule;
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule_ProvideNetworkChangeReceiverFactory;
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule_ProvidePresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule_ProvideViewFactory;
import com.calnovo.sdk.presentation.download.view.service.DownloaderService;
import com.calnovo.sdk.presentation.download.view.service.DownloaderServiceContract;
import com.calnovo.sdk.presentation.download.view.service.DownloaderService_MembersInjector;

import app.coroutine.CalnovoCoroutineDispatchers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDownloaderServiceComponent implements DownloaderServiceComponent {
  /**
   * Fields are set only by initialize. Module-backed ones are DoubleCheck-wrapped and cached per
   * component, while application-backed ones forward on every get().
   */
  private Provider<DownloaderServiceContract.View> provideViewProvider;

  private Provider<DownloaderInteractor> downloaderInteractorProvider;

  private Provider<DownloadEventsInteractor> provideDownloadEventsNotificationInteractorProvider;

  private Provider<DownloaderListenerInteractor> downloaderListenerManagerProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<CalnovoProPreferences> calnovoPreferencesProvider;

  private Provider<DownloaderServiceContract.UserActionsListener> providePresenterProvider;

  private Provider<DownloadServiceInteractor> downloadServiceInteractorProvider;

  private Provider<BookmarkInteractor> bookmarkInteractorProvider;

  private Provider<CalnovoCoroutineDispatchers> readerCoroutinesDispatchersProvider;

  private Provider<NetworkChangeReceiver> provideNetworkChangeReceiverProvider;

  private DaggerDownloaderServiceComponent(
      DownloaderServiceModule downloaderServiceModuleParam,
      ApplicationComponent applicationComponentParam) {
    initialize(downloaderServiceModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final DownloaderServiceModule downloaderServiceModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // The cached view must exist before the presenter factory captures it further down.
    this.provideViewProvider = DoubleCheck.provider(DownloaderServiceModule_ProvideViewFactory.create(downloaderServiceModuleParam));
    this.downloaderInteractorProvider = new DownloaderInteractorProvider(applicationComponentParam);
    // The events interactor comes from the module rather than the application component, and it is
    // cached so the presenter sees a single instance per component.
    this.provideDownloadEventsNotificationInteractorProvider = DoubleCheck.provider(DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory.create(downloaderServiceModuleParam));
    this.downloaderListenerManagerProvider = new DownloaderListenerInteractorProvider(applicationComponentParam);
    this.notificationRepositoryProvider = new NotificationRepositoryProvider(applicationComponentParam);
    this.calnovoPreferencesProvider = new CalnovoProPreferencesProvider(applicationComponentParam);
    // The presenter takes six inputs, all assigned on the lines above; reordering these
    // assignments would pass null providers into the factory.
    this.providePresenterProvider = DoubleCheck.provider(DownloaderServiceModule_ProvidePresenterFactory.create(downloaderServiceModuleParam, provideViewProvider, downloaderInteractorProvider, provideDownloadEventsNotificationInteractorProvider, downloaderListenerManagerProvider, notificationRepositoryProvider, calnovoPreferencesProvider));
    // These three providers feed only the network change receiver, so they are set after the
    // presenter and before the receiver factory.
    this.downloadServiceInteractorProvider = new DownloadServiceInteractorProvider(applicationComponentParam);
    this.bookmarkInteractorProvider = new BookmarkInteractorProvider(applicationComponentParam);
    this.readerCoroutinesDispatchersProvider = new ReaderCoroutinesDispatchersProvider(applicationComponentParam);
    // This provider is cached as well, so the receiver injected into the service is a single
    // instance for this component.
    this.provideNetworkChangeReceiverProvider = DoubleCheck.provider(DownloaderServiceModule_ProvideNetworkChangeReceiverFactory.create(downloaderServiceModuleParam, downloadServiceInteractorProvider, bookmarkInteractorProvider, readerCoroutinesDispatchersProvider));
  }

  /**
   * The presenter is injected first and the receiver second; both come from cached providers, so
   * repeated inject calls hand over the same objects.
   */
  private DownloaderService injectDownloaderService(DownloaderService instance) {
    DownloaderService_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    DownloaderService_MembersInjector.injectNetworkChangeReceiver(instance, provideNetworkChangeReceiverProvider.get());
    return instance;
  }

  /**
   * Lets other code reach the presenter without going through the service; it is the same instance
   * this component injects into the service.
   */
  @Override
  public DownloaderServiceContract.UserActionsListener downloaderServicePresenter() {
    return providePresenterProvider.get();
  }

  @Override
  public void inject(DownloaderService service) {
    injectDownloaderService(service);
  }

  /**
   * Both setters reject null at once with NullPointerException and return the builder for
   * chaining.
   */
  public static final class Builder {
    private DownloaderServiceModule downloaderServiceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder downloaderServiceModule(DownloaderServiceModule downloaderServiceModule) {
      this.downloaderServiceModule = Preconditions.checkNotNull(downloaderServiceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type when either input was never set.
     */
    public DownloaderServiceComponent build() {
      Preconditions.checkBuilderRequirement(downloaderServiceModule, DownloaderServiceModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDownloaderServiceComponent(downloaderServiceModule, applicationComponent);
    }
  }

  /**
   * Forwards get() to the application component each time, with no caching here, and throws
   * NullPointerException carrying the message below when the accessor returns null.
   */
  private static class BookmarkInteractorProvider implements Provider<BookmarkInteractor> {
    private final ApplicationComponent applicationComponent;

    BookmarkInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public BookmarkInteractor get() {
      return Preconditions.checkNotNull(applicationComponent.bookmarkInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DownloadServiceInteractorProvider implements Provider<DownloadServiceInteractor> {
    private final ApplicationComponent applicationComponent;

    DownloadServiceInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DownloadServiceInteractor get() {
      return Preconditions.checkNotNull(applicationComponent.downloadServiceInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to the application's downloader interactor, one of the presenter's inputs.
   */
  private static class DownloaderInteractorProvider implements Provider<DownloaderInteractor> {
    private final ApplicationComponent applicationComponent;

    DownloaderInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DownloaderInteractor get() {
      return Preconditions.checkNotNull(applicationComponent.downloaderInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The accessor called is downloaderListenerManager(), while the type provided is
   * DownloaderListenerInteractor.
   */
  private static class DownloaderListenerInteractorProvider implements Provider<DownloaderListenerInteractor> {
    private final ApplicationComponent applicationComponent;

    DownloaderListenerInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DownloaderListenerInteractor get() {
      return Preconditions.checkNotNull(applicationComponent.downloaderListenerManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NotificationRepositoryProvider implements Provider<NotificationRepository> {
    private final ApplicationComponent applicationComponent;

    NotificationRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NotificationRepository get() {
      return Preconditions.checkNotNull(applicationComponent.notificationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the coroutine dispatchers that go, together with the download service and bookmark
   * interactors, into the network change receiver factory.
   */
  private static class ReaderCoroutinesDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final ApplicationComponent applicationComponent;

    ReaderCoroutinesDispatchersProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.readerCoroutinesDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the preferences object, the presenter's last input.
   */
  private static class CalnovoProPreferencesProvider implements Provider<CalnovoProPreferences> {
    private final ApplicationComponent applicationComponent;

    CalnovoProPreferencesProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoProPreferences get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
