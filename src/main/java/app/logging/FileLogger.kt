/*
 * Appends timestamped lines to a "<fileIndex>.log" file in the external "logger" directory, but
 * only while enabled and only for non-blank messages. Any line containing a credential marker is
 * replaced by asterisks, and an HTTP end marker is followed by blank lines. clearLog deletes the
 * whole directory, so every index's file goes, and logFile recreates the directory on the next
 * write.
 */
package app.logging

import android.app.Application
import app.context.logging.LoggerToggle
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

public class FileLogger(
    private val application: Application,
    private val fileIndex: Int
) : LoggerToggle {
    private var enabled: Boolean = false

    private fun formatLine(line: String): String {
        val dateTime: String = SimpleDateFormat(
            "dd/MM/yyyy hh:mm:ss",
            Locale.getDefault()
        ).format(Date())
        // Lines carrying credentials are masked
        val isToken =
            line.contains("bearer", ignoreCase = true) || line.contains("client_id") || line.contains("client_secret")
        return "$dateTime: ${if (isToken) "*****" else line}\n"
    }

    private fun logFile(): File {
        val logFile = application.getExternalFilesDir("logger")
        if (logFile?.exists() == false) {
            logFile.mkdirs()
        }
        return File(logFile, "$fileIndex.log")
    }

    private fun writeLine(line: String) {
        val file = logFile()
        file.appendText(formatLine(line))
        if (line.contains("<-- END HTTP")) {
            file.appendText("\n\n\n")
        }
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun clearLog() {
        val logFile = application.getExternalFilesDir("logger")
        if (logFile?.exists() == true) {
            logFile.deleteRecursively()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun log(message: String) {
        if (isEnabled() && message.isNotBlank()) {
            writeLine(message)
        }
    }

}
