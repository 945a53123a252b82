/*
 * Maps a stored language row to the domain Language, carrying over only its code.
 */
package com.calnovo.baseapplication.common.data.database.mapper.mapping

import com.calnovo.baseapplication.common.data.database.model.LanguageTable

import app.content.model.Language

class LanguageMapper {

    fun mapToDomain(data: LanguageTable): Language {
        return Language(
            code = data.code
        )
    }
}
