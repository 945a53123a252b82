/*
 * Base for a view holding one auth button. A subclass sets the text and layout resources, then
 * calls customize with an AuthButtonAction. Customize inflates the layout into this view, sets the
 * button text and routes each click to trackEvent with the source screen, then to
 * onAuthLoginClicked. changeBackgroundStyle later switches the button between its primary and
 * secondary look.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.CalnovoConversionButton
import com.audiencemedia.app501.R.id as ViewIds

abstract class BaseAuthButtonView(context: Context, protected val paramSourceScreen: String) :
    LinearLayout(context) {

    private var authButtonAction: AuthButtonAction? = null

    /**
     * Only customize reads these, so subclasses must assign them before calling it.
     */
    protected var buttonTextResId: Int = R.string.sign_in_button
    protected var buttonLayoutResId: Int = R.layout.view_auth_button

    abstract fun initializeInjector()

    abstract fun getViewType(): Int

    /**
     * The inflated layout must contain a CalnovoConversionButton with id view_auth_button_b;
     * otherwise the text and click wiring silently do nothing.
     */
    protected open fun customize(context: Context, authButtonAction: AuthButtonAction?) {
        this.authButtonAction = authButtonAction
        LayoutInflater.from(context)
            .inflate(buttonLayoutResId, this, true)
        findViewById<CalnovoConversionButton>(ViewIds.view_auth_button_b)?.text = context.getString(buttonTextResId)
        findViewById<CalnovoConversionButton>(ViewIds.view_auth_button_b)?.setOnClickListener {
            // Reads the stored listener at click time, not the argument passed here
            this.authButtonAction?.apply {
                trackEvent(paramSourceScreen)
                onAuthLoginClicked()
            }
        }
    }

    /**
     * This only has an effect after customize has inflated the button; before that findViewById
     * finds nothing and the call does nothing.
     */
    fun changeBackgroundStyle(isPrimary: Boolean) {
        if (isPrimary)
            findViewById<CalnovoConversionButton>(ViewIds.view_auth_button_b)?.setButtonAsPrimary(context)
        else
            findViewById<CalnovoConversionButton>(ViewIds.view_auth_button_b)?.setButtonAsSecondary(context)
    }
}
