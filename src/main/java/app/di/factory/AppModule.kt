/*
 * Exposes objects taken from the Application passed to the constructor as Dagger bindings. It also
 * provides two private SharedPreferences files, told apart by @Named qualifiers. Every binding is
 * @Singleton, so each is created once per scoped component.
 */
package app.di.factory

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class AppModule(private val application: Application) {

    @Provides
    @Singleton
    fun providesContentResolver(): ContentResolver {
        return application.contentResolver
    }

    @Provides
    @Singleton
    fun providesResources(): Resources {
        return application.resources
    }

    /**
     * An injection site must use this exact qualifier string, which equals the file name, to get
     * this file and not the other SharedPreferences binding.
     */
    @Provides
    @Singleton
    @Named("calnovo_app_prefs")
    fun providesSessionPreferences(): SharedPreferences {
        return application.getSharedPreferences("calnovo_app_prefs",
            Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    @Named("calnovo_user_prefs")
    fun providesUserPreferences(): SharedPreferences {
        return application.getSharedPreferences("calnovo_user_prefs",
            Context.MODE_PRIVATE)
    }
}
