/*
 * Declares the app-wide injection graph under the @Singleton scope, visible only inside this
 * module. One method, inject, fills the members of an SdkManager. Every other method is a
 * provision method that hands out a ready object: the SDK's content, auth, engine, reader and
 * preference objects, plus repositories, interactors, the network adapter, storage, analytics and
 * language tools. Code elsewhere reaches the graph through the lateinit field in
 * ApplicationComponentSingleton, which is declared with this type.
 */
package com.calnovo.sdk.presentation.dagger.component

import android.app.Application
import android.content.SharedPreferences

import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import com.calnovo.sdk.SdkManager
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoProAuth
import com.calnovo.sdk.CalnovoProContent
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.CalnovoProReader
import com.calnovo.sdk.data.webservice.RetrofitAdapter
import com.calnovo.sdk.domain.SdkContentProvider
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.DownloaderInteractor
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor
import com.calnovo.sdk.domain.repository.ArticleRepository
import com.calnovo.sdk.domain.repository.BookmarkNetworkRepository
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.IssueRepository
import com.calnovo.sdk.domain.repository.NotificationRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.download.DownloadIssueRequestFactory
import com.calnovo.sdk.presentation.download.view.service.DownloaderLauncher
import com.calnovo.sdk.utils.LanguageIdentifierManager

import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers

import javax.inject.Singleton

import app.analytics2.AnalyticsRepository

@Singleton
internal interface ApplicationComponent {

    /**
     * Fills the injectable members of an SdkManager that the caller has already created, rather
     * than constructing a new one.
     */
    fun inject(sdkManager: SdkManager)

    fun sdkNavigator(): SdkNavigator

    fun calnovoContent(): CalnovoProContent

    fun calnovoAuth(): CalnovoProAuth

    fun calnovoEngine(): CalnovoProEngine

    fun calnovoReader(): CalnovoProReader

    fun calnovoPreferences(): CalnovoProPreferences

    /**
     * Hands out the Application held by the graph, for code that needs an application-level
     * Context.
     */
    fun app(): Application

    fun sdkContentProvider(): SdkContentProvider

    fun issueRepository(): IssueRepository

    fun connectivityRepository(): ConnectivityRepository

    fun downloaderInteractor(): DownloaderInteractor

    fun downloaderListenerManager(): DownloaderListenerInteractor

    fun bookmarkInteractor(): BookmarkInteractor

    fun userRepository(): UserRepository

    fun downloaderLauncher(): DownloaderLauncher

    fun issueReaderInteractor(): IssueDownloaderInteractor

    fun configurationRepository(): ReaderConfigurationRepository

    fun retrofitAdapter(): RetrofitAdapter

    fun notificationRepository(): NotificationRepository

    fun articleRepository(): ArticleRepository

    fun engineDatabaseRepository(): DatabaseRepository

    /**
     * Has a provides prefix but, like the other methods here, is a provision method that returns
     * CalnovoApiConfiguration.
     */
    fun providesCalnovoApiConfiguration(): CalnovoApiConfiguration

    fun sharedPreferences(): SharedPreferences

    fun fileSystemRepository(): FileSystemRepository

    /**
     * Returns the analytics repository from app.analytics2, which sits outside the com.calnovo.sdk
     * packages.
     */
    fun calnovoAnalyticsRepository(): AnalyticsRepository

    fun downloadServiceInteractor(): DownloadServiceInteractor

    fun bookmarkRepository(): BookmarkNetworkRepository

    fun languageIdentifierManager(): LanguageIdentifierManager

    /**
     * Exposes the Firebase ML natural-language entry point alongside the language identifier
     * manager above.
     */
    fun firebaseNaturalLanguage(): FirebaseNaturalLanguage

    fun htmlCleanerInteractor(): HtmlCleanerInteractor

    fun downloadIssueRequestFactory(): DownloadIssueRequestFactory

    /**
     * The return type is CalnovoCoroutineDispatchers, imported under the alias
     * CoroutineDispatchers.
     */
    fun readerCoroutinesDispatchers(): CoroutineDispatchers
}
