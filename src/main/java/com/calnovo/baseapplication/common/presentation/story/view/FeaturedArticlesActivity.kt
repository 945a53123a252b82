/*
 * Hosts FeaturedArticlesFragment on a screen with the app toolbar. onCreate inflates the layout
 * and configures the toolbar. It then places a fragment built by newInstance(false) into
 * fragment_container.
 */
package com.calnovo.baseapplication.common.presentation.story.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.audiencemedia.app501.R.id as ViewIds
import app.ui.ext.replace
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.story.view.state.FeaturedArticlesFragment
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.common.presentation.view.ViewMarker

class FeaturedArticlesActivity : AppCompatActivity(), ViewMarker {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_featured_list)
        setupToolbar()

        supportFragmentManager.replace(
            containerViewId = R.id.fragment_container,
            fragment = FeaturedArticlesFragment.newInstance(false)
        )
    }

    private fun setupToolbar() {
        // The toolbar is looked up inside toolbar_container, not across the whole layout. It is
        // then attached to this activity with the home button and title shown, titled with the
        // explore_magazines string.
        findViewById<View>(ViewIds.toolbar_container).findViewById<CalnovoToolbar>(R.id.toolbar)
            .apply {
                attachToActivity(this@FeaturedArticlesActivity)
                setHomeButtonEnabled(true)
                setTitleVisible(true)
                title = getString(R.string.explore_magazines)
            }
    }
}
