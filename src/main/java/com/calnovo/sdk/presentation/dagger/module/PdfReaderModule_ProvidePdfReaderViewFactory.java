/*
 * Supplies the PDF reader's PdfReaderContract.View by asking PdfReaderModule for it, with no other
 * dependencies. get() goes through the static providePdfReaderView, which throws a
 * NullPointerException if the module returns null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PdfReaderModule_ProvidePdfReaderViewFactory implements Factory<PdfReaderContract.View> {
  private final PdfReaderModule module;

  public PdfReaderModule_ProvidePdfReaderViewFactory(PdfReaderModule module) {
    this.module = module;
  }

  @Override
  public PdfReaderContract.View get() {
    // The module is asked on each call; whether the same view comes back is up to the module.
    return providePdfReaderView(module);
  }

  public static PdfReaderModule_ProvidePdfReaderViewFactory create(PdfReaderModule module) {
    return new PdfReaderModule_ProvidePdfReaderViewFactory(module);
  }

  public static PdfReaderContract.View providePdfReaderView(PdfReaderModule instance) {
    return Preconditions.checkNotNull(instance.providePdfReaderView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
