/*
 * Member injection for SignUpFragment: a SignUpPresenter provider is captured at creation, and
 * each injectMembers call takes a presenter from it and stores it in the fragment through the
 * static setter.
 */
package app.auth.partialsignup;

import app.authentication.presenter.SignUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragmentMembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<SignUpPresenter> injectedPresenterProvider;

  public SignUpFragmentMembersInjector(Provider<SignUpPresenter> injectedPresenterProvider) {
    this.injectedPresenterProvider = injectedPresenterProvider;
  }

  public static MembersInjector<SignUpFragment> create(
      Provider<SignUpPresenter> injectedPresenterProvider) {
    return new SignUpFragmentMembersInjector(injectedPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
  }

  /**
   * Static, so it can be called with an already-resolved presenter without creating an injector.
   */
  public static void injectInjectedPresenter(SignUpFragment instance,
      SignUpPresenter injectedPresenter) {
    instance.injectedPresenter = injectedPresenter;
  }
}
