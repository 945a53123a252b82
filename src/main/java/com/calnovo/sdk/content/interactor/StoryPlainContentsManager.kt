/*
 * Reads a local story file, named by a file URL, as UTF-8 text.
 */
package com.calnovo.sdk.content.interactor

import java.io.File

class StoryPlainContentsManager {
    fun getContentsForFile(url: String): String {
        return File(url.replace("file://", "")).readText(Charsets.UTF_8)
    }
}
