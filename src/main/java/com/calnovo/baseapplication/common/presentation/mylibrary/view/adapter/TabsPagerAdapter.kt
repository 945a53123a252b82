/*
 * Backs a view pager with a fixed array of edit-mode fragments, one page each, titled from a
 * parallel tabs array. The page count comes from fragments, so tabs needs at least that many
 * entries.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calnovo.baseapplication.common.presentation.common.view.actionmode.BaseEditModeFragment

class TabsPagerAdapter(
    fragmentManager: FragmentManager,
    private val tabs: Array<String>,
    private val fragments: Array<BaseEditModeFragment?>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): BaseEditModeFragment {
        // Fails with an exception if this slot still holds null.
        return fragments[position]!!
    }

    override fun getPageTitle(position: Int): String {
        return tabs[position]
    }
}
