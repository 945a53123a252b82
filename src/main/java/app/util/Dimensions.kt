/*
 * Converts dp to pixels from the display metrics; the Int form truncates the Float result.
 */
package app.util

import android.content.Context
import android.util.TypedValue

fun Float.dpToPx(context: Context) =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics
    )

fun Int.dpToPx(context: Context): Int = this.toFloat().dpToPx(context).toInt()
