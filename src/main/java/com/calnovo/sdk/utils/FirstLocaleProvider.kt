/*
 * Returns the first locale of the context's current configuration, using the locale list on API 24
 * (N) and later and the single deprecated locale field before that.
 */
package com.calnovo.sdk.utils

import android.content.Context
import android.os.Build
import java.util.Locale

internal class FirstLocaleProvider(private val context: Context) : () -> Locale? {
  override fun invoke(): Locale? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    context.resources.configuration.locales.get(0)
  } else {
    @Suppress("DEPRECATION")
    context.resources.configuration.locale
  }
}
