/*
 * Shows one issue's cover image full screen under a toolbar titled with the publication name. Both
 * values come from intent extras that are read lazily on first use. onCreate inflates the layout
 * before setData and setToolbar look up their views.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import android.widget.ImageView
import app.core.base.common.presentation.screen.activity.SimpleBaseActivity
import app.ui.common.toUri
import com.audiencemedia.app501.R
import com.calnovo.common.presentation.view.CalnovoToolbar
import app.ui.common.loadSource

class IssueCoverActivity : SimpleBaseActivity() {

    private lateinit var toolbar: CalnovoToolbar

    /**
     * Lazy, so a missing extra throws NullPointerException only on first access, which happens in
     * setToolbar.
     */
    private val publicationName: String by lazy {
        intent?.extras?.getString("COVER_EXTRA_PUBLICATION_NAME")!!
    }

    private val issueCoverImage: String by lazy {
        intent?.extras?.getString("COVER_EXTRA_ISSUE_COVER_IMAGE")!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViews()
        setData()
    }

    private fun getViews() {
        setContentView(R.layout.activity_issue_cover)
        setToolbar()
    }

    private fun setData() {
        findViewById<ImageView>(R.id.cover_imageview)?.let {
            it.loadSource(issueCoverImage.toUri())
        }
    }

    private fun setToolbar() {
        // Assigned to a non-null type, so the layout must contain R.id.toolbar.
        toolbar = findViewById(R.id.toolbar)
        toolbar.run {
            attachToActivity(this@IssueCoverActivity)
            isHomeButtonEnabled = true
            isTitleVisible = true
            title = publicationName
        }
    }
}
