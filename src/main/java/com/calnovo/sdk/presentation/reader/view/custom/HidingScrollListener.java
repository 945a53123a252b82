/*
 * Callback pair with no arguments: one call to hide, one to show.
 */
package com.calnovo.sdk.presentation.reader.view.custom;

public interface HidingScrollListener {
  void onHide();

  void onShow();
}
