package com.calnovo.sdk

/**
 * Tag is the fully qualified class name, as in AuthManager.
 */
private val TAG = ContentManager::class.java.name
