/*
 * Opens the Zendesk help center from the current activity. It first initialises the Zendesk and
 * Support SDKs with a URL and decrypted ids read from string resources, then sets an anonymous
 * identity. It then builds a request-screen config and an article-screen config and passes both to
 * HelpCenterActivity. The request config's subject, custom fields and tags describe the app and
 * device, taken from DeviceMetadataView. The two private helpers only reshape that metadata and
 * keep no state, and navigateToHelp runs its steps in a fixed order: SDK init, identity, configs,
 * then show.
 */
package app.help

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.payments.model.DeviceMetadataView
import app.ui.common.decrypt
import app.ui.screen.ActivityScreenCloser
import com.audiencemedia.app501.R
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CustomField
import zendesk.support.Support
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.ViewArticleActivity
import zendesk.support.request.RequestActivity

/**
 * The activity comes from the ActivityScreenCloser base, and navigateToHelp reads it through
 * activity.get(); every step wrapped in activity?.let is skipped when that yields null.
 */
public class HelpCenterLauncher(activity: Activity) : ActivityScreenCloser(activity), HelpNavigator {

    /**
     * Uses fragment.activity!!, so it throws if the fragment is not attached to an activity.
     */
    public constructor(fragment: Fragment) : this(fragment.activity!!)

    /**
     * Returns sixteen custom fields with ids 1 to 16 in ascending order. Field 1 holds the same
     * formatted title used as the request subject, field 2 holds the brand string, and fields 3 to
     * 16 copy DeviceMetadataView values unchanged.
     */
    private fun getZendeskAdditionalInfo(
        context: Context,
        titleRes: Int,
        deviceMetadataView: DeviceMetadataView,
    ): List<CustomField> {
        val list = ArrayList<CustomField>()
        list.add(
            CustomField(
                1L,
                context.getString(
                    R.string.zendesk_title_app,
                    context.getString(titleRes),
                    deviceMetadataView.appVersion,
                    deviceMetadataView.coreVersion
                )
            )
        )
        list.add(
            CustomField(
                2L,
                context.getString(R.string.zendesk_brand)
            )
        )
        list.add(CustomField(3L, deviceMetadataView.appName))
        list.add(CustomField(4L, deviceMetadataView.platform))
        list.add(CustomField(5L, deviceMetadataView.deviceModel))
        list.add(CustomField(6L, deviceMetadataView.androidVersion))
        list.add(CustomField(7L, deviceMetadataView.appVersion))
        list.add(CustomField(8L, deviceMetadataView.coreVersion))
        list.add(CustomField(9L, deviceMetadataView.batteryLevel))
        list.add(CustomField(10L, deviceMetadataView.totalSpace))
        list.add(CustomField(11L, deviceMetadataView.freeSpace))
        list.add(CustomField(12L, deviceMetadataView.networkType))
        list.add(CustomField(13L, deviceMetadataView.userId))
        list.add(CustomField(14L, deviceMetadataView.email))
        list.add(CustomField(15L, deviceMetadataView.countryCode))
        list.add(CustomField(16L, deviceMetadataView.language))
        return list
    }

    /**
     * Each free-text value is lowercased and its spaces become underscores, so deviceModel "Pixel
     * 7" gives "device_android_pixel_7".
     */
    private fun getZendeskTags(context: Context, deviceMetadataView: DeviceMetadataView): List<String> {
        val list = ArrayList<String>()
        // With platform "Android", brand "News App", appVersion "2.1" and coreVersion "5.0", this
        // gives "app_version_android_news_app_2.1 (5.0)".
        list.add(
            StringBuilder()
                .append("app_version_")
                .append(deviceMetadataView.platform.toLowerCase().replace(" ", "_"))
                .append("_")
                .append(context.getString(R.string.zendesk_brand).toLowerCase().replace(" ", "_"))
                .append("_")
                .append(deviceMetadataView.appVersion.toLowerCase().replace(" ", "_"))
                .append(" (")
                .append(deviceMetadataView.coreVersion.toLowerCase().replace(" ", "_"))
                .append(")")
                .toString()
        )
        list.add(
            StringBuilder()
                .append("device_android_")
                .append(deviceMetadataView.deviceModel.toLowerCase().replace(" ", "_"))
                .toString()
        )
        list.add(
            StringBuilder()
                .append("os_android_")
                .append(deviceMetadataView.androidVersion.toLowerCase().replace(" ", "_"))
                .toString()
        )
        list.add(
            StringBuilder()
                .append("lan_")
                .append(deviceMetadataView.language.toLowerCase().replace(" ", "_"))
                .toString()
        )
        list.add("system_android")
        // The publisher and publication tags are added only for non-empty ids and are joined with
        // no separator, so publisherId "42" gives "publisher42".
        if (deviceMetadataView.publisherId.isNotEmpty()) {
            list.add("publisher" + deviceMetadataView.publisherId)
        }
        if (deviceMetadataView.publicationId.isNotEmpty()) {
            list.add("pubid" + deviceMetadataView.publicationId)
        }
        // A non-empty publisherName adds a fixed tag; the name itself never appears in the tags.
        if (deviceMetadataView.publisherName.isNotEmpty()) {
            list.add("BAX")
        }
        // authOptions are appended as they are, without the lowercasing or underscore replacement.
        list.addAll(deviceMetadataView.authOptions)
        return list
    }

    public override fun navigateToHelp(
        labelNamesRes: Int,
        urlRes: Int,
        titleRes: Int,
        appIdRes: Int,
        oauthClientIdRes: Int,
        categoryIdsRes: Int,
        contactUsVisibleRes: Int,
        deviceMetadataView: DeviceMetadataView
    ) {
        // May be null; the SDK init, both configs and the final show all depend on it.
        val activity = activity.get()
        // The app id and OAuth client id are stored encrypted in resources
        activity?.let {
            // decrypt() is applied to the raw resource strings before they reach the SDK.
            Zendesk
                .INSTANCE
                .init(
                    it,
                    it.getString(urlRes),
                    it.getString(appIdRes).decrypt(),
                    it.getString(oauthClientIdRes).decrypt()
                )
        }
        // Runs even when the activity is null, because it sits outside the let block.
        Support.INSTANCE.init(Zendesk.INSTANCE)
        // An email identifier is attached only when the metadata email is non-empty; otherwise the
        // identity carries no identifier.
        val identity = if (deviceMetadataView.email.isNotEmpty()) {
            AnonymousIdentity.Builder().withEmailIdentifier(deviceMetadataView.email).build()
        } else {
            AnonymousIdentity.Builder().build()
        }
        Zendesk.INSTANCE.setIdentity(identity)
        val categoryIds = activity
            ?.applicationContext
            ?.resources
            ?.getStringArray(categoryIdsRes)
        // Each category entry is parsed with toLong, so a non-numeric entry throws
        // NumberFormatException; a null activity yields an empty list.
        val articlesToLoad = categoryIds?.map { it.toLong() } ?: listOf()
        // The subject uses the same format and arguments as custom field 1, so the ticket subject
        // and that field match.
        val requestActivityConfig = activity?.let {
            RequestActivity
                .builder()
                .withRequestSubject(
                    it.getString(
                        R.string.zendesk_title_app,
                        it.getString(titleRes),
                        deviceMetadataView.appVersion,
                        deviceMetadataView.coreVersion,
                    )
                )
                .withCustomFields(getZendeskAdditionalInfo(it, titleRes, deviceMetadataView))
                .withTags(getZendeskTags(it, deviceMetadataView))
                .config()
        }
        // The contact-us visibility comes from a boolean resource; the config is null when the
        // activity is null.
        val zendeskArticleConfig = activity?.let {
            it.resources?.getBoolean(contactUsVisibleRes)?.let {
                ViewArticleActivity
                    .builder()
                    .withContactUsButtonVisible(it)
                    .config()
            }
        }
        // The contact-us boolean is read again here. The help center is shown with the category
        // ids and the label names, and the request and article configs are handed on to the
        // screens it opens.
        activity?.let {
            it.resources?.getBoolean(contactUsVisibleRes)?.let { contactUsVisible ->
                HelpCenterActivity
                    .builder()
                    .withArticlesForCategoryIds(articlesToLoad)
                    .withContactUsButtonVisible(contactUsVisible)
                    .withLabelNames(
                        it.getString(
                            labelNamesRes
                        )
                    )
                    .show(it, requestActivityConfig, zendeskArticleConfig)
            }
        }
    }
}
