/*
 * A custom bottom toolbar for the reader. It inflates a layout with four buttons (contents,
 * bookmarks, text tools, read mode) and one progress bar, and forwards taps to a
 * BottomBarListeners callback set by the host. The host drives the bar through setters for each
 * button's visibility, enablement and styling, for reading and download progress, and for the
 * theme. The bar stores the current theme and read mode. The theme is read whenever the bookmark
 * or read-mode button is restyled, so setCurrentTheme or loadBottomBarPreferences should run
 * before setBookmarkStatus or enableReadMode. Methods that touch child views rely on the layout
 * inflated by the two-argument constructor.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.calnovo.sdk.R

class ReaderBottomBar : ConstraintLayout, View.OnClickListener {

  /**
   * Theme used when the bookmark and read-mode buttons switch between normal and highlight
   * styling. It stays LIGHT until preferences or setCurrentTheme change it.
   */
  private var currentTheme = ReaderTheme.LIGHT
  private var currentFontSize = ReaderFontSize.S6
  /**
   * Flipped by each read_mode tap. Starting at PDF means the button first offers switching to
   * text.
   */
  private var currentReadMode = ReadMode.PDF

  /**
   * Host callbacks. The read-mode callback receives both the mode before the toggle and the mode
   * after it.
   */
  interface BottomBarListeners {
    fun onTableOfContentsClicked()
    fun onBookmarkClicked()
    fun onTextToolsClicked()
    fun onReaderModeChanged(previousMode: ReadMode, newMode: ReadMode)
  }

  /**
   * Stays null until setElementsListeners is called. Until then, onClick's safe calls drop every
   * tap.
   */
  private var bottomBarListeners: BottomBarListeners? = null

  // The single-argument constructor does not inflate the layout.
  constructor(context: Context) : super(context)

  /**
   * Inflates with attachToRoot true, so the layout's views become children of this bar. All four
   * buttons send their clicks to this class's onClick.
   */
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    inflater.inflate(R.layout.zsdk_html_reader_bottom_bar, this, true)
    findViewById<ReaderBottomBarButton>(R.id.contents).setOnClickListener(this)
    findViewById<ReaderBottomBarButton>(R.id.bookmarks).setOnClickListener(this)
    findViewById<ReaderBottomBarButton>(R.id.text_tools).setOnClickListener(this)
    findViewById<ReaderBottomBarButton>(R.id.read_mode).setOnClickListener(this)
  }

  /**
   * Restyles read_mode with currentTheme as it stands at the moment of the call, then enables it.
   */
  fun enableReadMode() {
    findViewById<ReaderBottomBarButton>(R.id.read_mode).setNormalMode(currentTheme)
    findViewById<ReaderBottomBarButton>(R.id.read_mode).isEnabled = true
  }

  fun disableReadMode() {
    findViewById<ReaderBottomBarButton>(R.id.read_mode).setDisableMode()
    findViewById<ReaderBottomBarButton>(R.id.read_mode).isEnabled = false
  }

  /**
   * Download progress goes into secondaryProgress, while reading position goes into progress on
   * the same bar, so both can show at once.
   */
  fun setDownloadProgress(progress: Int) {
    findViewById<ProgressBar>(R.id.bottom_bar_progress).secondaryProgress = progress
  }

  /**
   * The icon shows the mode a tap would switch to. In PDF mode it shows ic_text_mode with the
   * "switch to text" text; in TEXT mode it shows the PDF icon and text. The button is also
   * re-enabled, which overrides any earlier disable.
   */
  private fun updateReadModeIcon() {
    findViewById<ReaderBottomBarButton>(R.id.read_mode).isEnabled = true
    var icon = R.drawable.ic_text_mode
    var description = context.getString(R.string.zsdk_bottom_bar_switch_to_text)
    if (currentReadMode == ReadMode.TEXT) {
      icon = R.drawable.ic_pdf_mode
      description = context.getString(R.string.zsdk_bottom_bar_switch_to_pdf)
    }
    findViewById<ReaderBottomBarButton>(R.id.read_mode).setNewState(icon, description)
  }

  /**
   * The float is truncated toward zero, so 42.9 becomes 42.
   */
  fun setReadingProgress(progress: Float) {
    findViewById<ProgressBar>(R.id.bottom_bar_progress).progress = progress.toInt()
  }

  /**
   * Only stores the values. Nothing is restyled until a later call reads currentTheme.
   */
  fun loadBottomBarPreferences(
    fontSizeFromPreferences: ReaderFontSize,
    viewModeFromPreferences: ReaderTheme
  ) {
    this.currentTheme = viewModeFromPreferences
    this.currentFontSize = fontSizeFromPreferences
  }

  /**
   * Sets the mode and refreshes the icon without notifying the listener, unlike a tap. Use this to
   * sync the bar with the host's state.
   */
  fun setReadingMode(readMode: ReadMode) {
    this.currentReadMode = readMode
    updateReadModeIcon()
  }

  fun showProgressBar() {
    findViewById<ProgressBar>(R.id.bottom_bar_progress).visibility = View.VISIBLE
  }

  fun hideProgressBar() {
    findViewById<ProgressBar>(R.id.bottom_bar_progress).visibility = View.GONE
  }

  fun setCurrentTheme(currentTheme: ReaderTheme) {
    this.currentTheme = currentTheme
  }

  fun setCurrentFontSize(currentFontSize: ReaderFontSize) {
    this.currentFontSize = currentFontSize
  }

  /**
   * Re-enables the bookmark button, which undoes disableBookmark, then applies the filled
   * (highlight) or normal styling using currentTheme.
   */
  fun setBookmarkStatus(showBookmarkInFilledState: Boolean) {
    findViewById<ReaderBottomBarButton>(R.id.bookmarks).isEnabled = true
    if (showBookmarkInFilledState) {
      findViewById<ReaderBottomBarButton>(R.id.bookmarks).setHighlightMode(currentTheme)
    } else {
      findViewById<ReaderBottomBarButton>(R.id.bookmarks).setNormalMode(currentTheme)
    }
  }

  /**
   * This method and isViewModeActionEnabled both toggle the same read_mode button, so whichever is
   * called last decides its state.
   */
  fun isPdfModeActionEnabled(isEnabled: Boolean) {
    findViewById<ReaderBottomBarButton>(R.id.read_mode).isEnabled = isEnabled
  }

  fun isViewModeActionEnabled(isEnabled: Boolean) {
    findViewById<ReaderBottomBarButton>(R.id.read_mode).isEnabled = isEnabled
  }

  /**
   * With androidx isVisible, false means GONE rather than INVISIBLE, so the remaining buttons
   * reflow in the constraint layout.
   */
  fun setViewModeVisibility(isVisible: Boolean) {
    findViewById<ReaderBottomBarButton>(R.id.read_mode).isVisible = isVisible
  }

  fun isTextToolsActionEnabled(isEnabled: Boolean) {
    findViewById<ReaderBottomBarButton>(R.id.text_tools).isEnabled = isEnabled
  }

  fun setTableOfContentVisibility(isVisible: Boolean) {
    findViewById<ReaderBottomBarButton>(R.id.contents).isVisible = isVisible
  }

  fun setElementsListeners(bottomBarListeners: BottomBarListeners) {
    this.bottomBarListeners = bottomBarListeners
  }

  /**
   * Every flag defaults to false, so any flag left out hides its button. For example,
   * setElements(hasBookmarks = true) shows only bookmarks.
   */
  fun setElements(
    hasTableOfContents: Boolean = false,
    hasBookmarks: Boolean = false,
    hasTextTools: Boolean = false,
    hasViewMode: Boolean = false
  ) {
    findViewById<ReaderBottomBarButton>(R.id.contents).isVisible = hasTableOfContents
    findViewById<ReaderBottomBarButton>(R.id.bookmarks).isVisible = hasBookmarks
    findViewById<ReaderBottomBarButton>(R.id.text_tools).isVisible = hasTextTools
    findViewById<ReaderBottomBarButton>(R.id.read_mode).isVisible = hasViewMode
  }

  /**
   * Pairs the disabled styling with isEnabled false so the button both looks inactive and ignores
   * taps.
   */
  fun disableBookmark() {
    findViewById<ReaderBottomBarButton>(R.id.bookmarks).setDisableMode()
    findViewById<ReaderBottomBarButton>(R.id.bookmarks).isEnabled = false
  }

  /**
   * Restyles the background, all four buttons and the progress drawable. The theme is not written
   * to currentTheme, so later setBookmarkStatus or enableReadMode calls still use the stored theme
   * unless setCurrentTheme is also called.
   */
  fun updateBottomBarTheme(theme: ReaderTheme, isBookMarked: Boolean) {
    when (theme) {
      ReaderTheme.LIGHT -> changeBottomBarToLightMode(isBookMarked)
      ReaderTheme.SEPIA -> changeBottomBarToSepiaMode(isBookMarked)
      ReaderTheme.GREY -> changeBottomBarToGreyMode(isBookMarked)
      ReaderTheme.DARK -> changeBottomBarToDarkMode(isBookMarked)
      else -> Unit
    }
  }

  private fun changeBottomBarToLightMode(isBookmarked: Boolean) {
    findViewById<ConstraintLayout>(R.id.reader_bottom_bar).setBackgroundColor(
      ContextCompat.getColor(context, android.R.color.white)
    )
    findViewById<ReaderBottomBarButton>(R.id.contents).updateWithTheme(
      ReaderTheme.LIGHT
    )
    // The bookmark button takes the bookmarked flag because its themed look differs between the
    // filled and empty states.
    findViewById<ReaderBottomBarButton>(R.id.bookmarks).updateBookmarksWithTheme(
      isBookmarked, ReaderTheme.LIGHT
    )
    findViewById<ReaderBottomBarButton>(R.id.read_mode).updateWithTheme(
      ReaderTheme.LIGHT
    )
    findViewById<ReaderBottomBarButton>(R.id.text_tools).updateWithTheme(
      ReaderTheme.LIGHT
    )
    findViewById<ProgressBar>(R.id.bottom_bar_progress).progressDrawable = ContextCompat.getDrawable(
      context, R.drawable.zsdk_custom_progress_bar
    )
  }

  private fun changeBottomBarToSepiaMode(isBookmarked: Boolean) {
    findViewById<ConstraintLayout>(R.id.reader_bottom_bar).setBackgroundColor(
      ContextCompat.getColor(context, R.color.zsdk_sepia_bottombar_bkg)
    )
    findViewById<ReaderBottomBarButton>(R.id.contents).updateWithTheme(
      ReaderTheme.SEPIA
    )
    findViewById<ReaderBottomBarButton>(R.id.bookmarks).updateBookmarksWithTheme(
      isBookmarked, ReaderTheme.SEPIA
    )
    findViewById<ReaderBottomBarButton>(R.id.read_mode).updateWithTheme(
      ReaderTheme.SEPIA
    )
    findViewById<ReaderBottomBarButton>(R.id.text_tools).updateWithTheme(
      ReaderTheme.SEPIA
    )
    // Sepia gets its own progress drawable, while the light, grey and dark branches share
    // zsdk_custom_progress_bar.
    findViewById<ProgressBar>(R.id.bottom_bar_progress).progressDrawable = ContextCompat.getDrawable(
      context, R.drawable.zsdk_custom_progress_bar_sepia
    )
  }

  private fun changeBottomBarToGreyMode(isBookmarked: Boolean) {
    findViewById<ConstraintLayout>(R.id.reader_bottom_bar).setBackgroundColor(
      ContextCompat.getColor(context, R.color.zsdk_grey_bottombar_bkg)
    )
    findViewById<ReaderBottomBarButton>(R.id.contents).updateWithTheme(
      ReaderTheme.GREY
    )
    findViewById<ReaderBottomBarButton>(R.id.bookmarks).updateBookmarksWithTheme(
      isBookmarked, ReaderTheme.GREY
    )
    findViewById<ReaderBottomBarButton>(R.id.read_mode).updateWithTheme(
      ReaderTheme.GREY
    )
    findViewById<ReaderBottomBarButton>(R.id.text_tools).updateWithTheme(
      ReaderTheme.GREY
    )
    findViewById<ProgressBar>(R.id.bottom_bar_progress).progressDrawable = ContextCompat.getDrawable(
      context, R.drawable.zsdk_custom_progress_bar
    )
  }

  private fun changeBottomBarToDarkMode(isBookmarked: Boolean) {
    findViewById<ConstraintLayout>(R.id.reader_bottom_bar).setBackgroundColor(
      ContextCompat.getColor(context, R.color.zsdk_dark_mode_bkg)
    )
    findViewById<ReaderBottomBarButton>(R.id.contents).updateWithTheme(
      ReaderTheme.DARK
    )
    findViewById<ReaderBottomBarButton>(R.id.bookmarks).updateBookmarksWithTheme(
      isBookmarked, ReaderTheme.DARK
    )
    findViewById<ReaderBottomBarButton>(R.id.read_mode).updateWithTheme(
      ReaderTheme.DARK
    )
    findViewById<ReaderBottomBarButton>(R.id.text_tools).updateWithTheme(
      ReaderTheme.DARK
    )
    findViewById<ProgressBar>(R.id.bottom_bar_progress).progressDrawable = ContextCompat.getDrawable(
      context, R.drawable.zsdk_custom_progress_bar
    )
  }

  /**
   * Flips between PDF and TEXT, then passes the previous and new modes to the listener. The icon
   * is not refreshed here, so the host calls setReadingMode to update it.
   */
  private fun onReadModeChanged() {
    val previousReadMode = currentReadMode
    this.currentReadMode = if (currentReadMode == ReadMode.PDF) ReadMode.TEXT else ReadMode.PDF
    this.bottomBarListeners?.onReaderModeChanged(previousReadMode, this.currentReadMode)
  }

  /**
   * Routes a click by view id. Contents, bookmarks and text tools go straight to the listener,
   * while read_mode first toggles the stored mode.
   */
  override fun onClick(view: View) {
    when (view.id) {
      R.id.contents -> bottomBarListeners?.onTableOfContentsClicked()
      R.id.bookmarks -> bottomBarListeners?.onBookmarkClicked()
      R.id.text_tools -> bottomBarListeners?.onTextToolsClicked()
      R.id.read_mode -> onReadModeChanged()
    }
  }
}
