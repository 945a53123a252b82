/*
 * Activity and AppCompatActivity extensions for the status bar colour, snackbars, tablet detection
 * and a single tagged ProgressDialogFragment. showProgress and dismissProgress share state only
 * through the support FragmentManager, where the dialog is found by its type and the tag
 * "PROGRESS_DIALOG_TAG". Showing replaces an added dialog with a fresh one. Dismissing waits 250
 * ms and repeats until no tagged dialog is found. Both do nothing once the activity is finishing.
 */
package app.ui.common

import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.audiencemedia.app501.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.common.presentation.view.ProgressDialogFragment

fun Activity.changeStatusBarColor(color: Int) {
    // The flag lets the window draw the system bar background, which the statusBarColor set next
    // needs in order to take effect.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
}

fun AppCompatActivity.dismissProgress() {
    if (!isFinishing) {
        // Dismissal is deferred by 250 ms on a Handler for the calling thread's looper. The
        // finishing check above holds only at call time, so the inner isFinishing test checks
        // again when the dismissal actually runs.
        Handler().postDelayed({
            getProgressDialog(supportFragmentManager)?.also {
                try {
                    if (it.isAdded && it.activity?.isFinishing == false) {
                        it.dismiss()
                        if (getProgressDialog(supportFragmentManager) != null) {
                            // Call dismissProgress() again to assure that every progress dialog is dismissed
                            dismissProgress()
                        }
                    }
                } catch (ise: java.lang.IllegalStateException) {
                    // An IllegalStateException from dismiss is logged and swallowed, so no retry
                    // is made in that case.
                    Log.e("AppCompatActivity", "Trying to dismiss progress dialog after onSaveInstanceState has been called")
                }
            }
        }, 250)
    }
}

fun getProgressDialog(fm: FragmentManager) = findProgressDialog(fm)

private fun findProgressDialog(fm: FragmentManager): ProgressDialogFragment? {
    // Returns the first fragment that matches both type and tag, or null; a ProgressDialogFragment
    // with any other tag is ignored.
    return fm.fragments.firstOrNull {
        it is ProgressDialogFragment && it.getTag() == "PROGRESS_DIALOG_TAG"
    } as ProgressDialogFragment?
}

fun Activity.getSnackBar(
    message: String,
    duration: Int,
    maxLines: Int,
    actionText: String? = null,
    listener: View.OnClickListener? = null
) = findViewById<View>(android.R.id.content)?.let { rootView ->
    Snackbar.make(rootView, message, duration).apply {
        (view.findViewById<View>(R.id.snackbar_text) as? TextView)?.maxLines = maxLines
        // Without a listener no action is set, so actionText on its own shows no button.
        listener?.also {
            setAction(actionText, it)
        }
    }
}

fun Activity.isTablet() = applicationContext.resources.getBoolean(R.bool.zsdk_isTablet)

private fun showNewProgressDialog(fm: FragmentManager, isCancelable: Boolean, viewLayoutName: String?, dialogInterface: DialogInterface?) =
    ProgressDialogFragment(isCancelable, viewLayoutName, dialogInterface).show(fm, "PROGRESS_DIALOG_TAG")

fun AppCompatActivity.showProgress(
    isCancelable: Boolean = true, viewLayoutName: String? = null, dialogInterface: DialogInterface? = null
) {
    if (!isFinishing) {
        getProgressDialog(supportFragmentManager)?.also {
            // An added dialog is removed and replaced by a new one built from the current
            // arguments. A dialog that is found but not added is shown again with its old
            // arguments, and the ones passed here are ignored.
            if (it.isAdded) {
                supportFragmentManager.beginTransaction().run {
                    remove(it)
                    commit()
                }

                showNewProgressDialog(supportFragmentManager, isCancelable, viewLayoutName, dialogInterface)
            } else {
                it.show(supportFragmentManager, "PROGRESS_DIALOG_TAG")
            }
        } ?:
        showNewProgressDialog(supportFragmentManager, isCancelable, viewLayoutName, dialogInterface)
    }
}

fun AppCompatActivity.showProgressSimple() = showProgress()
