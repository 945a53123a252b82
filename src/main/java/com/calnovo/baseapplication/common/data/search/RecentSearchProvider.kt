/*
 * Sets up the platform's recent-search suggestions, storing only query strings under an authority
 * read from string resources at creation.
 */
package com.calnovo.baseapplication.common.data.search

import android.content.SearchRecentSuggestionsProvider
import com.audiencemedia.app501.R

class RecentSearchProvider : SearchRecentSuggestionsProvider() {
    override fun onCreate(): Boolean {
        val authority = context?.applicationContext?.getString(R.string.search_authority)
        setupSuggestions(authority, DATABASE_MODE_QUERIES)
        return super.onCreate()
    }
}
