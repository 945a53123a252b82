package com.calnovo.sdk

import android.app.Application
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerApplicationComponent
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule
import com.calnovo.sdk.presentation.dagger.module.DatabaseModule
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage

/**
 * The reader SDK's entry point. The app initializes it once at start; sdk() then gives its parts.
 */
object CalnovoPro {

    private lateinit var sdkManager: SdkManager

    /**
     * Builds the SDK's application graph for this backend configuration and reader settings, and
     * keeps it where the SDK's screens find it.
     */
    fun initialize(
        application: Application,
        apiConfiguration: CalnovoApiConfiguration,
        configuration: CalnovoConfiguration,
        firebaseNaturalLanguage: FirebaseNaturalLanguage? = null
    ) {
        val applicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(
                ApplicationModule(
                    application, apiConfiguration, configuration, apiConfiguration.applicationId,
                    firebaseNaturalLanguage
                )
            )
            .databaseModule(DatabaseModule())
            .build()
        ApplicationComponentSingleton.applicationComponent = applicationComponent
        sdkManager = SdkManager().also { applicationComponent.inject(it) }
    }

    /** Throws UninitializedPropertyAccessException before initialize. */
    fun sdk(): CalnovoProSDK = sdkManager

    fun startDownloader() = sdk().engine.startDownloader(null)
}
