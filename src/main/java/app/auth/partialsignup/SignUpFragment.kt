/*
 * Runs an email and password sign-up form. onCreate builds the injector and obtains the presenter.
 * onViewCreated asks the presenter for consent, publisher and extra-option data, reads the
 * fragment arguments, and then sets up texts and listeners. The presenter answers through the
 * SignInView and AuthenticationView callbacks, which mark field errors, fill in legal text, toggle
 * loading and report results. Extra sign-in options appear in a RecyclerView, and a Facebook
 * button is looked up after layout. The network-error and unexpected-error callbacks are given
 * signUpProcess as a retry, so a retry resends whatever the fields hold at that moment.
 */
package app.auth.partialsignup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.interactor.auth.SignInState
import app.authentication.presenter.SignUpPresenter
import e.i.b.d.c.c.authlist.AuthOptionsAdapter
import app.bottomsheet.LoginListener
import app.injection.component.AuthenticationFragmentComponent
import app.injection.component.SignInComponentImpl
import app.di.factory.CommonSignInModule as AuthenticationModule
import app.di.factory.AuthenticationModule2
import app.di.factory.FragmentModule
import app.ui.support.closeKeyBoard
import app.ui.support.getErrorFromResource
import app.ui.common.addClickableSpan
import app.ui.common.dismissProgress
import app.ui.common.isVisible
import app.ui.common.makeSnackBar
import app.ui.common.setGone
import app.ui.common.setVisible
import app.ui.common.showProgress
import com.audiencemedia.app501.R
import com.facebook.CallbackManager
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButton
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.common.presentation.view.SpacingItemDecoration
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.utils.StringUtils
import kotlinx.android.synthetic.main.fragment_signup.*
import javax.inject.Inject

class SignUpFragment() : AuthenticationFragment(), SignInView,
    AuthenticationView {

    /**
     * Filled by initializeInjector during onCreate and read through the presenter property;
     * reading it before injection throws, because it is lateinit.
     */
    @Inject
    lateinit var injectedPresenter: SignUpPresenter
    /**
     * Set in onAttach only when the host context implements LoginListener; otherwise it stays null
     * and onAuthenticationSuccess does nothing.
     */
    var loginDoneListener: LoginListener? = null
    /**
     * Created with the fragment; onActivityResult hands every activity result to it.
     */
    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()
    private var facebookAuthButton: FacebookAuthButton? = null
    /**
     * Starts empty, is replaced by the "SIGN_UP_SOURCESCREEN" argument in onViewCreated, and is
     * passed to the options adapter when that adapter is built.
     */
    var sourceScreenString: String = ""
    override fun getSourceScreen(): String = sourceScreenString
    /**
     * Filled from the "email" argument; setTexts copies it into the email field only when it is
     * neither empty nor null.
     */
    var email: String = ""
    private var authOptionsAdapter: AuthOptionsAdapter? = null

    /**
     * Links each SignInState to the view whose text overrideTexts may replace with the presenter's
     * strings; for example SIGN_IN_MAIN_BUTTON points at the create-account button.
     */
    override val textViewRefs: Map<SignInState, Int> = hashMapOf(
        SignInState.SIGN_IN_TITLE to R.id.sign_up_title,
        SignInState.SIGN_IN_DESCRIPTION to R.id.sign_up_description,
        SignInState.SIGN_IN_MAIN_BUTTON to R.id.create_account_button,
        SignInState.SIGN_IN_MAIN_BUTTON_TIP to R.id.email_tip,
        SignInState.SIGN_IN_MAIN_BUTTON_ALT_TIP to R.id.firstName_tip,
        SignInState.SIGN_IN_SECONDARY_BUTTON_TIP to R.id.lastName_tip,
        SignInState.SIGN_IN_SECONDARY_BUTTON_ALT_TIP to R.id.password_tip,
        SignInState.SIGN_IN_MAIN_BUTTON_SECONDARY_TIP to R.id.confirm_password_tip
    )

    /**
     * Runs before each submission so that only errors from the current attempt stay on the email
     * and password tips.
     */
    private fun clearInputFieldsError() {
        email_tip.setError(null)
        password_tip.setError(null)
        confirm_password_tip.setError(null)
    }

    private fun closeAuthenticationScreen() {
        onAuthenticationFragmentInteraction?.closeAuthenticationScreen()
    }

    /**
     * Called from showLegalInformation after the legal text has been set; it attaches three click
     * handlers to that one text view, for terms, privacy and cookies.
     */
    private fun createLinks() {
        addClickableSpan(terms_of_service_button, getString(R.string.sign_up_terms_of_service)) {
            presenter.openSignUpTermsOfService(getString(R.string.an_sign_up))
        }
        addClickableSpan(terms_of_service_button, getString(R.string.sign_up_privacy_policy)) {
            presenter.openSignUpPrivacyPolicy(getString(R.string.an_sign_up))
        }
        addClickableSpan(terms_of_service_button, getString(R.string.sign_up_cookies)) {
            presenter.openSignUpCookies()
        }
    }

    /**
     * Publisher variant: the terms link opens the publisher's terms and conditions, and no cookies
     * link is added.
     */
    private fun createPublisherLinks() {
        addClickableSpan(terms_of_service_button, getString(R.string.sign_up_terms_of_service)) {
            presenter.openSignUpPublisherTermsAndConditions()
        }
        addClickableSpan(terms_of_service_button, getString(R.string.sign_up_privacy_policy)) {
            presenter.openSignUpPrivacyPolicy(getString(R.string.an_sign_up))
        }
    }

    /**
     * overrideTexts needs the root view, so the override is skipped while no view exists. This
     * must run after the arguments are read so that email already holds the prefill value.
     */
    private fun setTexts() {
        view?.let {
            overrideTexts(it, presenter.getTextsToOverride())
        }

        if (!StringUtils.isEmptyOrNull(email)) {
            email_field?.setText(email)
        }
    }

    /**
     * Pressing Done on the confirm-password field clicks create account, so the keyboard and the
     * button take the same path; returning false leaves the action unconsumed.
     */
    private fun setViewListeners() {
        confirm_password_field?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                create_account_button.performClick()
            }
            false
        }

        close_button.setOnClickListener { view ->
            activity?.let { it.closeKeyBoard(view) }
            this@SignUpFragment.closeAuthenticationScreen()
        }

        create_account_button.setOnClickListener { view ->
            activity?.let { it.closeKeyBoard(view) }
            this@SignUpFragment.signUpProcess()
        }
    }

    /**
     * -1 stands for either no adapter or no Facebook entry; in both cases the button reference is
     * left unchanged.
     */
    private fun setupSpecificAuthButtons() {
        val position = authOptionsAdapter?.getButtonPositionByType(presenter.toViewType("facebook"))
                ?: -1

        if (position != -1) {
            val recyclerView = fragment_signin_auth_options_rv
            // findViewByPosition gives null for a position that is not laid out, and the safe cast
            // gives null for any other view type.
            val holder = recyclerView?.layoutManager?.findViewByPosition(position)

            facebookAuthButton = holder as? FacebookAuthButton
        }
    }

    /**
     * Shows the account id as read-only; signUpProcess still reads and sends its text.
     */
    private fun showAccountIdField(account_id: String) {
        setVisible(accountId_tip)

        accountId_field.setText(account_id)
        accountId_field.isEnabled = false
    }

    private fun showFirstLastNameFields() {
        setVisible(firstName_tip)
        setVisible(lastName_tip)
    }

    /**
     * The name fields are sent as null while hidden, so the presenter can tell a missing field
     * from an empty one. The account id is always sent, for example "" when the field was never
     * shown.
     */
    private fun signUpProcess() {
        clearInputFieldsError()
        presenter.signUpProcess(
            email = email_field.text.toString(),
            password = password_field.text.toString(),
            passwordConfirmation = confirm_password_field.text.toString(),
            optOutMarketing = opt_out_marketing_checkbox.isChecked,
            accountId = accountId_field.text.toString(),
            firstName = if (isVisible(firstName_tip)) firstName_field.text.toString() else null,
            lastName = if (isVisible(lastName_tip)) lastName_field.text.toString() else null
        )
    }

    /**
     * Builds the adapter from the option ids and the current source screen, then shows the list.
     */
    override fun addExtraSignUpOptions(extraAuthOptions: List<Int>) {
        fragment_signup_form_extra_auth_options_rv?.apply {
            authOptionsAdapter = AuthOptionsAdapter(
                context,
                extraAuthOptions,
                this@SignUpFragment,
                sourceScreenString
            )

            addItemDecoration(SpacingItemDecoration(context, R.dimen.authentication_decoration_margin))
            adapter = authOptionsAdapter
            layoutManager = LinearLayoutManager(activity)

            // The Facebook button can only be looked up once the list has been laid out
            viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                // Looks up the Facebook button once the list has been laid out, then removes
                // itself so the lookup runs only on the first layout pass.
                override fun onGlobalLayout() {
                    setupSpecificAuthButtons()
                    fragment_signup_form_extra_auth_options_rv?.let { button ->
                        button.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
        fragment_signup_form_extra_auth_options_rv?.let { setVisible(it) }
    }

    /**
     * The checkbox shows the opposite of the opt-out flag: optOut = true leaves it unchecked.
     */
    override fun checkConsent(optOut: Boolean) {
        opt_out_marketing_checkbox?.isChecked = !optOut
    }

    override fun firstNameEmpty() {
        firstName_tip.error = getString(R.string.obligatory_field_cannot_be_empty)
    }

    override fun hideExtraSignUpOptions() {
        fragment_signup_form_extra_auth_options_rv?.let { setGone(it) }
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.dismissProgress()
    }

    override fun incorrectEmail() {
        email_tip.error = getString(R.string.authentication_email_incorrect)
    }

    override fun incorrectPasswordFormat() {
        password_tip.error = getString(R.string.authentication_password_rules_mismatch)
    }

    /**
     * Chooses one of two dependency components based on configuration, and both inject into this
     * fragment. With no activity attached nothing is injected, and any later access to presenter
     * fails.
     */
    fun initializeInjector() {
        activity?.let {
            if (applicationComponent().configurationRepository().hasGigya()) {
                SignInComponentImpl.builder()
                    .applicationComponent((it.application as CalnovoApplication).applicationComponent)
                    .gigyaAuthenticationModule(AuthenticationModule2(this))
                    .fragmentModule(FragmentModule(this))
                    .build()
                    .inject(this)
            } else {
                AuthenticationFragmentComponent.builder()
                    .applicationComponent((it.application as CalnovoApplication).applicationComponent)
                    .authenticationModule(AuthenticationModule(this))
                    .fragmentModule(FragmentModule(this))
                    .build()
                    .inject(this)
            }
        }
    }

    override fun lastNameEmpty() {
        lastName_tip.error = getString(R.string.obligatory_field_cannot_be_empty)
    }

    /**
     * Passes activity results to the Facebook callback manager after the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is LoginListener) {
            loginDoneListener = context
        }
    }

    override fun onAuthenticationError(errorMessage: String) {
        // The isAdded check keeps resources and activity from being used once the fragment has
        // been detached.
        if (isAdded) {
            activity?.let {
                makeSnackBar(it, errorMessage, 0, maxLines = resources.getInteger(R.integer.snackbar_max_lines))?.show()
            }
        }
    }

    /**
     * Turns the internal error code and message into displayable text through a resource lookup,
     * then passes it to the host.
     */
    override fun onAuthenticationFailed(internalError: String, message: String) {
        onAuthenticationFragmentInteraction?.authenticationError(activity?.getErrorFromResource(internalError, message))
    }

    override fun onAuthenticationSuccess() {
        loginDoneListener?.onLoginDone()
    }

    /**
     * Injection must happen here, before onViewCreated, because onViewCreated calls the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initializeInjector()
    }

    /**
     * The screen is tracked on every view inflation, so it is tracked again when the view is
     * recreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_signup, container, false)

        trackScreen()

        return view
    }

    /**
     * The host receives a retry action that reruns the full submission.
     */
    override fun onNetworkError() {
        onAuthenticationFragmentInteraction?.networkError { signUpProcess() }
    }

    override fun onSuccess() {
        onAuthenticationFragmentInteraction?.authenticationSuccess()
    }

    override fun onUnexpectedError() {
        onAuthenticationFragmentInteraction?.unexpectedError { signUpProcess() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter checks run before the arguments are read; any callbacks they make see the
        // default field values.
        presenter.checkCurrentCydenexRequiresExplicitConsent()
        presenter.checkExistsPublisherName()
        presenter.getSignUpExtraOptions()

        arguments?.let {
            if (it.containsKey("SIGN_UP_SOURCESCREEN")) {
                // The !! assumes that a key which is present always holds a non-null string; a
                // null value would throw here.
                sourceScreenString = it.getString("SIGN_UP_SOURCESCREEN")!!
            }

            if (it.containsKey("email")) {
                email = it.getString("email")!!
            }

            if (it.containsKey("account_id")) {
                showAccountIdField(it.getString("account_id")!!)
            }

            // Only the presence of this key matters; its value is never read.
            if (it.containsKey("namesFields")) {
                showFirstLastNameFields()
            }
        }

        // On tablets the close button is hidden.
        if (UIUtilsSDK.isTablet(context)) {
            setGone(close_button)
        }

        setTexts()
        setViewListeners()
    }

    /**
     * The super<SignInView> form selects SignInView's implementation of overrideTexts.
     */
    override fun overrideTexts(viewToOverride: View, textsToOverride: Map<SignInState, Int>) {
        super<SignInView>.overrideTexts(viewToOverride, textsToOverride)
    }

    override fun passwordsMismatch() {
        confirm_password_tip.error = getString(R.string.authentication_password_mismatch)
    }

    /**
     * Puts the application name into both format resources, then adds the links. The links come
     * last because they attach to the text set just above.
     */
    override fun showLegalInformation(legalInforationResource: Int, optInResource: Int) {
        checkbox_description?.let {
            it.text = String.format(getString(optInResource), getString(R.string.application_name))
        }

        terms_of_service_button?.let {
            it.text = String.format(getString(legalInforationResource), getString(R.string.application_name))
        }

        createLinks()
    }

    override fun showLoading(loading: Boolean) {
        (activity as? AppCompatActivity)?.showProgress()
    }

    /**
     * Same steps as showLegalInformation, but with the publisher name from the presenter in place
     * of the application name, followed by the publisher links.
     */
    override fun showPublisherLegalInformation(legalInformationResource: Int, optInResource: Int) {
        checkbox_description?.let {
            it.text = String.format(getString(optInResource), presenter.getPublisherName())
        }

        terms_of_service_button?.let {
            it.text = String.format(getString(legalInformationResource), presenter.getPublisherName())
        }

        createPublisherLinks()
    }

    /**
     * Called from onCreateView with the authentication category and the sign-up screen name.
     */
    fun trackScreen() {
        AnalyticsTracker.trackScreen(
            getString(R.string.an_authentication),
            getString(R.string.an_sign_up)
        )
    }

    /**
     * Satisfies the base class's presenter by returning the injected instance; it is valid only
     * after initializeInjector has run.
     */
    override val presenter: SignUpPresenter
        get() = injectedPresenter

    override fun showLoading() {
        (activity as? AppCompatActivity)?.showProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
