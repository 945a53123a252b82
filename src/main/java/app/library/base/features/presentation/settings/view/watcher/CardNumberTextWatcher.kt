/*
 * A TextWatcher that rewrites the field after each edit. It drops every non-digit and anything
 * past the nineteenth digit, and the two other callbacks do nothing.
 */
package app.library.base.features.presentation.settings.view.watcher

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the card number field to what a card number can hold: digits only, at most 19 of them,
 * so the number read from the field goes to the payment service as typed digits.
 */
class CardNumberTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        val digits = s.filter { it.isDigit() }.take(MAX_DIGITS)
        // Filtering only removes characters, so equal lengths mean nothing changed. The replace
        // fires afterTextChanged again, but that pass finds equal lengths and stops. For example,
        // "4111 1111" becomes "41111111".
        if (digits.length != s.length) s.replace(0, s.length, digits)
    }

    private companion object {
        const val MAX_DIGITS = 19
    }
}
