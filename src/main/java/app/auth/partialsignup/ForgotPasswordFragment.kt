/*
 * Shows the forgot-password screen: it reads the email, hands it to an injected
 * ForgotPasswordPresenter, and reacts to the presenter's callbacks through the ForgotPasswordView
 * methods. The presenter is injected in onCreate, and the view lookups and listeners are set up in
 * onCreateView. Both must happen before setTexts in onViewCreated asks the presenter for text
 * overrides. Errors, success and closing are not handled here but forwarded to
 * onAuthenticationFragmentInteraction. A network or unexpected error gives it a retry listener
 * that reruns the same submit with whatever email the field then holds.
 */
package app.auth.partialsignup

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.audiencemedia.app501.R.id as ViewIds
import app.interactor.auth.SignInState
import app.injection.component.AuthenticationFragmentComponent
import app.injection.component.SignInComponentImpl
import app.di.factory.CommonSignInModule as AuthenticationModule
import app.di.factory.FragmentModule
import app.di.factory.AuthenticationModule2 as SignInModule
import app.ui.support.closeKeyBoard
import app.ui.support.getErrorFromResource
import app.ui.common.dismissProgress
import app.ui.common.showProgress
import com.audiencemedia.app501.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.CalnovoConversionButton
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

class ForgotPasswordFragment() : AuthenticationFragment(), View.OnClickListener, ForgotPasswordView {
    companion object {
        fun newInstance(): ForgotPasswordFragment {
            return ForgotPasswordFragment()
        }
    }

    /**
     * View references filled in getViews; they stay null until onCreateView has run, hence the
     * safe calls throughout.
     */
    private var backButton: ImageView? = null
    private var emailTip: TextInputLayout? = null
    private var emailField: TextInputEditText? = null
    private var sendButton: Button? = null

    /**
     * Lateinit, set only by initializeInjector; any use of presenter before injection throws.
     */
    @Inject
    lateinit var forgotPasswordPresenterImpl: ForgotPasswordPresenter

    /**
     * Pairs each SignInState text key with the id of the view in this layout that the key belongs
     * to.
     */
    override val textViewRefs = mapOf(
            SignInState.ForgotPasswordTitle to R.id.forgot_password_title,
            SignInState.ForgotPasswordDescription to R.id.forgot_password_description,
            SignInState.EmailTip to R.id.email_tip,
            SignInState.SendButton to R.id.send_button
    )

    private fun getViews(view: View) {
        backButton = view.findViewById(ViewIds.back_button)
        emailTip = view.findViewById(ViewIds.email_tip)
        emailField = view.findViewById(ViewIds.email_field)
        // Looked up as CalnovoConversionButton but stored in a Button field, so that class must
        // extend Button.
        sendButton = view.findViewById<CalnovoConversionButton>(ViewIds.send_button)
    }

    private fun setTexts() {
        view?.let { overrideTexts(it, presenter.getTextsToOverride()) }
    }

    private fun setViewsListeners() {
        backButton?.setOnClickListener(this)
        sendButton?.setOnClickListener(this)
        // The keyboard Done action is routed through performClick, so it takes the same onClick
        // path as tapping Send. Returning false leaves the editor action unconsumed.
        emailField?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendButton?.performClick()
            }
            false
        }
    }

    override val presenter get() = forgotPasswordPresenterImpl

    override fun showLoading(isLoading: Boolean) {
        (activity as? AppCompatActivity)?.showProgress()
    }

    override fun incorrectEmail() {
        emailTip?.error = getString(R.string.authentication_email_incorrect)
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.dismissProgress()
    }

    override fun onNetworkError() {
        // The retry listener calls forgotPasswordProcess again, which reads the field anew rather
        // than reusing the earlier email.
        onAuthenticationFragmentInteraction?.networkError(View.OnClickListener { forgotPasswordProcess() })
    }

    override fun onUnexpectedError() {
        onAuthenticationFragmentInteraction?.unexpectedError(View.OnClickListener { forgotPasswordProcess() })
    }

    override fun onAuthenticationFailed(internalError: String, message: String) {
        // If the fragment is detached, activity is null and authenticationError receives null
        // instead of a resolved message.
        onAuthenticationFragmentInteraction?.authenticationError(
            activity?.getErrorFromResource(internalError, message)
        )
    }

    override fun onSuccess() {
        // The message is shown before the fragment is closed; the success text comes from a string
        // resource the presenter picks.
        onAuthenticationFragmentInteraction?.showMessage(getString(presenter.forgotPasswordSuccessMessage()))
        onAuthenticationFragmentInteraction?.closeCurrentFragment()
    }

    override fun onPause() {
        super.onPause()
        // Tells the presenter to cancel loading whenever the fragment pauses, so no request
        // outlives the visible screen.
        presenter.onLoadingCancelled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before onCreateView and onViewCreated, which use the presenter. It only
        // happens when an activity is attached at this point.
        initializeInjector()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_forgot_password, container, false)
        getViews(view)
        setViewsListeners()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTexts()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun initializeInjector() {
        activity?.let {
            // The application configuration chooses between the two component builders. Both
            // inject the same presenter field, but they are built with different auth modules.
            val authComponent = (it.application as CalnovoApplication).applicationComponent
            if (authComponent.configurationRepository().hasGigya()) {
                getGigyaComponent(it).inject(this)
            } else {
                getAuthenticationComponent(it).inject(this)
            }
        }
    }

    override fun onClick(v: View) {
        // The keyboard is closed before dispatching, for every clicked view.
        activity?.closeKeyBoard(v)
        when (v.id) {
            R.id.back_button -> onAuthenticationFragmentInteraction?.closeCurrentFragment()
            R.id.send_button -> forgotPasswordProcess()
        }
    }

    /**
     * Component whose auth module is SignInModule, built around this fragment plus the shared
     * application component.
     */
    private fun getGigyaComponent(activity: Activity) =
            SignInComponentImpl.builder()
                    .applicationComponent((activity.application as CalnovoApplication).applicationComponent)
                    .gigyaAuthenticationModule(SignInModule(this))
                    .fragmentModule(FragmentModule(this))
                    .build()

    /**
     * Same shape as getGigyaComponent, but wired with AuthenticationModule instead.
     */
    private fun getAuthenticationComponent(activity: Activity) =
            AuthenticationFragmentComponent.builder()
                    .applicationComponent((activity.application as CalnovoApplication).applicationComponent)
                    .authenticationModule(AuthenticationModule(this))
                    .fragmentModule(FragmentModule(this))
                    .build()

    private fun forgotPasswordProcess() {
        // Clears any error that incorrectEmail left from a previous attempt before submitting
        // again.
        emailTip?.error = null
        // A missing field or text is sent as an empty string; the presenter decides whether it is
        // valid.
        val email: String = emailField?.text?.toString() ?: ""
        presenter.forgotPasswordProcess(email)
        activity?.closeKeyBoard(sendButton)
    }
}
