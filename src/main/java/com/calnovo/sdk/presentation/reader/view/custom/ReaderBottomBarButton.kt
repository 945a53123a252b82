/*
 * A reader bottom-bar item that inflates an icon-and-title layout, reads its icon and title from
 * XML attributes, and recolors itself in normal, highlighted, disabled or bookmarked mode. Callers
 * choose a mode together with a ReaderTheme, and each theme maps to a background color. In normal
 * mode the theme also sets the title and icon tint. The isDisabled flag is shared state:
 * setDisableMode sets it, and setHighlightMode, setNewState and setNormalMode clear it. While it
 * is set, updateWithTheme changes only the background, so a theme switch keeps the disabled gray.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calnovo.sdk.R
import com.calnovo.sdk.utils.TintUtils
import kotlinx.android.synthetic.main.zsdk_html_reader_bottom_bar_button.view.*

class ReaderBottomBarButton : ConstraintLayout {

    // Filled from the bottom_title attribute in initialize, or "Title not found" when that
    // attribute is missing.
    private lateinit var iconTitle: String
    // True after setDisableMode. While true, updateWithTheme leaves the gray title and icon
    // untouched.
    private var isDisabled = false
    private val disableResourceColor = R.color.zsdk_disable_light_gray
    private val commonResourceColor = R.color.zsdk_reader_gray
    private val highLightColor = R.color.common_colorAccentNeutral
    private val lightThemeBackground = android.R.color.white
    private val darkThemeBackground = R.color.zsdk_dark_mode_bkg
    private val sepiaThemeBackground = R.color.zsdk_sepia_mode_bkg
    private val greyThemeBackground = R.color.zsdk_grey_bottombar_bkg
    // Drawable that every tint call starts from. It is the bookmark selector unless the
    // bottom_icon attribute or setNewState replaces it.
    private var iconResource = R.drawable.zsdk_bookmark_selector
    // Kept as fields because initialize reads them, so each constructor assigns them before
    // calling initialize.
    private var attrs: AttributeSet? = null
    private var defStyleAttr: Int = 0

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr
        initialize()
    }

    private fun initialize() {
        // Attaching to this view creates the icon, title and reader_bottom_bar_button children,
        // which every later setter uses.
        LayoutInflater.from(context).inflate(R.layout.zsdk_html_reader_bottom_bar_button, this, true)
        attrs?.let {

            val styledAttributes = context.obtainStyledAttributes(it,
                    R.styleable.ReaderBottomBarButton,
                    defStyleAttr,
                    0)

            // The current iconResource is the default, so a layout without bottom_icon keeps the
            // bookmark selector.
            iconResource = styledAttributes.getResourceId(R.styleable.ReaderBottomBarButton_bottom_icon, iconResource)
            iconTitle = styledAttributes.getString(R.styleable.ReaderBottomBarButton_bottom_title) ?: "Title not found"

            icon.setImageResource(iconResource)
            title.text = iconTitle
        }
    }


    fun setDisableMode() {
        isDisabled = true
        title.setTextColor(ContextCompat.getColor(context, disableResourceColor))

        // When tintIcon returns null, the icon keeps its previous drawable and only the title
        // turns gray.
        TintUtils().tintIcon(context, iconResource, disableResourceColor)?.let {
            icon.setImageDrawable(it)
        }
    }

    fun setHighlightMode(readTheme: ReaderTheme) {
        isDisabled = false
        title.setTextColor(ContextCompat.getColor(context, R.color.common_colorAccentNeutral))
        TintUtils().tintIcon(context, iconResource, highLightColor)?.let {
            icon.setImageDrawable(it)
        }
        // The background follows the same theme mapping as updateWithTheme, while the title and
        // icon keep the accent color.
        when (readTheme) {
            ReaderTheme.LIGHT ->
                reader_bottom_bar_button.setBackgroundColor(ContextCompat.getColor(context, lightThemeBackground))
            ReaderTheme.SEPIA ->
                reader_bottom_bar_button.setBackgroundColor(ContextCompat.getColor(context, sepiaThemeBackground))
            ReaderTheme.GREY ->
                reader_bottom_bar_button.setBackgroundColor(ContextCompat.getColor(context, greyThemeBackground))
            ReaderTheme.DARK ->
                reader_bottom_bar_button.setBackgroundColor(ContextCompat.getColor(context, darkThemeBackground))
        }
    }

    // Stores and shows the new icon; its color changes on the next tint call.
    fun setNewState(iconResource: Int, newTitle: String) {
        isDisabled = false
        title.text = newTitle
        this.iconResource = iconResource
        icon.setImageResource(iconResource)
    }

    fun setNormalMode(readTheme: ReaderTheme) {
        isDisabled = false
        // The flag is cleared first so updateWithTheme restores the theme colors instead of
        // skipping them.
        updateWithTheme(readTheme)
    }

    fun updateBookmarksWithTheme(bookmarked: Boolean, readTheme: ReaderTheme) {
        // A bookmarked button only gets its theme background, and its title and icon keep whatever
        // colors they already had.
        if (bookmarked) {
            when (readTheme) {
                ReaderTheme.LIGHT ->
                    reader_bottom_bar_button.setBackgroundColor(ContextCompat.getColor(context, lightThemeBackground))
                ReaderTheme.SEPIA ->
                    reader_bottom_bar_button.setBackgroundColor(ContextCompat.getColor(context, sepiaThemeBackground))
                ReaderTheme.GREY ->
                    reader_bottom_bar_button.setBackgroundColor(ContextCompat.getColor(context, greyThemeBackground))
                ReaderTheme.DARK ->
                    reader_bottom_bar_button.setBackgroundColor(ContextCompat.getColor(context, darkThemeBackground))
            }
        } else {
            updateWithTheme(readTheme)
        }
    }

    fun updateWithTheme(readTheme: ReaderTheme) {
        // For example, SEPIA gives zsdk_reader_toolbar_text_sepia and DARK gives
        // zsdk_reader_toolbar_text_grey, while LIGHT and GREY both keep zsdk_reader_gray.
        var iconColor = commonResourceColor
        when (readTheme) {
            ReaderTheme.LIGHT -> {
                reader_bottom_bar_button.setBackgroundColor(ContextCompat.getColor(context, lightThemeBackground))
                iconColor = commonResourceColor
            }
            ReaderTheme.SEPIA -> {
                reader_bottom_bar_button.setBackgroundColor(ContextCompat.getColor(context, sepiaThemeBackground))
                iconColor = R.color.zsdk_reader_toolbar_text_sepia
            }
            ReaderTheme.GREY -> {
                reader_bottom_bar_button.setBackgroundColor(ContextCompat.getColor(context, greyThemeBackground))
                iconColor = commonResourceColor

            }
            ReaderTheme.DARK -> {
                reader_bottom_bar_button.setBackgroundColor(ContextCompat.getColor(context, darkThemeBackground))
                iconColor = R.color.zsdk_reader_toolbar_text_grey
            }
        }

        if (!isDisabled) {
            title.setTextColor(ContextCompat.getColor(context, iconColor))
            // Tinting starts again from iconResource on each call, so an icon swapped in by
            // setNewState is recolored here.
            TintUtils().tintIcon(context, iconResource, iconColor)?.let {
                icon.setImageDrawable(it)
            }
        }
    }
}
