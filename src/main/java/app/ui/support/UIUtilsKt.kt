/*
 * Android UI helpers written as extension and top-level functions: orientation locking, keyboard
 * hiding, string capitalising and email masking, currency formatting, runtime resource lookups,
 * bold spans and a luminance check. The only shared state is the TAG used for logging. Resource
 * lookups resolve names through getIdentifier, and fall back to a default string or the blank
 * drawable when no resource matches.
 */
package app.ui.support

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.ui.common.isNullOrEmpty
import com.audiencemedia.app501.R
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Pins the activity to its current orientation. The SENSOR_ variants still allow the 180-degree
 * flip. restoreRotation undoes this.
 */
fun Activity.blockRotation() {
    requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    } else {
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }
}

/**
 * A null view makes this a no-op. The keyboard is hidden through the view's window token.
 */
fun Context.closeKeyBoard(view: View?) {
    view?.let {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * Expects a non-empty receiver, because substring(0, 1) needs at least one character. Only the
 * first character changes, so "hELLO" becomes "HELLO".
 */
fun String.convertFirstUppercase(): String {
    return StringBuilder().append(this.substring(0, 1).toUpperCase())
            .append(this.substring(1))
            .toString()
}

/** Two-argument form used by the price mappers: the currency code first, then the amount. */
@JvmName("formatPriceOf")
fun formatPrice(currencyCode: String, price: Double): String = currencyCode.formatPrice(price)

/**
 * Starts from the default locale's currency format. A valid ISO code swaps in that currency and
 * its usual decimals; for "JPY" that is 0, so 12.7 prints with no decimals. An empty receiver
 * leaves the locale's currency unchanged. An unknown code makes Currency.getInstance throw, which
 * is logged, and formatting then goes ahead with the locale's currency.
 */
fun String.formatPrice(price: Double): String {
    val format: NumberFormat = NumberFormat.getCurrencyInstance()
    if (!isNullOrEmpty(this)) {
        try {
            val currency = Currency.getInstance(this)
            if (currency != null) {
                format.currency = currency
                format.maximumFractionDigits = currency.defaultFractionDigits
            }
        } catch (exception: Exception) {
            Log.e(TAG, "Error getting the Currency object", exception)
        }
    }

    return format.format(price)
}

/**
 * Looks up a string resource named "E_" plus the identifier; "TIMEOUT" looks up E_TIMEOUT. If none
 * exists, the default message comes back trimmed.
 */
fun Context.getErrorFromResource(identifier: String, defaultMessage: String): String {
    val resIdentifier: Int = resources.getIdentifier("E_$identifier", "string", packageName)
    return getResourceOrDefaultString(this, defaultMessage, resIdentifier)
}

/**
 * For "US" and "EN", this tries the drawable us_en first and then us. When no drawable matches, or
 * the country is empty or "unknown", it returns R.drawable.blank.
 */
fun Context.getFlagImageResource(countryCode: String, languageCode: String): Int {
    val identifier = if (isValidCountry(countryCode)) {
        val name: StringBuilder = StringBuilder()
        name.append(countryCode.toLowerCase(Locale.getDefault()))
        name.append("_")
        name.append(languageCode.toLowerCase(Locale.getDefault()))

        var resourceId = resources.getIdentifier(name.toString(), "drawable", packageName)
        if (resourceId == 0) {
            resourceId = resources.getIdentifier(countryCode.toLowerCase(Locale.getDefault()), "drawable", packageName)
        }
        resourceId
    } else {
        0
    }
    return if (identifier == 0) R.drawable.blank else identifier
}

/**
 * A non-zero id wins. Otherwise the default is trimmed like String.trim, and a null or empty
 * default gives "".
 */
private fun getResourceOrDefaultString(context: Context, defaultValue: String?,
                                                stringIdentifier: Int): String {
    return when {
        stringIdentifier != 0 -> context.getString(stringIdentifier)
        !isNullOrEmpty(defaultValue) -> {
            // Strips leading and trailing characters up to and including the space character
            var start = 0
            var end = defaultValue!!.length - 1
            var startCharacterDetected = false

            // Trace for "  ab ": start moves to 2, end moves from 4 to 3, and the result is "ab".
            // An all-space input pushes start past end, which gives "".
            while (start <= end) {
                val character: Char = defaultValue.get(if (!startCharacterDetected) start else end)
                val whitespace: Boolean = character.toInt() <= 0x20


                if (!startCharacterDetected) {
                    if (whitespace) {
                        start++
                    } else {
                        startCharacterDetected = true
                    }
                } else {
                    if (!whitespace) {
                        break
                    }
                    end--
                }
            }
            defaultValue.subSequence(start, end + 1).toString()

        }
        else -> ""
    }
}

/**
 * Rejects empty codes and "unknown" in any letter case.
 */
private fun isValidCountry(countryCode: String): Boolean =
        !isNullOrEmpty(countryCode) && !"unknown".equals(countryCode, ignoreCase = true)

/**
 * Keeps the first two characters and the last character before the @, and stars the rest, so local
 * part abcdef becomes ab***f. Input without an @ comes back unchanged.
 */
fun String.maskEmail() =
        if (!isNullOrEmpty(this)) {
            this.replace(Regex("(?<=.{2}).(?=.*.@)"), "*")
        } else {
            this
        }

fun Activity.restoreRotation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
}

/**
 * Only the first occurrence is bolded. If infoText is missing, indexOf gives -1, setSpan throws,
 * and the exception is logged with the text left unchanged.
 */
fun TextView.setTextViewWithSubstringBold(infoText: String){
    try {
        val wordToSpan: Spannable = SpannableString(this.text)

        val start = this.text.indexOf(infoText)

        wordToSpan.setSpan(StyleSpan(Typeface.BOLD), start, start + infoText.length,
                Spannable.SPAN_COMPOSING)

        this.text = wordToSpan
    } catch (e: Exception) {
        Log.e(TAG, "Exception in setTextViewWithSubstringBold: $e")
    }
}

/**
 * Returns true for colours at or below 0.6 relative luminance. Black (0.0) passes and white (1.0)
 * does not.
 */
fun isVisibleWithWhiteLabel(colorInt: Int): Boolean =
        ColorUtils.calculateLuminance(colorInt) <= LUMINOSITY_THRESHOLD

private const val LUMINOSITY_THRESHOLD = 0.6
/**
 * This is separate from RxSubscriptions' private TAG; here it resolves to "UIUtils".
 */
private val TAG: String = UIUtils::class.java.simpleName
