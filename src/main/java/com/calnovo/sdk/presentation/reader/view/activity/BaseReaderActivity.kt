/*
 * Provides the shared base for reader screens: it reads the issue passed in the launching intent,
 * records the screen orientation at creation, builds the top-bar menu and recolours the toolbar,
 * title text and bottom bar for the four reader themes. Assigning readerTheme dispatches to the
 * matching theme handler. The handlers retint the close icon and invalidate the options menu,
 * which makes onCreateOptionsMenu run again and tint the menu icons for the current theme. A
 * forbidden-download dialog and an indefinite retry snackbar are kept in fields so that onDestroy
 * can dismiss them. Subclasses turn menu items on through the open flags and supply the click
 * behaviour.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.analytics.AnalyticsTracker
import com.google.android.material.snackbar.Snackbar
import com.calnovo.common.domain.exception.CalnovoErrorType.MobileDataDownloadNotAllowed
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.analytics.ReaderTrackerHelper
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.presentation.common.view.BaseActivity
import com.calnovo.sdk.presentation.common.view.BaseReaderViewContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.ReaderThemeContract
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import com.calnovo.sdk.utils.TintUtils
import kotlin.properties.Delegates

abstract class BaseReaderActivity:
  BaseActivity(), BaseReaderViewContract, ReaderThemeContract {

  /**
   * Set only by getExtras when the intent carries EXTRA_ISSUE_INFORMATION; trackClickOverview
   * reads it, so it needs that extra to have been present.
   */
  protected lateinit var issueInformation: IssueInformation
  protected var textToolsDialog: TextToolsDialogFragment? = null

  /**
   * Passed to the bottom bar on every theme change so it can draw its bookmark state in the new
   * colours.
   */
  protected var currentPageHasBookmarks = false

  private var topBarMenu: Menu? = null

  /**
   * Both default to false; subclasses override them so that onCreateOptionsMenu makes the share
   * and how-to-navigate items visible.
   */
  protected open var showMenuShare = false
  protected open var showMenuHowToNavigate = false

  override fun isTablet() = UIUtilsSDK.isTablet(this)

  // Re-applies the theme colours each time a new theme is set
  protected var readerTheme: ReaderTheme by Delegates.observable(
      ReaderTheme.LIGHT) { _, _, newValue ->
    when(newValue) {
      // The observer runs after every assignment, even one that repeats the same value, but not
      // for the initial LIGHT value.
      ReaderTheme.LIGHT -> onLightThemeSelected()
      ReaderTheme.SEPIA -> onSepiaThemeSelected()
      ReaderTheme.GREY -> onGreyThemeSelected()
      ReaderTheme.DARK -> onDarkThemeSelected()
    }
  }

  protected var errorDialog: Dialog? = null

  protected var errorSnackBar: Snackbar? = null

  /**
   * Captured once in onCreate; getScreenOrientation returns this stored value rather than reading
   * the current configuration.
   */
  private var orientation: Int = Configuration.ORIENTATION_UNDEFINED

  override fun getScreenOrientation() = orientation

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    getExtras(intent)
    orientation = resources.configuration.orientation
  }

  open fun getExtras(intent: Intent?) {
    intent?.let {
      it.extras?.apply {
        if (it.hasExtra("EXTRA_ISSUE_INFORMATION")) {
          // Inside apply, `it` is still the intent from let, so the key check goes to the intent;
          // if the key maps to null the !! throws, and if it is absent issueInformation stays
          // unset.
          issueInformation = getParcelable<Parcelable>("EXTRA_ISSUE_INFORMATION")!! as IssueInformation
        }
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    val inflater = menuInflater
    inflater.inflate(R.menu.zsdk_contents_reader, menu)
    menu?.apply {
      findItem(R.id.item_menu_how_to_navigate)?.setVisible(showMenuHowToNavigate)
      findItem(R.id.item_menu_share)?.setVisible(showMenuShare)
      (0 until (size()))
        .map { getItem(it)?.icon }
        .filterNotNull()
        .forEach { drawable ->
          val color = when(readerTheme) {
              // LIGHT and GREY fall to the else branch, so both get zsdk_reader_gray icons; DARK
              // uses the grey toolbar-text colour and SEPIA the sepia one.
              ReaderTheme.DARK -> R.color.zsdk_reader_toolbar_text_grey
              ReaderTheme.SEPIA -> R.color.zsdk_reader_toolbar_text_sepia
              else -> R.color.zsdk_reader_gray
          }
          // Tinting runs each time the menu is rebuilt, which is how a theme change reaches the
          // icons through invalidateOptionsMenu.
          DrawableCompat.setTint(drawable, ContextCompat.getColor(this@BaseReaderActivity,
              color))
      }
    }
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    // A null item or an unknown id goes to the superclass handler.
    return when (item?.itemId) {
      R.id.item_menu_how_to_navigate -> {
        onClickMenuHowToNavigate()
        true
      }
      R.id.item_menu_share -> {
        onClickMenuShare()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * Each theme handler takes optional views and skips any that are null, so a caller can recolour
   * only the views it passes. For grey, the bottom bar gets the current readerTheme, the toolbar
   * background is zsdk_grey_bottombar_bkg, and the text and close icon are zsdk_reader_gray.
   */
  protected fun onGreyThemeSelected(guideView: ReaderBottomBar? = null, topBar: Toolbar? = null,
      textView: TextView? = null) {
    guideView?.updateBottomBarTheme(readerTheme, currentPageHasBookmarks)
    topBar?.setBackgroundColor(ContextCompat.getColor(this@BaseReaderActivity,
        R.color.zsdk_grey_bottombar_bkg))
    textView?.setTextColor(ContextCompat.getColor(this@BaseReaderActivity,
        R.color.zsdk_reader_gray))
    // Runs only when a toolbar is passed; retinting the close icon also rebuilds the menu so that
    // its icons follow the theme.
    topBar?.run { setHomeToolbarColor(R.color.zsdk_reader_gray, topBar) }
  }

  protected fun onSepiaThemeSelected(guideView: ReaderBottomBar? = null, topBar: Toolbar? = null,
      textView: TextView? = null) {
    guideView?.updateBottomBarTheme(readerTheme, currentPageHasBookmarks)
    topBar?.setBackgroundColor(ContextCompat.getColor(this@BaseReaderActivity,
        R.color.zsdk_sepia_bottombar_bkg))
    textView?.setTextColor(ContextCompat.getColor(this@BaseReaderActivity,
        R.color.zsdk_reader_toolbar_text_sepia))
    topBar?.run { setHomeToolbarColor(R.color.zsdk_reader_toolbar_text_sepia, topBar) }
  }

  protected fun onLightThemeSelected(guideView: ReaderBottomBar? = null, topBar: Toolbar? = null,
      textView: TextView? = null) {
    // Light uses a plain white toolbar with the same grey text and icons as the grey theme.
    guideView?.updateBottomBarTheme(readerTheme, currentPageHasBookmarks)
    topBar?.setBackgroundColor(ContextCompat.getColor(this@BaseReaderActivity,
        android.R.color.white))
    textView?.setTextColor(ContextCompat.getColor(this@BaseReaderActivity,
        R.color.zsdk_reader_gray))
    topBar?.run { setHomeToolbarColor(R.color.zsdk_reader_gray, topBar) }
  }

  protected fun onDarkThemeSelected(guideView: ReaderBottomBar? = null, topBar: Toolbar? = null,
      textView: TextView? = null) {
    // Dark pairs the dark background with the grey toolbar-text colour, matching the DARK branch
    // of onCreateOptionsMenu.
    guideView?.updateBottomBarTheme(readerTheme, currentPageHasBookmarks)
    topBar?.setBackgroundColor(ContextCompat.getColor(this@BaseReaderActivity,
        R.color.zsdk_dark_mode_bkg))
    textView?.setTextColor(ContextCompat.getColor(this@BaseReaderActivity,
        R.color.zsdk_reader_toolbar_text_grey))
    topBar?.run { setHomeToolbarColor(R.color.zsdk_reader_toolbar_text_grey, topBar) }
  }

  /**
   * Replaces the navigation icon with ic_close tinted to the given colour. It then invalidates the
   * options menu so that onCreateOptionsMenu runs again and retints the menu icons.
   */
  private fun setHomeToolbarColor(resource: Int, topBar: Toolbar) {
    topBar.navigationIcon = TintUtils().tintIcon(this, R.drawable.ic_close, resource)
    invalidateOptionsMenu()
  }

  override fun showForbiddenDownloadError(e: MobileDataDownloadNotAllowed) {
    val errorDialogBuilder = AlertDialog.Builder(this@BaseReaderActivity)
    errorDialogBuilder.setTitle(R.string.zsdk_forbidden_network_title)
    errorDialogBuilder.setMessage(R.string.zsdk_forbidden_network_message)
    // Pressing OK finishes the activity.
    errorDialogBuilder.setPositiveButton(android.R.string.ok) { _, _ -> finish() }
    // Kept in errorDialog so that onDestroy can dismiss it.
    errorDialog = errorDialogBuilder.create()
    errorDialog?.show()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Dismissing both here keeps a shown dialog or snackbar from outliving the activity; either
    // may be null if it was never shown.
    errorDialog?.dismiss()
    errorSnackBar?.dismiss()
  }

  protected open fun onClickMenuShare() {}

  protected open fun onClickMenuHowToNavigate() {}

  /**
   * True when the launching intent sets EXTRA_SHOW_ERROR or the saved state does; with no saved
   * state, only the intent flag counts.
   */
  protected fun errorInReader(savedInstanceState: Bundle?) =
      intent.getBooleanExtra("EXTRA_SHOW_ERROR", false) ||
          savedInstanceState?.getBoolean("EXTRA_SHOW_ERROR") == true

  protected fun showRetrySnackbar(view: View, functionToExecute: () -> Unit) {
    // The snackbar stays until it is dismissed; its retry action calls the supplied function, and
    // the field lets onDestroy dismiss it.
    errorSnackBar = Snackbar.make(
        view, R.string.zsdk_download_error_msg, Snackbar.LENGTH_INDEFINITE).apply {
      setAction(R.string.zsdk_action_retry) { functionToExecute() }
    }
    errorSnackBar?.show()
  }

  /**
   * Sends the overview-click event with parameters built from issueInformation, so it needs that
   * field to be set.
   */
  protected fun trackClickOverview() {
    AnalyticsTracker.trackEvent(
      getString(R.string.zsdk_an_click_overview),
      ReaderTrackerHelper.getIssueInformationRelatedTrackParamsWithReadingMode(this, issueInformation)
    )
  }
}
