/*
 * Shows a dismissable box with an issue's cover, publication name and issue name plus a navigate
 * button, and forwards button and close taps to one registered listener. Callers fill it with
 * setData, theme it with setViewMode and toggle it with show and hide, which start an animation as
 * they change visibility. Whether the navigate button appears at all is fixed when the view is
 * built, based on whether the SDK preferences hold a conversion box action listener.
 */
package com.calnovo.sdk.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.calnovo.sdk.R
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.presentation.reader.model.ArticleViewItem

import app.ui.common.loadSource
import app.ui.common.toScaledImageUri

import kotlinx.android.synthetic.main.zsdk_conversion_box.view.*

class ConversionBoxView: RelativeLayout {

    // Evaluated once per view, before any constructor body runs initializeView. A listener set in
    // the preferences later does not change a box that is already built.
    private val isConversionBoxEnabled = CalnovoPro.sdk().preferences.conversionBoxActionListener != null

    // Null until setOnConversionBoxListener is called. Taps before then do nothing, and hide()
    // then animates without notifying anyone.
    private var listener: OnConversionBoxListener? = null

    constructor(context: Context): super(context) {
        initializeView(context)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initializeView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initializeView(context)
    }

    // Inflates the layout into this view itself. The synthetic view references used below resolve
    // only after this, so it must run before setViewsListener.
    private fun getViews(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.zsdk_conversion_box, this)
    }

    private fun initializeView(context: Context) {
        getViews(context)
        setViewsListener()
    }

    private fun setViewsListener() {
        if (isConversionBoxEnabled) {
            bt_navigate.visibility = View.VISIBLE
        } else {
            bt_navigate.visibility = View.GONE
        }

        bt_navigate.setOnClickListener {
            listener?.onNavigateClicked()
        }
        iv_close.setOnClickListener {
            hide()
        }
    }

    // The listener is told before the view hides. The close icon also calls this method, so a
    // close tap reports onConversionBoxClosed once a listener is set.
    fun hide() {
        listener?.onConversionBoxClosed()
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.conversion_box_hide))
        this.visibility = View.GONE
    }

    fun setData(articleViewItem: ArticleViewItem) {
        iv_cover_image.loadSource(articleViewItem.coverImage.toScaledImageUri())
        tv_publication_name.text = articleViewItem.publicationName
        tv_issue_name.text = articleViewItem.issueName
        // Featured articles get the navigate-to-issue label; all other articles get the read-issue
        // label.
        when (articleViewItem.isFeaturedArticle) {
            true -> bt_navigate.text = resources.getString(R.string.zsdk_conversion_box_navigate_to_issue)
            false -> bt_navigate.text = resources.getString(R.string.zsdk_conversion_box_read_issue)
        }
    }

    fun setOnConversionBoxListener(listener: OnConversionBoxListener) {
        this.listener = listener
    }

    // Matches the exact reader style string. Any other value, including different casing or
    // spacing, leaves the current colors unchanged. The three colored strings select sepia, grey
    // and dark, in that order.
    fun setViewMode(viewMode: String) {
        when (viewMode) {
            "" -> setupDialogLightAppearance()
            "background-color:#f7f1e5;color:#4c331f;" -> setupDialogSepiaAppearance()
            "background-color:#3B3B3B;color:#F7F7F7;" -> setupDialogGreyAppearance()
            "background-color:#000000;color:#ffffff;" -> setupDialogDarkAppearance()
        }
    }

    // Each appearance sets the container background and both name texts; the navigate button keeps
    // its colors in every mode.
    private fun setupDialogDarkAppearance() {
        conversion_box_container.setBackgroundColor(ContextCompat.getColor(context, R.color.zsdk_dark_mode_bkg))
        tv_publication_name.setTextColor(ContextCompat.getColor(context, R.color.zsdk_reader_toolbar_text_dark))
        tv_issue_name.setTextColor(ContextCompat.getColor(context, R.color.zsdk_reader_toolbar_text_dark))
    }

    private fun setupDialogSepiaAppearance() {
        conversion_box_container.setBackgroundColor(ContextCompat.getColor(context, R.color.zsdk_sepia_mode_bkg))
        tv_publication_name.setTextColor(ContextCompat.getColor(context, R.color.zsdk_reader_toolbar_text_sepia))
        tv_issue_name.setTextColor(ContextCompat.getColor(context, R.color.zsdk_reader_toolbar_text_sepia))
    }

    private fun setupDialogGreyAppearance() {
        conversion_box_container.setBackgroundColor(ContextCompat.getColor(context, R.color.zsdk_grey_mode_bkg))
        tv_publication_name.setTextColor(ContextCompat.getColor(context, R.color.zsdk_reader_toolbar_text_grey))
        tv_issue_name.setTextColor(ContextCompat.getColor(context, R.color.zsdk_reader_toolbar_text_grey))
    }

    private fun setupDialogLightAppearance() {
        conversion_box_container.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        tv_publication_name.setTextColor(ContextCompat.getColor(context, R.color.zsdk_reader_toolbar_text_light))
        tv_issue_name.setTextColor(ContextCompat.getColor(context, R.color.zsdk_reader_toolbar_text_light))
    }

    // Unlike hide(), showing the box does not notify the listener.
    fun show() {
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.conversion_box_show))
        this.visibility = View.VISIBLE
    }

    interface OnConversionBoxListener {
        fun onNavigateClicked()
        fun onConversionBoxClosed()
    }
}
