package com.calnovo.baseapplication.common.data.database.mapper.mapping

import com.calnovo.baseapplication.common.data.database.model.CategoryTable

import app.content.model.CategoryEntity

class CategoriesMapper {

    /**
     * Stored columns to domain fields: categoryId (the backend's id) becomes id, name and image
     * stay.
     */
    fun mapToDomain(data: CategoryTable): CategoryEntity {
        return CategoryEntity(
            id = data.categoryId,
            name = data.name,
            image = data.image
        )
    }
}
