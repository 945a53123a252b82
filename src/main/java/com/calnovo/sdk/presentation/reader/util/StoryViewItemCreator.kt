/*
 * Builds the reader's page items (cover, story, ad and thank-you) for one issue from its database
 * rows. The builders are function-typed properties, so they can be passed around as values. They
 * share only the injected FileSystemRepository, which is used to resolve where the cover image is
 * stored locally. Ads attached to a story are split by comparing each ad's index with the story's
 * own index: ads with a lower index come before the story, and ads with a higher index come after
 * it.
 */
package com.calnovo.sdk.presentation.reader.util

import com.calnovo.sdk.data.database.entity.AdsTable
import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.CoverImageViewItem
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.model.ThankYouViewItem

import java.io.File
import java.net.URL

/**
 * Story id given to cover and thank-you items, since neither belongs to a single story.
 */
private const val NO_STORY_ID = 0

class StoryViewItemCreator(private val fileSystemRepository: FileSystemRepository) {

    /**
     * The cover item carries both the path where the cover is expected inside the issue directory
     * and the original cover URL string.
     */
    val createCoverViewItem: (IssueInformation, StoriesTable) -> BaseStoryViewItem =
        { issueInfo, storyTable ->
            CoverImageViewItem(
                issueInfo.publicationId, issueInfo.issueId, NO_STORY_ID,
                getLocalCoverImagePath(storyTable.issue.coverImage, issueInfo),
                storyTable.issue.coverImage
            )
        }

    /**
     * The PDF page is found by the story's database id, not by storyId. When no StoryPdfTable
     * matches, pageIndex and pageId are null. The isShared flag becomes isCompleted.
     */
    val createStoryViewItem:
                (IssueInformation, StoriesTable, List<StoryPdfTable>, Boolean) -> BaseStoryViewItem =
        { issueInfo: IssueInformation, storyTable: StoriesTable,
          storyPdfTables: List<StoryPdfTable>, isShared: Boolean ->
            val storyPageTable = getStoryPageTableById(storyTable.id, storyPdfTables)

            StoryViewItem(
                _publicationId = issueInfo.publicationId,
                _issueId = issueInfo.issueId,
                _storyId = storyTable.storyId,
                storyDBId = storyTable.id,
                pageIndex = storyPageTable?.index,
                pageId = storyPageTable?.id,
                storyIndex = storyTable.index,
                storyThumbnail = storyTable.thumbnail,
                isCompleted = isShared,
                storyName = storyTable.title
            )
        }

    val createThankYouViewItem: (IssueInformation) -> BaseStoryViewItem =
        {
            ThankYouViewItem(
                it.publicationId,
                it.issueId,
                NO_STORY_ID
            )
        }

    /**
     * The ad item takes the storyId of the story whose ad list it came from.
     */
    val createAdViewItem: (IssueInformation, StoriesTable, AdsTable) -> BaseStoryViewItem =
        { issueInfo, storyTable, adTable ->
            StoryAdViewItem(
                _publicationId = issueInfo.publicationId,
                _issueId = issueInfo.issueId,
                _storyId = storyTable.storyId,
                adId = adTable.adId,
                dbAdId = adTable.id,
                adIndex = adTable.index,
                url = adTable.url,
                folio = adTable.folio
            )
        }

    /**
     * Joins the issue directory with the file name taken from the cover URL. URL() throws
     * MalformedURLException if the cover string is not a valid URL.
     */
    private val getLocalCoverImagePath: (String, IssueInformation) -> String =
        { coverImage, issueInfo ->
            val issueDir = fileSystemRepository.getIssueDir(
                issueInfo.publicationId,
                issueInfo.issueId
            )
            File(issueDir, fileSystemRepository.getFileNameFromUrl(URL(coverImage))).toString()
        }

    /**
     * Returns the page of the first entry whose story id equals id, or null when the list is empty
     * or nothing matches.
     */
    private fun getStoryPageTableById(
        id: Int,
        storyPdfTableList: List<StoryPdfTable>
    ): PdfTable? =
        storyPdfTableList.find { it.story.id == id }?.page

    /**
     * Keeps ads whose index is lower than the story's index, in stored order. Null or empty ads
     * give an empty list. Example: story index 5 with ads at 3 and 7 gives only the ad at 3.
     */
    fun createBeforeAdViewItemList(
        issueInfo: IssueInformation,
        storyTable: StoriesTable
    ): List<BaseStoryViewItem> {
        val beforeAdViewItemList = mutableListOf<BaseStoryViewItem>()
        storyTable.ads?.let {
            if (it.isNotEmpty()) {
                it.forEach { ad ->
                    if (ad.index < storyTable.index) {
                        beforeAdViewItemList.add(
                            createAdViewItem(issueInfo, storyTable, ad)
                        )
                    }
                }
            }
        }
        return beforeAdViewItemList
    }

    /**
     * Same walk as the before-list but keeps higher indexes, so story index 5 with ads at 3 and 7
     * gives only the ad at 7. An ad whose index equals the story's index appears in neither list.
     */
    fun createAfterAdViewItemList(
        issueInfo: IssueInformation,
        storyTable: StoriesTable
    ): List<BaseStoryViewItem> {
        val afterAdViewItemList = mutableListOf<BaseStoryViewItem>()
        storyTable.ads?.let {
            if (it.isNotEmpty()) {
                it.forEach { ad ->
                    if (ad.index > storyTable.index) {
                        afterAdViewItemList.add(
                            createAdViewItem(issueInfo, storyTable, ad)
                        )
                    }
                }
            }
        }
        return afterAdViewItemList
    }
}
