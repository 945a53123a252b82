/*
 * Callback that receives the page whose bookmark was toggled in the dialog.
 */
package com.calnovo.sdk.presentation.reader.view.custom;

public interface OnClickPdfToBookmarkItemListener {
  void onPdfBookmarkFromDialogClicked(int positionSelected);
}
