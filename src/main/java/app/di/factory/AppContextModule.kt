/*
 * Provides the activity-scoped objects for one Activity: the activity itself, also as a Context,
 * plus navigators, launcher-shortcut, review-flow and help bindings built around it. Dagger
 * resolves the bindings through their parameters. provideCalnovoSdkInteractor takes the
 * ShortcutPresenter and ReviewFlowController made here, and the presenter in turn takes the
 * ShortcutRepository made from an AppComponentHost supplied elsewhere in the graph. Each
 * @ActivityScope binding is created once per component, so its consumers share one instance.
 */
package app.di.factory

import android.app.Activity
import android.content.Context
import app.component.AppComponentHost
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.CalnovoSdkInteractorImpl
import app.help.HelpCenterLauncher
import app.help.HelpNavigator
import app.navigation.ActivityNavigator
import app.navigation.AppNavigator
import app.onboarding.navigation.OnboardingNavigator
import app.onboarding.navigation.OnboardingNavigatorImpl
import app.reader.settings.IssueRepository2
import app.shortcut.presenter.ShortcutPresenter
import app.shortcut.presenter.ShortcutPresenterImpl
import app.shortcut.repository.ShortcutRepository
import app.shortcut.repository.ShortcutRepositoryImpl
import app.user.repository.UserManagerRepository
import e.i.e.review.flow.ReviewFlowController
import e.i.e.review.flow.ReviewFlowControllerImpl
import e.i.e.review.manager.ReviewFlowManager
import dagger.Module
import dagger.Provides

/**
 * A new module instance is needed for each activity, because every navigator and the review
 * manager wrap the activity passed in here.
 */
@ActivityScope
@Module
class AppContextModule(private val activity: Activity) {

    /**
     * Expose the activity to modules that request it
     */
    @ActivityScope
    @Provides
    internal fun activity(): Activity = activity

    /**
     * Expose activity context
     */
    @ActivityScope
    @Provides
    internal fun provideContext(): Context = activity

    /**
     * Dagger supplies the repository from provideLauncherShortcutsRepository below, so the
     * declaration order of these methods does not matter.
     */
    @ActivityScope
    @Provides
    internal fun provideLauncherShortcutsInteractor(
        launcherShortcutsRepository: ShortcutRepository
    ): ShortcutPresenter = ShortcutPresenterImpl(launcherShortcutsRepository)

    @ActivityScope
    @Provides
    internal fun provideLauncherShortcutsRepository(
        context: AppComponentHost
    ): ShortcutRepository = ShortcutRepositoryImpl(context)

    @ActivityScope
    @Provides
    internal fun provideNavigator(activity: Activity): AppNavigator =
            ActivityNavigator(activity)

    @ActivityScope
    @Provides
    internal fun provideOnboardingNavigator(activity: Activity): OnboardingNavigator =
            OnboardingNavigatorImpl(activity)

    @ActivityScope
    @Provides
    internal fun providePlayStoreReviewInteractor(
        userManagerRepository: UserManagerRepository
    ): ReviewFlowController {
        // The manager is built from the module's own activity field, not an injected parameter,
        // and it is not a binding itself, so only the returned controller is cached for the scope.
        val manager = ReviewFlowManager(activity)
        return ReviewFlowControllerImpl(manager, userManagerRepository)
    }

    @ActivityScope
    @Provides
    internal fun provideZendeskNavigator(activity: Activity): HelpNavigator = HelpCenterLauncher(activity)

    /**
     * The review controller and shortcut presenter come from this module, so the download manager
     * shares those instances with every other consumer in the same component.
     */
    @ActivityScope
    @Provides
    internal fun provideCalnovoSdkInteractor(sdkRepository: IssueRepository2,
                                  reviewInteractor: ReviewFlowController,
                                  launcherShortcutsInteractor: ShortcutPresenter): IssueDownloadManager =
            CalnovoSdkInteractorImpl(sdkRepository, reviewInteractor, launcherShortcutsInteractor)
}
