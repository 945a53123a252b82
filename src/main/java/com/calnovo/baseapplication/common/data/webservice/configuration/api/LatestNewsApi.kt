/*
 * Fetches a news list from a caller-supplied URL with a limit query, returning the body unwrapped.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.catalog.dto.LatestsNewsListDto
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface LatestNewsApi {
    @GET
    suspend fun getLatestNews(@Url url: String, @Query("limit") limit: Int): LatestsNewsListDto
}
