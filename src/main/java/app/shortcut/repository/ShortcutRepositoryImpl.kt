/*
 * Publishes one dynamic launcher shortcut through ShortcutManagerCompat that reopens the last read
 * issue by deep link, and removes it on request. Setting the shortcut first clears any existing
 * one with the same id, then builds a VIEW intent on a custom-scheme URI and adds it. Clearing
 * rebuilds the dynamic list without that id. Both paths share only the fixed shortcut id.
 */
package app.shortcut.repository

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.audiencemedia.app501.R

class ShortcutRepositoryImpl(
    private val context: Context
) : ShortcutRepository {

    companion object {
        /**
         * A fixed id means each newer issue replaces the older shortcut instead of adding another.
         */
        private const val SC_LAST_READ_ISSUE_ID: String = "scLastReadIssue"
    }

    override fun setLastReadIssue(publicationId: Int, issueId: Int) {
        // Clearing first leaves at most one shortcut with this id in the dynamic list.
        clearLastReadIssue()
        val shortcuts = ArrayList<ShortcutInfoCompat>()

        val link = "${context.getString(R.string.deeplink_scheme)}://magazines.example" +
                "/reader?publicationId=$publicationId" +
                "&issueId=$issueId"

        val intentLink = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val shortcut = ShortcutInfoCompat.Builder(context, SC_LAST_READ_ISSUE_ID)
            .setShortLabel(context.getString(R.string.shortcut_read_last_magazine))
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_shortcut_reading))
            .setActivity(ComponentName(context, "com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity"))
            .setIntent(intentLink)
            .build()
        shortcuts.add(shortcut)
        ShortcutManagerCompat.addDynamicShortcuts(context, shortcuts)
    }

    override fun clearLastReadIssue() {
        clearShortcutById(SC_LAST_READ_ISSUE_ID)
    }


    // Removes all dynamic shortcuts and re-adds every one except the given id
    private fun clearShortcutById(id: String) {
        val shorcuts = ShortcutManagerCompat.getDynamicShortcuts(context)
        val filteredList = shorcuts
            .filter { it.id != id }

        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        ShortcutManagerCompat.addDynamicShortcuts(context, filteredList)
    }
}
