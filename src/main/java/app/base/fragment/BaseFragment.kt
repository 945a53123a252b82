/*
 * Base fragment that keeps the host as a ViewMarker between attach and detach, and only builds and
 * shows snackbars while that reference is set. The snackbar overloads fill missing arguments with
 * null and funnel into one builder, which stores the current snackbar so detach can dismiss it.
 * Error screens come from a ViewStub that is inflated on first use and reused afterwards. The
 * presenter's tasks are cancelled when the fragment is destroyed.
 */
package app.base.fragment

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.audiencemedia.app501.R.id as ViewIds
import app.analytics.AnalyticsTracker
import app.injection.component.AppComponent
import app.task.base.TaskCanceller
import app.ui.common.setGone
import app.ui.common.setVisible
import com.audiencemedia.app501.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.common.presentation.view.ViewMarker
import app.ui.common.getSnackBar

abstract class BaseFragment : Fragment() {

    private var mainCoordinatorLayoutListener: ViewMarker? = null
    protected var snackbar: Snackbar? = null

    private var errorView: View? = null

    /**
     * Null is allowed; onDestroy then has nothing to cancel.
     */
    protected abstract val presenter: TaskCanceller?

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Below API 23 this Activity overload calls onAttachToContext; from 23 on, the Context
        // overload below does it instead.
        if (Build.VERSION.SDK_INT < 23) {
            onAttachToContext(activity)
        }
    }

    @TargetApi(23)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachToContext(context)
    }

    /**
     * A host that does not implement ViewMarker leaves the reference null, which makes every
     * snackbar request a silent no-op.
     */
    protected open fun onAttachToContext(context: Context) {
        if (context is ViewMarker)
            mainCoordinatorLayoutListener = context
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.cancelTasks()
    }

    override fun onDetach() {
        // Dropping the host reference stops further snackbars, and a snackbar still on screen is
        // dismissed as well.
        mainCoordinatorLayoutListener = null
        clearSnackBar()
        super.onDetach()
    }

    /* Snackbar Handling */

    protected fun showSnackbar(message: String) {
        // Each shorter overload passes null for the arguments it lacks, so all of them end in the
        // four-argument version.
        showSnackbar(message, null, null, null)
    }

    protected fun showSnackbar(message: String, actionText: String?) {
        showSnackbar(message, actionText, null, null)
    }

    protected fun showSnackbar(message: String, actionText: String?, listener: View.OnClickListener?) {
        showSnackbar(message, actionText, listener, null)
    }

    protected fun showSnackbar(message: String, actionText: String?, listener: View.OnClickListener?, anchorId: Int?) {
        createSnackbar(message, actionText, listener, anchorId)
    }

    private fun createSnackbar(message: String, actionText: String?, listener: View.OnClickListener?, anchorId: Int?) {
        if (mainCoordinatorLayoutListener != null) {
            // The new long-duration snackbar replaces the stored reference; an earlier one is not
            // dismissed here.
            snackbar = this.getSnackBar(message, Snackbar.LENGTH_LONG, anchorId, actionText, listener)
            createSnackbar()
        }
    }

    protected fun clearSnackBar() {
        // Only a snackbar that is shown is dismissed; a null snackbar is skipped.
        if (snackbar != null && snackbar?.isShown == true) {
            snackbar?.dismiss()
        }
    }

    private fun createSnackbar() {
        if (mainCoordinatorLayoutListener != null && snackbar != null) {
            snackbar!!.show()
        }
    }


    /* Error Views Handling */

    protected fun showUnexpectedErrorView(errorViewStub: ViewStub?, onClickListener: View.OnClickListener) {
        showErrorViewWith(
                titleRes = R.string.generic_error_title,
                messageRes = null,
                imageRes = R.drawable.empty_state_error_generic,
                listener = onClickListener,
                stub = errorViewStub
        )
    }

    protected fun showNetworkErrorView(errorViewStub: ViewStub?, onClickListener: View.OnClickListener) {
        showErrorViewWith(
                titleRes = R.string.generic_network_error_title,
                messageRes = R.string.generic_network_error_message,
                imageRes = R.drawable.empty_state_no_connection,
                listener = onClickListener,
                stub = errorViewStub
        )
    }

    private fun showErrorViewWith(titleRes: Int, messageRes: Int?, imageRes: Int, listener: View.OnClickListener, stub: ViewStub?) {
        hideErrorView()
        when {
            // A stub still attached to a parent has not been inflated yet, since inflating removes
            // it from the hierarchy. After that, the kept errorView is shown again. With neither
            // available, errorView stays null and the lookups below do nothing.
            stub != null && stub.parent != null -> errorView = stub.inflate()
            errorView != null -> errorView?.run { setVisible(this) }
        }
        errorView?.findViewById<Button>(ViewIds.empty_state_view_cta_b)?.setOnClickListener(listener)
        errorView?.findViewById<ImageView>(ViewIds.empty_state_view_image_iv)?.setImageResource(imageRes)
        errorView?.findViewById<TextView>(ViewIds.empty_state_view_title_tv)?.setText(titleRes)
        // For example, the unexpected-error view passes a null message, so its message text is
        // hidden, while the network error view shows its message.
        when (messageRes) {
            null -> errorView?.findViewById<TextView>(ViewIds.empty_state_view_message_tv)?.run { setGone(this) }
            else -> errorView?.findViewById<TextView>(ViewIds.empty_state_view_message_tv)?.run { setVisible(this); setText(messageRes) }
        }
    }

    protected fun hideErrorView() {
        // Does nothing before the first inflation.
        errorView?.run { setGone(this) }
    }

    /* Analytics */

    /**
     * Tracks this screen: params are the screen group and then the screen name, as the overrides
     * pass them to AnalyticsTracker. Fragments that know their own screen override this.
     */
    open fun trackScreen(vararg params: String) {
        // Fewer than two params tracks nothing; extra ones are ignored.
        if (params.size >= 2) AnalyticsTracker.trackScreen(params[0], params[1])
    }

    /* Application Component */

    protected fun applicationComponent(): AppComponent {
        // Reads the component from the host activity's application on each call, so it needs the
        // fragment to have an activity.
        return (activity?.application as CalnovoApplication).applicationComponent
    }

}
