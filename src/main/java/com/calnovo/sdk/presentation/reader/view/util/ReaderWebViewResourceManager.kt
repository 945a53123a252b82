/*
 * Turns selected reader text into actions: copying it to the clipboard, running a web search,
 * sharing it through a chooser or sending it to a translate app. isTranslateAvailable checks
 * whether that app's package is installed. Each action builds a clip or an intent from the given
 * text and launches intents through the AppContextHelper it extends.
 */
package com.calnovo.sdk.presentation.reader.view.util

import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import app.context.AppContextHelper
import com.calnovo.sdk.presentation.reader.ReaderWebViewPresenter

private const val TRANSLATE_PACKAGE_NAME = "com.google.android.apps.translate"

/**
 * Taken from the presenter's simple class name, so this class logs under the presenter's tag.
 */
internal val TAG: String? = ReaderWebViewPresenter::class.simpleName

class ReaderWebViewResourceManager(context: Context?) : AppContextHelper(context) {
    fun isTranslateAvailable(): Boolean = isPackageInstalled(TRANSLATE_PACKAGE_NAME)

    fun copyText(text: String) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Labels the clip with the platform's own copy string resource.
        val clip = ClipData.newPlainText(context?.getString(android.R.string.copy), text)
        clipboard.setPrimaryClip(clip)
    }

    fun searchText(text: String) {
        val intent = Intent(Intent.ACTION_WEB_SEARCH).apply {
            putExtra(SearchManager.QUERY, text)
        }
        val context = context
        // Checking for a handler first means that a device with no web-search activity does
        // nothing instead of throwing.
        if (context != null && intent.resolveActivity(context.packageManager) != null) {
            startActivity(intent)
        }
    }

    fun shareText(text: String) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        // No chooser title is passed, so the user picks the target app from the system chooser.
        startActivity(Intent.createChooser(intent, null))
    }

    fun translateText(text: String) {
        val packageName = TRANSLATE_PACKAGE_NAME
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            putExtra("key_text_input", text)
            putExtra("key_text_output", "")
            putExtra("key_suggest_translation", "")
            putExtra("key_from_floating_window", true)
        }

        val androidTranslateClasses = listOf(
            "com.google.android.apps.translate.copydrop.CopyDropContextMenuActivity",
            "com.google.android.apps.translate.TranslateActivity"
        )

        // Tries each activity in list order and stops at the first one that starts. An
        // ActivityNotFoundException moves on to the next class, and only a failure on the last
        // class is logged. For example, if the first class is missing but the second exists, the
        // second one opens and nothing is logged.
        for (className in androidTranslateClasses) {
            try {
                intent.component = ComponentName(packageName, className)
                startActivity(intent)
                break
            } catch (ex: ActivityNotFoundException) {
                if (androidTranslateClasses.indexOf(className) < androidTranslateClasses.size - 1) {
                    continue
                }

                Log.e(TAG, "Translation is not available")
            }
        }
    }
}
