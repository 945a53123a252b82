/*
 * Connects Firebase push messages to Localytics and to automatic issue downloads. initialize must
 * run first, because it stores the repository that the download path and the messaging listener
 * query, registers Localytics with the app, and installs a listener that limits in-app messages to
 * guest users and styles push notifications. display then hands Localytics payloads to Localytics
 * and turns issue deep links into downloads for premium users. The remaining methods forward
 * Firebase tokens and new intents to Localytics or inspect intent extras.
 */
package app.push

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.coroutine.launchTaskOrDefaults
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.localytics.android.InAppCampaign
import com.localytics.android.InAppConfiguration
import com.localytics.android.Localytics
import com.localytics.android.MessagingListenerV2
import com.localytics.android.PlacesCampaign
import com.localytics.android.PushCampaign
import com.calnovo.sdk.CalnovoPro

object PushNotificationHandler {
    /**
     * Marks a Localytics payload: display needs it as an exact data key, while
     * openedFromLocalyticsPush accepts any extras key that contains it.
     */
    private const val LOCALYTICS_DATA_KEY = "ll"
    private const val KEY_DEEP_LINK_URL = "ll_deep_link_url"
    private const val QUERY_PARAM_KEY_ISSUE_ID = "issueId"
    private const val QUERY_PARAM_KEY_ISSUE_DESC = "issueProfile"
    /**
     * Set by initialize; reading it before initialize has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userManagerRepository: UserManagerRepository

    @JvmStatic
    fun display(remoteMessage: RemoteMessage) {
        remoteMessage.data.run {
            if (containsKey(LOCALYTICS_DATA_KEY)) {
                // The two checks are independent, so a single message can be shown by Localytics
                // and also start a download.
                Localytics.displayPushNotification(mapToBundle(this))
            }
            if (containsKey(KEY_DEEP_LINK_URL)) {
                Uri.parse(get(KEY_DEEP_LINK_URL)).run {
                    // The path must contain the profile segment and the query must name an issue
                    // id, e.g. ".../issueProfile?issueId=42" triggers a download of issue 42. A
                    // link without a path, or a non-numeric id, is ignored here.
                    if (this.path?.contains(QUERY_PARAM_KEY_ISSUE_DESC) == true
                            && queryParameterNames.contains(QUERY_PARAM_KEY_ISSUE_ID))
                        getQueryParameter(QUERY_PARAM_KEY_ISSUE_ID)?.toIntOrNull()?.run {
                            handleAutomaticDownloadIssueNotification(this)
                        }
                }
            }
        }
    }

    private fun handleAutomaticDownloadIssueNotification(issueId: Int) {
        // Non-premium users get no automatic download; for premium users, the downloadIssue call
        // is passed to launchTaskOrDefaults with a new dispatcher provider.
        if (userManagerRepository.isPremiumUser()) {
            launchTaskOrDefaults(block = {
                CalnovoPro.sdk().content.downloadIssue(issueId)
            }, dispatcherProvider = CoroutineDispatchers())
        }
    }

    private fun mapToBundle(map: Map<String, String>?): Bundle {
        // A null map gives an empty Bundle; otherwise every entry becomes a string extra under the
        // same key.
        return Bundle(map?.size ?: 0).apply {
            map?.forEach {
                putString(it.key, it.value)
            }
        }
    }

    @JvmStatic
    fun onTokenRefreshWith(firebaseInstanceId: FirebaseInstanceId) {
        Localytics.setPushRegistrationId(firebaseInstanceId.token)
    }

    fun initialize(app: Application, userManagerRepository: UserManagerRepository) {
        this.userManagerRepository = userManagerRepository

        Localytics.autoIntegrate(app)

        // Guests see in-app messages and have their session-start messages delayed, while other
        // users are shown none; push notifications, places notifications and deep links are always
        // allowed.
        Localytics.setMessagingListener(object : MessagingListenerV2 {
            override fun localyticsShouldShowInAppMessage(inAppCampaign: InAppCampaign): Boolean {
                return userManagerRepository.isGuestUser()
            }

            override fun localyticsShouldShowPushNotification(pushCampaign: PushCampaign): Boolean {
                return true
            }

            override fun localyticsShouldDelaySessionStartInAppMessages(): Boolean {
                return userManagerRepository.isGuestUser()
            }

            override fun localyticsWillShowPushNotification(builder: NotificationCompat.Builder, pushCampaign: PushCampaign): NotificationCompat.Builder {

                // Localytics push notifications get the app's small icon and accent colour, while
                // places notifications keep the builder unchanged.
                builder.setSmallIcon(R.drawable.ic_push_notif)
                builder.setColor(0x15A1D7)
                return builder
            }

            override fun localyticsWillShowPlacesPushNotification(builder: NotificationCompat.Builder, placesCampaign: PlacesCampaign): NotificationCompat.Builder {
                return builder
            }

            override fun localyticsWillDisplayInAppMessage(inAppCampaign: InAppCampaign, inAppConfiguration: InAppConfiguration): InAppConfiguration {
                return inAppConfiguration
            }

            override fun localyticsDidDisplayInAppMessage() {

            }

            override fun localyticsWillDismissInAppMessage() {

            }

            override fun localyticsDidDismissInAppMessage() {

            }

            override fun localyticsShouldShowPlacesPushNotification(placesCampaign: PlacesCampaign): Boolean {
                return true
            }

            override fun localyticsShouldDeeplink(deepLink: String): Boolean {
                return true
            }
        })
    }

    fun onMainNewIntent(activity: Activity?, intent: Intent?) {
        // Passes each new activity intent, together with its activity, to Localytics; either one
        // may be null.
        Localytics.onNewIntent(activity, intent)
    }

    fun openedFromLocalyticsPush(intent: Intent): Boolean {
        // Null extras give false; otherwise keys are scanned until the first one containing "ll",
        // so both "ll_deep_link_url" and "call_id" make it return true.
        return intent.extras?.run {
            var isFromLocalyticsPush = false
            keySet().iterator().run {
                while (hasNext()
                        && !isFromLocalyticsPush) {
                    isFromLocalyticsPush = next().contains(LOCALYTICS_DATA_KEY)
                }
            }
            return@run isFromLocalyticsPush
        } ?: false
    }
}
