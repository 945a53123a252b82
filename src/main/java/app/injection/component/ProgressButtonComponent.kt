/*
 * Declares one method that fills a ProgressButton's injectable members.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button.ProgressButton

interface ProgressButtonComponent {

    fun inject(progressButton: ProgressButton)
}
