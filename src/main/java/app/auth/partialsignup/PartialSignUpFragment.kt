/*
 * A sign-up step where the user enters either an email or an account id, and the injected
 * presenter checks it and then drives navigation through the hosting activity. The two credential
 * sections work as an accordion: opening one collapses the other, so at most one field is visible.
 * The mode is never stored; it is read from which field is visible. The Next button is
 * re-evaluated on every show, hide and keystroke. Injection must run in onCreate before anything
 * touches presenter.
 */
package app.auth.partialsignup

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.PatternsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import e.i.b.d.c.c.authlist.AuthOptionsAdapter
import app.base.fragment.BaseFragment
import app.di.factory.PartialSignUpModule
import app.injection.component.PartialUserSignUpComponent
import app.ui.common.dismissProgress
import app.ui.common.isVisible
import app.ui.common.setGone
import app.ui.common.setVisible
import app.ui.common.showProgress
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationNavigationView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthViewMarker
import com.calnovo.common.presentation.view.SpacingItemDecoration
import kotlinx.android.synthetic.main.fragment_partial_signup.*
import javax.inject.Inject

class PartialSignUpFragment : BaseFragment(), AuthOptionsView, AuthViewMarker {

    /**
     * Holds the adapter most recently built by addExtraAuthOptions.
     */
    private var authOptionsAdapter: AuthOptionsAdapter? = null
    @Inject
    lateinit var injectedPresenter: PartialSignUpPresenter
    /**
     * Null when the host activity does not implement AuthenticationNavigationView; every
     * navigation, message and error callback then does nothing.
     */
    private var onAuthenticationFragmentInteraction: AuthenticationNavigationView? = null

    /**
     * The three states currentSignupMode can report; none of them is kept in a field.
     */
    sealed class SignUpMode {
        object NoneMode : SignUpMode()
        object EmailMode : SignUpMode()
        object AccountIdMode : SignUpMode()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAuthenticationFragmentInteraction = activity as? AuthenticationNavigationView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first: presenter reads the lateinit injectedPresenter, which throws if
        // trackScreen runs before inject.
        initializeInjector()
        presenter.trackScreen()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_partial_signup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btn_partial_next.setOnClickListener { validateAccount() }
        fragment_partial_signup_email_option_indicator?.setOnClickListener { toggleEmailOption() }
        fragment_partial_signup_accountid_option_indicator?.setOnClickListener { toggleAccountIdOption() }

        // Starts with email expanded and account id collapsed, so the initial mode is EmailMode.
        showEmailOption()
        hideAccountIdOption()

        // The extra options list keeps its layout state until addExtraAuthOptions or
        // hideExtraAuthOptions is called.
        presenter.getAuthExtraOptions()
    }

    /**
     * Sends the text of whichever field is visible. It is also the retry action for errors, so a
     * retry re-reads the current field rather than the value first sent.
     */
    private fun validateAccount() {
        when (currentSignupMode) {
            is SignUpMode.EmailMode -> presenter.validatePartialEmail(et_partial_email?.text.toString())
            is SignUpMode.AccountIdMode -> presenter.validatePartialAccountId(et_partial_account_id?.text.toString())
            is SignUpMode.NoneMode -> Unit
        }
    }

    private fun toggleContinueButton() {
        btn_partial_next.isEnabled = when (currentSignupMode) {
            is SignUpMode.EmailMode -> et_partial_email?.isVisible() == true &&
                    PatternsCompat.EMAIL_ADDRESS.matcher(et_partial_email?.text ?: "").matches()
            is SignUpMode.AccountIdMode -> et_partial_account_id?.isVisible() == true &&
                    et_partial_account_id?.text.isNullOrEmpty().not()
            is SignUpMode.NoneMode -> false
        }
    }

    /**
     * Tapping the open section collapses it and leaves NoneMode. Tapping the closed one hides the
     * other section first, so the two fields are never visible together.
     */
    private fun toggleEmailOption() {
        if (et_partial_email?.isVisible() == true) {
            hideEmailOption()
        } else {
            hideAccountIdOption()
            showEmailOption()
        }
    }

    private fun toggleAccountIdOption() {
        if (et_partial_account_id?.isVisible() == true) {
            hideAccountIdOption()
        } else {
            hideEmailOption()
            showAccountIdOption()
        }
    }

    /**
     * A down arrow marks the section as expanded. The final toggleContinueButton makes the button
     * reflect text already typed, since the field keeps its text while gone.
     */
    private fun showEmailOption() {
        fragment_partial_signup_email_option_indicator?.setImageResource(R.drawable.ic_arrow_down)
        fragment_partial_signup_email_option_subtitle?.setVisible()
        et_partial_email?.setVisible()
        et_partial_email?.requestFocus()
        et_partial_email.addTextChangedListener(partialCredentialTextChangedListener)
        toggleContinueButton()
    }

    private fun showAccountIdOption() {
        fragment_partial_signup_accountid_option_indicator?.setImageResource(R.drawable.ic_arrow_down)
        fragment_partial_signup_accountid_option_subtitle?.setVisible()
        et_partial_account_id?.setVisible()
        et_partial_account_id?.requestFocus()
        et_partial_account_id.addTextChangedListener(partialCredentialTextChangedListener)
        toggleContinueButton()
    }

    /**
     * Recomputes the button, because once this field is gone the mode may fall to NoneMode.
     */
    private fun hideEmailOption() {
        fragment_partial_signup_email_option_indicator?.setImageResource(R.drawable.ic_arrow_right)
        fragment_partial_signup_email_option_subtitle?.setGone()
        et_partial_email?.setGone()
        et_partial_email.removeTextChangedListener(partialCredentialTextChangedListener)
        toggleContinueButton()
    }

    private fun hideAccountIdOption() {
        fragment_partial_signup_accountid_option_indicator?.setImageResource(R.drawable.ic_arrow_right)
        fragment_partial_signup_accountid_option_subtitle?.setGone()
        et_partial_account_id?.setGone()
        et_partial_account_id.removeTextChangedListener(partialCredentialTextChangedListener)
        toggleContinueButton()
    }

    // The mode follows whichever credential field is currently shown.
    val currentSignupMode: SignUpMode
        get() = when {
            // Email is checked first, so it wins if both fields were ever visible at once.
            et_partial_email?.isVisible() == true -> SignUpMode.EmailMode
            et_partial_account_id?.isVisible() == true -> SignUpMode.AccountIdMode
            else -> SignUpMode.NoneMode
        }

    /**
     * Only onTextChanged acts, re-running the button check on each edit.
     */
    private val partialCredentialTextChangedListener: TextWatcher
        get() = object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                toggleContinueButton()
            }

            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        }


    /**
     * Builds the component with this fragment and the application's directory id, then fills
     * injectedPresenter.
     */
    private fun initializeInjector() {
        PartialUserSignUpComponent.builder()
                .applicationComponent(applicationComponent())
                .partialUserSignUpModule(PartialSignUpModule(this, applicationComponent().getDirectoryId()))
                .build()
                .inject(this)
    }

    /**
     * The host shows the error and wires its retry back to validateAccount.
     */
    override fun onNetworkError() {
        onAuthenticationFragmentInteraction?.networkError(View.OnClickListener { validateAccount() })
    }

    override fun onUnexpectedError() {
        onAuthenticationFragmentInteraction?.unexpectedError(View.OnClickListener { validateAccount() })
    }

    /**
     * Shown when the entered email or account id is not registered.
     */
    override fun showUnregisteredInfoMessage() {
        onAuthenticationFragmentInteraction?.showMessage(getString(R.string.partial_auth_data_not_registered))
    }

    /**
     * Read from a string resource on each access and passed as the source of every sign-up
     * navigation below.
     */
    val sourceScreen: String
        get() = getString(R.string.an_value_partial_signup_source_screen)

    /**
     * The elvis to Unit keeps the expression-bodied override returning Unit when there is no host
     * navigator.
     */
    override fun goToSignUpWithPrefilledEmail(email: String) =
            onAuthenticationFragmentInteraction?.goToSignUpFormFragment(source = sourceScreen, prefilledEmail = email) ?: Unit

    override fun goToSignUpWithPrefilledAccountId(accountId: String) =
            onAuthenticationFragmentInteraction?.goToSignUpFormFragment(source = sourceScreen, prefilledAccountId = accountId) ?: Unit

    override fun goToSignUpWithPrefilledAccountIdAndEmail(accountId: String?, email: String?) =
            onAuthenticationFragmentInteraction?.goToSignUpFormFragment(source = sourceScreen, prefilledEmail = email, prefilledAccountId = accountId) ?: Unit

    /**
     * The email may be null; it is passed through unchanged.
     */
    override fun goToSignIn(email: String?) =
            onAuthenticationFragmentInteraction?.goToSignInFormFragment(email) ?: Unit


    /**
     * Each call builds a new adapter from the given option list, with this fragment and the
     * "PartialSignUp" tag. It then sets the adapter and layout manager and shows the list.
     */
    override fun addExtraAuthOptions(extraAuthOptions: List<Int>) {
        fragment_partial_signup_extra_options?.apply {
            authOptionsAdapter = AuthOptionsAdapter(context, extraAuthOptions, this@PartialSignUpFragment, "PartialSignUp")
            addItemDecoration(SpacingItemDecoration(context, R.dimen.authentication_decoration_margin))
            adapter = authOptionsAdapter
            layoutManager = LinearLayoutManager(activity)
        }

        fragment_partial_signup_extra_options?.setVisible()
    }

    override fun hideExtraAuthOptions() {
        fragment_partial_signup_extra_options?.setGone()
    }

    /**
     * isToDelay is ignored; progress shows only when the host is an AppCompatActivity.
     */
    override fun showLoading(isToDelay: Boolean) {
        (activity as? AppCompatActivity)?.showProgress()
    }

    fun showLoading() {
        (activity as? AppCompatActivity)?.showProgress()
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.dismissProgress()
    }

    /**
     * Exposes the injected presenter to BaseFragment; reading it before onCreate's injection
     * throws.
     */
    override val presenter get() = injectedPresenter

}
