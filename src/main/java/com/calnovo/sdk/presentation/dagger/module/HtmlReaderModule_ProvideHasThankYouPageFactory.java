/*
 * Exposes the module's thank-you-page flag to Dagger as a Boolean. The static helper returns a
 * primitive boolean, so no null check is needed, and get() autoboxes it. Each call reads the
 * module again.
 */
package com.calnovo.sdk.presentation.dagger.module;

import dagger.internal.Factory;

public final class HtmlReaderModule_ProvideHasThankYouPageFactory implements Factory<Boolean> {
  private final HtmlReaderModule module;

  public HtmlReaderModule_ProvideHasThankYouPageFactory(HtmlReaderModule module) {
    this.module = module;
  }

  public static HtmlReaderModule_ProvideHasThankYouPageFactory create(HtmlReaderModule module) {
    return new HtmlReaderModule_ProvideHasThankYouPageFactory(module);
  }

  public static boolean provideHasThankYouPage(HtmlReaderModule instance) {
    return instance.provideHasThankYouPage();
  }

  @Override
  public Boolean get() {
    return provideHasThankYouPage(module);
  }
}
