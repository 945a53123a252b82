/*
 * Declares access to the signed-in user's stored state: ids, session, sign-in type, payment
 * profile codes, preferences, reading position and the review schedule. ReviewFlowControllerImpl
 * asks isPlayStoreReviewDue before requesting a review, calls markReviewRequested straight
 * afterwards, and forwards its event counting to countPlayStoreReviewEvent.
 * OnboardingPresenterImpl writes the onboarding flag through setHasSeenOnboarding(true).
 */
package app.user.repository

import java.util.Date

interface UserManagerRepository {

    /**
     * Accepts null, so a caller can pass a missing app id straight through.
     */
    fun setExternalAppId(externalAppId: String?)
    fun clearSession()
    fun clearSignInType()
    fun setExternalHandler(externalHandler: String)
    fun getPaymentProfileCountryCode(): String
    fun clearSignedInUserData(): Boolean
    fun getLastSyncDate(): Date
    fun setSignInType(signInType: String)
    fun isGuestUser(): Boolean
    /**
     * When this returns false, ReviewFlowControllerImpl runs only the caller's failure callback
     * and does not touch the review API.
     */
    fun isPlayStoreReviewDue(): Boolean
    fun resetPreferences()
    fun setLanguage(language: String)
    fun countPlayStoreReviewEvent()
    fun saveSettings()
    fun refreshProfile()
    fun clearPaymentProfileCountryAndStateCode()
    fun savePaymentProfileCountryAndStateCode(countryCode: String?, stateCode: String?)
    fun setAutoLogin(isAutoLogin: Boolean)
    fun getDeviceId(): String?
    fun getCydenexId(): Int
    fun getUserId(): Long
    fun resetUser()
    fun hasSeenOnboarding(): Boolean
    fun setReadingMode(readingMode: UserAccessLevel)
    fun isSocialUser(): Boolean
    fun isUserLogged(): Boolean
    fun getPaymentProfileStateCode(): String
    fun getUserFirstName(): String
    fun getSignInType(): String
    fun getUserAvatarUrl(): String
    fun isPremiumUser(): Boolean
    fun getUserCountry(): String
    /**
     * The nullable type means callers must handle the case where no position is stored.
     */
    fun getLastReadPosition(): Pair<Int, Int>?
    fun clearReadingHistory()
    fun isPushEnabled(): Boolean
    fun setHasSeenOnboarding(hasSeen: Boolean)
    fun saveAutomaticallyDownloadIssues(enable: Boolean)
    fun setCydenexId(cydenexId: Int)
    fun setUserId(userId: Long)
    /**
     * ReviewFlowControllerImpl calls this as soon as requestReview returns, whatever the request's
     * outcome, so a failed request still counts as requested.
     */
    fun markReviewRequested()
    fun setUserToken(token: String?)
    fun isDownloadEnabled(): Boolean
    /**
     * The vertical position comes before the horizontal one, so check the argument order at each
     * call site.
     */
    fun setLastReadPosition(yPosition: Int, xPosition: Int)
    fun getLastSyncTime(): Long
    fun getSubscriptionType(): String
    fun getLocale(): String
    /** The names SplashInteractorImpl reads the same stored values by. */
    fun isRemoteIdUpdated(): Boolean
    fun markRemoteIdUpdated()
    fun setRemoteId(remoteId: String)
    fun setLocaleCode(localeCode: String)
    /** The payment profile's country code. */
    fun getReceiptId(): String
    /** The payment profile's state code. */
    fun getPaymentProfile(): String
    /** The external app id and handler the FH sign-in stored. */
    fun getExternalAppId(): String
    fun getExternalHandler(): String
}
