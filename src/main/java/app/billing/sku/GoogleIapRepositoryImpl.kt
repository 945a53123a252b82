/*
 * Fetches product price and period details and purchase history from Google Play Billing and turns
 * them into app models. Each price request goes through requestGooglePlayPrice, which queries one
 * SKU and throws CalnovoErrorType.InternalError on a non-OK code or an empty result. The first
 * SkuDetails returned then becomes SkuInfo for subscriptions or GooglePrice for one-time products.
 * Building SkuInfo calls two parsers that read ISO 8601 period strings and build labels from
 * plural resources through the shared Context. Purchase history records become GooglePurchaseDto
 * objects with a formatted timestamp.
 */
package app.billing.sku

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.querySkuDetails
import com.audiencemedia.app501.R
import com.calnovo.common.domain.exception.CalnovoErrorType
import app.billing.google.GoogleBillingRepository as GoogleIapRepository
import app.billing.google.GooglePrice
import app.billing.sku.IapConstants.DATE_FORMAT_RESTORE_PURCHASES
import app.billing.sku.IapConstants.DURATION_MONTH
import app.billing.sku.IapConstants.DURATION_WEEK
import app.billing.sku.IapConstants.DURATION_YEAR
import app.billing.sku.IapConstants.FREE_TRIAL_DAY
import app.billing.sku.IapConstants.FREE_TRIAL_MONTH
import app.billing.sku.IapConstants.FREE_TRIAL_PREFIX
import app.billing.sku.IapConstants.FREE_TRIAL_REGEX_SEPARATOR
import app.billing.sku.IapConstants.FREE_TRIAL_WEEK
import app.billing.sku.IapConstants.FREE_TRIAL_YEAR
import app.billing.sku.IapConstants.MICROS
import app.billing.sku.IapConstants.SPACE
import app.billing.sku.IapConstants.SUBSCRIPTION_PERIOD_REGEX_FORMAT
import app.config.model.ConfigurationRepository
import app.dto.GooglePurchaseDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Holds no state beyond its three constructor dependencies, and each call builds its own
 * formatter, regex and query params.
 */
class GoogleIapRepositoryImpl(
    private val context: Context,
    private val billingClient: BillingClient,
    private val configurationRepository: ConfigurationRepository
) : GoogleIapRepository {

    /**
     * A new SimpleDateFormat on each call means no instance of that non-thread-safe class is
     * shared between concurrent callers; output uses the device's default locale and time zone.
     */
    private fun formatDate(date: Date?, format: String): String {
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return sdf.format(date)
    }

    private fun getSinglePurchaseSkuPrice(skuDetails: SkuDetails): GooglePrice {
        val price = skuDetails.price
        // Converts micros to major units as a Float and then widens it to Double, so 4990000
        // micros becomes about 4.99; the store's formatted price string passes through unchanged.
        val priceAmountMicros = skuDetails.priceAmountMicros.toFloat() / 1000000
        val priceCurrencyCode = skuDetails.priceCurrencyCode

        return GooglePrice(
            price,
            priceAmountMicros.toDouble(),
            priceCurrencyCode
        )
    }

    /**
     * Price and introductory cost are micros scaled by MICROS, so 9990000 × 0.000001 gives 9.99;
     * the period parsers supply the label and day-count fields.
     */
    private fun handleSkuInfo(skuDetails: SkuDetails): SkuInfo {
        val freeTrialPeriod = parseFreeTrialPeriod(skuDetails.freeTrialPeriod)
        val subscriptionDetails = parseSubscriptionPeriod(skuDetails.subscriptionPeriod)
        val subscriptionPeriod = subscriptionDetails.first
        val subscriptionDays = subscriptionDetails.second

        // If the introductory cost is available as 0.0 for the product, we set the introductory cost to null as it does
        // not have a valid cost.
        val introductoryCost = if (skuDetails.introductoryPriceAmountMicros > 0){
            skuDetails.introductoryPriceAmountMicros * MICROS
        }else{
            null
        }

        // Passing introductoryPriceCycles as the multiplier gives the whole intro span: "P1M" with
        // 3 cycles yields value 3, the label "3 " plus the month text, and 90 days. An empty
        // period string yields null to null.
        val introductoryPeriodDetails =
            parseSubscriptionPeriod(skuDetails.introductoryPricePeriod, skuDetails.introductoryPriceCycles)
        val introductoryPeriod = introductoryPeriodDetails.first
        val introductoryCycles = introductoryPeriodDetails.second

        val productId = skuDetails.sku
        val title = skuDetails.title
        val price = skuDetails.priceAmountMicros * MICROS
        // True only for two or more intro cycles, so a single cycle or none gives false.
        val hasMultipleIntroCycles = skuDetails.introductoryPriceCycles > 1

        val priceCurrencyCode = skuDetails.priceCurrencyCode

        return SkuInfo(
            productId,
            title,
            price,
            introductoryCost,
            introductoryPeriod,
            introductoryCycles,
            hasMultipleIntroCycles,
            priceCurrencyCode,
            freeTrialPeriod,
            subscriptionPeriod,
            subscriptionDays
        )
    }

    /**
     * Splits after every non-digit, so "P1W" gives "1W" and "", and the empty token is dropped.
     * Each token's last character picks the plural resource and the rest is its count, so "P1W"
     * becomes "1 " plus the weeks plural plus a trailing space. Empty input returns "".
     */
    private fun parseFreeTrialPeriod(freeTrialPeriod: String): String {
        var freeTrialPeriodText = ""
        val matches =
            freeTrialPeriod.removePrefix(FREE_TRIAL_PREFIX)
                .split(FREE_TRIAL_REGEX_SEPARATOR.toRegex())
                .filter { it.isNotEmpty() }

        matches.forEach {
            // A token whose leading part is not all digits throws NumberFormatException here,
            // before the unit is checked.
            val value = it.substring(0, it.length - 1).toInt()
            when (val time = it.substring(it.length - 1)) {
                FREE_TRIAL_DAY -> freeTrialPeriodText += value.toString() + SPACE + context.resources.getQuantityString(
                    R.plurals.days,
                    value
                )
                FREE_TRIAL_WEEK -> freeTrialPeriodText += value.toString() + SPACE + context.resources.getQuantityString(
                    R.plurals.weeks,
                    value
                )
                FREE_TRIAL_MONTH -> freeTrialPeriodText += value.toString() + SPACE + context.resources.getQuantityString(
                    R.plurals.months,
                    value
                )
                FREE_TRIAL_YEAR -> freeTrialPeriodText += value.toString() + SPACE + context.resources.getQuantityString(
                    R.plurals.years,
                    value
                )
            }
            // Runs for every token, including one with an unknown unit letter, so the result
            // always ends with a space unless it is empty.
            freeTrialPeriodText += SPACE
        }
        return freeTrialPeriodText
    }

    private fun parseSubscriptionPeriod(
        subscriptionPeriod: String,
        numberOfPeriods: Int = 1
    ): Pair<String?, Int?> {
        // Only a match at the start of the string counts, and year, week and month are checked in
        // that order. "P1D" matches just "P" with all groups null, so no branch fires. The
        // anchored pattern cannot match again, and null to null is returned.
        val pattern: Pattern = Pattern.compile(SUBSCRIPTION_PERIOD_REGEX_FORMAT)
        val matcher: Matcher = pattern.matcher(subscriptionPeriod)
        while (matcher.find()) {
            if (matcher.group(1) != null) {
                // A missing digit group counts as 0, giving an empty prefix and 0 days.
                val value = (matcher.group(2)?.toInt() ?: 0) * numberOfPeriods
                return parseSubscriptionPeriodAmount(value) + SubscriptionPeriod.Year.toString(
                    context.resources,
                    value
                ) to value * DURATION_YEAR
            }
            if (matcher.group(3) != null) {
                val value = (matcher.group(4)?.toInt() ?: 0) * numberOfPeriods
                return parseSubscriptionPeriodAmount(value) + SubscriptionPeriod.Week.toString(
                    context.resources,
                    value
                ) to value * DURATION_WEEK
            }
            if (matcher.group(5) != null) {
                val value = (matcher.group(6)?.toInt() ?: 0) * numberOfPeriods
                return parseSubscriptionPeriodAmount(value) + SubscriptionPeriod.Month.toString(
                    context.resources,
                    value
                ) to value * DURATION_MONTH
            }
        }
        return null to null
    }

    /**
     * Counts of 1 or less get no numeric prefix, so one month reads as the bare unit label while 3
     * reads "3 " before the label.
     */
    private fun parseSubscriptionPeriodAmount(amount: Int): String {
        return if (amount > 1) {
            "$amount$SPACE"
        } else ""
    }

    /**
     * Asks for a single SKU of the given type and returns the list only when the code is OK and
     * the list has entries. Every other outcome throws InternalError, so a normal return is never
     * null or empty.
     */
    @Throws(CalnovoErrorType.InternalError::class)
    internal suspend fun requestGooglePlayPrice(sku: String, skuType: String): List<SkuDetails>? {
        val iapSkuDetailsParams = SkuDetailsParams.newBuilder()
        iapSkuDetailsParams.setSkusList(ArrayList<String>().apply { add(sku) })
        iapSkuDetailsParams.setType(skuType)
        val skuDetailsResult = billingClient.querySkuDetails(
            iapSkuDetailsParams.build()
        )

        val responseCode = skuDetailsResult.billingResult.responseCode
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            throw CalnovoErrorType.InternalError("GIAP error response code : $responseCode")
        } else if (skuDetailsResult.skuDetailsList.isNullOrEmpty()) {
            throw CalnovoErrorType.InternalError("GIAP error: Empty sku price")
        } else {
            return skuDetailsResult.skuDetailsList
        }
    }

    @Throws(CalnovoErrorType.InternalError::class)
    override suspend fun requestGoogleSubscriptionPrice(sku: String): SkuInfo {
        val skuDetailsList = requestGooglePlayPrice(sku, BillingClient.SkuType.SUBS)
        val skuDetailsInfo = skuDetailsList?.let {
            it.firstOrNull()?.let { skuDetails ->
                handleSkuInfo(
                    skuDetails
                )
            }
        }

        if (skuDetailsInfo == null) {
            throw CalnovoErrorType.InternalError("Google IAP error: no sku details found")
        } else {
            return skuDetailsInfo
        }
    }

    /**
     * A null history list throws, while an empty one maps to an empty result. Each record takes
     * its first SKU as productId, which throws NoSuchElementException if the record has no SKUs.
     * Its purchaseTime in epoch millis is formatted as yyyy-MM-dd HH:mm:ss.
     */
    override suspend fun requestPurchasesList(skuType: String): List<GooglePurchaseDto> {
        val purchasesResult = billingClient.queryPurchaseHistory(skuType)
        val purchaseList: List<PurchaseHistoryRecord> = purchasesResult.purchaseHistoryRecordList
            ?: throw CalnovoErrorType.InternalError("Google purchase history result list is empty")

        return purchaseList.map {
            GooglePurchaseDto(
                productId = it.skus.first(),
                purchaseToken = it.purchaseToken,
                transactedDate = formatDate(
                    Date(it.purchaseTime),
                    DATE_FORMAT_RESTORE_PURCHASES
                ),
                packageName = configurationRepository.getDefaultLanguage()
            )
        }
    }

    /**
     * Follows the same flow as the subscription request but with the INAPP type, and returns only
     * the price string, amount and currency.
     */
    override suspend fun requestSinglePurchaseGooglePlayPrice(sku: String): GooglePrice {
        val skuDetailsList = requestGooglePlayPrice(sku, BillingClient.SkuType.INAPP)
        val skuDetailsInfo = skuDetailsList?.let {

            it.firstOrNull()?.let { skuDetails ->
                getSinglePurchaseSkuPrice(
                    skuDetails
                )
            }
        }

        if (skuDetailsInfo == null) {
            throw CalnovoErrorType.InternalError("Google IAP error: no sku details found")
        } else {
            return skuDetailsInfo
        }
    }

    /**
     * Returns the raw first SkuDetails for any type and leaves conversion to the caller.
     */
    override suspend fun requestSkuDetails(sku: String, skuType: String): SkuDetails {
        return requestGooglePlayPrice(sku, skuType)?.firstOrNull()
            ?: throw CalnovoErrorType.InternalError("Google IAP error: no sku details found")
    }
}
