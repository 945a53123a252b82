/*
 * Adapts ThankYouModule's no-argument view method to the Factory interface and ensures it never
 * yields null.
 */
package app.di.factory;

import app.issue.view.SubscriptionView2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SubscriptionView2 from ThankYouModule; nothing is cached here, so every get() asks the
 * module again.
 */
public final class ViewFactory implements Factory<SubscriptionView2> {
  private final ThankYouModule module;

  public ViewFactory(ThankYouModule module) {
    this.module = module;
  }

  public static ViewFactory create(ThankYouModule module) {
    return new ViewFactory(module);
  }

  /**
   * Static, so the view can be obtained from a module directly; a null from the module becomes a
   * NullPointerException with this message.
   */
  public static SubscriptionView2 provideView$app_release(ThankYouModule module) {
    return (SubscriptionView2)Preconditions.checkNotNull(
        module.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public SubscriptionView2 get() {
    // Routes through the static method so this path gets the same null check.
    return provideView$app_release(this.module);
  }
}
