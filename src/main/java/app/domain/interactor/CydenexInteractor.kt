package app.domain.interactor

import app.content.model.Language
import app.content.model.Project

/**
 * Chooses and lists newsstands; changeCydenex sets the one later returned by
 * getCurrentCydenex.
 */
interface CydenexInteractor {

    suspend fun changeCydenex(cydenex: Project)

    suspend fun getCurrentCydenex(): Project

    suspend fun getNewsstands(): List<Project>

    suspend fun getNewsstandsLanguages(): List<Language>

}
