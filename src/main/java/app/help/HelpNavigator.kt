/*
 * Declares the single help entry point: given resource ids and device metadata, it opens help on a
 * ScreenCloser.
 */
package app.help

import app.payments.model.DeviceMetadataView
import app.ui.screen.ScreenCloser

public interface HelpNavigator : ScreenCloser {
    fun navigateToHelp(
        labelNamesRes: Int,
        urlRes: Int,
        titleRes: Int,
        appIdRes: Int,
        oauthClientIdRes: Int,
        categoryIdsRes: Int,
        contactUsVisibleRes: Int,
        deviceMetadataView: DeviceMetadataView,
    )
}
