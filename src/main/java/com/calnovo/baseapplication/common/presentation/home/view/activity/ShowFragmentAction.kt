/*
 * Callable that, when invoked, asks the given HomeActivity to show the fragment for its key.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity

import android.view.MenuItem

internal class ShowFragmentAction(private val key: HomeFragmentAdapter.FragmentKey, private val homeActivity: HomeActivity,
                                  private val item: MenuItem) : () -> Unit {
    override fun invoke() {
        homeActivity.showFragment(key)
    }
}
