package com.calnovo.sdk

import app.coroutine.CalnovoCoroutineDispatchers
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository

/**
 * The started SDK: its parts, filled in by the SDK's application graph (SdkManager_MembersInjector)
 * when CalnovoPro.initialize runs.
 */
class SdkManager : CalnovoProSDK {

    lateinit var readerManager: CalnovoProReader
    lateinit var contentManager: CalnovoProContent
    lateinit var preferencesManager: CalnovoProPreferences
    lateinit var authManager: CalnovoProAuth
    lateinit var engineManager: CalnovoProEngine
    lateinit var databaseRepository: DatabaseRepository
    lateinit var userRepository: UserRepository
    lateinit var fileSystemRepository: FileSystemRepository
    lateinit var coroutineDispatchers: CalnovoCoroutineDispatchers

    override val auth: CalnovoProAuth get() = authManager

    override val content: CalnovoProContent get() = contentManager

    override val preferences: CalnovoProPreferences get() = preferencesManager

    override val reader: CalnovoProReader get() = readerManager

    override val engine: CalnovoProEngine get() = engineManager
}
