/*
 * Base for an inline label view whose text is a title followed by an action phrase, with the
 * action part clickable. Subclasses pick the string and layout resources, then call customize.
 * That method inflates the layout into this view, writes the combined label text and attaches a
 * click span. The span reports the source screen to the listener and then signals the click.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R
import com.audiencemedia.app501.R.id as ViewIds
import app.ui.common.addClickableSpan

abstract class AuthLabelView(context: Context, protected val paramSourceScreen: String) :
    LinearLayout(context) {

    private var authLabelAction: AuthActionLabelListener? = null

    /**
     * Subclasses may replace these three resource ids; only customize and createLink read them, so
     * they must be set before customize is called.
     */
    protected var labelTitleResId: Int = R.string.sign_up_title
    protected var labelActionResId: Int = R.string.sign_up_button
    protected var labelLayoutResId: Int = R.layout.view_auth_label

    abstract fun initializeInjector()

    abstract fun getViewType(): Int

    protected open fun customize(context: Context, authLabelAction: AuthActionLabelListener?) {
        this.authLabelAction = authLabelAction
        val layoutView = LayoutInflater.from(context)
            .inflate(labelLayoutResId, this, true)
        // With attachToRoot true, inflate returns this view, so these params size the label itself
        // as a full-width, content-high RecyclerView item.
        layoutView.layoutParams =
            RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        val labelTitle = context.getString(labelTitleResId)
        val labelAction = context.getString(labelActionResId)
        // If the layout has no auth_label_title view, both the text and the clickable link are
        // skipped.
        findViewById<TextView>(ViewIds.auth_label_title)?.let {
            it.text = "$labelTitle $labelAction"
        }
        createLink(authLabelAction)
    }

    // Makes the action part of the label text clickable
    private fun createLink(authLabelAction: AuthActionLabelListener?) {
        val labelAction = context.getString(labelActionResId)
        findViewById<TextView>(ViewIds.auth_label_title)?.apply {
            // The lambda captures the listener argument rather than the field and calls trackEvent
            // with the source screen before onAuthActionLabelClicked; a null listener makes clicks
            // do nothing.
            addClickableSpan(this, labelAction, {
                authLabelAction?.apply {
                    trackEvent(paramSourceScreen)
                    onAuthActionLabelClicked()
                }
            })
        }
    }
}
