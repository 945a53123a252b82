/*
 * Shows the reader's text tools panel as a dialog pinned near the bottom of the screen, with
 * controls for font size, screen brightness, reader theme and text-to-speech. Start-up state comes
 * from the arguments bundle built by newInstance and is held in the private fields. Theme clicks
 * go to the injected presenter, and the contract overrides below repaint the panel and set the
 * seek bars. User changes are passed to the host through the listener, which is cast to its
 * text-mode or PDF-mode subinterface; a missing listener or one that lacks the subinterface turns
 * those calls into no-ops.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.ui.common.setGone
import app.ui.common.setVisible
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerTextToolsDialogComponent
import com.calnovo.sdk.presentation.dagger.module.TextToolsDialogModule
import com.calnovo.sdk.presentation.reader.view.TextToolsContract
import com.calnovo.sdk.utils.TintUtils
import javax.inject.Inject

class TextToolsDialogFragment : ImmersiveDialogFragment(), TextToolsContract.View {

  @Inject
  lateinit var presenter: TextToolsContract.ViewActions

  /**
   * Set through setTextToolsDialogListener; while it is null, every callback to the host is
   * skipped.
   */
  private var listener: TextToolsListener.CommonActions? = null

  private var currentReadMode = ReadMode.PDF
  private var currentTheme = ReaderTheme.LIGHT
  private var currentFontSize = ReaderFontSize.S6
  /**
   * These defaults only matter when arguments is null, because onCreate otherwise overwrites every
   * field from the bundle.
   */
  private var currentBrightness = 125
  private var onlyPdfMode = false
  private var isTTSEnabled = true

  companion object {
    val TAG: String = TextToolsDialogFragment::class.java.simpleName

    const val CURRENT_READ_MODE = "CURRENT_READ_MODE"
    const val CURRENT_THEME = "CURRENT_THEME"
    const val CURRENT_FONT_SIZE = "CURRENT_FONT_SIZE"
    const val ONLY_PDF_MODE = "ONLY_PDF_MODE"
    const val CURRENT_SCREEN_BRIGHTNESS = "CURRENT_SCREEN_BRIGHTNESS"
    const val TTS_ENABLED = "TTS_ENABLED"

    fun newInstance(
      currentTheme: ReaderTheme,
      currentFontSize: ReaderFontSize? = null,
      currentReadMode: ReadMode,
      currentBrightness: Int,
      onlyPdfMode: Boolean = false,
      isTTSEnabled: Boolean
    ): TextToolsDialogFragment {
      // Values are stored as primitives so onCreate can rebuild the enums; a null font size leaves
      // the key out, and onCreate then falls back to S6.
      return TextToolsDialogFragment().apply {
        val bundle = Bundle()
        bundle.putInt(CURRENT_READ_MODE, currentReadMode.value)
        bundle.putInt(CURRENT_THEME, currentTheme.value)
        currentFontSize?.let { bundle.putFloat(CURRENT_FONT_SIZE, it.value) }
        bundle.putBoolean(ONLY_PDF_MODE, onlyPdfMode)
        bundle.putInt(CURRENT_SCREEN_BRIGHTNESS, currentBrightness)
        bundle.putBoolean(TTS_ENABLED, isTTSEnabled)
        arguments = bundle
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle has to run in onCreate, before the dialog is built, or the style is not used.
    setStyle(
      DialogFragment.STYLE_NORMAL,
      R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert
    )
    arguments?.let { bundle ->
      currentReadMode =
        getReadMode(bundle.getInt(CURRENT_READ_MODE, ReadMode.PDF.value))
      currentTheme = getReaderTheme(
        bundle.getInt(CURRENT_THEME, ReaderTheme.LIGHT.value)
      )
      currentFontSize = getReaderFontSize(
        bundle.getFloat(CURRENT_FONT_SIZE, ReaderFontSize.S6.value)
      )
      // No fallback is given, so a missing key reads as 0 rather than 125; newInstance always
      // writes this key.
      currentBrightness = bundle.getInt(CURRENT_SCREEN_BRIGHTNESS)
      onlyPdfMode = bundle.getBoolean(ONLY_PDF_MODE, false)
      isTTSEnabled = bundle.getBoolean(TTS_ENABLED, true)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.text_tools_dialog, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Injection must run first: presenter is lateinit, so calling loadPreferences before it would
    // throw UninitializedPropertyAccessException.
    setupComponent()
    presenter.loadPreferences()
    // The seek bar listeners are attached after loadPreferences, so any progress it sets
    // synchronously is not reported back to the host as a user change.
    setupFontSizeSeekBar()
    setupThemeButtons()
    setupBrightnessButton()
    setupTextToSpeechButton()
  }

  /**
   * Turns a seek bar position into a font size, the inverse of loadFontSize: 0..10 map to S1..S11
   * (progress 3 gives S4), and any other value falls back to S6.
   */
  private fun getFontSizeIndexRelation(selectedIndex: Int): ReaderFontSize {
    return when (selectedIndex) {
      0 -> ReaderFontSize.S1
      1 -> ReaderFontSize.S2
      2 -> ReaderFontSize.S3
      3 -> ReaderFontSize.S4
      4 -> ReaderFontSize.S5
      5 -> ReaderFontSize.S6
      6 -> ReaderFontSize.S7
      7 -> ReaderFontSize.S8
      8 -> ReaderFontSize.S9
      9 -> ReaderFontSize.S10
      10 -> ReaderFontSize.S11
      else -> ReaderFontSize.S6
    }
  }

  /**
   * In PDF-only mode the font size controls are hidden and never get a change listener.
   */
  private fun hideTextOnlyOptions() {
    requireView().findViewById<ImageView>(R.id.font_small_icon).setGone()
    requireView().findViewById<ImageView>(R.id.font_big_icon).setGone()
    requireView().findViewById<AppCompatSeekBar>(R.id.text_size_seek_bar).setGone()
  }

  /**
   * Called from onResume, when the dialog window exists. It anchors the window to the bottom,
   * offset upward by y = 110 pixels, and turns off background dimming. Reassigning attributes to
   * the window applies the edited values.
   */
  private fun settingDialogAboveBottomBar() {
    dialog?.window?.setGravity(Gravity.BOTTOM)
    dialog?.window?.attributes?.apply {
      y = 110
    }
    dialog?.window?.attributes?.apply {
      windowAnimations = R.style.TextToolsDialog
    }
    dialog?.window?.attributes?.apply {
      dimAmount = 0f
    }
    dialog?.window?.attributes = dialog?.window?.attributes
  }

  /**
   * Cancel and dismiss both notify the host, so brightness tracking runs however the panel closes.
   */
  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    listener?.trackChangesScreenBrightness()
  }

  override fun onDismiss(dialogInterface: DialogInterface) {
    super.onDismiss(dialogInterface)
    listener?.trackChangesScreenBrightness()
  }

  override fun onResume() {
    super.onResume()
    settingDialogAboveBottomBar()
  }

  /**
   * Each progress step is forwarded live, and the value where the drag ends is reported separately
   * through onBrightnessSaved.
   */
  private fun setupBrightnessButton() {
    requireView().findViewById<SeekBar>(R.id.brightness_seek_bar)
      .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
          listener?.onBrightnessChanged(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {
          listener?.onBrightnessSaved(seekBar.progress)
        }
      })
  }

  private fun setupComponent() {
    DaggerTextToolsDialogComponent
      .builder()
      .applicationComponent(ApplicationComponentSingleton.applicationComponent)
      .textToolsDialogModule(TextToolsDialogModule(this))
      .build()
      .inject(this)
  }

  private fun setupFontSizeSeekBar() {
    if (onlyPdfMode)
      hideTextOnlyOptions()
    else {
      requireView().findViewById<AppCompatSeekBar>(R.id.text_size_seek_bar)
        .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
          override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // This runs for every progress change, whether or not fromUser is set. The host gets
            // the old and new sizes before the field is updated; for example, moving from 5 to 6
            // reports S6 then S7.
            val newFontSize = getFontSizeIndexRelation(progress)
            (listener as? TextToolsListener.TextModeActions)
              ?.onFontSizeChanged(currentFontSize, newFontSize)
            currentFontSize = newFontSize
          }

          override fun onStartTrackingTouch(seekBar: SeekBar) {
          }

          override fun onStopTrackingTouch(seekBar: SeekBar) {
          }
        })
    }
  }

  /**
   * The TTS group shows only when the dialog is not PDF-only and TTS is enabled; otherwise it is
   * hidden and has no click handler.
   */
  private fun setupTextToSpeechButton() {
    if (!onlyPdfMode) {
      if (isTTSEnabled) {
        requireView().findViewById<Group>(R.id.group_tts).setVisible()
        requireView().findViewById<View>(R.id.v_tts_area).setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View) {
            // In PDF read mode the tap reports that the feature is unavailable instead of starting
            // text-to-speech.
            if (currentReadMode == ReadMode.PDF) (listener as? TextToolsListener.PdfModeActions)?.onTextToolFeatureNotAvailable()
            else (listener as? TextToolsListener.TextModeActions)?.onTextToSpeechClicked()
          }
        })
      } else {
        requireView().findViewById<Group>(R.id.group_tts).setGone()
      }
    } else {
      requireView().findViewById<Group>(R.id.group_tts).setGone()
    }
  }

  /**
   * Each button only forwards the click to the presenter; the panel itself is repainted through
   * the contract methods below.
   */
  private fun setupThemeButtons() {
    requireView().findViewById<TextToolsThemeButton>(R.id.light_mode)
      .setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
          presenter.onLightModeClicked()
        }
      })
    requireView().findViewById<TextToolsThemeButton>(R.id.sepia_mode)
      .setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
          presenter.onSepiaModeClicked()
        }
      })
    requireView().findViewById<TextToolsThemeButton>(R.id.grey_mode)
      .setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
          presenter.onGreyModeClicked()
        }
      })
    requireView().findViewById<TextToolsThemeButton>(R.id.dark_mode)
      .setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
          presenter.onDarkModeClicked()
        }
      })
  }

  /**
   * Picks one colour resource for the current theme (DARK uses plain white) and applies it to the
   * five icons and the TTS label. An icon keeps its old image when tintIcon returns null.
   */
  private fun tintIconsAndTTS() {
    val color = when (currentTheme) {
      ReaderTheme.LIGHT -> R.color.zsdk_baritem
      ReaderTheme.SEPIA -> R.color.zsdk_sepia_bar_item
      ReaderTheme.GREY -> R.color.zsdk_grey_bar_item
      ReaderTheme.DARK -> android.R.color.white
    }
    // Nothing is tinted while the fragment has no context.
    context?.let { context ->
      TintUtils().tintIcon(context, R.drawable.ic_reader_text_size, color)?.let {
        requireView().findViewById<ImageView>(R.id.font_small_icon).setImageDrawable(it)
      }
      TintUtils().tintIcon(context, R.drawable.ic_reader_text_size, color)?.let {
        requireView().findViewById<ImageView>(R.id.font_big_icon).setImageDrawable(it)
      }
      TintUtils().tintIcon(context, R.drawable.ic_reader_brightness, color)?.let {
        requireView().findViewById<ImageView>(R.id.brigthness_small_icon).setImageDrawable(it)
      }
      TintUtils().tintIcon(context, R.drawable.ic_reader_brightness, color)?.let {
        requireView().findViewById<ImageView>(R.id.brigthness_big_icon).setImageDrawable(it)
      }
      TintUtils().tintIcon(context, R.drawable.ic_volume_up, color)?.let {
        requireView().findViewById<ImageView>(R.id.ic_tts).setImageDrawable(it)
      }
      requireView().findViewById<TextView>(R.id.tv_tts).setTextColor(ContextCompat.getColor(context, color))
    }
  }

  /**
   * The four appearance methods differ only in background and divider colours and in which theme
   * button is highlighted. Each repaints all four buttons with currentTheme and ends by re-tinting
   * icons, so the field must already hold the theme being shown.
   */
  override fun setupDialogLightAppearance() {
    context?.let { requireView().findViewById<ConstraintLayout>(R.id.text_tools_container)
      .setBackgroundColor(ContextCompat.getColor(it, android.R.color.white)) }
    context?.let { requireView().findViewById<View>(R.id.divider)
      .setBackgroundColor(ContextCompat.getColor(it, R.color.zsdk_text_tools_divider_light_mode)) }

    requireView().findViewById<TextToolsThemeButton>(R.id.light_mode).setHighlightMode(currentTheme)
    requireView().findViewById<TextToolsThemeButton>(R.id.sepia_mode).setNormalMode(currentTheme)
    requireView().findViewById<TextToolsThemeButton>(R.id.grey_mode).setNormalMode(currentTheme)
    requireView().findViewById<TextToolsThemeButton>(R.id.dark_mode).setNormalMode(currentTheme)
    tintIconsAndTTS()
  }

  override fun setupDialogSepiaAppearance() {
    context?.let { requireView().findViewById<ConstraintLayout>(R.id.text_tools_container)
      .setBackgroundColor(ContextCompat.getColor(it, R.color.zsdk_sepia_mode_bkg)) }
    context?.let { requireView().findViewById<View>(R.id.divider)
      .setBackgroundColor(ContextCompat.getColor(it, R.color.zsdk_text_tools_divider_sepia_mode)) }

    requireView().findViewById<TextToolsThemeButton>(R.id.light_mode).setNormalMode(currentTheme)
    requireView().findViewById<TextToolsThemeButton>(R.id.sepia_mode).setHighlightMode(currentTheme)
    requireView().findViewById<TextToolsThemeButton>(R.id.grey_mode).setNormalMode(currentTheme)
    requireView().findViewById<TextToolsThemeButton>(R.id.dark_mode).setNormalMode(currentTheme)
    tintIconsAndTTS()
  }

  override fun setupDialogGreyAppearance() {
    context?.let { requireView().findViewById<ConstraintLayout>(R.id.text_tools_container)
      .setBackgroundColor(ContextCompat.getColor(it, R.color.zsdk_text_tools_background_grey_mode)) }
    context?.let { requireView().findViewById<View>(R.id.divider)
      .setBackgroundColor(ContextCompat.getColor(it, R.color.zsdk_text_tools_divider_grey_mode)) }

    requireView().findViewById<TextToolsThemeButton>(R.id.light_mode).setNormalMode(currentTheme)
    requireView().findViewById<TextToolsThemeButton>(R.id.sepia_mode).setNormalMode(currentTheme)
    requireView().findViewById<TextToolsThemeButton>(R.id.grey_mode).setHighlightMode(currentTheme)
    requireView().findViewById<TextToolsThemeButton>(R.id.dark_mode).setNormalMode(currentTheme)
    tintIconsAndTTS()
  }

  override fun setupDialogDarkAppearance() {
    context?.let { requireView().findViewById<ConstraintLayout>(R.id.text_tools_container)
      .setBackgroundColor(ContextCompat.getColor(it, R.color.zsdk_dialog_night_mode_bkg)) }
    context?.let { requireView().findViewById<View>(R.id.divider)
      .setBackgroundColor(ContextCompat.getColor(
        it,
        R.color.zsdk_text_tools_divider_dark_mode
      )) }

    requireView().findViewById<TextToolsThemeButton>(R.id.light_mode).setNormalMode(currentTheme)
    requireView().findViewById<TextToolsThemeButton>(R.id.sepia_mode).setNormalMode(currentTheme)
    requireView().findViewById<TextToolsThemeButton>(R.id.grey_mode).setNormalMode(currentTheme)
    requireView().findViewById<TextToolsThemeButton>(R.id.dark_mode).setHighlightMode(currentTheme)
    tintIconsAndTTS()
  }

  /**
   * Moves the text size seek bar to the position for currentFontSize, for example S6 to 5. If the
   * listener is already attached and the position changes, this also reaches onProgressChanged.
   */
  override fun loadFontSize() {
    when (currentFontSize) {
      ReaderFontSize.S1 -> requireView().findViewById<AppCompatSeekBar>(R.id.text_size_seek_bar).setProgress(0)
      ReaderFontSize.S2 -> requireView().findViewById<AppCompatSeekBar>(R.id.text_size_seek_bar).setProgress(1)
      ReaderFontSize.S3 -> requireView().findViewById<AppCompatSeekBar>(R.id.text_size_seek_bar).setProgress(2)
      ReaderFontSize.S4 -> requireView().findViewById<AppCompatSeekBar>(R.id.text_size_seek_bar).setProgress(3)
      ReaderFontSize.S5 -> requireView().findViewById<AppCompatSeekBar>(R.id.text_size_seek_bar).setProgress(4)
      ReaderFontSize.S6 -> requireView().findViewById<AppCompatSeekBar>(R.id.text_size_seek_bar).setProgress(5)
      ReaderFontSize.S7 -> requireView().findViewById<AppCompatSeekBar>(R.id.text_size_seek_bar).setProgress(6)
      ReaderFontSize.S8 -> requireView().findViewById<AppCompatSeekBar>(R.id.text_size_seek_bar).setProgress(7)
      ReaderFontSize.S9 -> requireView().findViewById<AppCompatSeekBar>(R.id.text_size_seek_bar).setProgress(8)
      ReaderFontSize.S10 -> requireView().findViewById<AppCompatSeekBar>(R.id.text_size_seek_bar).setProgress(9)
      ReaderFontSize.S11 -> requireView().findViewById<AppCompatSeekBar>(R.id.text_size_seek_bar).setProgress(10)
      else -> {}
    }
  }

  override fun loadScreenBrightness() {
    requireView().findViewById<SeekBar>(R.id.brightness_seek_bar)
      .setProgress(currentBrightness)
  }

  /**
   * The touch listener returns true for every event, so the seek bar never moves. Each finger lift
   * tells a PDF-mode host that the feature is unavailable.
   */
  override fun loadPdfAvailablePreferences() {
    requireView().findViewById<AppCompatSeekBar>(R.id.text_size_seek_bar)
      .setOnTouchListener(object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
          if (MotionEvent.ACTION_UP == event.action) {
            (listener as? TextToolsListener.PdfModeActions)?.onTextToolFeatureNotAvailable()
          }
          return true
        }
      })
  }

  /**
   * Only the CommonActions type is required; text-mode and PDF-mode callbacks reach the host only
   * if it also implements those subinterfaces.
   */
  fun setTextToolsDialogListener(textToolsListener: TextToolsListener.CommonActions) {
    listener = textToolsListener
  }

  /**
   * Read-only views of the dialog state for the contract; they reflect the latest changes, not
   * only the launch arguments.
   */
  override val getCurrentFontSize: ReaderFontSize
    get() = currentFontSize

  override val getCurrentTheme: ReaderTheme
    get() = currentTheme

  override val getCurrentReadMode: ReadMode
    get() = currentReadMode

  /**
   * The host gets the old and new themes before the field changes. The field is then updated
   * before loadCurrentTheme, so getCurrentTheme and the appearance methods already see the new
   * theme.
   */
  override fun onThemeModeChanged(themeModeToSet: ReaderTheme) {
    listener?.onThemeModeChanged(currentTheme, themeModeToSet)
    currentTheme = themeModeToSet
    presenter.loadCurrentTheme()
  }
}
