package app.analytics

/** Value types of [AnalyticsConfig.ParamKey.DEVICE_TYPE]. */
sealed class ArchiveInteractor(val label: String) {
    /**
     * The label strings are the values sent as DeviceType.
     */
    object Mobile : ArchiveInteractor("Mobile")
    object Tablet : ArchiveInteractor("Tablet")
}
