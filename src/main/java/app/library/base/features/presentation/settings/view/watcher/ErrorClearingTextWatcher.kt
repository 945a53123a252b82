/*
 * Bound to one TextInputLayout, this watcher removes the layout's error on any text change,
 * including text set by code; the other callbacks do nothing.
 */
package app.library.base.features.presentation.settings.view.watcher

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Clears the error shown on a payment form field as soon as the user edits it.
 */
class ErrorClearingTextWatcher(private val textInputLayout: TextInputLayout) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Checking first means only the first edit after an error writes to the layout.
        if (textInputLayout.error != null) textInputLayout.error = null
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
