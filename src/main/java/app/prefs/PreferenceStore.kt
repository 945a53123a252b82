/*
 * Gives subclasses protected typed helpers over one SharedPreferences instance for reading,
 * writing and removing values by key. Each write opens its own editor, makes one change and calls
 * apply(), which updates memory at once and saves to disk in the background;
 * syncStoreIntInPreferences instead blocks on commit().
 */
package app.prefs

import android.content.SharedPreferences

open class PreferenceStore(private val sharedPreferences: SharedPreferences) {

    /**
     * All keys are removed in one editor and one apply; the result is true whether or not any key
     * existed, even when no keys are passed.
     */
    protected fun clearPreferences(vararg preferenceKeys: String): Boolean {
        val editor = sharedPreferences.edit()

        for (key in preferenceKeys) {
            editor.remove(key)
        }

        editor.apply()
        return true
    }

    protected fun containsPreference(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    protected fun getBooleanFromPreferences(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    protected fun getIntFromPreferences(key: String, defaultValue: Int): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    protected fun getLongFromPreferences(key: String, defaultValue: Long): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    protected fun getStringFromPreferences(key: String, defaultValue: String): String {
        // With a non-null default, a missing key yields defaultValue; the elvis only covers the
        // platform's nullable return type.
        return sharedPreferences.getString(key, defaultValue) ?: ""
    }

    protected fun removeKeyFromPreferences(key: String) {
        val editor = sharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }

    protected fun storeBooleanInPreferences(key: String, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    protected fun storeIntInPreferences(key: String, value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    protected fun storeLongInPreferences(key: String, value: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    protected fun storeStringInPreferences(key: String, value: String?) {
        val editor = sharedPreferences.edit()
        // SharedPreferences treats a null value as a removal of the key.
        editor.putString(key, value)
        editor.apply()
    }

    protected fun syncStoreIntInPreferences(key: String, value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        // commit() writes on the calling thread; its success flag is ignored.
        editor.commit()
    }
}
