/*
 * Immutable event holding one ReaderFontSize, fixed at construction and exposed through a single
 * getter.
 */
package com.calnovo.sdk.presentation.reader.event;

import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize;

public class ChangeFontEvent {

  private final ReaderFontSize newFontSize;

  public ChangeFontEvent(ReaderFontSize newFontSize) {
    this.newFontSize = newFontSize;
  }

  public ReaderFontSize getNewFontSize() {
    return newFontSize;
  }
}
