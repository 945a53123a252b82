/*
 * Drives a purchase confirmation screen for three product types (single issue, subscription or
 * bundle). It loads the user's payment profile, shows price and tax, re-prices when the country or
 * coupon changes, can run 3-D Secure verification, submits the order, checks the entitlement and
 * opens a thank-you page. productPurchaseView is shared state: it must be set before
 * showProductInfo or updatePrice, and price updates and the bundle mapper overwrite it.
 * paymentValidationView collects card, billing and amount data for the 3-D Secure request.
 * Background work goes through runTask with the injected dispatchers, and its callbacks update the
 * view.
 */
package app.issue.presenter

import app.issue.presenter.PurchaseConfirmationTags.TAG
import android.util.Log
import app.bundle.BundleBuilder
import app.catalog.dto.OrderResponseDto
import app.catalog.dto.PriceDto
import app.catalog.dto.ProductOffer
import app.domain.interactor.AuthConfig
import app.domain.interactor.ErrorReporter as ErrorLogRepository
import app.domain.interactor.GooglePaymentRepository
import app.domain.interactor.PaymentProfileRepository
import app.domain.interactor.ProductPriceInteractor
import app.entitlements.mapper.PriceMapper
import app.issue.detail.BundleOrderResultView as BundleOrderResult
import app.issue.detail.PriceView
import app.issue.detail.PriceView.Coupon
import app.issue.detail.ProductPurchaseView
import app.issue.detail.ProductType
import app.issue.detail.PurchaseOption
import app.issue.view.PaymentView
import app.issue.view.ProductPurchaseView as PurchaseConfirmationView
import app.navigation.AppNavigator
import app.payments.model.PaymentMethod
import app.payments.model.PaymentValidationView
import app.purchase.mapper.PurchaseMapper
import app.task.base.BaseTaskRunner
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.ui.common.isNullOrEmpty
import app.ui.support.formatPrice
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import com.braintreepayments.api.models.ThreeDSecurePostalAddress
import com.braintreepayments.api.models.ThreeDSecureRequest
import com.calnovo.common.domain.exception.CalnovoErrorType
import java.util.concurrent.atomic.AtomicReference
import app.ui.support.isNetworkError

/**
 * Presenter that confirms and makes a product purchase
 *
 */
class PurchaseConfirmationPresenter(
  internal val view: PurchaseConfirmationView,
  internal val purchaseInteractor: GooglePaymentRepository,
  private val paymentInfoInteractor: PaymentProfileRepository,
  private val userManagerRepository: UserManagerRepository,
  private val productPriceInteractor: ProductPriceInteractor,
  private val errorLogRepository: ErrorLogRepository,
  private val navigator: AppNavigator,
  private val productPurchaseViewMapper: PurchaseMapper,
  private val authenticationConfigurationInteractor: AuthConfig,
  private val calnovoCoroutineDispatchers: CoroutineDispatchers,
  private val priceMapper: PriceMapper
) : PaymentView, BaseTaskRunner() {


  /**
   * Set by showPaymentProfile from the payment method's provider; when true, onClickPurchaseButton
   * skips 3-D Secure even if it is enabled.
   */
  private var isInPayPalMode: Boolean = false
  /**
   * Holds the campaign code of the last redeemed coupon, and couponNotApplied clears it. It is
   * sent to purchase tracking in doPurchase and to the issue and subscription thank-you page.
   */
  private var appliedCampaignCode: String? = null

  /**
   * The type of this product selects the branch in showProductInfo, updatePrice, purchaseCallback
   * and verifyEntitlement. When it or its ids are missing, most methods either do nothing or fall
   * back to 0 or -1.
   */
  internal var productPurchaseView: ProductPurchaseView? = null

  /**
   * fillPaymentValidationData writes the payer fields and displayCouponRedeemedInfo writes amount;
   * handle3DSecureOnPurchase reads them all.
   */
  private val paymentValidationView = PaymentValidationView()

  /**
   * checkPriceWithCouponCode reads this field, so it must be assigned first or Kotlin throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var countryCode: String

  /**
   * For a valid method, it looks up the default currency of the method's country. The callback and
   * the method are wrapped in PaymentProfileCurrencyCallback, which receives that currency string.
   * An invalid method triggers no request.
   */
  internal fun addPaymentInfoToModel(
    paymentMethod: PaymentMethod, callback: (String, String, String) -> Unit
  ) {
    if (paymentMethod.isValid()) {
      setCountryDefaultCurrency(paymentMethod.countryCode,
          PaymentProfileCurrencyCallback(callback, paymentMethod))
    }
  }

  /**
   * Check if campaign code was redeemed successfully, update error message if there is an issue
   *
   * @param priceDto: PriceDto to used to verify the information
   * @param priceView: PriceView for the coupon
   * @param couponCode: The coupon to be checked
   */
  private fun checkCouponRedeemed(
    priceDto: PriceDto, priceView: PriceView, couponCode: String?, numberOfIssues: Int
  ) {
    // A null code skips the check and goes straight to couponNotApplied through the elvis branch.
    couponCode?.let {
      val isCouponRedeemed = isCouponApplied(couponCode, priceDto)
      if (isCouponRedeemed) {
        // The redeemed price replaces the product's price before the savings text is built, so
        // later purchases use it.
        updatePriceAndTaxes(priceView, couponCode)
        displayCouponRedeemedInfo(priceView, couponCode)
        // Analytics
        appliedCampaignCode = priceDto.couponDto?.campaignCode
        purchaseInteractor.trackCouponApplied(appliedCampaignCode, numberOfIssues, productPurchaseView)
      } else {
        couponNotApplied()
      }
    } ?: couponNotApplied()
  }

  /**
   * Verify if the publication is restricted for the given country
   * @param countryCode
   */
  private fun checkIssueAvailabilityOnCountry(countryCode: String?) {
    // Bundles and a missing product never get a country restriction check.
    if (productPurchaseView == null || productPurchaseView?.type == ProductType.BundleType) {
      return
    }

    // Issue and subscription types use publicationId, with 0 when absent; any other type also
    // yields 0.
    val pubId: Int = when (productPurchaseView?.type) {
      is ProductType.IssueType -> productPurchaseView?.publicationId ?: 0
      is ProductType.SubscriptionType -> productPurchaseView?.publicationId ?: 0
      else -> {
        0
      }
    }


    // A null country is sent as an empty string. A failed check logs the error and shows the
    // restriction disclaimer anyway, so errors are treated like a restricted result.
    runTask(CountryRestrictionCheck(AtomicReference<Int?>(pubId), this, countryCode.orEmpty()), onSuccess = { restricted ->
      if (restricted) {
        view.showDisclaimerPublicationRestricted()
      }
    }, onError = { error ->
      Log.e(TAG, error.message, error)
      view.showDisclaimerPublicationRestricted()
    }, coroutineDispatchers = calnovoCoroutineDispatchers)
  }

  /**
   * Updates the current price for a given bundle product.
   */
  private fun checkProductPriceForBundle(countryCode: String, postCode: String?) {
    // Returns without any request when the product or its id is missing.
    val productId = productPurchaseView?.productId?.toLong() ?: return

    // A null postal code is sent as an empty string. A null price result and a failure both end in
    // showPriceError.
    runTask({ productPriceInteractor.getProductPrice(productId, countryCode, postCode.orEmpty()) },
        onSuccess = { priceView -> priceView?.let { productPriceForBundleCallback(it) } ?: view.showPriceError() },
        onError = { view.showPriceError() },
        coroutineDispatchers = calnovoCoroutineDispatchers)
  }

  /**
   * Clearing the campaign code keeps a rejected or absent coupon from reaching tracking or the
   * thank-you page.
   */
  private fun couponNotApplied() {
    view.hideLoading()
    view.onCouponNotApplied()
    appliedCampaignCode = null
  }

  private fun displayCouponRedeemedInfo(priceView: PriceView, couponCode: String?) {
    // A missing currency is formatted with an empty code.
    val currencyCode = priceView.currencyCode ?: ""
    val displayPriceAfterCoupon = formatPrice(currencyCode, priceView.taxInclusiveDisplayPriceAfterCoupon)
    // Savings are shown as a negative amount: for example, 10.0 before and 7.5 after the coupon
    // gives -2.5.
    val totalAmountSaved = -(priceView.taxInclusiveDisplayPrice - priceView.taxInclusiveDisplayPriceAfterCoupon)
    // A coupon of type 3 shows no savings, and onCouponApplied then receives an empty string. A
    // missing coupon counts as type 0, so savings are shown.
    val displayTotalAmountSaved = if ((priceView.coupon?.type ?: 0) == 3) {
      null
    } else {
      formatPrice(currencyCode, totalAmountSaved)
    }
    // The 3-D Secure amount becomes the coupon-adjusted tax-inclusive price as text, for example
    // "7.5".
    paymentValidationView.amount = priceView.taxInclusiveDisplayPriceAfterCoupon.toString()
    view.onCouponApplied(couponCode.orEmpty(), displayTotalAmountSaved.orEmpty(), displayPriceAfterCoupon)
  }

  /**
   * Success goes to PaymentProfileHandler with the price-refresh flag. Failure hides loading and
   * separates network errors from all others.
   */
  private fun fetchPaymentProfile(isGetUpdatedPriceRequest: Boolean) {
    view.showLoading()
    runTask({ purchaseInteractor.getUserPaymentProfile(userManagerRepository.getUserId()) },
        onSuccess = PaymentProfileHandler(this, isGetUpdatedPriceRequest), onError = {
      view.hideLoading()
      if (it.isNetworkError()) {
        view.onPaymentProfileNetworkError()
      } else {
        view.onPaymentProfileUnexpectedError()
      }
    }, coroutineDispatchers = calnovoCoroutineDispatchers)
  }

  /**
   * add the values in [PaymentMethod] to generate the [PaymentValidationView]
   */
  internal fun fillPaymentValidationData(paymentMethod: PaymentMethod) {
    // An invalid method leaves the previously stored validation data unchanged.
    if (!paymentMethod.isValid()) return

    paymentValidationView.nonce = paymentMethod.paymentMethodNonce
    paymentValidationView.bin = paymentMethod.paymentBin
    paymentValidationView.userName = paymentMethod.firstName
    paymentValidationView.userLastName = paymentMethod.lastName
    paymentValidationView.userAddress = paymentMethod.address
    paymentValidationView.userCity = paymentMethod.city
    paymentValidationView.userCountryCode = paymentMethod.countryCode
    paymentValidationView.userPostalCode = paymentMethod.postalCode
    paymentValidationView.userEmail = paymentMethod.email
  }

  /**
   * Subscriptions return the coupon of the argument's price. Bundles return it only when the
   * presenter's stored product, not the argument, has isFreeAycr true. Issues and other types get
   * null.
   */
  internal fun getCoupon(productPurchaseView: ProductPurchaseView): Coupon? {
    return when (productPurchaseView.type) {
      is ProductType.SubscriptionType -> {
        productPurchaseView.price?.coupon
      }
      is ProductType.BundleType -> {
        when (this.productPurchaseView?.bundlePurchaseView?.isFreeAycr ?: false) {
          true -> productPurchaseView.price?.coupon
          else -> {
            null
          }
        }
      }
      else -> {
        null
      }
    }
  }

  /**
   * When isMiniSubscription matches, the count comes from the coupon's amountOne, for example 6
   * issues. Otherwise it is the subscription's numberOfIssues, or 0 when that is missing.
   */
  private fun getNumberOfIssues(): Int {
    //if coupon is min_sub, we need to add AmountOne number of issues
    //otherwise we use numberOfIssues number
    val coupon = productPurchaseView?.price?.coupon
    return when (isMiniSubscription(coupon)) {
      true -> coupon?.amountOne?.toInt() ?: 0
      else -> productPurchaseView?.subscriptionPurchaseView?.numberOfIssues ?: 0
    }
  }

  /**
   * Requests a token for provider "braintree" in the given currency for the current user. Success
   * hides loading and hands the token to the view, while any failure shows the unexpected payment
   * profile error.
   */
  internal fun getUserPaymentToken(currencyCode: String) {
    runTask({
      val currentUser = paymentInfoInteractor.getCurrentUser()
      paymentInfoInteractor.getBrainTreeToken(
          currentUser!!.id, "braintree", currencyCode)
    }, onSuccess = {
      view.hideLoading()
      view.onBrainTreeTokenReceived(it)
    }, onError = {
      view.hideLoading()
      view.onPaymentProfileUnexpectedError()
    }, coroutineDispatchers = calnovoCoroutineDispatchers)
  }

  /**
   * Maps the order into a result view and opens the thank-you page with the applied campaign code.
   * It then closes this screen with -1.
   */
  private fun goToOrderResult(
    orderResponseDto: OrderResponseDto, numberOfIssues: Int, isSinglePurchase: Boolean
  ) {
    val orderResultView = productPurchaseViewMapper.mapToOrderResultView(
        orderResponseDto, numberOfIssues, productPurchaseView, isSinglePurchase)

    // Free only when displayPrice is exactly 0.0; a missing price compares unequal, so it is not
    // free.
    val isFree = productPurchaseView?.price?.displayPrice == 0.0

    navigator.navigateToThankYouPage(BundleBuilder(
        "EXTRA_ORDER_RESULT_VIEW" to orderResultView,
        "EXTRA_APPLIED_CAMPAIGN_CODE" to appliedCampaignCode,
        "EXTRA_ORDER_PROMO_TYPE" to when (isFree) {
          true -> PurchaseOption.NoOption
          else -> null
        }))
    navigator.closeScreenWithDefaults(-1)
  }

  /**
   * Builds the billing address and verification request from paymentValidationView and passes the
   * request to the view. No order is submitted here.
   */
  private fun handle3DSecureOnPurchase() {
    val billingAddress = ThreeDSecurePostalAddress().apply {
      givenName(paymentValidationView.userName)
      surname(paymentValidationView.userLastName)
      streetAddress(paymentValidationView.userAddress)
      locality(paymentValidationView.userCity)
      countryCodeAlpha2(paymentValidationView.userCountryCode)
      postalCode(paymentValidationView.userPostalCode)
    }

    val brainTreeRequest = ThreeDSecureRequest().apply {
      nonce(paymentValidationView.nonce)
      amount(paymentValidationView.amount)
      email(paymentValidationView.userEmail)
      billingAddress(billingAddress)
      // Asks the Braintree SDK for 3-D Secure version 2.
      versionRequested("2")
    }

    view.performPaymentVerification(brainTreeRequest)
  }

  /**
   * Returns true if the given coupon was applied successfully
   *
   * @param couponCodeGiven The coupon to be checked
   */
  private fun isCouponApplied(couponCodeGiven: String, priceDto: PriceDto): Boolean {
    // A response without a coupon is never a match, and the short code comparison ignores case, so
    // "SPRING" matches "spring".
    val couponDto = priceDto.couponDto
    return couponDto != null && couponDto.campaignShortCode.equals(couponCodeGiven, true)
  }

  /**
   * Null-safe: only a present coupon whose type equals 3 returns true.
   */
  private fun isMiniSubscription(coupon: Coupon?) = coupon != null && coupon.type == 3

  /**
   * With no price it returns early and shows nothing. Otherwise the stored product is replaced by
   * the mapper's bundle result, so the restriction check and the toolbar use the new object. The
   * price shown is the one captured before replacement.
   */
  private fun prepareBundleInfoAndShow(countryCode: String) {
    val price = productPurchaseView?.price ?: return
    val coupon = price.coupon
    val isAycribney = productPurchaseView?.bundlePurchaseView?.isFreeAycr ?: false

    productPurchaseView = productPurchaseViewMapper.mapFromBundlePurchaseInfo(
        price, coupon, isAycribney)

    checkIssueAvailabilityOnCountry(countryCode)
    // The coupon line follows isFreeAycr on the replaced product and is false when the mapper
    // result lacks it.
    showPriceAndTaxes(price, productPurchaseView?.bundlePurchaseView?.isFreeAycr ?: false)

    view.showToolbarBundle()
  }

  /**
   * The productId falls back to 0. The name depends on the order total: 4.99 gives "Paid
   * subscription", while 0 or less gives "Free subscription".
   */
  private fun prepareBundleResult(orderResponseDto: OrderResponseDto): BundleOrderResult {
    val productId = productPurchaseView?.productId ?: 0
    val currencyCode = orderResponseDto.currency.code.orEmpty()
    val price = orderResponseDto.total.toDouble()
    val productName = when {
      price > 0 -> "Paid subscription"
      else -> "Free subscription"
    }
    return BundleOrderResult(productId, productName, currencyCode, price)
  }

  private fun prepareSingleIssueInfoAndShow(countryCode: String) {
    val publicationId = productPurchaseView?.publicationId ?: 0
    val issueId = productPurchaseView?.issueId ?: 0
    // Runs even when no product is set, in which case both ids are saved as 0.
    purchaseInteractor.saveLastIssueProfileToPurchaseData(publicationId, issueId)

    productPurchaseView?.let {
      checkIssueAvailabilityOnCountry(countryCode)
      // The coupon line is shown only when the issue price carries a coupon.
      it.price?.let { price ->
        showPriceAndTaxes(price, price.coupon != null)
      }
      view.showToolbarIssue()
    }
  }

  private fun prepareSubscriptionInfoAndShow(countryCode: String) {
    val publicationId = productPurchaseView?.publicationId ?: 0
    val issueId = productPurchaseView?.issueId ?: 0
    // Saves the ids before any display, with 0 for missing ids, just as the issue path does.
    purchaseInteractor.saveLastIssueProfileToPurchaseData(publicationId, issueId)

    productPurchaseView?.let {
      checkIssueAvailabilityOnCountry(countryCode)
      // Uses the nested subscription view's price rather than the product's own price; when that
      // chain is null, no price is shown.
      it.subscriptionPurchaseView?.subscriptionView?.price?.let { subPrice ->
        showPriceAndTaxes(subPrice, subPrice.coupon != null)
      }
      view.showToolbarSubscription()
      // Only the subscription path offers coupon entry, which leads to checkPriceWithCouponCode.
      view.showAddCouponCode()
    }
  }

  /**
   * Copies the new product id and price onto the stored product, so doPurchase later checks this
   * price's id. The coupon line appears only for free bundles.
   */
  private fun productPriceForBundleCallback(priceView: PriceView) {
    productPurchaseView?.apply {
      productId = priceView.productId
      price = priceView
    }

    val shouldDisplayCoupon = productPurchaseView?.bundlePurchaseView?.isFreeAycr ?: false

    showPriceAndTaxes(priceView, shouldDisplayCoupon)
  }

  private fun purchaseCallback(orderResponseDto: OrderResponseDto) {
    // Issues and subscriptions notify the view, using -1 for missing ids, and then verify the
    // entitlement; that step hides loading and navigates. Bundles skip verification, release the
    // UI themselves and open the bundle thank-you page.
    when (productPurchaseView?.type) {
      is ProductType.IssueType -> {
        view.notifyIssuePurchaseDone(
            productPurchaseView?.publicationId ?: -1, productPurchaseView?.issueId ?: -1)
        verifyEntitlement(orderResponseDto)
      }
      is ProductType.SubscriptionType -> {
        view.notifyMagazineSubscriptionPurchaseDone(
            productPurchaseView?.publicationId ?: -1, productPurchaseView?.issueId ?: -1)
        verifyEntitlement(orderResponseDto)
      }
      is ProductType.BundleType -> {
        view.hideLoading()
        view.allowRotationUI()
        val isFree = productPurchaseView?.bundlePurchaseView?.isFreeAycr ?: false

        navigator.navigateToAycrThankYouPage(BundleBuilder(
            "EXTRA_ORDER_BUNDLE_RESULT" to prepareBundleResult(orderResponseDto),
            "EXTRA_ORDER_PROMO_TYPE" to when (isFree) {
              true -> PurchaseOption.NoOption
              else -> null
            }))
        navigator.closeScreenWithDefaults()
      }
      else -> {
        return
      }
    }
  }

  /**
   * Undoes the rotation lock and loader set by doPurchase. Only a CalnovoErrorType.NetworkError
   * counts as a network error here, while other handlers use isNetworkError.
   */
  private fun purchaseError(error: Throwable) {
    view.allowRotationUI()
    view.hideLoading()
    if (error is CalnovoErrorType.NetworkError) {
      view.onPurchaseNetworkError()
    } else {
      view.onPurchaseUnexpectedError()
    }
  }

  /**
   * The success callback is wrapped in StringSuccessForwarder, and a failure shows the price error
   * instead of calling the callback.
   */
  private fun setCountryDefaultCurrency(countryCode: String, callback: (String) -> Unit) {
    runTask({ purchaseInteractor.getDefaultCurrencyForCountry(countryCode) },
        onSuccess = StringSuccessForwarder(callback), onError = { view.showPriceError() },
        coroutineDispatchers = calnovoCoroutineDispatchers)
  }

  /**
   * A null or invalid method changes nothing on screen.
   */
  internal fun showBillingInfo(paymentMethod: PaymentMethod?) {
    if (paymentMethod == null || !paymentMethod.isValid()) {
      return
    }

    view.showBillingInfo(paymentMethod.address, paymentMethod.city, paymentMethod.stateName,
        paymentMethod.countryName)
    // The state row is hidden when stateName is null or empty.
    view.hideState(paymentMethod.stateName.isNullOrEmpty())
  }

  internal fun showPaymentProfile(paymentMethod: PaymentMethod?) {
    if (paymentMethod != null && paymentMethod.isValid()) {
      val paymentMode = paymentMethod.provider
      // The provider is matched to "PayPal" ignoring case.
      val isPayPalPayment = paymentMode.equals("PayPal", true)
      if (isPayPalPayment) {
        // The full name is used only when both parts are present; otherwise the view gets an empty
        // name.
        val name = if (paymentMethod.firstName != null && paymentMethod.lastName != null) {
          "${paymentMethod.firstName} ${paymentMethod.lastName}"
        } else {
          null
        }
        view.showPaypalPaymentProfile(paymentMethod.emailPaypal.orEmpty(), name.orEmpty())
      } else {
        view.showCreditCardPaymentProfile(paymentMethod)
      }
      // Updated only for a valid method. Without one, the flag keeps its old value and the add
      // payment method screen opens instead.
      isInPayPalMode = isPayPalPayment
    } else {
      navigator.navigateToPaymentInformationForResult(R.string.an_action_add_payment_method,
          view.sourceScreen)
    }
  }

  /**
   * The mapper splits the price into initial price, tax, total and tax rate, and a missing tax
   * rate is shown as empty text.
   */
  private fun showPriceAndTaxes(priceView: PriceView, shouldShowCoupon: Boolean = false) {
    val priceInfo = productPurchaseViewMapper.mapFromPurchasePriceInfo(priceView, shouldShowCoupon)
    view.showPriceInfo(priceInfo.initialPrice, priceInfo.tax, priceInfo.totalPrice,
        priceInfo.taxRate.orEmpty())
  }

  /**
   * Dispatches on the stored product type; with no product nothing happens.
   */
  internal fun showProductInfo(countryCode: String) {
    when (productPurchaseView?.type) {
      is ProductType.IssueType -> {
        prepareSingleIssueInfoAndShow(countryCode)
      }
      is ProductType.SubscriptionType -> {
        prepareSubscriptionInfoAndShow(countryCode)
      }
      is ProductType.BundleType -> {
        prepareBundleInfoAndShow(countryCode)
      }
      else -> {
        // nothing to do
      }
    }
  }

  /**
   * Re-fetches the issue for the country and maps the first price of its details. On success it
   * replaces and shows the price without a coupon line; errors reuse the payment profile messages.
   */
  private fun updateIssuePrice(countryCode: String) {
    val issueId = productPurchaseView?.issueId ?: 0
    val publicationId = productPurchaseView?.publicationId ?: 0

    runTask({
      val getIssueAndPublicationResponseDto = purchaseInteractor.getIssueAndPublication(
          issueId, publicationId, countryCode)
      priceMapper.mapToPriceView(
          getIssueAndPublicationResponseDto.issuesDetails.priceDtos[0])
    }, onSuccess = { priceToUpdate ->
      productPurchaseView?.price = priceToUpdate
      showPriceAndTaxes(priceToUpdate)
    }, onError = {
      if (it.isNetworkError()) {
        view.onPaymentProfileNetworkError()
      } else {
        view.onPaymentProfileUnexpectedError()
      }
    }, coroutineDispatchers = calnovoCoroutineDispatchers)
  }

  /**
   * Re-prices for a new country. Subscriptions resend the campaign code already on the price, so
   * an applied coupon carries over, but redemption is not re-checked. provinceCode is used only
   * for bundles, as the postal code.
   */
  internal fun updatePrice(countryCode: String, provinceCode: String?) {
    when (productPurchaseView?.type) {
      is ProductType.IssueType -> {
        updateIssuePrice(countryCode)
      }
      is ProductType.SubscriptionType -> {
        val couponCode = productPurchaseView?.price?.coupon?.campaignCode
        updateSubscriptionPrice(
            countryCode = countryCode, couponCode = couponCode)
      }
      is ProductType.BundleType -> {
        checkProductPriceForBundle(countryCode = countryCode, postCode = provinceCode)
      }
      else -> {
        // nothing to do
      }
    }
  }

  /**
   * Stores the price on the product and shows the coupon line only for a non-empty code.
   */
  private fun updatePriceAndTaxes(priceView: PriceView, couponCode: String?) {
    productPurchaseView?.price = priceView
    showPriceAndTaxes(priceView, !isNullOrEmpty(couponCode))
  }

  /**
   * Defaults to no redemption check; only checkPriceWithCouponCode passes refreshCoupon true.
   */
  private fun updateSubscriptionPrice(
    countryCode: String, couponCode: String?, refreshCoupon: Boolean = false
  ) {
    val issueId = productPurchaseView?.issueId ?: 0
    val publicationId = productPurchaseView?.publicationId ?: 0

    runTask({
      purchaseInteractor.getIssueAndPublication(issueId, publicationId, countryCode, couponCode)
    }, onSuccess = { response ->
      val productOffer = response.publicationDetails
          .subscriptionDtos
          .first {
            // Picks the offer whose productId equals the stored id as a Long; first throws
            // NoSuchElementException when none matches.
            productPurchaseView != null && it.productId == productPurchaseView?.productId?.toLong()
          }
      view.hideLoading()
      updateSubscriptionPriceAndModel(productOffer, refreshCoupon, couponCode)
    }, onError = {
      view.hideLoading()

      if (isNullOrEmpty(couponCode)) {
        // This coupon error is shown only when no coupon code was sent, and the network or
        // unexpected error below follows it too.
        view.onCouponUnexpectedError()
      }

      if (it.isNetworkError()) {
        view.onPaymentProfileNetworkError()
      } else {
        view.onPaymentProfileUnexpectedError()
      }
    }, coroutineDispatchers = calnovoCoroutineDispatchers)
  }

  private fun updateSubscriptionPriceAndModel(
    subscription: ProductOffer, refreshCoupon: Boolean, couponCode: String? = null
  ) {
    // Only the first price of the offer is used.
    val priceDto = subscription.prices[0]
    runTask({ priceMapper.mapToPriceView(priceDto) }, onSuccess = { priceToUpdate ->
      val coupon = priceDto.couponDto
      val priceNumberOfIssues = when (coupon?.type) {
        // Issue count: a type 3 coupon uses amountOne, anything else uses the product credits, for
        // example 12, or 0 when credits are null.
        3 -> priceDto.couponDto!!.amountOne.toInt()
        else -> subscription.product.credits ?: 0
      }

      if (refreshCoupon && !isNullOrEmpty(couponCode)) {
        // On coupon refresh, we need to verify that the campaign code was applied
        checkCouponRedeemed(priceDto, priceToUpdate, couponCode, priceNumberOfIssues)
      } else {
        // This branch covers country refreshes and calls without a code. With no code, the coupon
        // UI is reset and the stale campaign code is cleared.
        updatePriceAndTaxes(priceToUpdate, couponCode)
        if (isNullOrEmpty(couponCode)) {
          couponNotApplied()
        }
      }
      view.showNumberOfIssues(priceNumberOfIssues)
    }, onError = SubscriptionPriceErrorLogger, coroutineDispatchers = calnovoCoroutineDispatchers)
  }

  /**
   * Issues are marked as single purchases with no issue count. Subscriptions take their count from
   * getNumberOfIssues, and any other type keeps issueId 0.
   */
  private fun verifyEntitlement(orderResponseDto: OrderResponseDto) {
    var issueId = 0
    var numOfIssues = 0
    var isSinglePurchase = false
    when (productPurchaseView?.type) {
      ProductType.IssueType -> {
        issueId = productPurchaseView?.issueId ?: 0
        isSinglePurchase = true
      }
      ProductType.SubscriptionType -> {
        issueId = productPurchaseView?.issueId ?: 0
        numOfIssues = getNumberOfIssues()
      }
      else -> {
      }
    }

    // Success and failure both receive the counts computed above to build the order result.
    runTask({ purchaseInteractor.verifyEntitlement(issueId) },
        onSuccess = { verifySuccess(it, orderResponseDto, numOfIssues, isSinglePurchase) },
        onError = { verifyError(it, orderResponseDto, numOfIssues, isSinglePurchase) },
        coroutineDispatchers = calnovoCoroutineDispatchers)
  }

  private fun verifyError(
    error: Throwable, orderResponseDto: OrderResponseDto, numOfIssues: Int, isSinglePurchase: Boolean
  ) {
    // The order already succeeded, so the failure is only reported, and the user still reaches the
    // order result page.
    val errorMessage = "Unable to create entitlement for PublicationId: " +
        "${productPurchaseView?.publicationId} - IssueId: ${productPurchaseView?.issueId}"
    errorLogRepository.sendError(TAG, errorMessage, error)
    view.hideLoading()
    view.allowRotationUI()
    goToOrderResult(orderResponseDto, numOfIssues, isSinglePurchase)
  }

  private fun verifySuccess(
    successVerification: Boolean, orderResponseDto: OrderResponseDto,
    numOfIssues: Int, isSinglePurchase: Boolean
  ) {
    view.hideLoading()
    view.allowRotationUI()

    // A false result hides loading and unlocks rotation but opens no result page.
    if (successVerification) {
      goToOrderResult(orderResponseDto, numOfIssues, isSinglePurchase)
    }
  }

  /**
   * Uses the stored countryCode and forces the redemption check on the response.
   */
  override fun checkPriceWithCouponCode(couponCode: String) {
    updateSubscriptionPrice(
        countryCode = countryCode, couponCode = couponCode, refreshCoupon = true)
  }

  override fun clickEditPaymentProfile() {
    navigator.navigateToPaymentSummary(view.paymentUpdateSourceScreen)
  }

  /**
   * Purchase tracking fires before the price id check. Without a price id, the user sees an
   * unexpected error and no order is sent.
   */
  override fun doPurchase(purchaseNonce: String?) {
    val isAycribney = productPurchaseView?.bundlePurchaseView?.isFreeAycr ?: false
    purchaseInteractor.trackClickConfirmPurchase(
        isAycribney, productPurchaseView, appliedCampaignCode)

    productPurchaseView?.price?.id ?: run {
      view.onPurchaseUnexpectedError()
      return
    }

    // Rotation stays locked and the loader cannot be dismissed until purchaseCallback or
    // purchaseError releases them.
    view.blockRotationUI()
    view.showBlockingLoadingNonDismissable()

    productPurchaseView?.let { purchaseView ->
      runTask(MakePurchaseAction(purchaseView, this, purchaseNonce),
          onSuccess = { purchaseCallback(it) }, onError = { purchaseError(it) },
          coroutineDispatchers = calnovoCoroutineDispatchers)
    }
  }

  /**
   * Logged-in users get their profile fetched; others are sent to sign in.
   */
  override fun getPaymentProfile(isGetUpdatedPriceRequest: Boolean) {
    when (userManagerRepository.isUserLogged()) {
      true -> fetchPaymentProfile(isGetUpdatedPriceRequest)
      else -> navigator.navigateToSignInForResult(view.signInTitle, view.sourceScreen)
    }
  }

  /**
   * Always requests the price refresh path and does not check login first.
   */
  override fun getUpdatedPrice() {
    fetchPaymentProfile(true)
  }

  /**
   * 3-D Secure runs only when it is enabled, the payer is not in PayPal mode and the bundle is not
   * a free one. For example, an enabled card payment on a paid product verifies first. The direct
   * doPurchase calls use the nonce default declared in PaymentView.
   */
  override fun onClickPurchaseButton() {
    when {
      purchaseInteractor.is3DSecureEnabled() -> when {
        isInPayPalMode || productPurchaseView?.bundlePurchaseView?.isFreeAycr == true -> {
          doPurchase()
        }
        else -> handle3DSecureOnPurchase()
      }
      else -> doPurchase()
    }
  }

  /**
   * Both legal links open with the shared legal notices title and URLs from AuthConfig.
   */
  override fun openCancelAnytime() {
    navigator.navigateToCancelAnytime(R.string.legal_notices_item,
        authenticationConfigurationInteractor.getCancelAnytimeUrl())
  }

  override fun openTermsOfService() {
    navigator.navigateToTermsOfService(R.string.legal_notices_item,
        authenticationConfigurationInteractor.getTermsOfServiceUrl())
  }
}
