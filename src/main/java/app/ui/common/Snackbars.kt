package app.ui.common

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Builds (does not show) a snackbar on the activity's content view; null when the activity has no
 * content view. The action is added only when a listener is given.
 */
fun Activity.makeSnackBar(
    message: String,
    duration: Int,
    snackbarMaxLines: Int,
    snackbarActionTitle: String? = null,
    snackbarActionListener: View.OnClickListener? = null
): Snackbar? = getSnackBar(message, duration, snackbarMaxLines, snackbarActionTitle, snackbarActionListener)

/**
 * The same snackbar for callers that pass the activity in.
 */
@JvmName("makeSnackBarFor")
fun makeSnackBar(
    activity: Activity,
    message: String,
    duration: Int,
    maxLines: Int,
    actionText: String? = null,
    action: View.OnClickListener? = null
): Snackbar? = activity.getSnackBar(message, duration, maxLines, actionText, action)

/**
 * A snackbar with no action; callers add their own with setAction.
 */
fun Activity.makeSnackBarDefaults(message: String, duration: Int, maxLines: Int): Snackbar? =
    makeSnackBar(message, duration, maxLines)
