package app.ui.common

import android.net.Uri
import java.io.File

/**
 * Goes through java.net.URI, giving a file scheme URI built from the absolute path.
 */
fun File.toUri(): Uri = toURI().toString().toUri() // File is java.io.File
