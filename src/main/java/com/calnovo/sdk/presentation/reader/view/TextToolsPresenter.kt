/*
 * Drives the text tools dialog: it reads the current read mode and theme from the view, then tells
 * the view which dialog appearance and preference controls to load. Theme clicks reach the view
 * only when they pick a theme other than the current one.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
* Text tools dialog fragment presenter implementation.
*/
class TextToolsPresenter(private val view: TextToolsContract.View) : TextToolsContract.ViewActions {
  override fun isPdfMode(): Boolean {
    return view.getCurrentReadMode == ReadMode.PDF
  }

  override fun loadPreferences() {
    view.loadScreenBrightness()
    loadCurrentTheme()
    // PDF mode loads the PDF preference controls instead of the font size control, so exactly one
    // of the two is loaded.
    if (isPdfMode()) {
      view.loadPdfAvailablePreferences()
    } else {
      view.loadFontSize()
    }
  }

  override fun loadCurrentTheme() {
    when (view.getCurrentTheme) {
      ReaderTheme.LIGHT -> view.setupDialogLightAppearance()
      ReaderTheme.SEPIA -> view.setupDialogSepiaAppearance()
      ReaderTheme.GREY -> view.setupDialogGreyAppearance()
      ReaderTheme.DARK -> view.setupDialogDarkAppearance()
    }
  }

  override fun onLightModeClicked() {
    val lightMode = ReaderTheme.LIGHT
    // Clicking the active theme does nothing, so onThemeModeChanged fires only on a real change;
    // the other three theme handlers use the same check.
    if (view.getCurrentTheme != lightMode) view.onThemeModeChanged(lightMode)
  }

  override fun onSepiaModeClicked() {
    val sepiaMode = ReaderTheme.SEPIA
    if (view.getCurrentTheme != sepiaMode) view.onThemeModeChanged(sepiaMode)
  }

  override fun onGreyModeClicked() {
    val greyMode = ReaderTheme.GREY
    if (view.getCurrentTheme != greyMode) view.onThemeModeChanged(greyMode)
  }

  override fun onDarkModeClicked() {
    val darkMode = ReaderTheme.DARK
    if (view.getCurrentTheme != darkMode) view.onThemeModeChanged(darkMode)
  }
}
