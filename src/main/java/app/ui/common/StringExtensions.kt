/*
 * String helpers for image Uris, nullable emptiness checks, search-match highlighting and relative
 * times. Image Uris go through toImageUri, which trims and maps blank to Uri.EMPTY, while toUri
 * parses the text as it is, untrimmed. highlightText finds the first match, cuts the leading text,
 * then spans every match in what remains.
 */
package app.ui.common

import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.format.DateUtils

/**
 * Characters of text kept before the first match when highlightText trims a long text; the same
 * sixteen characters the table of contents shows when the query is not found.
 */
internal const val HIGHLIGHT_CONTEXT_CHARS = 16

/**
 * The Uri of a network image. A blank string gives Uri.EMPTY, which the image loader skips;
 * scaling happens when the image is loaded (see loadMemorySafeSource).
 */
fun String.toScaledImageUri(): Uri = toImageUri()

@JvmName("toScaledImageUriOf")
fun toScaledImageUri(url: String): Uri = url.toScaledImageUri()

/**
 * The Uri of an image as given, blank giving Uri.EMPTY.
 */
fun String.toImageUri(): Uri = if (isBlank()) Uri.EMPTY else Uri.parse(trim())

/**
 * Parses the string as a Uri, as java.net.URI strings and URLs are given.
 */
fun String.toUri(): Uri = Uri.parse(this)

/**
 * True for null and for the empty string (a blank string is not empty).
 */
fun isNullOrEmpty(value: CharSequence?): Boolean = value == null || value.isEmpty()

/**
 * Marks every case-insensitive occurrence of query in text with the given background and
 * foreground colours, in bold. With contextChars of zero or more, the text is cut to start that
 * many characters before the first match, so the match shows in a short line; -1 keeps the whole
 * text.
 */
fun highlightText(
    text: String,
    query: String,
    backgroundColor: Int,
    foregroundColor: Int,
    contextChars: Int = HIGHLIGHT_CONTEXT_CHARS
): CharSequence {
    // An empty query would match at every index, so the text is returned without spans.
    if (query.isEmpty()) return text
    val first = text.indexOf(query, ignoreCase = true)
    // With no match, the full text is returned uncut and unstyled.
    if (first < 0) return text
    // For example, a first match at index 40 with 16 context characters starts the shown text at
    // 24, and a first match at index 5 starts it at 0.
    val start = if (contextChars < 0) 0 else (first - contextChars).coerceAtLeast(0)
    val shown = text.substring(start)
    val spannable = SpannableString(shown)
    // Matches are searched again in the cut text, so indices are relative to it; the first one
    // lands at first minus start.
    var index = shown.indexOf(query, ignoreCase = true)
    while (index >= 0) {
        val end = index + query.length
        spannable.setSpan(BackgroundColorSpan(backgroundColor), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(foregroundColor), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Searching on from end skips overlapping matches, so "aa" in "aaa" is marked only once.
        index = shown.indexOf(query, end, ignoreCase = true)
    }
    return spannable
}

/**
 * How long ago this time (milliseconds since the epoch) was, e.g. "5 minutes ago"; null for an
 * unset time (zero or less).
 */
fun Long.timeAgo(): String? =
    if (this <= 0) null
    else DateUtils.getRelativeTimeSpanString(this, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
