package com.calnovo.baseapplication.common.data.database.mapper.mapping

import com.calnovo.baseapplication.common.data.database.model.CategoryTable

import app.content.model.CategoryEntity

class CategoriesMapper {

    /**
     * The stored backend id (remoteId) becomes the domain id; name and image carry over.
     */
    fun mapToDomain(data: CategoryTable): CategoryEntity {
        return CategoryEntity(
            id = data.remoteId,
            name = data.name.orEmpty(),
            image = data.image.orEmpty()
        )
    }
}
