/*
 * Pages through one issue's items, creating one fragment per entry in the full item list. The
 * constructor copies that list and sorts the stories and ads into separate lists. Each page can
 * then be told its index among items of its own kind and how many such items there are. getItem
 * chooses the fragment by the item's runtime type, testing the branches in order, so the first
 * match wins.
 */
package com.calnovo.sdk.presentation.reader.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.calnovo.sdk.presentation.reader.model.ArticleViewItem
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.CoverImageViewItem
import com.calnovo.sdk.presentation.reader.model.PreviewArticleViewItem
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.model.ThankYouViewItem
import com.calnovo.sdk.presentation.reader.view.fragment.newInstanceOfImageFragment
import com.calnovo.sdk.presentation.reader.view.fragment.newInstanceOfAdFragment
import com.calnovo.sdk.presentation.reader.view.fragment.newInstanceOfStoryViewFragment
import com.calnovo.sdk.presentation.reader.view.fragment.newInstanceOfThankYouForReadingFragment

/**
 * This is the adapter used to display a particular issue stories.
 */
class HtmlReaderFragmentPagerAdapter(
    fm: FragmentManager,
    stories: ArrayList<BaseStoryViewItem>
) : FragmentStatePagerAdapter(fm) {

    /**
     * Copies the caller's list, so later changes to that list do not alter the page count.
     */
    private val all: ArrayList<BaseStoryViewItem> = ArrayList(stories)
    /**
     * This field shadows the constructor parameter of the same name, which is why init writes
     * through this.stories.
     */
    private val stories: ArrayList<BaseStoryViewItem> = ArrayList()
    private val ads: ArrayList<BaseStoryViewItem> = ArrayList()

    init {
        // Any item that is neither a StoryViewItem nor a StoryAdViewItem is left out of both
        // sub-lists but still gets a page.
        all.forEach {
            when (it) {
                is StoryViewItem -> this.stories.add(it)
                is StoryAdViewItem -> this.ads.add(it)
            }
        }
    }

    /**
     * The count comes from the full list, so cover, ad and thank-you items each take a page.
     */
    override fun getCount() = all.size

    /**
     * This is the implementation to display different fragments depending on position
     */
    override fun getItem(position: Int): Fragment =
        when {
            all[position] is CoverImageViewItem -> all[position].let {
                newInstanceOfImageFragment(it as CoverImageViewItem)
            }
            // Ads are numbered among ads only. For all = [cover, storyA, adX, storyB, adY],
            // position 4 gives ads.indexOf(adY) = 1 with an ads.size of 2.
            all[position] is StoryAdViewItem -> ads.indexOf(all[position]).let { index ->
                newInstanceOfAdFragment(index, ads.size, all[position] as StoryAdViewItem)
            }
            all[position] is StoryViewItem -> stories.indexOf(all[position]).let { index ->
                newInstanceOfStoryViewFragment(index, stories.size, all[position])
            }
            // Articles and previews take their index from the stories list, and indexOf returns -1
            // for an item that list does not hold.
            all[position] is ArticleViewItem -> stories.indexOf(all[position]).let { index ->
                newInstanceOfStoryViewFragment(index,
                    stories.size, all[position])
            }
            all[position] is PreviewArticleViewItem -> stories.indexOf(all[position]).let { index ->
                newInstanceOfStoryViewFragment(index,
                    stories.size, all[position])
            }
            // The thank-you page takes its publication and issue ids from the first item, not from
            // its own item.
            all[position] is ThankYouViewItem -> newInstanceOfThankYouForReadingFragment(all[0].publicationId,
                all[0].issueId)
            else -> stories.indexOf(all[position]).let { index ->
                newInstanceOfStoryViewFragment(index, stories.size, all[position])
            }
        }

    /**
     * Returns null for any page that does not hold a StoryViewItem, and throws for a position
     * outside the list.
     */
    fun getStory(position: Int): StoryViewItem? =
        if (all[position] is StoryViewItem)
            (all[position] as? StoryViewItem)
        else
            null
}
