package com.calnovo.sdk

/**
 * What the reader SDK needs to reach the backend: the OAuth client, the project (cydenex) and
 * application it reads for, and the host.
 */
class CalnovoApiConfiguration(
    val clientId: String,
    val clientSecret: String,
    val cydenexId: Int,
    val applicationId: Int,
    val projectId: Int,
    val host: String
)
