/*
 * Injects a SettingsPresenter into a SettingsFragment's injectedPresenter field. injectMembers
 * takes a fresh value from the provider on every call and writes it through the static helper,
 * which callers can also use directly with a presenter they already hold.
 */
package app.reader.injection;

import app.settings.mvp.SettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InjectedPresenterMembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter> injectedPresenterProvider;

  public InjectedPresenterMembersInjector(Provider<SettingsPresenter> injectedPresenterProvider) {
    this.injectedPresenterProvider = injectedPresenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsPresenter> injectedPresenterProvider) {
    return new InjectedPresenterMembersInjector(injectedPresenterProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The provider is asked once per injectMembers call, so injecting the same fragment twice may
    // store a different presenter the second time.
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
  }

  public static void injectInjectedPresenter(
      SettingsFragment instance, SettingsPresenter injectedPresenter) {
    // Direct field assignment with no null check; it overwrites any presenter already set.
    instance.injectedPresenter = injectedPresenter;
  }
}
