/*
 * Feeds the onboarding pager. Each position gets a new fragment whose texts and image travel in
 * its arguments, while the colours stay in the adapter's list. Only the page on screen is resumed.
 * Fragments for pages out of view may be destroyed with their state saved, then rebuilt from the
 * same arguments.
 */
package com.shared.onboarding.presentation.view.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.audiencemedia.app501.R
import com.shared.onboarding.presentation.model.OnboardingPage

/**
 * One fragment per onboarding page; the pages' colours are read back through [getPage] by the
 * activity that blends the background while swiping.
 */
class OnboardingPagerAdapter(fragmentManager: FragmentManager, private val pages: List<OnboardingPage>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Throws for a position outside the list.
     */
    fun getPage(position: Int): OnboardingPage = pages[position]

    override fun getCount() = pages.size

    override fun getItem(position: Int): Fragment = OnboardingPageFragment().apply {
        val page = pages[position]
        // Passed as arguments rather than constructor fields, so a fragment the system recreates
        // still finds its data.
        arguments = Bundle().apply {
            putString(ARG_TITLE, page.title)
            putString(ARG_SUBTITLE, page.subtitle)
            putInt(ARG_IMAGE, page.imageRes)
        }
    }

    /**
     * Shows one page's artwork, title and subtitle.
     */
    class OnboardingPageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = inflater.inflate(R.layout.fragment_onboarding_page, container, false)
            // Throws if the fragment was made without arguments, so it must come from getItem.
            val args = requireArguments()
            // The safe calls skip any view the layout lacks.
            view.findViewById<ImageView>(R.id.onboarding_page_image)?.setImageResource(args.getInt(ARG_IMAGE))
            view.findViewById<TextView>(R.id.onboarding_page_title)?.text = args.getString(ARG_TITLE)
            view.findViewById<TextView>(R.id.onboarding_page_subtitle)?.text = args.getString(ARG_SUBTITLE)
            return view
        }
    }

    private companion object {
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_SUBTITLE = "ARG_SUBTITLE"
        const val ARG_IMAGE = "ARG_IMAGE"
    }
}
