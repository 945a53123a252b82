package app.analytics

/**
 * The label strings are the values sent as DeviceOrientation.
 */
sealed class AppContextModule(val label: String) {
    object Portrait : AppContextModule("Portrait")
    object Landscape : AppContextModule("Landscape")
}
