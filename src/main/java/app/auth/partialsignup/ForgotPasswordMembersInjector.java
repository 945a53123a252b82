/*
 * Dagger members injector that fills ForgotPasswordFragment's presenter field. injectMembers takes
 * a value from the provider on every call and hands it to the static setter, which callers can
 * also use with a presenter they already hold.
 */
package app.auth.partialsignup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordMembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<ForgotPasswordPresenter> forgotPasswordPresenterImplProvider;

  public ForgotPasswordMembersInjector(
      Provider<ForgotPasswordPresenter> forgotPasswordPresenterImplProvider) {
    this.forgotPasswordPresenterImplProvider = forgotPasswordPresenterImplProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(
      Provider<ForgotPasswordPresenter> forgotPasswordPresenterImplProvider) {
    return new ForgotPasswordMembersInjector(forgotPasswordPresenterImplProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    injectForgotPasswordPresenterImpl(instance, forgotPasswordPresenterImplProvider.get());
  }

  public static void injectForgotPasswordPresenterImpl(ForgotPasswordFragment instance,
      ForgotPasswordPresenter forgotPasswordPresenterImpl) {
    // This is a direct field write, so the fragment field must not be private, and each later
    // injection overwrites it.
    instance.forgotPasswordPresenterImpl = forgotPasswordPresenterImpl;
  }
}
