/*
 * Supplies the table-of-contents view for injection by asking TocModule for it, with no other
 * inputs. Its type is the view that the presenter factory consumes.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.TocContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TocModule_ProvideTocView$reader_releaseFactory implements Factory<TocContract.View> {
  private final TocModule module;

  public TocModule_ProvideTocView$reader_releaseFactory(TocModule module) {
    this.module = module;
  }

  @Override
  public TocContract.View get()  {
    return provideTocView$reader_release(module);
  }

  public static TocModule_ProvideTocView$reader_releaseFactory create(TocModule module) {
    return new TocModule_ProvideTocView$reader_releaseFactory(module);
  }

  public static TocContract.View provideTocView$reader_release(TocModule instance)  {
    // The module's view is returned as is, or NullPointerException is thrown with this message if
    // it is null.
    return Preconditions.checkNotNull(instance.provideTocView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
