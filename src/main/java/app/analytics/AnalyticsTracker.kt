/*
 * Fans analytics calls out to registered trackers, grouped into lists by the tracker interfaces
 * each one implements. initialize must run first: before it, addTracker, the setters and every
 * track call return without doing anything. Screen, click and action calls build one merged map
 * from AnalyticsConfig values, then device attributes, then caller attributes. Later puts win, so
 * a caller key replaces a config key of the same name. Non-fatal, purchase and properties calls
 * pass their arguments through unchanged. The many wrapper names at the end all route into these
 * same calls.
 */
package app.analytics

import android.app.Application
import com.audiencemedia.app501.R
import app.analytics.tracker.ActionTracker
import app.analytics.tracker.ClickTracker
import app.analytics.tracker.NonFatalTracker
import app.analytics.tracker.PropertiesTracker
import app.analytics.tracker.PurchaseTracker
import app.analytics.tracker.ScreenTracker
import app.analytics.tracker.Tracker
import e.i.a.d.model.PurchaseItem

object AnalyticsTracker {
  /**
   * Only addTracker fills these lists, and nothing here removes entries, so a tracker stays
   * registered for the life of the process.
   */
  private val screenTrackers = mutableListOf<ScreenTracker>()
  private val clickTrackers = mutableListOf<ClickTracker>()
  private val actionTrackers = mutableListOf<ActionTracker>()
  private val purchaseTrackers = mutableListOf<PurchaseTracker>()
  private val nonFatalTrackers = mutableListOf<NonFatalTracker>()
  private val propertiesTrackers = mutableListOf<PropertiesTracker>()
  /**
   * Only initialize sets this. Every method that reads it checks initialized first, so it is never
   * read before it is set.
   */
  private lateinit var application: Application
  private var initialized = false

  private fun logConfig() {
    // The message is built but not written anywhere
    AnalyticsConfig.toMap().forEach { val message = "ConfKey ${it.key} = ${it.value}" }
  }

  /**
   * This runs once, from initialize, so the stored device type does not follow later resource
   * changes.
   */
  private fun configureDeviceType(application: Application) {
    val interactor = if (application.resources.getBoolean(R.bool.is_tablet)) {
      ArchiveInteractor.Tablet
    } else {
      ArchiveInteractor.Mobile
    }
    AnalyticsConfig.deviceType = interactor
  }

  /**
   * The checks are separate ifs rather than else-ifs, so a tracker implementing both ScreenTracker
   * and ClickTracker joins both lists. Adding the same instance twice makes it receive every event
   * twice. A tracker added before initialize is dropped, not queued.
   */
  fun addTracker(tracker: Tracker) {
    if (!initialized) return

    if (tracker is ScreenTracker) screenTrackers.add(tracker)
    if (tracker is ClickTracker) clickTrackers.add(tracker)
    if (tracker is ActionTracker) actionTrackers.add(tracker)
    if (tracker is PurchaseTracker) purchaseTrackers.add(tracker)
    if (tracker is NonFatalTracker) nonFatalTrackers.add(tracker)
    if (tracker is PropertiesTracker) propertiesTrackers.add(tracker)
  }

  fun initialize(application: Application) {
    // Later calls keep the first Application and device type.
    if (initialized) return

    AnalyticsTracker.application = application
    configureDeviceType(application)
    initialized = true
  }

  /**
   * Ids are stored as decimal strings, so 42 becomes "42" in the attribute map.
   */
  fun setApplicationId(id: Int) {
    if (initialized) {
      AnalyticsConfig.applicationId = id.toString()
    }
  }

  fun setCydenexId(id: Int) {
    if (initialized) {
      AnalyticsConfig.cydenexId = id.toString()
    }
  }

  fun setProjectId(id: Int) {
    if (initialized) {
      AnalyticsConfig.projectId = id.toString()
    }
  }

  fun setRemoteIdentifier(remoteIdentifier: String) {
    if (initialized) {
      AnalyticsConfig.remoteIdentifier = remoteIdentifier
    }
  }

  fun setUserId(id: Long) {
    if (initialized) {
      AnalyticsConfig.userId = id.toString()
    }
  }

  @JvmOverloads
  fun trackAction(actionName: String, attributes: Map<String, String>? = null) {
    if (!initialized) return

    // The merge order lets callers override config. For example, passing "UserId" to "guest" sends
    // "guest" in place of the stored user id.
    val fullAttributes = HashMap<String, String>().apply {
      putAll(AnalyticsConfig.toMap())
      // Device attributes are read on each call, so the orientation reflects the configuration at
      // the moment of the event.
      putAll(DeviceAttributes.attributes(application))
      attributes?.let { putAll(it) }
    }
    // Every action tracker gets the same map instance.
    actionTrackers.forEach { it.trackAction(actionName, fullAttributes) }
    logConfig()
  }

  @JvmOverloads
  fun trackClick(clickName: String, attributes: Map<String, String>? = null) {
    if (!initialized) return

    val fullAttributes = HashMap<String, String>().apply {
      putAll(AnalyticsConfig.toMap())
      putAll(DeviceAttributes.attributes(application))
      attributes?.let { putAll(it) }
    }
    clickTrackers.forEach { it.trackClick(clickName, fullAttributes) }
    logConfig()
  }

  /**
   * Unlike the screen, click and action calls, this adds no config or device attributes.
   */
  fun trackNonFatal(tag: String, message: String, throwable: Throwable?) {
    if (!initialized) return

    nonFatalTrackers.forEach { it.trackNonFatal(tag, message, throwable) }
    logConfig()
  }

  fun trackProperties() {
    if (!initialized) return

    propertiesTrackers.forEach { it.trackProperties() }
    logConfig()
  }

  fun trackPurchase(eventName: String, purchaseItem: PurchaseItem) {
    if (!initialized) return

    purchaseTrackers.forEach { it.trackPurchase(eventName, purchaseItem) }
    logConfig()
  }

  @JvmOverloads
  fun trackScreen(screenGroup: String, screenName: String, screenAttributes: Map<String, String>? = null) {
    if (!initialized) return

    val fullAttributes = HashMap<String, String>().apply {
      putAll(AnalyticsConfig.toMap())
      putAll(DeviceAttributes.attributes(application))
      screenAttributes?.let { putAll(it) }
    }
    screenTrackers.forEach { it.trackScreen(screenGroup, screenName, fullAttributes) }
    logConfig()
  }

  /**
   * The UserId key stays in later maps, with an empty value.
   */
  fun clearUserId() {
    if (initialized) {
      AnalyticsConfig.userId = ""
    }
  }

  /**
   * Events are actions: they go to the action trackers with the same merged attributes. Entries
   * with a null value are left out.
   */
  @JvmStatic
  @JvmOverloads
  fun trackEvent(eventName: String, params: Map<String, String?>? = null) =
    trackAction(eventName, params?.filterValues { it != null }?.mapValues { it.value!! })

  /**
   * Trackers send each event at once, so an urgent event takes the same path as any other.
   */
  fun trackUrgentEvent(eventName: String, params: Map<String, String?>) = trackEvent(eventName, params)

  /**
   * This only stores the identifier, and nothing is sent. Later screen, click and action events
   * carry it.
   */
  fun trackRemoteIdentifier(remoteIdentifier: String) = setRemoteIdentifier(remoteIdentifier)

  /**
   * Called on sign-out: drops the user id so later events carry no user.
   */
  fun flushEvents() = clearUserId()

  /* Other names callers use for the calls above. */
  val instance: AnalyticsTracker get() = this
  fun track(actionName: String, attributes: Map<String, String>) = trackAction(actionName, attributes)
  fun trackWithParams(actionName: String, attributes: Map<String, String>) = trackAction(actionName, attributes)
  fun trackScreenView(screenGroup: String, screenName: String) = trackScreen(screenGroup, screenName)
  /**
   * Without params, the action carries only the config and device attributes.
   */
  fun logEvent(eventName: String) = trackEvent(eventName)
  fun logClick(clickName: String) = trackClick(clickName)
  fun logError(tag: String, message: String, throwable: Throwable?) = trackNonFatal(tag, message, throwable)

  /**
   * These are forwarders for Java callers, and the annotated ones are exposed as static methods.
   * Each one forwards to the matching AnalyticsTracker call.
   */
  object AnalyticsEvents {
    // A null message is sent as an empty string, because trackNonFatal takes a non-null message.
    @JvmStatic fun logError(tag: String, message: String?, throwable: Throwable?) =
      trackNonFatal(tag, message ?: "", throwable)
    @JvmStatic fun trackEvent(eventName: String) = AnalyticsTracker.trackEvent(eventName)
    @JvmStatic fun trackAction(actionName: String) = AnalyticsTracker.trackAction(actionName)
    @JvmStatic fun trackActionWithParams(actionName: String, params: Map<String, String>) = AnalyticsTracker.trackAction(actionName, params)
    fun track(actionName: String, params: Map<String, String>) = AnalyticsTracker.trackAction(actionName, params)
    fun trackClickEvent(clickName: String, params: Map<String, String>) = trackClick(clickName, params)
    fun trackButtonClickEvent(clickName: String, params: Map<String, String>) = trackClick(clickName, params)
    fun trackScreen(screenGroup: String, screenName: String, params: Map<String, String>? = null) =
      AnalyticsTracker.trackScreen(screenGroup, screenName, params)
    fun setDefaultTrackProperties() = trackProperties()
  }
}
