/*
 * Fragment-scoped graph whose only method fills a TextToolsDialogFragment's injectable members.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.dagger.PerFragment
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment

@PerFragment
interface TextToolsDialogComponent {

    fun inject(textToolsDialogFragment: TextToolsDialogFragment)
}
