package app.analytics

import android.app.Application
import android.content.res.Configuration

/** Device attributes added to tracked screen, click and action events */
object DeviceAttributes {
  /**
   * Read on every call, so each event reflects the orientation at that moment.
   */
  fun attributes(application: Application): HashMap<String, String> {
    val configuration = application.resources.configuration
    val orientation = when (configuration.orientation) {
      // Anything other than portrait, including an undefined orientation, is reported as
      // landscape.
      Configuration.ORIENTATION_PORTRAIT -> AppContextModule.Portrait
      else -> AppContextModule.Landscape
    }

    return hashMapOf<String, String>().apply {
      put(DeviceAttribute.DEVICE_ORIENTATION.label, orientation.label)
    }
  }

  /** Keys of the device attributes */
  enum class DeviceAttribute(val label: String) {
    DEVICE_ORIENTATION("DeviceOrientation")
  }
}
