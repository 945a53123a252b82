/*
 * Supplies a ConnectivityReceiver from NetworkChangeModule with no other dependencies: get() just
 * delegates, and the static helper rejects a null result.
 */
package app.di.factory;

import app.network.ConnectivityReceiver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeNetworkChangeReceiverFactory implements Factory<ConnectivityReceiver> {
  private final NetworkChangeModule module;

  public HomeNetworkChangeReceiverFactory(NetworkChangeModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityReceiver get() {
    // Each call asks the module again, because this factory keeps no receiver.
    return provideHomeNetworkChangeReceiver(module);
  }

  public static HomeNetworkChangeReceiverFactory create(NetworkChangeModule module) {
    return new HomeNetworkChangeReceiverFactory(module);
  }

  public static ConnectivityReceiver provideHomeNetworkChangeReceiver(NetworkChangeModule instance) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHomeNetworkChangeReceiver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
