/*
 * Maps catalog DTOs into content model objects: categories become CategoryEntity, catalog entries
 * become Project, and table-of-contents entries become one IssueToc. Every function is stateless
 * and builds a fresh list in input order, with one output item per input item. The list overload
 * of transformCydenexInfo calls the single-item overload for each element, and transformCategories
 * does the same with transformCategory.
 */
package com.calnovo.baseapplication.common.data.webservice.mapper

import app.catalog.dto.CatalogDto
import app.catalog.dto.CategoryDto
import app.catalog.dto.TocEntry
import app.content.model.CategoryEntity
import app.content.model.IssueToc
import app.content.model.IssueTocInformation
import app.content.model.Project

object NewsstandsApiConverter {

    private fun transformCategory(category: CategoryDto): CategoryEntity {
        return CategoryEntity(id = category.id, name = category.name, image = category.image)
    }

    /**
     * An empty input gives an empty list, and duplicate categories are kept as separate entries.
     */
    fun transformCategories(data: List<CategoryDto>): List<CategoryEntity> {
        val categories = mutableListOf<CategoryEntity>()
        data.forEach { categories.add(transformCategory(category = it)) }
        return categories
    }

    /**
     * The catalog type and internalName fields are carried over unchanged.
     */
    fun transformCydenexInfo(data: CatalogDto) = Project(
        id = data.id,
        projectId = data.projectId,
        type = data.type,
        name = data.name,
        internalName = data.internalName,
        catalogId = data.catalogId,
        currencyCode = data.currencyCode,
        localeCode = data.localeCode,
        languageCode = data.languageCode
    )

    /**
     * Builds one IssueTocInformation per entry, picking landscape and portrait URLs from that
     * entry's images and turning a null excerpt into an empty string. Both image vars are assigned
     * on every pass, so no URL carries over from the previous entry.
     */
    fun transformToIssueTocList(issueTocList: List<TocEntry>): IssueToc {
        // The capacity is the input size because exactly one item is added per entry.
        val mappedIssueItems = ArrayList<IssueTocInformation>(issueTocList.size)
        var imageUrl: String
        var imageThumbUrl: String
        issueTocList.forEach {
            if (it.images.isNotEmpty()) {
                // Takes the first non-portrait image as the thumbnail; an empty string if the
                // image list has no landscape entry.
                imageThumbUrl = it.images.firstOrNull { !it.portrait }?.imageUrl ?: ""
                // Takes the first portrait image as the full image; an empty string if the image
                // list has no portrait entry.
                imageUrl = it.images.firstOrNull { it.portrait }?.imageUrl ?: ""
            } else {
                // With no images both URLs are empty strings, the same value used when one
                // orientation is missing.
                imageThumbUrl = ""
                imageUrl = ""
            }
            mappedIssueItems.add(IssueTocInformation(
                id = it.id,
                title = it.name,
                section = it.section,
                excerpt = it.excerpt ?: "",
                imageLandscape = imageThumbUrl,
                imagePortrait = imageUrl,
                readingTime = it.readingTime
            ))
        }
        // The items are set after construction, so an empty input yields an IssueToc with an empty
        // item list.
        return IssueToc().apply { items = mappedIssueItems }
    }

    /**
     * Keeps the order and length of the input, converting each element with the single-item
     * overload.
     */
    fun transformCydenexInfo(data: List<CatalogDto>): List<Project> {
        val mappedProjects: MutableList<Project> = mutableListOf()
        data.forEach { mappedProjects.add(this.transformCydenexInfo(data = it)) }
        return mappedProjects
    }
}
