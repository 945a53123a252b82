/*
 * Supplies the text tools presenter, typed as TextToolsContract.ViewActions, by calling
 * TextToolsDialogModule.provideTextToolsPresenter$app_release, which takes no dependencies.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.TextToolsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TextToolsDialogModule_ProvideTextToolsPresenter$reader_releaseFactory implements Factory<TextToolsContract.ViewActions> {
  private final TextToolsDialogModule module;

  public TextToolsDialogModule_ProvideTextToolsPresenter$reader_releaseFactory(TextToolsDialogModule module) {
    this.module = module;
  }

  public static TextToolsDialogModule_ProvideTextToolsPresenter$reader_releaseFactory create(
      TextToolsDialogModule module) {
    return new TextToolsDialogModule_ProvideTextToolsPresenter$reader_releaseFactory(module);
  }

  public static TextToolsContract.ViewActions provideTextToolsPresenter$reader_release(
      TextToolsDialogModule instance) {
    // Throws a NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(instance.provideTextToolsPresenter$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TextToolsContract.ViewActions get() {
    // Calls the module on each get(). Whether callers share one presenter depends on the module,
    // not on this class.
    return provideTextToolsPresenter$reader_release(module);
  }
}
