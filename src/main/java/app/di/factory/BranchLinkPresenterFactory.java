/*
 * Builds a DeepLinkPresenter by taking an AppNavigator, a DeepLinkNavigator and a
 * CalnovoCoroutineDispatchers from their providers and passing them to DeepLinkModule. The
 * constructor or create stores the module and the three providers. get() resolves the providers
 * and calls the static provide method, which makes the module call and the null check.
 */
package app.di.factory;

import app.navigation.AppNavigator;
import app.coroutine.CalnovoCoroutineDispatchers;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkNavigator;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BranchLinkPresenterFactory implements Factory<DeepLinkPresenter> {
  private final DeepLinkModule module;

  private final Provider<AppNavigator> navigatorProvider;

  /**
   * Despite its name, this provider yields a DeepLinkNavigator, which goes into the second
   * argument slot of the module call.
   */
  private final Provider<DeepLinkNavigator> deepLinkInteractorProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public BranchLinkPresenterFactory(DeepLinkModule module,
      Provider<AppNavigator> navigatorProvider,
      Provider<DeepLinkNavigator> deepLinkInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.deepLinkInteractorProvider = deepLinkInteractorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public DeepLinkPresenter get() {
    // Each call resolves all three providers again and runs the module method again, because the
    // factory keeps no presenter between calls.
    return provideBranchLinkPresenter$app_release(module, navigatorProvider.get(), deepLinkInteractorProvider.get(), coroutineDispatchersProvider.get());
  }

  public static BranchLinkPresenterFactory create(DeepLinkModule module,
      Provider<AppNavigator> navigatorProvider,
      Provider<DeepLinkNavigator> deepLinkInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new BranchLinkPresenterFactory(module, navigatorProvider, deepLinkInteractorProvider, coroutineDispatchersProvider);
  }

  public static DeepLinkPresenter provideBranchLinkPresenter$app_release(DeepLinkModule instance,
      AppNavigator navigator, DeepLinkNavigator deepLinkInteractor,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // returning the null.
    return Preconditions.checkNotNull(instance.provideBranchLinkPresenter$app_release(navigator, deepLinkInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
