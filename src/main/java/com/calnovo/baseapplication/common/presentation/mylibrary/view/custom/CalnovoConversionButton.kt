/*
 * A button whose text color follows its primary or secondary role. The role comes from the first
 * attribute of the CalnovoConversionButton styleable when inflated, or from setButtonAsPrimary and
 * setButtonAsSecondary at run time. checkBackgroundLuminosity maps the role to a color resource,
 * accent for primary and white otherwise, and picks white or label text depending on
 * isVisibleWithWhiteLabel. It runs after construction, after each role change and after every
 * setText.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.audiencemedia.app501.R.styleable as StyleableIds
import app.ui.support.isVisibleWithWhiteLabel
import com.audiencemedia.app501.R

class CalnovoConversionButton : Button {
    private var attrs: AttributeSet? = null
    private var defStyleAttr: Int = 0

    constructor(context: Context) : super(context) {
        checkBackgroundLuminosity(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        this.attrs = attrs
        initialize(context, attrs)
        if (context != null) {
            checkBackgroundLuminosity(context)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr
        initialize(context, attrs)
        if (context != null) {
            checkBackgroundLuminosity(context)
        }
    }

    /**
     * Read by checkBackgroundLuminosity, so it must be set before that call. setText can run while
     * the TextView superclass constructor is still executing, before this initializer, and then it
     * sees the JVM default false.
     */
    private var isPrimary: Boolean = false

    /**
     * The decision rests on the color resource for the role, not on the drawable actually set as
     * background.
     */
    private fun checkBackgroundLuminosity(context: Context) {

        val backgroundColor = ContextCompat.getColor(
            context,
            if (isPrimary) R.color.colorAccent else android.R.color.white
        )
        if (isVisibleWithWhiteLabel(backgroundColor))
            setTextColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.white
                )
            )
        else
            setTextColor(
                ContextCompat.getColor(
                    context,
                    com.calnovo.sdk.R.color.label
                )
            )
    }

    fun initialize(context: Context?, attrs: AttributeSet?) {
        val styledAttributes = context?.theme?.obtainStyledAttributes(
            attrs,
            StyleableIds.CalnovoConversionButton, 0, 0
        )

        try {
            // Index 0 is the first entry of the styleable array. A null context or missing
            // attribute leaves the role secondary.
            isPrimary = styledAttributes?.getBoolean(0, false) ?: false
        } finally {
            // Recycling in finally returns the typed array even if reading throws.
            styledAttributes?.recycle()

        }
    }

    /**
     * Setting the flag first makes the text color match the new role before the background
     * drawable is swapped.
     */
    fun setButtonAsPrimary(context: Context) {
        isPrimary = true
        checkBackgroundLuminosity(context)
        setBackgroundResource(R.drawable.button_solid_primary_background)
    }

    fun setButtonAsSecondary(context: Context) {
        isPrimary = false
        checkBackgroundLuminosity(context)
        setBackgroundResource(R.drawable.button_solid_secondary_background)
    }

    /**
     * Re-applying the color after every text change keeps it in line with the current role.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        checkBackgroundLuminosity(context)
    }

}
