/*
 * A single helper that turns one substring of a TextView's text into a tappable link by attaching
 * a ClickableSpan and enabling link movement.
 */
package app.ui.common

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Makes the first occurrence of clickablePart in the text view's current text run onClick when
 * tapped. The text must already be set; when the part is not found the text is left as it is.
 * Earlier spans on the text are kept, so several parts can be made clickable one after another.
 */
fun addClickableSpan(textView: TextView, clickablePart: String, onClick: () -> Unit) {
    val text = textView.text ?: return
    val start = text.indexOf(clickablePart)
    // An empty part would be found at index 0 and give a zero-length span, so it is skipped along
    // with a missing one.
    if (clickablePart.isEmpty() || start < 0) return
    val spannable = text as? SpannableString ?: SpannableString(text)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    }, start, start + clickablePart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    textView.setText(spannable, TextView.BufferType.SPANNABLE)
    // Without LinkMovementMethod, the view does not pass taps on to its ClickableSpans.
    textView.movementMethod = LinkMovementMethod.getInstance()
}
