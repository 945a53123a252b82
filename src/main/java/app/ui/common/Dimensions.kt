/*
 * Converts dp to whole pixels using the display density, rounding to the nearest value: 10 dp at
 * density 2.75 is 27.5, which becomes 28.
 */
package app.ui.common

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Converts this many dp to whole pixels with the context's display density.
 */
fun Int.dpToPxInt(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).roundToInt()

@JvmName("dpToPxIntOf")
fun dpToPxInt(dp: Int, context: Context): Int = dp.dpToPxInt(context)
