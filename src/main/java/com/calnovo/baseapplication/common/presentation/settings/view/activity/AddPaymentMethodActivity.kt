/*
 * Android screen that saves a payment method, either a card tokenized through Braintree or a
 * PayPal billing agreement, and hands the result to the presenter. onCreate injects the presenter,
 * inflates the layout, wires listeners and watchers, then asks the presenter which methods are
 * supported. The presenter answers through the PaymentMethodView callbacks: a client token creates
 * the BraintreeFragment, a profile pre-fills the form, and region and expiry lists fill the
 * spinners. On save, the card path validates fields and tokenizes, and the nonce comes back in
 * onPaymentMethodNonceCreated; the PayPal path needs paypalNonce, which updatePaypalInfo sets
 * first. Success returns the profile as the activity result and finishes.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.Toast

import com.audiencemedia.app501.R
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.Card
import com.braintreepayments.api.PayPal
import com.braintreepayments.api.exceptions.ErrorWithResponse
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.interfaces.BraintreeCancelListener
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.CardBuilder
import com.braintreepayments.api.models.PayPalAccountNonce
import com.braintreepayments.api.models.PayPalRequest
import com.braintreepayments.api.models.PaymentMethodNonce
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import app.base.activity.BaseActivity2 as BaseActivity
import com.calnovo.common.presentation.view.CalnovoToolbar

import app.analytics.AnalyticsTracker
import app.content.model.Region
import app.injection.component.DaggerAddPaymentMethodComponent
import app.di.factory.PaymentModule
import app.ui.support.getErrorFromResource
import app.payments.model.BraintreeErrorView
import app.payments.model.PaymentInfoForm
import app.payments.model.PaymentMethod
import app.settings.mvp.PaymentMethodFormPresenter
import app.settings.mvp.PaymentMethodView
import app.settings.mvp.adapter.RegionArrayAdapter
import app.library.base.features.presentation.settings.view.watcher.CardNumberTextWatcher
import app.library.base.features.presentation.settings.view.watcher.ErrorClearingTextWatcher
import app.ui.common.makeSnackBar
import app.ui.common.setGone
import app.ui.common.setVisible
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PaymentActivityConstants.TAG
import kotlinx.android.synthetic.main.activity_add_payment_method.*

import java.lang.ref.WeakReference

import javax.inject.Inject

/**
 * Acts as the presenter's view and as Braintree's error, cancel and nonce listener, so Braintree
 * results arrive as callbacks on this activity; both radio buttons report to onCheckedChanged.
 */
class AddPaymentMethodActivity : BaseActivity(), PaymentMethodView,
    CompoundButton.OnCheckedChangeListener, BraintreeErrorListener, BraintreeCancelListener, PaymentMethodNonceCreatedListener {

    /**
     * Injected in setupComponent, which onCreate runs before any presenter call; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: PaymentMethodFormPresenter

    private lateinit var toolbar: CalnovoToolbar
    /**
     * Set only when the presenter supplies year and month lists; tokenization and addCardDataTo
     * read the selected items through these, so while null the expiry values are passed as null or
     * skipped.
     */
    private var yearAdapter: ArrayAdapter<String>? = null
    private var monthAdapter: ArrayAdapter<String>? = null
    /**
     * Read by getPaymentInfoFormView and getRegionByPosition to turn spinner positions into Region
     * objects.
     */
    private var countryAdapter: RegionArrayAdapter? = null
    private var provinceAdapter: RegionArrayAdapter? = null
    /**
     * Set only by updatePaypalInfo; until then a PayPal save does nothing.
     */
    private var paypalNonce: PayPalAccountNonce? = null
    /**
     * Stays null until a valid client token arrives; PayPal then shows the unexpected-error
     * snackbar, and card tokenization is skipped.
     */
    private var braintreeFragment: BraintreeFragment? = null
    /**
     * Stored so the presenter can read it back through getAlphaThreeCountryCodes.
     */
    private var alphaThreeCountryCodes: Map<String, Int>? = null
    /**
     * Filled from the intent only on the PayPal save path; the sourceScreen getter returns an
     * empty string before that.
     */
    private var sourceScreenFromIntent: String? = null

    /**
     * Each request is answered asynchronously through show/hide payment method callbacks and
     * onCountryAlphaThreeCodesReceived.
     */
    private fun checkPaymentMethodsAvailable() {
        presenter.isPaymentMethodBraintreeSupported()
        presenter.isPaymentMethodPaypalSupported()
        presenter.fetchRegionsAlphaThree()
    }

    /**
     * Builds the Dagger component from the application component and a PaymentModule bound to this
     * activity, then injects the presenter field.
     */
    private fun setupComponent() {
        val applicationComponent = applicationComponent
        val paymentModule = PaymentModule(this)

        DaggerAddPaymentMethodComponent
            .builder()
            .applicationComponent(applicationComponent)
            .addPaymentMethodModule(paymentModule)
            .build()
            .inject(this)
    }

    /**
     * The null checks let layouts without these buttons still open; cancel returns RESULT_CANCELED
     * with no data.
     */
    private fun initListeners() {
        if (btn_cancel != null) {
            btn_cancel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    setResult(Activity.RESULT_CANCELED, null)
                    finish()
                }
            })
        }

        if (btn_save != null) {
            btn_save.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    savePaymentConfiguration()
                }
            })
        }

        if (btn_paypal != null) {
            btn_paypal.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showPayPalConfiguration()
                }
            })
        }
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and toolbar
     * is lateinit.
     */
    private fun setToolbar(title: String) {
        toolbar = findViewById(R.id.toolbar)
        toolbar.attachToActivity(this)
        toolbar.setHomeButtonEnabled(true)
        toolbar.setTitleVisible(true)
        toolbar.setTitle(title)
    }

    /**
     * The fragment built from the client token is the handle that PayPal.requestBillingAgreement
     * and Card.tokenize need.
     */
    override fun onBrainTreeTokenReceived(token: String?) {
        try {
            braintreeFragment = BraintreeFragment.newInstance(this, token)
        } catch (exception: InvalidArgumentException) {
            // An invalid token leaves the fragment unset; the message is not reported.
            val errorMessage = "InvalidArgumentException: $exception"
        }
    }

    /**
     * Shows progress and hides the button while the agreement runs; resetPaypalUi restores them on
     * error or cancel, and updatePaypalInfo replaces them on success.
     */
    private fun showPayPalConfiguration() {
        if (braintreeFragment != null) {
            paypal_progress?.setVisible()
            btn_paypal?.setGone()
            startBillingAgreement()
        } else {
            onUnexpectedError()
        }
    }

    /**
     * Starts the PayPal billing agreement flow for the selected country.
     */
    private fun startBillingAgreement() {
        // The locale code comes from the presenter's selected country.
        val billingAgreement = PayPalRequest()
        billingAgreement.localeCode(presenter.selectedCountryCode)
        PayPal.requestBillingAgreement(braintreeFragment, billingAgreement)
    }

    /**
     * Errors are cleared first so that only fields still empty after this attempt are marked.
     */
    private fun savePaymentConfiguration() {
        resetFormErrors()
        if ((radio_cards as RadioButton).isChecked) {
            manageCreditCardProcess()
        } else {
            managePaypalProcess()
        }
    }

    /**
     * Each layout is null-checked because the synthetic views may be missing;
     * ErrorClearingTextWatcher also clears these while typing.
     */
    private fun resetFormErrors() {
        if (card_first_name_tip != null) {
            card_first_name_tip.error = null
        }
        if (last_name_tip != null) {
            last_name_tip.error = null
        }
        if (card_number_tip != null) {
            card_number_tip.error = null
        }
        if (card_cvv_tip != null) {
            card_cvv_tip.error = null
        }
        if (address_tip != null) {
            address_tip.error = null
        }
        if (city_tip != null) {
            city_tip.error = null
        }
        if (zip_post_code_tip != null) {
            zip_post_code_tip.error = null
        }
    }

    /**
     * An empty field stops the flow and scrolls to it; otherwise tokenization runs asynchronously
     * and finishes in onPaymentMethodNonceCreated or onError.
     */
    private fun manageCreditCardProcess() {
        val firstErrorTextInputLayout = getFirstCardFieldEmpty()
        if (firstErrorTextInputLayout != null) {
            focusOn(firstErrorTextInputLayout)
        } else {
            getCreditCardNonceFromBraintree()
        }
    }

    /**
     * The action extra defaults to -1 when absent; the form is built from the PayPal nonce's data,
     * not from the card fields.
     */
    private fun managePaypalProcess() {
        if (paypalNonce != null) {
            val action =
                if (intent.hasExtra("EXTRA_PARAM_PAYMENT_PROFILE_ACTION")) {
                    intent.getIntExtra(
                        "EXTRA_PARAM_PAYMENT_PROFILE_ACTION", -1
                    )
                } else {
                    -1
                }
            sourceScreenFromIntent =
                intent.getStringExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN")
            presenter.addPaymentMethod(
                paypalNonce?.nonce,
                getPaymentInfoFormView(true, paypalNonce),
                action,
                sourceScreenFromIntent ?: ""
            )
        }
    }

    /**
     * Expiry month and year are the adapter items at the spinners' selected positions, passed as
     * strings.
     */
    private fun getCreditCardNonceFromBraintree() {
        val cardBuilder = CardBuilder()

        cardBuilder.cardNumber(card_number_field.text.toString())
        cardBuilder.cvv(card_cvv_field?.text.toString())
        cardBuilder.firstName(card_first_name_field.text.toString())
        cardBuilder.lastName(card_last_name_field.text.toString())
        cardBuilder.expirationMonth(monthAdapter?.getItem(spinner_expires_on_month.selectedItemPosition))
        cardBuilder.expirationYear(yearAdapter?.getItem(spinner_expires_on_year.selectedItemPosition))

        // let skips tokenization while braintreeFragment is null.
        braintreeFragment?.let { Card.tokenize(it, cardBuilder) }
    }

    /**
     * A null or invalid profile means add mode, which records the add screen and loads regions; a
     * valid one means edit mode, which records the edit screen and pre-fills names and address.
     */
    override fun onPaymentProfileReceived(paymentProfile: PaymentMethod?) {
        if (paymentProfile == null || !paymentProfile.isValid) {
            trackScreen("TRACK_ANALYTICS_ADD")
            presenter.fetchRegions()
        } else {
            trackScreen("TRACK_ANALYTICS_EDIT")

            card_first_name_field.setText(paymentProfile.firstName)
            card_last_name_field.setText(paymentProfile.lastName)
            address_field.setText(paymentProfile.address)
            zip_post_code_field.setText(paymentProfile.postalCode)
            city_field.setText(paymentProfile.city)

            checkProvider(paymentProfile)
        }
    }

    /**
     * Only a provider equal to "PayPal", ignoring case, selects the PayPal radio; otherwise the
     * card selection made by initRadioButtons stays.
     */
    private fun checkProvider(paymentProfile: PaymentMethod) {
        val provider = paymentProfile.provider

        if (!provider.isNullOrEmpty() && provider.equals("PayPal", ignoreCase = true)) {
            radio_paypal?.isChecked = true
        }
    }

    /**
     * Array order sets priority, so the earliest empty entry becomes the scroll target;
     * filterNotNull turns the filled array into a List.
     */
    private fun getFirstCardFieldEmpty(): TextInputLayout? {

        val arrayFields: Array<FieldPair?> = arrayOfNulls(8)
        arrayFields[0] =
            FieldPair(
                card_first_name_tip, card_first_name_field
            )
        arrayFields[1] =
            FieldPair(last_name_tip, card_last_name_field)
        arrayFields[2] =
            FieldPair(last_name_tip, card_last_name_field)
        arrayFields[3] =
            FieldPair(card_number_tip, card_number_field)
        arrayFields[4] =
            FieldPair(card_cvv_tip, card_cvv_field)
        arrayFields[5] =
            FieldPair(address_tip, address_field)
        arrayFields[6] =
            FieldPair(city_tip, city_field)
        arrayFields[7] =
            FieldPair(zip_post_code_tip, zip_post_code_field)

        return obtainFirstEmptyFieldFrom(arrayFields.filterNotNull())
    }

    /**
     * Every empty field gets the error, but only the first is returned. Example: with first name
     * and city empty, both layouts show the message and the first-name layout is returned.
     */
    private fun obtainFirstEmptyFieldFrom(fields: List<FieldPair>): TextInputLayout? {
        var firstEmptyField: TextInputLayout? = null
        for (field in fields) {
            if (isEmptyField(field.textInputEditText)) {
                field.textInputLayout.error =
                    getString(R.string.obligatory_field_cannot_be_empty)
                if (firstEmptyField == null) {
                    //Scroll to first empty field
                    firstEmptyField = field.textInputLayout
                }
            }
        }
        return firstEmptyField
    }

    /**
     * Only length is checked, so a field holding just spaces counts as filled.
     */
    private fun isEmptyField(textField: TextInputEditText): Boolean {
        return textField.text.toString().isEmpty()
    }

    /**
     * The presenter chooses the initial position, which is applied right after the adapter is set.
     */
    override fun showExpirationMonthSelector(
        months: Array<String>, selectPosition: Int
    ) {
        monthAdapter =
            ArrayAdapter<String>(
                this,
                R.layout.simple_payment_info_item,
                months
            )
        spinner_expires_on_month?.adapter = monthAdapter
        spinner_expires_on_month.setSelection(selectPosition)
    }

    /**
     * Picking a country asks the presenter to rebuild the province list, which it answers through
     * showProvincesSelector and setProvinceSelectorVisibility.
     */
    override fun showCountrySelector(countries: Array<Region>) {
        countryAdapter =
            RegionArrayAdapter(
                this, R.layout.simple_payment_info_item, countries.toList()
            )
        sp_country.adapter = countryAdapter
        sp_country.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val selectedCountry = countryAdapter?.getItem(position)
                    presenter.updateProvinceSelector(selectedCountry)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
    }

    override fun showProvincesSelector(provinces: Array<Region>) {
        provinceAdapter =
            RegionArrayAdapter(
                this, R.layout.simple_payment_info_item, provinces.toList()
            )
        sp_province.adapter = provinceAdapter
    }

    /**
     * INVISIBLE keeps the spinner's space in the layout; getPaymentInfoFormView checks this
     * visibility before sending a state.
     */
    override fun setProvinceSelectorVisibility(shouldShow: Boolean) {
        sp_province.visibility =
            if (shouldShow) View.VISIBLE else View.INVISIBLE
    }

    override fun setProvinceSelectorAtPosition(position: Int) {
        sp_province?.setSelection(position)
    }

    override fun setCountrySelectorAtPosition(position: Int) {
        sp_country?.setSelection(position)
    }

    /**
     * A year change asks the presenter for valid months, given that year and the current month;
     * the year item must be non-null for the !! to pass.
     */
    override fun showExpirationYearSelector(years: Array<String>) {
        yearAdapter =
            ArrayAdapter<String>(
                this,
                R.layout.simple_payment_info_item,
                years
            )
        spinner_expires_on_year.adapter = yearAdapter
        spinner_expires_on_year.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val selectedYear = yearAdapter?.getItem(position)
                    val selectedMonth =
                        monthAdapter?.getItem(spinner_expires_on_month.selectedItemPosition)
                    presenter.fetchExpirationMonths(selectedYear!!, selectedMonth)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
    }

    /**
     * Lets the presenter resolve a country from a spinner position; returns null before the
     * country list arrives.
     */
    override fun getRegionByPosition(position: Int): Region? {
        return countryAdapter?.getItem(position)
    }

    /**
     * PayPal forms take names and billing address from the nonce, and any of them may be null;
     * card forms read the fields and spinners, and set a state only when the province spinner is
     * visible.
     */
    override fun getPaymentInfoFormView(
        fromPaypal: Boolean, paypalInfo: PayPalAccountNonce?
    ): PaymentInfoForm {
        val paymentInfoForm = PaymentInfoForm()
        if (fromPaypal) {
            paymentInfoForm.paypalEmail = paypalInfo?.email
            paymentInfoForm.address = paypalInfo?.billingAddress?.streetAddress
            paymentInfoForm.zipCode = paypalInfo?.billingAddress?.postalCode
            paymentInfoForm.city = paypalInfo?.billingAddress?.locality
            paymentInfoForm.countryCode = paypalInfo?.billingAddress?.countryCodeAlpha2
            paymentInfoForm.firstName = paypalInfo?.firstName
            paymentInfoForm.lastName = paypalInfo?.lastName
        } else {
            paymentInfoForm.address = address_field.text.toString()
            paymentInfoForm.zipCode = zip_post_code_field.text.toString()
            paymentInfoForm.city = city_field.text.toString()

            if (provinceAdapter != null && sp_province.visibility == View.VISIBLE) {
                val selectedProvince =
                    provinceAdapter?.getItem(sp_province.selectedItemPosition)
                selectedProvince?.let { paymentInfoForm.state = it.code }
            }
            val selectedCountry = countryAdapter?.getItem(sp_country.selectedItemPosition)
            selectedCountry?.let { paymentInfoForm.countryCode = it.code }
            addCardDataTo(paymentInfoForm)
        }
        return paymentInfoForm
    }

    /**
     * Month and year strings are parsed with toInt, so an adapter item that is not numeric throws
     * NumberFormatException.
     */
    private fun addCardDataTo(paymentInfoForm: PaymentInfoForm) {
        paymentInfoForm.firstName = card_first_name_field.text.toString()
        paymentInfoForm.lastName = card_last_name_field.text.toString()
        paymentInfoForm.cardNumber = card_number_field.text.toString()
        monthAdapter?.let {
            paymentInfoForm.expirationMonth =
                it.getItem(spinner_expires_on_month.selectedItemPosition)!!.toInt()
        }
        yearAdapter?.let {
            paymentInfoForm.expirationYear =
                it.getItem(spinner_expires_on_year.selectedItemPosition)!!.toInt()
        }
    }

    /**
     * Hides the content and shows the progress bar; hideLoading does the reverse.
     */
    override fun showLoading(show: Boolean) {
        main_content?.setGone()
        progress_bar?.setVisible()
    }

    override fun hideLoading() {
        main_content?.setVisible()
        progress_bar?.setGone()
    }

    /**
     * getErrorFromResource turns code and message into display text; a null or empty result shows
     * nothing.
     */
    override fun onError(errorCode: String, errorMessage: String) {
        val description = getErrorFromResource(errorCode, errorMessage)
        if (!description.isNullOrEmpty()) {
            showError(description)
        }
    }

    override fun onNetworkError() {
        showError(getString(R.string.network_error))
    }

    override fun onUnexpectedError() {
        showError(getString(R.string.unexpected_error))
    }

    /**
     * The snackbar's line limit comes from an integer resource; a null message is ignored.
     */
    private fun showError(errorMessage: String?) {
        if (errorMessage != null) {
            makeSnackBar(
                this, errorMessage, Snackbar.LENGTH_LONG,
                resources.getInteger(R.integer.snackbar_max_lines)
            )?.show()
        }
    }

    /**
     * Forwards whatever nonce Braintree creates, with the card-field form and the intent's action,
     * which defaults to -1.
     */
    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce?) {
        val action = if (intent.hasExtra("EXTRA_PARAM_PAYMENT_PROFILE_ACTION")) {
            intent.getIntExtra(
                "EXTRA_PARAM_PAYMENT_PROFILE_ACTION", -1
            )
        } else {
            -1
        }
        presenter.addPaymentMethod(paymentMethodNonce, getPaymentInfoFormView(false), action)
    }

    override fun hidePaymentMethodPaypal() {
        paypal_rl?.setGone()
    }

    override fun hidePaymentMethodBraintree() {
        credit_card_rl?.setGone()
    }

    override fun showPaymentMethodPaypal() {
        paypal_rl?.setVisible()
    }

    override fun showPaymentMethodBraintree() {
        credit_card_rl?.setVisible()
    }

    /**
     * Success path: a toast, then the profile travels back in the PAYMENT_INFO_RESULT extra with
     * RESULT_OK before the activity finishes.
     */
    override fun onPaymentMethodUpdated(userPaymentProfileView: PaymentMethod) {
        Toast.makeText(
            this@AddPaymentMethodActivity, R.string.payment_info_updated, Toast.LENGTH_SHORT
        ).show()
        val result = Intent()
        result.putExtra("PAYMENT_INFO_RESULT", userPaymentProfileView)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /**
     * Keeps the nonce for the next save and shows the account email in place of the PayPal button.
     */
    override fun updatePaypalInfo(payPalAccountNonce: PayPalAccountNonce) {
        paypal_progress.setGone()
        paypalNonce = payPalAccountNonce
        tv_email_paypal.text = payPalAccountNonce.email
        tv_email_paypal.setVisible()
        btn_paypal.setGone()
    }

    /**
     * Any Braintree error logs and restores the PayPal button; only ErrorWithResponse gets
     * detailed handling, and everything else shows the generic message.
     */
    override fun onError(e: Exception?) {
        Log.e(TAG, "Braintree error", e)
        resetPaypalUi()
        val errorWithResponse = if (e is ErrorWithResponse) e else null
        if (errorWithResponse != null) {
            handleBraintreeError(errorWithResponse)
        } else {
            showError(getString(R.string.unexpected_error))
        }
    }

    /**
     * A cancelled PayPal flow only restores the button; no nonce is stored.
     */
    override fun onCancel(requestCode: Int) {
        resetPaypalUi()
    }

    private fun resetPaypalUi() {
        if (paypal_progress != null) {
            paypal_progress.setGone()
        }
        if (btn_paypal != null) {
            btn_paypal.setVisible()
        }
    }

    /**
     * Parses the response JSON and reads the legacy code of the first error; 81707 is shown as a
     * CVV field error, and other codes show the exception message in a snackbar.
     */
    private fun handleBraintreeError(errorWithResponse: ErrorWithResponse) {
        try {
            val errorView = Gson().fromJson(
                errorWithResponse.errorResponse, BraintreeErrorView::class.java
            )
            val legacyCode: Int = errorView.errors[0].extensions.legacyCode
            if (legacyCode == 81707) {
                card_cvv_tip.error = getString(R.string.incorrect_cvv)
            } else {
                showError(errorWithResponse.message)
            }
        } catch (e: Exception) {
            showError(getString(R.string.unexpected_error))
        }
    }

    /**
     * Attached separately from the error-clearing watchers added in initTextWatchers.
     */
    private fun initCardNumberTextWatcher() {
        card_number_field?.addTextChangedListener(
            CardNumberTextWatcher()
        )
    }

    /**
     * Posting delays the scroll until queued layout work has run, so the field's position is
     * current.
     */
    private fun focusOn(inputLayout: TextInputLayout) {
        scroll_view.post(
            ScrollToFieldRunnable(
                scroll_view, inputLayout
            )
        )
    }

    /**
     * Reports an empty string until the PayPal save has read the source screen from the intent.
     */
    override val sourceScreen: String
        get() = sourceScreenFromIntent ?: ""

    override fun onCountryAlphaThreeCodesReceived(alphaThreeCountriesCodes: Map<String, Int>) {
        alphaThreeCountryCodes = alphaThreeCountriesCodes
    }

    override fun getAlphaThreeCountryCodes(): Map<String, Int>? {
        return alphaThreeCountryCodes
    }

    /**
     * Null when the country spinner is missing from the layout.
     */
    override fun getCountrySpinnerPositionSelected(): Int? {
        return sp_country?.selectedItemPosition
    }

    override fun showDifferentCountryOfIssuanceDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.different_country_dialog_title)
            .setMessage(R.string.different_country_dialog_description)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * The order matters: injection before any presenter use, inflation before the toolbar and view
     * lookups, and the presenter requests last so their callbacks find the views ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupComponent()
        setContentView(R.layout.activity_add_payment_method)

        val title = getString(R.string.payment_info_title)
        setToolbar(title)

        initListeners()
        initTextWatchers()
        initRadioButtons()
        checkPaymentMethodsAvailable()
    }

    /**
     * Each watcher clears its layout's error as the user types.
     */
    private fun initTextWatchers() {
        addDefaultTextWatcher(address_tip)
        addDefaultTextWatcher(city_tip)
        addDefaultTextWatcher(card_cvv_tip)
        addDefaultTextWatcher(card_first_name_tip)
        addDefaultTextWatcher(last_name_tip)
        addDefaultTextWatcher(zip_post_code_tip)
        initCardNumberTextWatcher()
    }

    /**
     * Does nothing when the layout or its edit text is null.
     */
    private fun addDefaultTextWatcher(textInputLayout: TextInputLayout?) {
        textInputLayout?.editText?.addTextChangedListener(
            ErrorClearingTextWatcher(textInputLayout)
        )
    }

    /**
     * Listeners are set before checking radio_cards, so that check fires onCheckedChanged and
     * applies the card layout.
     */
    private fun initRadioButtons() {
        radio_cards?.setOnCheckedChangeListener(this)
        radio_paypal?.setOnCheckedChangeListener(this)
        if (radio_cards != null) {
            (radio_cards as RadioButton).isChecked = true
        }
    }

    /**
     * Keeps the two radios mutually exclusive by hand. Example: checking PayPal unchecks cards,
     * which fires this again with isChecked false, and that call is ignored.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            val checkId = buttonView?.id
            if (checkId != null && checkId == R.id.radio_paypal) {
                radio_cards?.isChecked = false
                card_form_container?.setGone()
                paypal_form_container?.setVisible()
                billing_info_rl?.setGone()
            } else if (checkId != null && checkId == R.id.radio_cards) {
                radio_paypal?.isChecked = false
                card_form_container?.setVisible()
                paypal_form_container?.setGone()
                billing_info_rl?.setVisible()
                enableBillingAddressInfo()
            }
        }
    }

    /**
     * Runs each time card mode is selected, so the billing fields are editable whenever the card
     * form shows.
     */
    private fun enableBillingAddressInfo() {
        sp_country.isEnabled = true
        zip_post_code_field.isEnabled = true
        address_field.isEnabled = true
        city_field.isEnabled = true
    }

    /**
     * Only the first argument is read; other values are ignored, and an empty call throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun trackScreen(vararg params: String) {
        when (params[0]) {
            "TRACK_ANALYTICS_ADD" -> {
                val categoryAdd =
                    getString(R.string.an_more)
                val actionAdd =
                    getString(R.string.an_add_payment_method)
                AnalyticsTracker.trackScreen(categoryAdd, actionAdd)
            }
            "TRACK_ANALYTICS_EDIT" -> {
                val categoryEdit = getString(R.string.an_more)
                val actionEdit = getString(R.string.an_edit_payment_method)
                AnalyticsTracker.trackScreen(categoryEdit, actionEdit)
            }
        }
    }

    /**
     * Pairs the layout that shows the error with the edit text whose content is checked.
     */
    private class FieldPair internal constructor(
        val textInputLayout: TextInputLayout,
        val textInputEditText: TextInputEditText
    )

    /**
     * Weak references keep the posted runnable from holding the views after the activity is
     * destroyed; run does nothing if either has been cleared.
     */
    private class ScrollToFieldRunnable internal constructor(
        scrollView: ScrollView, textInputLayout: TextInputLayout
    ) : Runnable {

        private var scrollView: WeakReference<ScrollView?> = WeakReference(scrollView)
        private var textInputLayout: WeakReference<TextInputLayout?> =
            WeakReference(textInputLayout)

        override fun run() {
            val scrollViewReference = scrollView.get()
            val fieldViewReference = textInputLayout.get()
            if (scrollViewReference != null && fieldViewReference != null) {
                // Scrolls so that the field's bottom edge, measured in its parent's coordinates,
                // becomes the scroll offset, then moves focus to the field.
                scrollViewReference.scrollTo(
                    0, fieldViewReference.bottom
                )
                fieldViewReference.requestFocus()
            }
        }
    }
}
