/*
 * Saves user, session, reading-position, payment-profile and review-prompt state as key-value
 * pairs in SharedPreferences through the PreferenceStore helpers, and exposes it as a
 * UserManagerRepository. Several getters and setters share one key, so a value written by one
 * method is read back by another with a different name. Review prompting works as a cycle:
 * countPlayStoreReviewEvent raises a counter once the configured wait has passed,
 * isPlayStoreReviewDue compares the counter with a configured threshold, and markReviewRequested
 * resets it. getUserType converts a legacy boolean login flag into an integer access level the
 * first time it reads one.
 */
package data.user

import android.content.ContentResolver
import android.content.SharedPreferences
import android.provider.Settings
import app.prefs.PreferenceStore
import app.config.model.ConfigurationRepository
import app.user.repository.UserAccessLevel
import app.user.repository.UserManagerRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class UserPreferences(
    private val contentResolver: ContentResolver,
    sharedPreferences: SharedPreferences,
    private val configurationRepository: ConfigurationRepository
) : PreferenceStore(sharedPreferences), UserManagerRepository {

    /**
     * Each string is the name stored in SharedPreferences, so renaming one leaves values saved
     * under the old name unread.
     */
    companion object {
        private const val STRING_POSITION_ISSUE_ID = "last_issue_to_purchase_issue_id"
        private const val STRING_POSITION_PUBLICATION_ID = "last_issue_to_purchase_publication_id"
        private const val STRING_USER_LOGGED = "user_logged"
        private const val STRING_USER_ID = "user_id"
        private const val TYPE_USER_LOGGED = "TYPE_USER_LOGGED"
        private const val KEY_APP_ID = "KEY_APP_ID"
        private const val KEY_ANALYTICS_SIGN_IN_TYPE = "KEY_ANALYTICS_SIGN_IN_TYPE"
        private const val KEY_ANALYTICS_SIGN_UP_TYPE = "KEY_ANALYTICS_SIGN_UP_TYPE"
        private const val KEY_EXTERNAL_HANDLER = "KEY_EXTERNAL_HANDLER"
        private const val KEY_PAYMENT_PROFILE_COUNTRY_CODE = "KEY_PAYMENT_PROFILE_COUNTRY_CODE"
        private const val KEY_PAYMENT_PROFILE_STATE_CODE = "KEY_PAYMENT_PROFILE_STATE_CODE"
        private const val KEY_LAST_TIME_LIBRARY_REQUESTED = "KEY_LAST_TIME_LIBRARY_REQUESTED"
        private const val KEY_CALLBACK_URL = "KEY_CALLBACK_URL"
        private const val KEY_REMOTE_IDENTIFIER = "KEY_REMOTE_IDENTIFIER"
        private const val KEY_REMOTE_ID_PAIRED = "KEY_REMOTE_ID_PAIRED"
        private const val KEY_PLAY_STORE_REVIEW_COUNTER = "KEY_PLAY_STORE_REVIEW_COUNTER"
        private const val KEY_PLAY_STORE_REVIEW_LAST_SHOWN = "KEY_PLAY_STORE_REVIEW_LAST_SHOWN"
        private const val KEY_ZENITH_DEVICE_ID = "zenith_device_id"
        private const val KEY_COUNTRY_MATCHED = "country_matched"
        private const val KEY_HAS_SEEN_ONBOARDING = "KEY_HAS_SEEN_ONBOARDING"
        private const val KEY_CYDENEX_ID = "KEY_CYDENEX_ID"
        private const val KEY_CYDENEX_LOCALE_CODE = "KEY_CYDENEX_LOCALE_CODE"
        private const val KEY_IS_SOCIAL_USER = "KEY_IS_SOCIAL_USER"
        private const val KEY_AUTOMATICALLY_DOWNLOAD_ISSUES = "KEY_AUTOMATICALLY_DOWNLOAD_ISSUES"
    }

    override fun saveAutomaticallyDownloadIssues(value: Boolean) {
        storeBooleanInPreferences(KEY_AUTOMATICALLY_DOWNLOAD_ISSUES, value)
    }

    /**
     * Defaults to 0 when unset; isUserLogged and the legacy branch of getUserType treat only an id
     * above 0 as signed in.
     */
    override fun getUserId(): Long = getLongFromPreferences(STRING_USER_ID, 0)

    override fun setUserId(userId: Long) {
        storeLongInPreferences(STRING_USER_ID, userId)
    }

    /**
     * Writes the locale-code key, the same key setLocaleCode writes and getLocale and
     * getUserFirstName read.
     */
    override fun setUserToken(localeCode: String?) {
        storeStringInPreferences(KEY_CYDENEX_LOCALE_CODE, localeCode)
    }

    override fun getPaymentProfileStateCode(): String {
        return getStringFromPreferences(KEY_PAYMENT_PROFILE_STATE_CODE, "")
    }

    /**
     * Reads the locale-code key, so it returns whatever setLocaleCode or setUserToken stored last,
     * or an empty string.
     */
    override fun getUserFirstName(): String {
        return getStringFromPreferences(KEY_CYDENEX_LOCALE_CODE, "")
    }

    override fun getSignInType(): String {
        return getStringFromPreferences(KEY_ANALYTICS_SIGN_IN_TYPE, "")
    }

    override fun getPaymentProfileCountryCode(): String {
        return getStringFromPreferences(KEY_PAYMENT_PROFILE_COUNTRY_CODE, "")
    }

    /**
     * Reads the key written by setExternalAppId, the same value getExternalAppId returns.
     */
    override fun getUserAvatarUrl(): String {
        return getStringFromPreferences(KEY_APP_ID, "")
    }

    /**
     * Maps the stored integer to a UserAccessLevel, and any unrecognised integer falls back to
     * NONE.
     */
    fun getUserType(): UserAccessLevel {
        // -1 means no level has been stored yet, which starts a one-time conversion from the
        // legacy boolean flag.
        var typeLogged = getIntFromPreferences(TYPE_USER_LOGGED, -1)
        if (-1 == typeLogged) {
            val oldUserLogged: Boolean =
                getBooleanFromPreferences(STRING_USER_LOGGED, false)
            // For example, user_logged true with user id 42 becomes USER, while true with id 0 or
            // a missing flag becomes NONE.
            typeLogged = if (oldUserLogged) {
                if (getUserId() > 0) {
                    UserAccessLevel.USER.value
                } else {
                    UserAccessLevel.NONE.value
                }
            } else {
                UserAccessLevel.NONE.value
            }
            // Remove old key.
            removeKeyFromPreferences(STRING_USER_LOGGED)
            // Once a value other than -1 is stored, later calls skip this branch.
            storeIntInPreferences(TYPE_USER_LOGGED, typeLogged)
        }
        return when (typeLogged) {
            UserAccessLevel.NONE.value -> UserAccessLevel.NONE
            UserAccessLevel.GUEST.value -> UserAccessLevel.GUEST
            UserAccessLevel.USER.value -> UserAccessLevel.USER
            UserAccessLevel.GUEST_AND_USER.value -> UserAccessLevel.GUEST_AND_USER
            else -> UserAccessLevel.NONE
        }
    }

    /**
     * Combines guest and signed-in access: passing GUEST while USER is stored saves
     * GUEST_AND_USER, and the reverse does the same. NONE and GUEST_AND_USER are stored unchanged.
     */
    override fun setReadingMode(typeUserLogged: UserAccessLevel) {
        var newUserReadingMode = typeUserLogged
        if (UserAccessLevel.GUEST == typeUserLogged) {
            // getUserType may write the converted legacy level before this comparison is made.
            if (UserAccessLevel.USER == getUserType()) {
                newUserReadingMode = UserAccessLevel.GUEST_AND_USER
            }
        } else if (UserAccessLevel.USER == typeUserLogged) {
            if (UserAccessLevel.GUEST == getUserType()) {
                newUserReadingMode = UserAccessLevel.GUEST_AND_USER
            }
        }
        storeIntInPreferences(TYPE_USER_LOGGED, newUserReadingMode.value)
    }

    /**
     * Reads the automatic-download flag written by saveAutomaticallyDownloadIssues, and defaults
     * to false.
     */
    override fun isPremiumUser(): Boolean {
        return getBooleanFromPreferences(KEY_AUTOMATICALLY_DOWNLOAD_ISSUES, false)
    }

    override fun setExternalAppId(externalAppId: String?) {
        storeStringInPreferences(KEY_APP_ID, externalAppId)
    }

    /**
     * Reads the sign-up type key, which no method in this class writes.
     */
    override fun getUserCountry(): String {
        return getStringFromPreferences(KEY_ANALYTICS_SIGN_UP_TYPE, "")
    }

    /**
     * Can be null because Settings.Secure returns null when the setting is absent.
     */
    override fun getDeviceId(): String? = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Comes from configuration rather than from stored preferences, so it does not change with
     * sign-in state.
     */
    override fun isGuestUser(): Boolean = configurationRepository.isRegistrationOpen()

    override fun getLocale(): String {
        return getStringFromPreferences(KEY_CYDENEX_LOCALE_CODE, "")
    }

    override fun countPlayStoreReviewEvent() {
        // This methods is used as a trigger to increment counter in order to ask for review in play store.
        if (!configurationRepository.isInAppReviewEnabled()) {
            return
        }

        val counter = getIntFromPreferences(KEY_PLAY_STORE_REVIEW_COUNTER, 0)
        val reviewWaitDays: Int = configurationRepository.getPlayStoreReviewWaitDays()
        val format = SimpleDateFormat("yyyyMMdd")
        // With no stored date, the default 19700101 makes the gap span decades, so the first event
        // counts unless the configured wait is longer than that.
        val dateString = getStringFromPreferences(KEY_PLAY_STORE_REVIEW_LAST_SHOWN, "19700101")
        // SimpleDateFormat uses the default time zone, so lastDate is local midnight of the stored
        // day; a malformed stored string makes parse throw ParseException.
        val lastDate = format.parse(dateString)
        val currentDate = Calendar.getInstance().time
        val diff: Long = currentDate.time - lastDate.time

        // For example, last shown 20240101 and now 20240111 gives 10 days; with a review wait of 7
        // days the counter goes up by one.
        val days = TimeUnit.MILLISECONDS.toDays(diff).toInt()
        // The last-shown date is not updated here, so each event after the wait adds one until
        // markReviewRequested stores a new date.
        if (days >= reviewWaitDays) {
            storeIntInPreferences(KEY_PLAY_STORE_REVIEW_COUNTER, counter + 1)
            return
        }
    }

    override fun hasSeenOnboarding(): Boolean {
        return getBooleanFromPreferences(KEY_HAS_SEEN_ONBOARDING, false)
    }

    /**
     * Each id is -1 when unset, for example after clearSession removes both keys.
     */
    override fun getLastReadPosition(): Pair<Int, Int> {
        val publicationId: Int = getIntFromPreferences(STRING_POSITION_PUBLICATION_ID, -1)
        val issueId: Int = getIntFromPreferences(STRING_POSITION_ISSUE_ID, -1)
        return Pair(publicationId, issueId)
    }

    override fun setLastReadPosition(publicationId: Int, issueId: Int) {
        storeIntInPreferences(STRING_POSITION_PUBLICATION_ID, publicationId)
        storeIntInPreferences(STRING_POSITION_ISSUE_ID, issueId)
    }

    /**
     * Removes the timestamp written by refreshProfile, so getLastSyncDate then falls back to
     * Date(0).
     */
    override fun clearReadingHistory() {
        removeKeyFromPreferences(KEY_LAST_TIME_LIBRARY_REQUESTED)
    }

    /**
     * Reads the zenith device id key as a long, with -1 when it is unset; saveSettings removes
     * that key.
     */
    override fun getLastSyncTime(): Long {
        return getLongFromPreferences(KEY_ZENITH_DEVICE_ID, -1)
    }

    /**
     * Returns true whatever clearPreferences does.
     */
    override fun clearSignedInUserData(): Boolean {
        clearPreferences(
            KEY_LAST_TIME_LIBRARY_REQUESTED,
            STRING_USER_ID,
            KEY_CALLBACK_URL,
            KEY_REMOTE_IDENTIFIER
        )
        return true
    }

    /**
     * The -1 default marks a missing timestamp, and that case is reported as the epoch, Date(0).
     */
    override fun getLastSyncDate(): Date {
        val time: Long = getLongFromPreferences(KEY_LAST_TIME_LIBRARY_REQUESTED, -1)
        return if (time == (-1).toLong()) {
            Date(0)
        } else {
            Date(time)
        }
    }

    /**
     * Stores the current time in milliseconds, which getLastSyncDate turns back into a Date.
     */
    override fun refreshProfile() {
        storeLongInPreferences(KEY_LAST_TIME_LIBRARY_REQUESTED, Date().time)
    }

    override fun isPlayStoreReviewDue(): Boolean {
        // True only when in-app reviews are enabled and the counter has reached getPlayStoreReviewEventCount();
        // clearPreferences() resets the counter to 0.
        return (configurationRepository.isInAppReviewEnabled() && getIntFromPreferences(
            KEY_PLAY_STORE_REVIEW_COUNTER,
            0
        ) >= configurationRepository.getPlayStoreReviewEventCount())
    }

    /**
     * Sets the same flag as markRemoteIdUpdated, and both isDownloadEnabled and isRemoteIdUpdated
     * read that flag.
     */
    override fun resetPreferences() {
        storeBooleanInPreferences(KEY_REMOTE_ID_PAIRED, true)
    }

    /**
     * Writes the remote identifier key, which setRemoteId also writes and getSubscriptionType
     * reads.
     */
    override fun setLanguage(remoteIdentifier: String) {
        storeStringInPreferences(KEY_REMOTE_IDENTIFIER, remoteIdentifier)
    }

    override fun getSubscriptionType(): String {
        return getStringFromPreferences(KEY_REMOTE_IDENTIFIER, "")
    }

    /**
     * Stores empty strings instead of removing the keys; both getters default to an empty string,
     * so the two cases read the same.
     */
    override fun clearPaymentProfileCountryAndStateCode() {
        storeStringInPreferences(KEY_PAYMENT_PROFILE_COUNTRY_CODE, "")
        storeStringInPreferences(KEY_PAYMENT_PROFILE_STATE_CODE, "")
    }

    override fun getCydenexId(): Int {
        return getIntFromPreferences(KEY_CYDENEX_ID, 0)
    }

    override fun setCydenexId(cydenexId: Int) {
        storeIntInPreferences(KEY_CYDENEX_ID, cydenexId)
    }

    /**
     * getReceiptId and getPaymentProfile read these same two keys, and so do the payment-profile
     * getters.
     */
    override fun savePaymentProfileCountryAndStateCode(country: String?, state: String?) {
        storeStringInPreferences(KEY_PAYMENT_PROFILE_COUNTRY_CODE, country)
        storeStringInPreferences(KEY_PAYMENT_PROFILE_STATE_CODE, state)
    }

    /**
     * Removes the key getLastSyncTime reads, so that method returns -1 afterwards.
     */
    override fun saveSettings() {
        removeKeyFromPreferences(KEY_ZENITH_DEVICE_ID)
    }

    override fun isSocialUser(): Boolean {
        return getBooleanFromPreferences(
            KEY_IS_SOCIAL_USER,
            false
        )
    }

    /**
     * Writes the flag that isSocialUser reads.
     */
    override fun setAutoLogin(value: Boolean) {
        storeBooleanInPreferences(
            KEY_IS_SOCIAL_USER,
            value
        )
    }

    /**
     * Depends only on the stored user id and not on the access level from getUserType.
     */
    override fun isUserLogged(): Boolean {
        return getUserId() > 0
    }
    override fun clearSession() {
        removeKeyFromPreferences(STRING_POSITION_PUBLICATION_ID)
        removeKeyFromPreferences(STRING_POSITION_ISSUE_ID)
    }

    override fun setHasSeenOnboarding(value: Boolean) {
        storeBooleanInPreferences(KEY_HAS_SEEN_ONBOARDING, value)
    }

    /**
     * Sets the flag whose presence isPushEnabled checks.
     */
    override fun resetUser() {
        storeBooleanInPreferences(KEY_COUNTRY_MATCHED, true)
    }

    override fun setSignInType(signInType: String) {
        storeStringInPreferences(KEY_ANALYTICS_SIGN_IN_TYPE, signInType)
    }

    override fun clearSignInType() {
        storeStringInPreferences(KEY_ANALYTICS_SIGN_IN_TYPE, "")
    }

    override fun markReviewRequested() {
        // Resetting the counter and stamping today's date restarts the day gap measured in
        // countPlayStoreReviewEvent().
        val format = SimpleDateFormat("yyyyMMdd")
        val currentDate = Calendar.getInstance().time
        val today: String = format.format(currentDate)
        storeIntInPreferences(KEY_PLAY_STORE_REVIEW_COUNTER, 0)
        storeStringInPreferences(KEY_PLAY_STORE_REVIEW_LAST_SHOWN, today)
    }

    override fun setExternalHandler(externalHandler: String) {
        storeStringInPreferences(KEY_EXTERNAL_HANDLER, externalHandler)
    }

    override fun isDownloadEnabled(): Boolean {
        return getBooleanFromPreferences(KEY_REMOTE_ID_PAIRED, false)
    }

    override fun isPushEnabled(): Boolean {
        // Checks only that the key exists, so a stored false would still return true.
        return containsPreference(KEY_COUNTRY_MATCHED)
    }

    override fun isRemoteIdUpdated(): Boolean = getBooleanFromPreferences(KEY_REMOTE_ID_PAIRED, false)

    override fun markRemoteIdUpdated() {
        storeBooleanInPreferences(KEY_REMOTE_ID_PAIRED, true)
    }

    override fun setRemoteId(remoteId: String) {
        storeStringInPreferences(KEY_REMOTE_IDENTIFIER, remoteId)
    }

    override fun setLocaleCode(localeCode: String) {
        storeStringInPreferences(KEY_CYDENEX_LOCALE_CODE, localeCode)
    }

    /**
     * Reads the payment profile country key written by savePaymentProfileCountryAndStateCode.
     */
    override fun getReceiptId(): String = getStringFromPreferences(KEY_PAYMENT_PROFILE_COUNTRY_CODE, "")

    /**
     * Reads the payment profile state key written by savePaymentProfileCountryAndStateCode.
     */
    override fun getPaymentProfile(): String = getStringFromPreferences(KEY_PAYMENT_PROFILE_STATE_CODE, "")

    override fun getExternalAppId(): String = getStringFromPreferences(KEY_APP_ID, "")

    override fun getExternalHandler(): String = getStringFromPreferences(KEY_EXTERNAL_HANDLER, "")
}
