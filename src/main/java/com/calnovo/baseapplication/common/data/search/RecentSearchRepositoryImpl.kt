/*
 * Supplies the recent-search mode and authority, and clears the saved search history through the
 * platform's SearchRecentSuggestions.
 */
package com.calnovo.baseapplication.common.data.search

import android.content.Context
import android.content.SearchRecentSuggestionsProvider
import android.provider.SearchRecentSuggestions
import app.search.history.RecentSearch
import com.audiencemedia.app501.R

/**
 * The recent searches kept by [RecentSearchProvider]: the same authority and mode it sets up with.
 */
class RecentSearchRepositoryImpl(private val context: Context) : RecentSearch {

    override fun getRecentSearchMode(): Int = SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES

    override fun getRecentSearchAuthority(): String = context.getString(R.string.search_authority)

    override fun clearRecentSearchHistory() {
        // A new SearchRecentSuggestions is built on each call from the two getters, so both
        // getters must keep matching the provider's setup.
        SearchRecentSuggestions(context, getRecentSearchAuthority(), getRecentSearchMode()).clearHistory()
    }
}
