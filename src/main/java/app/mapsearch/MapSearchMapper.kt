/*
 * Turns search DTOs into Issue and StoryView models through function values; the list mappers
 * apply the single-item ones, and story mapping draws on the two private extension helpers below.
 * Ids that cannot be parsed become 0.
 */
package app.mapsearch

import app.catalog.dto.ImageDto2
import app.catalog.dto.SearchPublicationDto
import app.catalog.dto.SearchStoryDto
import app.issue.detail.Issue
import app.story.model.StoryView

/**
 * Maps a search hit to its latest issue; the cydenex name comes from the publication itself. A
 * non-numeric publicationId becomes 0 rather than failing.
 */
val mapSearchPublication: (SearchPublicationDto) -> Issue = {
    Issue(
        issueId = it.latestIssue.id,
        publicationId = it.publicationId.toIntOrNull() ?: 0,
        issueName = it.latestIssue.name,
        coverImage = it.latestIssue.coverImage,
        publicationName = it.name
    )
}

val mapSearchPublications: (List<SearchPublicationDto>) -> List<Issue> = {
    it.map { dto -> mapSearchPublication(dto) }
}

val mapSearchStory: (SearchStoryDto) -> StoryView = {
    val photo = (it.siteUrl + it.image.mapImageDto())
        .let { url -> if (!url.startsWith("https://")) "https://$url" else url }
    StoryView(
        id = it.id.toIntOrNull() ?: 0,
        title = it.name,
        section = it.section,
        excerpt = it.excerpt,
        readingTime = it.readingTime,
        image = photo,
        relatedIssue = it.getIssueViewFrom()
    )
}

val mapSearchStories: (List<SearchStoryDto>) -> List<StoryView> = {
    it.map { dto ->
        mapSearchStory(dto)
    }
}

/**
 * Builds the story's related Issue from its nested issue, keeping the name and cover as given and
 * zeroing ids that cannot be parsed.
 */
private val getIssueViewFrom = fun SearchStoryDto.(): Issue {
    return Issue(
        issueId = issue.id.toIntOrNull() ?: 0,
        publicationId = issue.publicationId.toIntOrNull() ?: 0,
        issueName = issue.name,
        coverImage = issue.coverImage,
        publicationName = issue.publicationName
    )
}

/**
 * Returns the first image's URL, or null for a null or empty list.
 */
private val mapImageDto = fun List<ImageDto2>?.(): String? {
    return if (this.isNullOrEmpty()) null
    else this[0].imageUrl
}
