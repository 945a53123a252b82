package app.ui.common

import android.net.Uri

/**
 * False for Uri.EMPTY and for a Uri whose text is empty.
 */
fun Uri.isNotEmpty(): Boolean = this != Uri.EMPTY && toString().isNotEmpty()
