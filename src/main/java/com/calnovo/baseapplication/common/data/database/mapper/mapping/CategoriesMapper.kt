package com.calnovo.baseapplication.common.data.database.mapper.mapping

import com.calnovo.baseapplication.common.data.database.model.CategoryTable

import app.content.model.CategoryEntity

class CategoriesMapper {

    /**
     * Renames stored columns to domain fields: categoryId becomes remoteId, name becomes category,
     * image becomes icon.
     */
    fun mapToDomain(data: CategoryTable): CategoryEntity {
        return CategoryEntity(
            remoteId = data.categoryId,
            category = data.name,
            icon = data.image
        )
    }
}
