package com.calnovo.sdk.presentation.reader.view.custom;

/**
 * Callbacks raised by the reader web view for zoom, taps, links and page changes.
 */
public interface PdfControlListener {
  /**
   * Event dispatched on readerWeView scale.
   *
   * @param scale Scale value
   * @param focusX Focus X value
   * @param focusY Focus Y value
   */
  void onScale(float scale, float focusX, double focusY);

  /**
   * Event dispatched on readerWeView single click.
   */
  void onPageClicked();

  /**
   * Event dispatch on hyperlink click.
   *
   * @param link Hyperlink string
   */
  void onHyperLinkClicked(String link);

  /**
   * Event dispatched on mailto click.
   * @param link Mailto string
   */
  void onMailToLinkClicked(String link);

  /**
   * Event dispatched on page changed.
   *
   * @param page Page number
   */
  void onPageChanged(int page);

  /**
   * Event dispatched on page begin change.
   */
  void onBeginPageChange();

  /**
   * Event dispatched on swipe up.
   */
  void onSwipeUp();

  /**
   * Event dispatched when no able to load page.
   */
  void onBlankDocCreated();


  /**
   * Dispatched once a scale gesture ends.
   */
  void onScaleEnd();
}
