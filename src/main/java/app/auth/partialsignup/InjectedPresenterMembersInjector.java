/*
 * Injects PartialSignUpFragment's presenter field for Dagger: create wraps a provider, and each
 * injectMembers call asks that provider for a presenter and assigns it through the static
 * injectInjectedPresenter.
 */
package app.auth.partialsignup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InjectedPresenterMembersInjector implements MembersInjector<PartialSignUpFragment> {
  private final Provider<PartialSignUpPresenter> injectedPresenterProvider;

  public InjectedPresenterMembersInjector(
      Provider<PartialSignUpPresenter> injectedPresenterProvider) {
    this.injectedPresenterProvider = injectedPresenterProvider;
  }

  public static MembersInjector<PartialSignUpFragment> create(
      Provider<PartialSignUpPresenter> injectedPresenterProvider) {
    return new InjectedPresenterMembersInjector(injectedPresenterProvider);
  }

  @Override
  public void injectMembers(PartialSignUpFragment instance) {
    // Nothing is cached here, so whether each call yields a new presenter depends on the provider
    // passed to create.
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
  }

  public static void injectInjectedPresenter(PartialSignUpFragment instance,
      PartialSignUpPresenter injectedPresenter) {
    instance.injectedPresenter = injectedPresenter;
  }
}
