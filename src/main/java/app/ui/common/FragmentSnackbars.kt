/*
 * Builds a snackbar through the host activity only while the fragment is added, using 2 when
 * maxLines is null; otherwise returns null.
 */
package app.ui.common

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

fun Fragment.getSnackBar(
    message: String,
    duration: Int,
    maxLines: Int?,
    actionText: String? = null,
    listener: View.OnClickListener? = null
) = if (isAdded) {
    activity?.getSnackBar(message, duration, maxLines ?: 2, actionText, listener)
} else {
    null
}
