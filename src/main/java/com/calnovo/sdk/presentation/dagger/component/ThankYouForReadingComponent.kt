/*
 * Fragment-scoped graph that fills a ThankYouForReadingFragment and exposes its presenter, typed
 * as the contract's ViewActions, through presenter().
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.dagger.PerFragment
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract
import com.calnovo.sdk.presentation.reader.view.fragment.ThankYouForReadingFragment

@PerFragment
interface ThankYouForReadingComponent {

    fun inject(fragment: ThankYouForReadingFragment)

    fun presenter(): ThankYouForReadingContract.ViewActions
}
