/*
 * Supplies an OnboardingDataPresenter by calling the module's provideOnboardingTracker on each
 * get(), through a static proxy that turns a null result into a NullPointerException. It keeps no
 * cached value, so DaggerOnboardingComponent wraps it in DoubleCheck to share one presenter.
 */
package e.i.f.onboarding.module;

import com.shared.onboarding.presentation.model.mapper.OnboardingDataPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionPresenterFactory implements Factory<OnboardingDataPresenter> {
  private final OnboardingModule module;

  public SessionPresenterFactory(OnboardingModule module) {
    this.module = module;
  }

  @Override
  public OnboardingDataPresenter get() {
    return proxyProvideOnboardingTracker(module);
  }

  public static SessionPresenterFactory create(OnboardingModule module) {
    return new SessionPresenterFactory(module);
  }

  public static OnboardingDataPresenter proxyProvideOnboardingTracker(OnboardingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOnboardingTracker(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
