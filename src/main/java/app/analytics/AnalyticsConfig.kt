/*
 * Holds the shared identifier values that the AnalyticsTracker setters write, and turns them into
 * the base attribute map for screen, click and action events through toMap, keyed by ParamKey
 * labels.
 */
package app.analytics

/** Configuration values added to tracked screen, click and action events */
object AnalyticsConfig {
  var userId: String = ""
  var cydenexId: String = ""
  var projectId: String = ""
  var applicationId: String = ""
  var deviceType: ArchiveInteractor? = null
  var remoteIdentifier: String = ""

  fun toMap(): HashMap<String, String> = HashMap<String, String>().apply {
    put(ParamKey.USER_ID.label, userId)
    put(ParamKey.CYDENEX_ID.label, cydenexId)
    put(ParamKey.PROJECT_ID.label, projectId)
    put(ParamKey.APPLICATION_ID.label, applicationId)
    // DeviceType is left out until a device type is set, which happens in
    // AnalyticsTracker.initialize; the other five keys are always present, even with empty values.
    deviceType?.let { put(ParamKey.DEVICE_TYPE.label, it.label) }
    put(ParamKey.REMOTE_IDENTIFIER.label, remoteIdentifier)
  }

  enum class ParamKey(val label: String) {
    USER_ID("UserId"),
    CYDENEX_ID("CydenexId"),
    PROJECT_ID("ProjectId"),
    APPLICATION_ID("ApplicationId"),
    DEVICE_TYPE("DeviceType"),
    REMOTE_IDENTIFIER("RemoteIdentifier")
  }
}
