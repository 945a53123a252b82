/*
 * Shows a sign-in screen whose options come from the presenter and are listed in a RecyclerView.
 * onCreate injects the presenter before onCreateView builds the list, because configureView reads
 * it. After the list is first laid out, the Facebook option's view is kept so that successful
 * activity results can be passed to it. Errors appear as long snackbars. A successful login first
 * notifies the host's LoginListener and then asks the presenter to merge the guest user.
 */
package app.auth.partialsignup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButton
import com.calnovo.common.presentation.view.SpacingItemDecoration
import com.audiencemedia.app501.R.id as ViewIds
import e.i.b.d.c.c.authlist.AuthOptionsAdapter
import app.injection.component.SignInComponentImpl
import app.injection.component.AuthenticationFragmentComponent
import app.di.factory.CommonSignInModule as AuthenticationModule
import app.di.factory.AuthenticationModule2 as GigyaAuthenticationModule
import app.di.factory.FragmentModule
import app.base.fragment.BaseFragment
import app.bottomsheet.LoginListener
import app.ui.common.dismissProgress
import app.ui.common.makeSnackBar
import app.ui.common.showProgress
import app.ui.support.getErrorFromResource
import javax.inject.Inject

class SignInFragment : BaseFragment(), PartialSignUpScreen, AuthenticationView {

    /**
     * Filled by setupComponent in onCreate; because it is lateinit, reading it before then throws.
     */
    @Inject lateinit var injectedPresenter: AuthOptionsPresenter
    /**
     * Created in configureView and later asked for the Facebook option's position; null until
     * onCreateView has run.
     */
    private var authOptionsAdapter: AuthOptionsAdapter? = null
    /**
     * Set only by setupSpecificAuthButtons; it stays null when there is no Facebook option or its
     * view was not found, and then results are dropped.
     */
    private var facebookAuthButton: FacebookAuthButton? = null
    /**
     * Read from the arguments in onCreateView, defaulting to empty; the adapter and the guest
     * merge both receive it.
     */
    private var sourceScreen: String = ""
    /**
     * Set only when the host passed to onAttach implements LoginListener; otherwise success
     * notifies no one.
     */
    private var loginDoneListener: LoginListener? = null

    override fun getSourceScreen(): String {
        return sourceScreen
    }

    override fun showLoading() {
        (activity as? AppCompatActivity)?.showProgress()
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.dismissProgress()
    }

    override val presenter: AuthOptionsPresenter
        get() = injectedPresenter

    private fun configureView(rootView: View) {
        // If the list view is missing, no adapter or layout listener is created, and the Facebook
        // button is never found.
        rootView.findViewById<RecyclerView>(ViewIds.fragment_signin_auth_options_rv)?.let { tagsRV ->
            tagsRV.apply {
                // Needs the injected presenter and the sourceScreen that onCreateView sets just
                // before this call.
                authOptionsAdapter =
                    AuthOptionsAdapter(context, presenter.getAuthViewTypeOptions(), this@SignInFragment, sourceScreen)
                addItemDecoration(
                    SpacingItemDecoration(
                        context,
                        R.dimen.authentication_decoration_margin
                    )
                )
                adapter = authOptionsAdapter
                layoutManager = LinearLayoutManager(activity)
                // Runs once after layout, when item views exist, so the Facebook button can be
                // looked up; the listener then removes itself.
                viewTreeObserver?.addOnGlobalLayoutListener(AuthOptionsLayoutListener(this, this@SignInFragment))
            }
        }
        rootView.findViewById<TextView>(ViewIds.sign_in_subtitle)?.apply {
            text = getString(R.string.start_reading_message)
        }
    }

    private fun setTitle() {
        // The title is replaced only when the key is present; newInstanceOfSignInFragment always
        // puts it.
        arguments?.let { args ->
            if (args.containsKey("sign_in_title")) {
                // requireView works here because this runs from onViewCreated.
                requireView().findViewById<TextView>(ViewIds.sign_in_title)!!.text =
                    args.getString("sign_in_title")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before onCreateView, which reads the presenter while building the list.
        setupComponent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before configureView, which passes it to the adapter.
        sourceScreen = arguments?.getString("sign_in_process_source_screen") ?: ""
        val rootView = inflater.inflate(R.layout.fragment_signin, container, false)
        arguments?.let {
            // When expand_height is true, the root fills its parent's height instead of using the
            // layout's own height.
            if (it.getBoolean("expand_height", false)) {
                rootView.layoutParams = rootView.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            }
        }
        configureView(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle()
    }

    private fun setupComponent() {
        // Both branches inject this fragment with a FragmentModule. They differ only in the
        // authentication module, chosen by the configuration repository's hasGigya().
        if (applicationComponent().configurationRepository().hasGigya()) {
            SignInComponentImpl.builder()
                .applicationComponent(applicationComponent())
                .gigyaAuthenticationModule(GigyaAuthenticationModule(this))
                .fragmentModule(FragmentModule(this))
                .build()
                .inject(this)
        } else {
            AuthenticationFragmentComponent.builder()
                .applicationComponent(applicationComponent())
                .authenticationModule(AuthenticationModule(this))
                .fragmentModule(FragmentModule(this))
                .build()
                .inject(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 64206 is the request code of the Facebook sign-in flow
        if (Activity.RESULT_OK == resultCode && requestCode == 64206) {
            // Does nothing if the Facebook button was never found.
            facebookAuthButton?.onFacebookSignInResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginListener) {
            loginDoneListener = context
        }
    }

    override fun onNetworkError() {
        activity?.let {
            val message = getString(R.string.network_error)
            // Long duration, with the line limit read from resources; nothing is shown if
            // makeSnackBar returns null.
            makeSnackBar(
                activity = it,
                message = message,
                duration = Snackbar.LENGTH_LONG,
                maxLines = resources.getInteger(R.integer.snackbar_max_lines),
                actionText = getString(R.string.retry),
                action = null
            )?.show()
        }
    }

    override fun onUnexpectedError() {
        activity?.let {
            val message = getString(R.string.unexpected_error)
            makeSnackBar(
                activity = it,
                message = message,
                duration = Snackbar.LENGTH_LONG,
                maxLines = resources.getInteger(R.integer.snackbar_max_lines),
                actionText = getString(R.string.retry),
                action = null
            )?.show()
        }
    }

    override fun onError(code: String, errorMessage: String) {
        activity?.let {
            val view = requireView().findViewById<ScrollView>(ViewIds.content)
            // The message is derived from both the error code and the given text.
            val errorText = view.context.getErrorFromResource(code, errorMessage)
            makeSnackBar(
                activity = it,
                message = errorText,
                duration = Snackbar.LENGTH_LONG,
                maxLines = resources.getInteger(R.integer.snackbar_max_lines),
                actionText = getString(R.string.retry),
                action = null
            )?.show()
        }
    }

    /**
     * Shows progress when show is true and dismisses it otherwise.
     */
    override fun showLoading(show: Boolean) {
        if (show) showLoading() else hideLoading()
    }

    override fun onAuthenticationSuccess() {
        // The listener is notified first; then the presenter merges the guest user for the same
        // source screen.
        loginDoneListener?.onLoginDone()
        presenter.mergeGuestUser(getSourceScreen())
    }

    override fun onAuthenticationError(errorMessage: String) {
        // Skips the snackbar when the fragment is no longer attached.
        if (isAdded) activity?.let {
            makeSnackBar(
                activity = it,
                message = errorMessage,
                duration = Snackbar.LENGTH_LONG,
                maxLines = resources.getInteger(R.integer.snackbar_max_lines),
                actionText = getString(R.string.retry),
                action = null
            )?.show()
        }
    }

    /**
     * Looks up the Facebook button once the options list has been laid out, so that sign-in results
     * can be forwarded to it.
     */
    internal fun setupSpecificAuthButtons() {
        // Maps "facebook" to a view type and asks the adapter where it sits. A null adapter yields
        // NOT_FOUND_POSITION (-1).
        val facebookButtonPosition = authOptionsAdapter?.getButtonPositionByType(
            presenter.toViewType("facebook")
        ) ?: NOT_FOUND_POSITION
        if (facebookButtonPosition != NOT_FOUND_POSITION) {
            val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.fragment_signin_auth_options_rv)
            // Returns null for a position that is not laid out; the safe cast leaves the field
            // null if the view is not a FacebookAuthButton.
            val facebookButton = recyclerView?.layoutManager?.findViewByPosition(facebookButtonPosition)
            facebookAuthButton = facebookButton as? FacebookAuthButton
        }
    }

    private class AuthOptionsLayoutListener(
        private val recyclerView: RecyclerView,
        private val signInFragment: SignInFragment
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            signInFragment.setupSpecificAuthButtons()
            // findViewById matches the RecyclerView's own id, so this is the same view whose
            // observer registered the listener.
            val fragmentSignInAuthOptionsRecyclerView =
                recyclerView.findViewById<RecyclerView>(ViewIds.fragment_signin_auth_options_rv)
            fragmentSignInAuthOptionsRecyclerView?.let {
                // Removing the listener after its first callback stops the lookup from repeating
                // on every layout pass.
                it.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
