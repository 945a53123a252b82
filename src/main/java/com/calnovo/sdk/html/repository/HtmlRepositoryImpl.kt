/*
 * Converts HTML to plain text with Android's Html.fromHtml, using legacy mode on API 24 and later
 * and the deprecated single-argument overload before.
 */
package com.calnovo.sdk.html.repository

import android.os.Build
import android.text.Html

class HtmlRepositoryImpl : HtmlRepository {

    override fun cleanHtml(uncleanedContent: String): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(uncleanedContent, Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(uncleanedContent).toString()
        }
    }
}
