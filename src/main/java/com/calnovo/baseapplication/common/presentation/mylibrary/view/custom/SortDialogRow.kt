/*
 * One row of a sort dialog: an icon, a title and a "selected" marker inflated from
 * custom_sort_dialog_row. The icon and title come from the SortDialogRow styleable only when the
 * row is inflated from XML. Selection is tracked in isSortSelected and mirrored by showing or
 * hiding the marker.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.audiencemedia.app501.R.styleable as StyleableIds
import com.audiencemedia.app501.R.id as ViewIds
import app.ui.common.setGone
import app.ui.common.setVisible
import com.audiencemedia.app501.R

class SortDialogRow : ConstraintLayout {
    private var attrs: AttributeSet? = null
    private var defStyleAttr: Int = 0

    /**
     * Fallback icon, kept when no attributes are given or the icon attribute is absent.
     */
    private var iconResource = R.drawable.ic_sort_date
    /**
     * Assigned only in the attribute branch, so rows built in code never set it.
     */
    private lateinit var iconTitle: String

    private var isSortSelected = false

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        this.attrs = attrs
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr
        initialize()
    }

    private fun initialize() {
        LayoutInflater.from(context).inflate(
            R.layout.custom_sort_dialog_row,
            this, true
        )
        // Without attributes the row keeps the default icon and the layout's own title text.
        attrs?.run {
            with(context.obtainStyledAttributes(attrs, StyleableIds.SortDialogRow, defStyleAttr, 0)) {
                // Indices 0 and 1 are the icon and title entries of the styleable array, in
                // declaration order.
                iconResource = getResourceId(0, iconResource)
                // A missing title attribute makes getString return null, and the !! then throws
                // during inflation.
                iconTitle = getString(1)!!
                findViewById<ImageView>(ViewIds.sort_icon).setImageResource(iconResource)
                findViewById<TextView>(ViewIds.sort_title).text = iconTitle
            }
        }
    }

    /**
     * The flag and marker visibility are updated together so later toggles flip from the shown
     * state.
     */
    fun setSelectedStatus(status: Boolean) {
        isSortSelected = status
        if (isSortSelected) findViewById<ImageView>(ViewIds.selected).setVisible()
        else findViewById<ImageView>(ViewIds.selected).setGone()
    }

    /**
     * Each call inverts the state, for example false, then true, then false again.
     */
    fun toggleSelectedStatus() = setSelectedStatus(!isSortSelected)

}
