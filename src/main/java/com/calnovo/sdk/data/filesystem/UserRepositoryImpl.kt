/*
 * Each property reads or writes one preferences key directly, with no cached copy, so every read
 * sees the latest value. Setters use apply(), which updates memory at once and writes to disk in
 * the background. An absent key yields the default given in its getter.
 */
package com.calnovo.sdk.data.filesystem

import android.content.SharedPreferences
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * Keeps the reader SDK's session and reader settings in the SDK's shared preferences. A user id of
 * -1 means nobody is signed in.
 */
class UserRepositoryImpl(private val preferences: SharedPreferences) : UserRepository {

    /** Who owns a downloaded issue: a signed-in user or a guest. */
    enum class SdkUserAuthType(val value: Int) { USER(0), GUEST(1) }

    /**
     * Empty, not null, when no token is stored; tokenType behaves the same way.
     */
    override var accessToken: String
        get() = preferences.getString("access_token", "").orEmpty()
        set(value) = preferences.edit().putString("access_token", value).apply()

    override var tokenType: String
        get() = preferences.getString("token_type", "").orEmpty()
        set(value) = preferences.edit().putString("token_type", value).apply()

    /**
     * 0 until an expiry is stored.
     */
    override var tokenExpiresAt: Long
        get() = preferences.getLong("token_expires_at", 0L)
        set(value) = preferences.edit().putLong("token_expires_at", value).apply()

    override var projectId: Int
        get() = preferences.getInt("project_id", 0)
        set(value) = preferences.edit().putInt("project_id", value).apply()

    override var cydenexId: Int
        get() = preferences.getInt("cydenex_id", 0)
        set(value) = preferences.edit().putInt("cydenex_id", value).apply()

    override var userId: Long
        get() = preferences.getLong("user_id", -1L)
        set(value) = preferences.edit().putLong("user_id", value).apply()

    /** -1 until the reader sets one: the screen's own brightness. */
    override var readerScreenBrightness: Int
        get() = preferences.getInt("reader_screen_brightness", -1)
        set(value) = preferences.edit().putInt("reader_screen_brightness", value).apply()

    /**
     * The size is stored as a raw float, so a value that matches no ReaderFontSize constant is
     * kept as given.
     */
    override var readerFontSize: Float
        get() = preferences.getFloat("reader_font_size", ReaderFontSize.S6.value)
        set(value) = preferences.edit().putFloat("reader_font_size", value).apply()

    /**
     * Stored as the theme's int value; nothing here checks it against ReaderTheme.
     */
    override var readerTheme: Int
        get() = preferences.getInt("reader_theme", ReaderTheme.LIGHT.value)
        set(value) = preferences.edit().putInt("reader_theme", value).apply()

    override var defaultReaderMode: Int
        get() = preferences.getInt("default_reader_mode", ReadMode.PDF.value)
        set(value) = preferences.edit().putInt("default_reader_mode", value).apply()

    /**
     * Stored by enum name. valueOf throws IllegalArgumentException when the stored string matches
     * no AutoDeleteMode constant.
     */
    override var defaultAutoDeleteMode: AutoDeleteMode
        get() = AutoDeleteMode.valueOf(
            preferences.getString("default_auto_delete_mode", AutoDeleteMode.NEVER.name)!!
        )
        set(value) = preferences.edit().putString("default_auto_delete_mode", value.name).apply()
}
