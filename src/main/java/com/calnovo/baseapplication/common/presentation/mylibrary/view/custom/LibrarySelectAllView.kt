/*
 * A header bar holding a single select-all checkbox inflated from library_select_all_view.
 * Checkbox changes are forwarded to a SelectAllListener once one is registered. show slides the
 * bar in from the top and makes it visible at the start. hide slides it out and sets it gone at
 * the end, and also unchecks the box, so the listener hears false when the box was checked.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.audiencemedia.app501.R.id as ViewIds
import app.ui.common.runAnimation
import com.audiencemedia.app501.R

class LibrarySelectAllView : ConstraintLayout {
    private var attrs: AttributeSet? = null
    private var defStyleAttr: Int = 0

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

    /**
     * lateinit with an isInitialized guard, so checkbox changes made before
     * setOnLibrarySelectAllListener are silently dropped rather than throwing.
     */
    private lateinit var onLibrarySelectAllListener: SelectAllListener

    private fun initialize() {
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.library_select_all_view,
            this, true
        )
        val selectAllCheckBox = rootView.findViewById<AppCompatCheckBox>(ViewIds.select_all)
        selectAllCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (::onLibrarySelectAllListener.isInitialized) onLibrarySelectAllListener.onSelectAllChanged(
                isChecked
            )
        }
    }

    private fun isVisible() = visibility == View.VISIBLE

    fun hide() {
        // The visibility guard stops a second hide from replaying the slide-out or touching the
        // checkbox again.
        if (isVisible()) {
            runAnimation(
                context,
                com.calnovo.sdk.R.anim.slide_out_top,
                goneOnEnd = true
            )
            // Unchecking here fires the change listener only if the box was checked, which resets
            // the listener's select-all state whenever the bar closes.
            findViewById<AppCompatCheckBox>(ViewIds.select_all)?.isChecked = false
        }
    }

    fun setOnLibrarySelectAllListener(onLibrarySelectAllListener: SelectAllListener) {
        this.onLibrarySelectAllListener = onLibrarySelectAllListener
    }

    /**
     * No visibility guard, so calling show on a visible bar replays the slide-in. onAnimationEnd
     * defaults to a no-op.
     */
    fun show(onAnimationEnd: () -> Unit = {}) {
        runAnimation(
            context,
            com.calnovo.sdk.R.anim.slide_in_top,
            visibleOnStart = true,
            onAnimationEnd = onAnimationEnd
        )
    }

    interface SelectAllListener {
        fun onSelectAllChanged(selectAllChecked: Boolean)
    }
}
