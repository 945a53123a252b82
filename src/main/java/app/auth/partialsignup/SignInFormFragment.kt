/*
 * Shows the sign-in form and relays its input and results between the view and an injected
 * SignInFormPresenter. The fragment builds one of two Dagger components in onCreate, so the
 * presenter exists before onViewCreated runs. onViewCreated then wires the click listeners, reads
 * the source screen and an optional prefilled email from the arguments, and applies the
 * presenter's text overrides. A sign-in attempt clears old field errors, logs analytics, hands the
 * email and password to the presenter and closes the keyboard. The presenter answers through the
 * SignUpView callbacks, which set field errors, toggle progress, show the extra auth options list
 * or forward results to onAuthenticationFragmentInteraction.
 */
package app.auth.partialsignup

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R
import com.google.android.material.textfield.TextInputEditText
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthViewMarker
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.NNTextInputLayout
import com.calnovo.baseapplication.common.presentation.common.view.custom.PasswordTextInputEditText
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.CalnovoConversionButton
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import app.analytics.AnalyticsTracker
import app.di.factory.CommonSignInModule as AuthenticationModule
import app.di.factory.AuthenticationModule2 as GigyaAuthenticationModule
import app.di.factory.FragmentModule
import app.injection.component.AuthenticationFragmentComponent
import app.injection.component.SignInComponentImpl
import app.interactor.auth.SignInState
import app.authentication.presenter.SignInFormPresenter
import e.i.b.d.c.c.authlist.AuthOptionsAdapter
import com.audiencemedia.app501.R.id as ViewIds
import app.ui.common.setGone
import app.ui.common.setVisible
import app.ui.support.closeKeyBoard
import app.ui.support.getErrorFromResource
import javax.inject.Inject
import app.ui.common.dismissProgress
import app.ui.common.showProgress

/**
 * Fragment used for showing the sign in form.
 */
class SignInFormFragment : AuthenticationFragment(),
        SignUpView, View.OnClickListener, AuthViewMarker {

    /**
     * Stays empty unless the arguments carry SIGN_IN_SOURCESCREEN; it is sent with the analytics
     * events, returned by getSourceScreen and passed to the options adapter.
     */
    private var sourceScreen: String = ""

    /**
     * Rebuilt on each showZenithSignUp call, so it always reflects the latest
     * presenter.getSignUpOption().
     */
    private var authOptionsAdapter: AuthOptionsAdapter? = null

    @Inject
    lateinit var injectedPresenter: SignInFormPresenter

    /**
     * Maps each text key to the view whose text overrideTexts may replace with
     * presenter.getTextsToOverride().
     */
    override val textViewRefs: Map<SignInState, Int> = mapOf(
            SignInState.Title to R.id.sign_in_title,
            SignInState.Description to R.id.sign_in_description,
            SignInState.SignInButton to R.id.sign_in_button,
            SignInState.EmailTip to R.id.email_tip,
            SignInState.PasswordTip to R.id.password_tip,
            SignInState.ForgotButton to R.id.forgot_button)

    /**
     * Reading this before initializeInjector has injected the lateinit field throws
     * UninitializedPropertyAccessException.
     */
    override val presenter: SignInFormPresenter
        get() = injectedPresenter

    /**
     * Runs at the start of each attempt so an old email or password error does not stay on screen
     * while the new result is pending.
     */
    private fun clearInputFieldsError() {
        requireView().findViewById<NNTextInputLayout>(ViewIds.email_tip)?.error = null
        requireView().findViewById<NNTextInputLayout>(ViewIds.password_tip)?.error = null
    }

    private fun closeAuthenticationScreen() {
        onAuthenticationFragmentInteraction?.closeAuthenticationScreen()
    }

    private fun navigateToForgotPassword() {
        onAuthenticationFragmentInteraction?.goToForgotPasswordFragment()
    }

    private fun navigateToSignUpForm() {
        // The click is logged with the current source screen before navigation, so the event keeps
        // the screen that opened this form.
        val analyticsParameters: MutableMap<String, String> = HashMap()
        analyticsParameters[getString(R.string.zsdk_an_param_sourcescreen)] = sourceScreen
        AnalyticsTracker.trackAction(getString(R.string.an_click_sign_up), analyticsParameters)
        onAuthenticationFragmentInteraction?.goToSignUpFormFragment()
    }

    private fun setTexts() {
        // The view?.let guard turns this into a no-op when there is no view yet, so requireView()
        // inside it cannot throw.
        view?.let { overrideTexts(requireView(), presenter.getTextsToOverride()) }
    }

    private fun setViewsListeners() {
        requireView().findViewById<ImageView>(ViewIds.close_button)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.forgot_button)!!.setOnClickListener(this)
        requireView().findViewById<CalnovoConversionButton>(ViewIds.sign_in_button)!!.setOnClickListener(this)
        // The IME Done key triggers a click on the sign-in button, so keyboard submission goes
        // through onClick and the same signInProcess path.
        requireView().findViewById<PasswordTextInputEditText>(ViewIds.password_field)!!.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    requireView().findViewById<CalnovoConversionButton>(ViewIds.sign_in_button)!!.performClick()
                    // Both branches return false, so the action is never reported as consumed and
                    // the editor's default Done handling still runs.
                    return false
                }
                return false
            }
        })
    }

    /**
     * Also serves as the retry action for network and unexpected errors, so a retry re-reads
     * whatever the fields contain at that moment.
     */
    private fun signInProcess() {
        clearInputFieldsError()
        AnalyticsTracker.trackAction(getString(R.string.an_click_sign_in))
        requireView().findViewById<TextInputEditText>(ViewIds.email_field)!!.let { emailTextView ->
            requireView().findViewById<PasswordTextInputEditText>(ViewIds.password_field)!!.let { passwordTextView ->
                presenter.signInProcess(emailTextView.text.toString(), passwordTextView.text.toString())
            }
        }
        // The keyboard is closed only after the presenter call, and only while the fragment is
        // attached to an activity.
        activity?.let {
            it.closeKeyBoard(requireView().findViewById<CalnovoConversionButton>(ViewIds.sign_in_button))
        }
    }

    override fun emptyPassword() {
        requireView().findViewById<NNTextInputLayout>(ViewIds.password_tip)?.error = getString(R.string.authentication_password_rules_mismatch)
    }

    override fun getSourceScreen(): String {
        return sourceScreen
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.let { it.dismissProgress() }
    }

    override fun hideZenithSignUp() {
        requireView().findViewById<RecyclerView>(ViewIds.fragment_signin_form_extra_auth_options_rv)?.setGone()
    }

    /**
     * Builds exactly one component: the early return stops the fallback graph from also injecting
     * when the configuration reports hasGigya(). If activity is null, nothing is injected at all.
     */
    fun initializeInjector() {
        activity?.let {
            if ((it.application as CalnovoApplication).applicationComponent.configurationRepository().hasGigya()) {
                SignInComponentImpl
                        .builder()
                        .applicationComponent((it.application as CalnovoApplication).applicationComponent)
                        .gigyaAuthenticationModule(GigyaAuthenticationModule(this))
                        .fragmentModule(FragmentModule(this))
                        .build()
                        .inject(this)
                return
            }

            AuthenticationFragmentComponent.builder()
                    .applicationComponent((it.application as CalnovoApplication).applicationComponent)
                    .authenticationModule(AuthenticationModule(this))
                    .fragmentModule(FragmentModule(this))
                    .build()
                    .inject(this)
        }
    }

    override fun incorrectEmail() {
        requireView().findViewById<NNTextInputLayout>(ViewIds.email_tip)?.error = getString(R.string.authentication_email_incorrect)
    }

    override fun onAuthenticationFailed(internalError: String, message: String) {
        // The internal error code and message are turned into displayable text by the activity;
        // with no activity, null is passed on.
        onAuthenticationFragmentInteraction?.authenticationError(activity?.getErrorFromResource(internalError, message))
    }

    override fun onClick(view: View) {
        // The keyboard is closed before dispatching, so it is hidden for every handled button.
        activity?.let {
            it.closeKeyBoard(view)
        }
        when (view.id) {
            R.id.close_button -> closeAuthenticationScreen()
            R.id.forgot_button -> navigateToForgotPassword()
            R.id.sign_in_button -> signInProcess()
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onCreateView and onViewCreated, because those steps already
        // use the presenter.
        initializeInjector()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_signin_form, container, false)
        // The screen view is logged each time the view is inflated, including when the fragment is
        // recreated.
        trackScreen()
        return view
    }

    override fun onNetworkError() {
        // The retry listener given to the host calls signInProcess again with the current field
        // values.
        onAuthenticationFragmentInteraction?.networkError(object : View.OnClickListener {
            override fun onClick(v: View) {
                signInProcess()
            }
        })
    }

    override fun onSuccess() {
        onAuthenticationFragmentInteraction?.authenticationSuccess()
    }

    override fun onUnexpectedError() {
        onAuthenticationFragmentInteraction?.unexpectedError(object : View.OnClickListener {
            override fun onClick(v: View) {
                signInProcess()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached first; the steps after this depend on the arguments and on the
        // device type.
        setViewsListeners()
        arguments?.let {
            if (it.containsKey(SIGN_IN_SOURCESCREEN)) {
                // The !! throws if the key is present but maps to a null string.
                sourceScreen = it.getString(SIGN_IN_SOURCESCREEN)!!
            }
            if (it.containsKey(EXTRA_SIGN_IN_PARAM_EMAIL)) {
                requireView().findViewById<TextInputEditText>(ViewIds.email_field)!!.setText(arguments!!.getString(EXTRA_SIGN_IN_PARAM_EMAIL))
            }
        }
        // On tablets the close button is gone, so onClick can no longer receive close_button
        // there.
        if (UIUtilsSDK.isTablet(context)) {
            requireView().findViewById<ImageView>(ViewIds.close_button)!!.setGone()
        }
        setTexts()
        // Called last, after the texts and listeners are in place.
        presenter.checkIsAllowedZenithSignUp()
    }

    override fun showLoading(isLoading: Boolean) {
        (activity as? AppCompatActivity)?.let { it.showProgress() }
    }

    override fun showZenithSignUp() {
        requireView().findViewById<RecyclerView>(ViewIds.fragment_signin_form_extra_auth_options_rv)
                ?.let {
                    // The adapter gets the sign-up options from the presenter, this fragment and
                    // the source screen, so clicks in the list carry the same analytics context.
                    authOptionsAdapter = AuthOptionsAdapter(
                            it.context,
                            presenter.getSignUpOption(),
                            this,
                            sourceScreen
                    )
                    it.adapter = authOptionsAdapter
                    it.layoutManager = LinearLayoutManager(activity)
                }
        // The list is made visible even when the lookup above found nothing, in which case both
        // safe calls do nothing.
        requireView().findViewById<RecyclerView>(ViewIds.fragment_signin_form_extra_auth_options_rv)?.setVisible()
    }

    /**
     * Called each time this screen is opened
     */
    override fun trackScreen(vararg params: String) {
        // Logs the authentication category together with the sign-in screen name.
        AnalyticsTracker.trackScreenView(getString(R.string.an_authentication), getString(R.string.an_sign_in))
    }

    /**
     * A no-argument variant that shows the same progress indicator when the host is an
     * AppCompatActivity.
     */
    fun showLoading() {
        (activity as? AppCompatActivity)?.let { it.showProgress() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
