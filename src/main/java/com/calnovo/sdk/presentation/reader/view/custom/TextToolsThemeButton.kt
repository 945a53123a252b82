/*
 * A compound view for one reader theme option that inflates its own layout and takes its icon and
 * title from XML attributes. setHighlightMode and setNormalMode restyle it for a given theme. Both
 * set the background for that theme. Highlight selects the icon and uses the accent colour for the
 * title, while normal deselects the icon and uses a title colour chosen per theme. The fields hold
 * resource ids, which are resolved through ContextCompat.getColor on every call.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calnovo.sdk.R

/**
 * @see ConstraintLayout
 * Theme button
 */

class TextToolsThemeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val highLightColor: Int = R.color.common_colorAccent

    private val lightThemeBackground = android.R.color.white
    private val sepiaThemeBackground = R.color.zsdk_text_tools_background_sepia_mode
    private val greyThemeBackground = R.color.zsdk_text_tools_background_grey_mode
    private val darkThemeBackground = R.color.zsdk_dialog_night_mode_bkg


    /**
     * Title colours per theme, used only by setNormalMode; setHighlightMode uses highLightColor
     * for every theme.
     */
    private val lightThemeResourceColor: Int = R.color.zsdk_baritem
    private val sepiaThemeResourceColor: Int = R.color.zsdk_sepia_bar_item
    private val greyThemeResourceColor: Int = R.color.zsdk_grey_bar_item
    private val darkThemeResourceColor: Int = android.R.color.white

    /**
     * Default drawable used when the XML gives no theme_icon. iconTitle is assigned only inside
     * the attrs branch below.
     */
    private var iconResource: Int = R.drawable.zsdk_bookmark_selector
    private lateinit var iconTitle: String

    init {
        LayoutInflater.from(context).inflate(R.layout.zsdk_text_tools_theme_button, this, true)
        // When built from code with null attrs, the icon and title keep their layout defaults and
        // iconTitle stays unassigned.
        attrs?.let {
            val attributes = context.obtainStyledAttributes(
                attrs, R.styleable.TextToolsThemeButton,
                defStyleAttr, 0
            )
            iconResource = attributes.getResourceId(
                R.styleable.TextToolsThemeButton_theme_icon,
                iconResource
            )
            // getString returns null when the attribute is absent, so the fallback text is shown
            // instead.
            iconTitle = attributes.getString(R.styleable.TextToolsThemeButton_theme_title)
                ?: "Title not found"
            findViewById<ImageView>(R.id.icon).setImageResource(iconResource)
            findViewById<TextView>(R.id.title).apply {
                text = iconTitle
            }
        }
    }

    /**
     * For example, SEPIA gives an accent-coloured title, a selected icon and the sepia background.
     */
    fun setHighlightMode(readTheme: ReaderTheme) {
        findViewById<TextView>(R.id.title).apply {
            setTextColor(ContextCompat.getColor(context, highLightColor))
        }
        findViewById<ImageView>(R.id.icon).apply {
            // Selection state lets a selector drawable, like the default bookmark selector, switch
            // to its selected image.
            isSelected = true
        }
        // For any other theme the method returns with the background unchanged, but the title
        // colour and icon selection have already been changed.
        when (readTheme) {
            ReaderTheme.LIGHT -> {
                findViewById<ConstraintLayout>(R.id.text_tools_button).apply {
                    setBackgroundColor(ContextCompat.getColor(context, lightThemeBackground))
                }
            }
            ReaderTheme.SEPIA -> {
                findViewById<ConstraintLayout>(R.id.text_tools_button).apply {
                    setBackgroundColor(ContextCompat.getColor(context, sepiaThemeBackground))
                }
            }
            ReaderTheme.GREY -> {
                findViewById<ConstraintLayout>(R.id.text_tools_button).apply {
                    setBackgroundColor(ContextCompat.getColor(context, greyThemeBackground))
                }
            }
            ReaderTheme.DARK -> {
                findViewById<ConstraintLayout>(R.id.text_tools_button).apply {
                    setBackgroundColor(ContextCompat.getColor(context, darkThemeBackground))
                }
            }
            else -> return
        }
    }

    /**
     * Undoes a highlight by restoring the theme's own title colour along with its background.
     */
    fun setNormalMode(readTheme: ReaderTheme) {
        findViewById<ImageView>(R.id.icon).apply {
            isSelected = false
        }
        // For any other theme only the icon deselection applies; the title colour and background
        // stay as they were.
        when (readTheme) {
            ReaderTheme.LIGHT -> {
                findViewById<TextView>(R.id.title).apply {
                    setTextColor(ContextCompat.getColor(context, lightThemeResourceColor))
                }
                findViewById<ConstraintLayout>(R.id.text_tools_button).apply {
                    setBackgroundColor(ContextCompat.getColor(context, lightThemeBackground))
                }
            }
            ReaderTheme.SEPIA -> {
                findViewById<TextView>(R.id.title).apply {
                    setTextColor(ContextCompat.getColor(context, sepiaThemeResourceColor))
                }
                findViewById<ConstraintLayout>(R.id.text_tools_button).apply {
                    setBackgroundColor(ContextCompat.getColor(context, sepiaThemeBackground))
                }
            }

            ReaderTheme.GREY -> {
                findViewById<TextView>(R.id.title).apply {
                    setTextColor(ContextCompat.getColor(context, greyThemeResourceColor))
                }
                findViewById<ConstraintLayout>(R.id.text_tools_button).apply {
                    setBackgroundColor(ContextCompat.getColor(context, greyThemeBackground))
                }
            }
            ReaderTheme.DARK -> {
                findViewById<TextView>(R.id.title).apply {
                    setTextColor(ContextCompat.getColor(context, darkThemeResourceColor))
                }
                findViewById<ConstraintLayout>(R.id.text_tools_button).apply {
                    setBackgroundColor(ContextCompat.getColor(context, darkThemeBackground))
                }
            }
            else -> return
        }
    }
}
