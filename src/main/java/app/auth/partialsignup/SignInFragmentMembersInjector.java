/*
 * Supplies SignInFragment with an AuthOptionsPresenter: injectMembers pulls one from the stored
 * provider, and the static injectInjectedPresenter assigns it to the fragment's field.
 */
package app.auth.partialsignup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInFragmentMembersInjector implements MembersInjector<SignInFragment> {
  private final Provider<AuthOptionsPresenter> injectedPresenterProvider;

  public SignInFragmentMembersInjector(Provider<AuthOptionsPresenter> injectedPresenterProvider) {
    this.injectedPresenterProvider = injectedPresenterProvider;
  }

  public static MembersInjector<SignInFragment> create(
      Provider<AuthOptionsPresenter> injectedPresenterProvider) {
    return new SignInFragmentMembersInjector(injectedPresenterProvider);
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    // The provider is queried on every injection, so injecting the same fragment twice overwrites
    // the field with whatever the provider returns next.
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
  }

  public static void injectInjectedPresenter(SignInFragment instance,
      AuthOptionsPresenter injectedPresenter) {
    instance.injectedPresenter = injectedPresenter;
  }
}
