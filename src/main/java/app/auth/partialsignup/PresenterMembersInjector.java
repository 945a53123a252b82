/*
 * Dagger members injector for SignInFormFragment: it keeps a SignInFormPresenter provider and, on
 * each injectMembers call, writes the provider's current value into the fragment's
 * injectedPresenter field.
 */
package app.auth.partialsignup;

import app.authentication.presenter.SignInFormPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<SignInFormFragment> {
  private final Provider<SignInFormPresenter> injectedPresenterProvider;

  public PresenterMembersInjector(Provider<SignInFormPresenter> injectedPresenterProvider) {
    this.injectedPresenterProvider = injectedPresenterProvider;
  }

  public static MembersInjector<SignInFormFragment> create(
      Provider<SignInFormPresenter> injectedPresenterProvider) {
    return new PresenterMembersInjector(injectedPresenterProvider);
  }

  @Override
  public void injectMembers(SignInFormFragment instance) {
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
  }

  public static void injectInjectedPresenter(SignInFormFragment instance,
      SignInFormPresenter injectedPresenter) {
    // Plain assignment from the same package, replacing whatever presenter the fragment held
    // before.
    instance.injectedPresenter = injectedPresenter;
  }
}
