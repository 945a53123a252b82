/*
 * Builds the dependencies of a HomeRefreshService and sets them on it. A Builder collects a
 * NetworkChangeModule and an AppComponent, and build() passes them to the private constructor,
 * where initialize wraps the module's receiver factory in a caching provider. inject then sets two
 * members on the given service: a ConnectivityReceiver from that cached provider, and an archive
 * interactor fetched from the AppComponent each time inject runs.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshService;
import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshServiceMembersInjector;

import app.di.factory.HomeNetworkChangeReceiverFactory;
import app.di.factory.NetworkChangeModule;
import app.network.ConnectivityReceiver;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerHomeRefreshServiceComponent implements HomeRefreshServiceComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() creates the ConnectivityReceiver and every later
   * inject on this component instance hands out that same receiver.
   */
  private Provider<ConnectivityReceiver> provideHomeNetworkChangeReceiverProvider;

  /**
   * Kept only so the archive interactor can be read at inject time rather than once at
   * construction.
   */
  private final AppComponent applicationComponent;

  private DaggerHomeRefreshServiceComponent(NetworkChangeModule homeRefreshServiceModuleParam,
                                            AppComponent appComponentParam) {
    this.applicationComponent = appComponentParam;

    initialize(homeRefreshServiceModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NetworkChangeModule homeRefreshServiceModuleParam,
      final AppComponent appComponentParam) {
    this.provideHomeNetworkChangeReceiverProvider = DoubleCheck.provider(HomeNetworkChangeReceiverFactory.create(homeRefreshServiceModuleParam));
  }

  private HomeRefreshService injectHomeRefreshService(HomeRefreshService instance) {
    HomeRefreshServiceMembersInjector.injectNetworkChangeReceiver(instance, provideHomeNetworkChangeReceiverProvider.get());
    // The archive interactor is not cached here: the AppComponent is asked on each inject, and a
    // null result throws NullPointerException with the given message.
    HomeRefreshServiceMembersInjector.injectArchiveInteractor(instance, Preconditions.checkNotNull(applicationComponent.archiveInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(HomeRefreshService homeRefreshService) {
    injectHomeRefreshService(homeRefreshService);
  }

  public static final class Builder {
    private NetworkChangeModule homeRefreshServiceModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public HomeRefreshServiceComponent build() {
      // Both setters must have been called first; an unset value makes checkBuilderRequirement
      // throw IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(homeRefreshServiceModule, NetworkChangeModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerHomeRefreshServiceComponent(homeRefreshServiceModule, applicationComponent);
    }

    public Builder homeRefreshServiceModule(NetworkChangeModule homeRefreshServiceModule) {
      // Null is rejected at the setter, so build() can only meet a field that was never set, not
      // one explicitly set to null.
      this.homeRefreshServiceModule = Preconditions.checkNotNull(homeRefreshServiceModule);
      return this;
    }

    /**
     * Sets the component on which this scope will be dependent
     */
    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
