/*
 * Pager adapter that builds one fragment per key in fragmentKeys and remembers, per key, the
 * position and fragment it created, so callers can look them up by key or by position. getItem
 * fills that map as pages are built, and restore refills it from the FragmentManager when the map
 * is empty. isCompleted reports whether every key has an entry.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.issue.injection.StorefrontFragmentFactory
import com.calnovo.baseapplication.common.presentation.story.view.state.FeaturedArticlesFragment
import app.presenter.injection.newInstanceOfSearchFragment
import app.reader.injection.newInstanceOfSettingsFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.newInstanceOfLibraryFragment

class HomeFragmentAdapter(private var fragmentManager: FragmentManager,
                          private val fragmentKeys: List<FragmentKey>) :
        FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Maps each key to its (position, fragment); equal keys, such as two Explore(true), share one
     * entry.
     */
    private val fragmentsReferenceMap = HashMap<FragmentKey, Pair<Int, Fragment>>()

    sealed class FragmentKey {
        object StorefrontKey : FragmentKey()
        object LibraryKey : FragmentKey()
        object SearchKey : FragmentKey()
        object SettingsKey : FragmentKey()
        data class Explore(val isLatestNews: Boolean) : FragmentKey()
    }

    override fun getCount() = fragmentKeys.size

    fun getFragment(key: FragmentKey): Fragment? = fragmentsReferenceMap[key]?.second

    override fun getItem(position: Int): Fragment {
        val key = fragmentKeys[position]
        val fragment = when (key) {
            is FragmentKey.StorefrontKey -> StorefrontFragmentFactory.newInstanceOfStorefrontFragment()
            is FragmentKey.Explore -> FeaturedArticlesFragment.newInstance(key.isLatestNews)
            is FragmentKey.LibraryKey -> newInstanceOfLibraryFragment()
            is FragmentKey.SearchKey -> newInstanceOfSearchFragment()
            is FragmentKey.SettingsKey -> newInstanceOfSettingsFragment()
        }
        fragmentsReferenceMap[key] = Pair(position, fragment)
        // With keys [Storefront, Library, Search], calls at 0 and 1 leave the map at size 2; the
        // call at 2 makes it 3 and triggers one notifyDataSetChanged.
        if (fragmentsReferenceMap.size == fragmentKeys.size) notifyDataSetChanged()
        return fragment
    }

    fun getPosition(key: FragmentKey): Int? = fragmentsReferenceMap[key]?.first
    fun isCompleted() = fragmentKeys.size == fragmentsReferenceMap.size

    fun restore() {
        if (fragmentsReferenceMap.isEmpty()) {
            // Pairs the key at index i with the manager's i-th fragment, skipping keys beyond the
            // manager's fragment count.
            fragmentKeys.withIndex().forEach {
                if (fragmentManager.fragments.size > it.index) fragmentsReferenceMap.put(it.value, Pair(it.index, fragmentManager.fragments[it.index]))
            }
        }
    }

    /**
     * Scans the entries linearly for one whose stored position matches index.
     */
    fun getFragment(index: Int): Fragment? {
        if (fragmentsReferenceMap.isEmpty()) return null
        // Returns null if the map is non-empty but holds no fragment at this
        // index.
        return fragmentsReferenceMap.values.firstOrNull { it.first == index }?.second
    }
}
