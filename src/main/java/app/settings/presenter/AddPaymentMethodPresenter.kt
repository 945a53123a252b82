/*
 * Drives the add-payment-method screen by loading data through interactors and pushing the results
 * into the PaymentMethodView. Each fetch runs through BaseTaskRunner.runTask, which takes a
 * background block, a success callback that receives the block's result, an optional error
 * callback and the dispatchers. Country, province and expiration selectors are filled step by
 * step: a list of countries leads to a selected position, and a US or Canadian selection leads to
 * a load of that country's provinces. A submitted Braintree nonce is checked by type and, for
 * cards, by issuing country, then sent as a PaymentRequest that is completed with the current
 * user's id and email.
 */
package app.settings.presenter

import app.catalog.dto.PaymentRequest
import app.content.model.Region
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.ExpirationDatesInteractor
import app.domain.interactor.PaymentMethodsInteractor
import app.domain.interactor.PaymentProfileRepository
import app.domain.interactor.RegionsInteractor
import app.payments.model.PaymentInfoForm
import app.payments.model.PaymentMethod
import app.payments.model.UserPaymentProfileMapper
import app.settings.mvp.PaymentMethodFormPresenter
import app.settings.mvp.PaymentMethodView
import app.task.base.BaseTaskRunner
import com.braintreepayments.api.models.CardNonce
import com.braintreepayments.api.models.PayPalAccountNonce
import com.braintreepayments.api.models.PaymentMethodNonce
import com.calnovo.common.domain.exception.CalnovoException
import java.util.Locale
import app.ui.support.isNetworkError
import com.calnovo.common.util.handleError

/**
 * Holds no cached data apart from selectedCountryCode, so every selector refresh runs a new task
 * and reads positions back from the view.
 */
internal class AddPaymentMethodPresenter(private val paymentInfoView: PaymentMethodView,
    private val paymentInfoInteractor: PaymentProfileRepository,
    private val regionsInteractor: RegionsInteractor,
    private val timeInteractor: ExpirationDatesInteractor,
    private val paymentMethodsInteractor: PaymentMethodsInteractor,
    private val projectId: Int,
    private val calnovoCoroutineDispatchers: CoroutineDispatchers
) :
    BaseTaskRunner(), PaymentMethodFormPresenter {
    /**
     * Written when a saved profile preselects a country and when the user picks one in
     * updateProvinceSelector; that method then uses it to choose which province list to load.
     */
    override var selectedCountryCode: String? = null

    /**
     * Fills in only the form, the nonce, the "braintree" handler and the project id; the user id
     * and email are added afterwards by constructAddPaymentProfileBodyDtoWith.
     */
    private fun constructPaymentProfileBodyDto(paymentMethodNonce: String?,
        paymentInfoFormView: PaymentInfoForm): PaymentRequest {
        val paymentProfileBodyDto = PaymentRequest(paymentInfoFormView, paymentMethodNonce)
        paymentProfileBodyDto.setPaymentHandler("braintree")
        paymentProfileBodyDto.setProjectId(projectId)

        return paymentProfileBodyDto
    }

    private fun fetchProvincesAndSelect(region: Region, provinceCodeToSelect: String?) {
        val countryCode = region.code

        // Only the US and Canada have a province list; for any other country the selector is
        // hidden and no task runs.
        if (isUSOrCanada(countryCode)) {
            paymentInfoView.setProvinceSelectorVisibility(true)

            runTask(
                { getCanadaOrUSStates(countryCode) },
                null,
                { fillAndSelectProvinceBy(it, provinceCodeToSelect) },
                {
                    if (it.isNetworkError()) {
                        paymentInfoView.onNetworkError()
                    } else {
                        paymentInfoView.onUnexpectedError()
                    }
                },
                calnovoCoroutineDispatchers
            )
        } else {
            paymentInfoView.setProvinceSelectorVisibility(false)
        }
    }

    /**
     * The Braintree token and the saved profile come from one task, so the view receives both of
     * them together or gets a single error.
     */
    private fun fetchUserPaymentProfile() {
        paymentInfoView.showLoading()
        runTask(
            {
                val userId = paymentInfoInteractor.getCurrentUser().id
                PaymentWrapper(paymentInfoInteractor.getBrainTreeToken(userId, "braintree"),
                    paymentInfoInteractor.getUserPaymentProfile(userId))
            },
            null,
            {
                paymentInfoView.hideLoading()
                val userPaymentProfileView = it.userPaymentProfileView
                // An invalid profile still reaches the view, but it does not trigger a country or
                // province preselection.
                if (userPaymentProfileView.isValid) {
                    setRegionsAsSelected(userPaymentProfileView.countryCode,
                        userPaymentProfileView.provinceCode)
                }
                paymentInfoView.onPaymentProfileReceived(userPaymentProfileView)
                paymentInfoView.onBrainTreeTokenReceived(it.braintreeToken)
            },
            {
                paymentInfoView.hideLoading()
                if (it.isNetworkError()) {
                    paymentInfoView.onNetworkError()
                } else {
                    paymentInfoView.onUnexpectedError()
                }
            },
            calnovoCoroutineDispatchers
        )
    }

    private fun fillAndSelectProvinceBy(options: Array<Region>, provinceCodeToSelect: String?) {
        paymentInfoView.showProvincesSelector(options)
        setProvinceSpinnerByProvinceCode(options, provinceCodeToSelect)
    }

    /**
     * Any code other than Canada returns the US list, so callers check isUSOrCanada first; without
     * that check, "MX" would get the US states.
     */
    private fun getCanadaOrUSStates(countryCode: String?): Array<Region> {
        return if (isCanada(countryCode)) {
            regionsInteractor.canadaStates()
        } else regionsInteractor.uSStates()
    }

    /**
     * Returns the index of a case-insensitive match, or 0 if there is none; for [US, CA, MX], "ca"
     * gives 1 and "FR" gives 0.
     */
    private fun getCountrySelectedPositionByLocale(options: Array<Region>, countryCode: String): Int {
        for (i in options.indices) {
            if (options[i].code.equals(countryCode, ignoreCase = true)) {
                return i
            }
        }
        return 0
    }

    // Index of the first country matching one of the device's country codes, or -1
    private fun getPositionOfSelectedCountry(countries: Array<Region>, countryCodes: Array<String>) =
        countryCodes.flatMap { code -> countries.mapNotNull { if (code.equals(it.code, true)) it else null } }
            .firstOrNull()
            ?.let { countries.indexOf(it) }
            ?: -1

    private fun isCanada(countryCode: String?): Boolean {
        // Locale.CANADA.country is "CA", so "ca" and "CA" both match.
        return Locale.CANADA.country.equals(countryCode, ignoreCase = true)
    }

    // Compares the card's issuing country with the selected one and moves the selector to the issuing country on mismatch
    private fun isCorrectCountryOfIssuance(cardNonce: CardNonce): Boolean =
        cardNonce.binData.countryOfIssuance.let { binCountryCode ->
            paymentInfoView.getCountrySpinnerPositionSelected()?.let { countryPosition ->
                val selectedRegionCode = paymentInfoView.getRegionByPosition(countryPosition)?.code
                // The chain yields false when no country is selected, when the alpha-three map is
                // missing, when the selected position is outside that map's size, when the card's
                // country code is not a key, or when the mapped position is negative.
                paymentInfoView.getAlphaThreeCountryCodes()?.let {
                    if (countryPosition < it.size) {
                        it[binCountryCode]?.let { countryPositionForIssuanceBIN ->
                            if (countryPositionForIssuanceBIN >= 0) {
                                (paymentInfoView.getRegionByPosition(countryPositionForIssuanceBIN)?.code == selectedRegionCode)
                                    .also { isCorrectCountry ->
                                        if (!isCorrectCountry) {
                                            paymentInfoView.setCountrySelectorAtPosition(
                                                countryPositionForIssuanceBIN)
                                        }
                                    }
                            } else null
                        }
                    } else null
                }
            } ?: false
        }

    private fun isUSOrCanada(countryCode: String?): Boolean {
        return isCanada(countryCode) || Locale.US.country.equals(countryCode, ignoreCase = true)
    }

    /**
     * When no option matches, the loop finishes without calling the view, and the province
     * selector keeps its current position.
     */
    private fun setProvinceSpinnerByProvinceCode(options: Array<Region>, provinceCode: String?) {
        for (i in options.indices) {
            if (options[i].code.equals(provinceCode, ignoreCase = true)) {
                paymentInfoView.setProvinceSelectorAtPosition(i)
                break
            }
        }
    }

    /**
     * Used to preselect a saved profile's region: it loads the countries, selects the matching
     * one, or index 0 if none matches, and then goes on to load that country's provinces; no error
     * callback is passed for the country load.
     */
    private fun setRegionsAsSelected(countryCode: String, provinceCode: String?) {
        runTask(
            { regionsInteractor.countries() },
            null,
            {
                selectedCountryCode = countryCode
                val countrySelectedPosition = getCountrySelectedPositionByLocale(it, countryCode)
                paymentInfoView.showCountrySelector(it)
                paymentInfoView.setCountrySelectorAtPosition(countrySelectedPosition)
                // Uses the region object at the chosen index rather than countryCode itself, so
                // the province decision follows what the selector actually shows.
                fetchProvincesAndSelect(it[countrySelectedPosition], provinceCode)
            },
            null,
            calnovoCoroutineDispatchers
        )
    }

    /**
     * The country list is shown at once; the selection from the device's country codes comes later
     * in its own task, and -1 is passed on when none of them matches.
     */
    private fun setSelectors(countries: Array<Region>) {
        paymentInfoView.showCountrySelector(countries)
        runTask(
            { getPositionOfSelectedCountry(countries, regionsInteractor.getCountryCodesFromDevice()) },
            null,
            { paymentInfoView.setCountrySelectorAtPosition(it) },
            { paymentInfoView.onUnexpectedError() },
            calnovoCoroutineDispatchers
        )
    }

    override fun addPaymentMethod(authorizationParams: PaymentMethodNonce?,
        paymentInfoFormView: PaymentInfoForm,
        paymentProfileAction: Int) {
        // A PayPal nonce only updates the view and sends no request here; a card nonce may be
        // stopped by the issuing-country check; any other nonce, or null, goes straight to the
        // submit overload.
        when (authorizationParams) {
            is PayPalAccountNonce -> paymentInfoView.updatePaypalInfo(authorizationParams)
            is CardNonce -> if (!paymentMethodsInteractor.shouldIgnoreCountryValidation() && !isCorrectCountryOfIssuance(
                    authorizationParams)) {
                paymentInfoView.showDifferentCountryOfIssuanceDialog()
            } else addPaymentMethod(authorizationParams.nonce,
                paymentInfoView.getPaymentInfoFormView(false),
                paymentProfileAction,
                paymentInfoView.sourceScreen)
            else -> addPaymentMethod(authorizationParams?.nonce,
                paymentInfoView.getPaymentInfoFormView(false),
                paymentProfileAction,
                paymentInfoView.sourceScreen)
        }
    }

    /**
     * Changes the passed request in place and returns that same object; it suspends while the
     * current user is fetched.
     */
    internal suspend fun constructAddPaymentProfileBodyDtoWith(request: PaymentRequest): PaymentRequest {
        val user = paymentInfoInteractor.getCurrentUser()
        request.setUserId(user.id)
        request.setEmail(user.email)
        return request
    }

    override fun fetchExpirationMonths(selectedYear: String, selectedMonth: String?) {
        runTask(
            { timeInteractor.getExpirationCreditCardMonths(Integer.valueOf(selectedYear)) },
            null,
            {
                // indexOfFirst gives -1 when selectedMonth is null or not listed, and
                // coerceAtLeast(0) turns that into the first month; for ["01","02"] with "05",
                // index 0 is selected.
                paymentInfoView.showExpirationMonthSelector(
                    it,
                    it.indexOfFirst { month -> month.equals(selectedMonth, true) }.coerceAtLeast(0)
                )
            },
            { paymentInfoView.onUnexpectedError() },
            calnovoCoroutineDispatchers
        )
    }

    fun fetchExpirationYears() {
        runTask(
            { timeInteractor.getExpirationCreditCardYears() },
            null,
            { paymentInfoView.showExpirationYearSelector(it) },
            { paymentInfoView.onUnexpectedError() },
            calnovoCoroutineDispatchers
        )
    }

    override fun fetchRegions() {
        runTask(
            { regionsInteractor.countries() },
            null,
            { setSelectors(it) },
            { paymentInfoView.onUnexpectedError() },
            calnovoCoroutineDispatchers
        )
    }

    override fun fetchRegionsAlphaThree() {
        runTask(
            { regionsInteractor.countriesAlphaThree() },
            null,
            { paymentInfoView.onCountryAlphaThreeCodesReceived(it) },
            { paymentInfoView.onUnexpectedError() },
            calnovoCoroutineDispatchers
        )
    }

    /**
     * Support for Braintree also starts the profile and token load and the expiration-year load;
     * when it is unsupported, the section is only hidden.
     */
    override fun isPaymentMethodBraintreeSupported() {
        if (paymentMethodsInteractor.isBraintreeSupported()) {
            paymentInfoView.showPaymentMethodBraintree()
            fetchUserPaymentProfile()
            fetchExpirationYears()
        } else {
            paymentInfoView.hidePaymentMethodBraintree()
        }
    }

    override fun isPaymentMethodPaypalSupported() {
        if (paymentMethodsInteractor.isPaypalSupported()) {
            paymentInfoView.showPaymentMethodPaypal()
        } else {
            paymentInfoView.hidePaymentMethodPaypal()
        }
    }

    override fun updateProvinceSelector(selectedCountry: Region?) {
        // A null region gives a null code, which matches neither country, so the province selector
        // is hidden.
        selectedCountryCode = selectedCountry?.code
        if (isUSOrCanada(selectedCountryCode)) {
            paymentInfoView.setProvinceSelectorVisibility(true)
            // Unlike fetchProvincesAndSelect, this loads the list without preselecting a province
            // and reports every failure as unexpected.
            runTask(
                { getCanadaOrUSStates(selectedCountryCode) },
                null,
                { paymentInfoView.showProvincesSelector(it) },
                { paymentInfoView.onUnexpectedError() },
                calnovoCoroutineDispatchers
            )
        } else {
            paymentInfoView.setProvinceSelectorVisibility(false)
        }
    }

    /**
     * The request is built and sent in one task, so a failure while reading the current user and a
     * failure of the add call both reach the same error callback.
     */
    override fun addPaymentMethod(nonce: String?,
        paymentInfoFormView: PaymentInfoForm,
        paymentProfileAction: Int,
        sourceScreen: String) {

        // The loading state is cleared on both outcomes below, so every call to showLoading here
        // is matched by a call to hideLoading.
        paymentInfoView.showLoading()

        runTask(
            {
                val paymentProfileBodyDto = constructAddPaymentProfileBodyDtoWith(
                    constructPaymentProfileBodyDto(nonce, paymentInfoFormView))
                paymentInfoInteractor.addPaymentProfile(paymentProfileBodyDto, paymentProfileAction, sourceScreen)
            },
            null,
            {
                paymentInfoView.hideLoading()
                // The returned profile is mapped into view form before the view is told about the
                // update.
                paymentInfoView.onPaymentMethodUpdated(UserPaymentProfileMapper.convertUserPaymentProfileDtoToView(it))
            },
            {
                paymentInfoView.hideLoading()
                // Only CalnovoException goes through ErrorMapper, which chooses between the generic,
                // unexpected and network callbacks; every other failure is reported as unexpected.
                if (it is CalnovoException) {
                    handleError(it,
                        OnErrorReference(paymentInfoView),
                        OnUnexpectedErrorReference(paymentInfoView),
                        OnNetworkErrorReference(paymentInfoView))
                } else {
                    paymentInfoView.onUnexpectedError()
                }
            },
            calnovoCoroutineDispatchers
        )
    }

    /**
     * Carries both results of the single task in fetchUserPaymentProfile to its success callback.
     */
    private data class PaymentWrapper(val braintreeToken: String,
        val userPaymentProfileView: PaymentMethod)
}
