/*
 * Exposes one Fragment to the graph and builds the services that depend on it. The help navigator
 * and the app navigator wrap the fragment. The IssueDownloadManager is assembled from an
 * IssueRepository2, a review controller and a shortcut presenter, and the last two are created
 * here. The module instance carries the fragment, so each fragment needs its own FragmentModule.
 */
package app.di.factory

import android.content.Context
import androidx.fragment.app.Fragment
import app.component.AppComponentHost
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.CalnovoSdkInteractorImpl as SdkInteractorImpl
import app.help.HelpCenterLauncher
import app.help.HelpNavigator
import app.navigation.ActivityNavigator
import app.navigation.AppNavigator
import app.reader.settings.IssueRepository2
import e.i.e.review.flow.ReviewFlowController
import e.i.e.review.flow.ReviewFlowControllerImpl
import e.i.e.review.manager.ReviewFlowManager
import app.shortcut.presenter.ShortcutPresenter
import app.shortcut.presenter.ShortcutPresenterImpl
import app.shortcut.repository.ShortcutRepository
import app.shortcut.repository.ShortcutRepositoryImpl
import app.user.repository.UserManagerRepository
import dagger.Module
import dagger.Provides

@Module
class FragmentModule(private val fragment: Fragment) {

    @Provides
    internal fun fragment(): Fragment = fragment

    @Provides
    internal fun provideContext(): Context {
        // fragment.context is null until the fragment is attached, so the !! throws
        // NullPointerException if the Context is requested before attachment.
        return fragment.context!!
    }

    @Provides
    internal fun provideZendeskNavigator(fragment: Fragment): HelpNavigator {
        return HelpCenterLauncher(fragment)
    }

    @Provides
    internal fun provideNavigator(fragment: Fragment): AppNavigator {
        return ActivityNavigator(fragment)
    }

    @Provides
    internal fun provideCalnovoSdkInteractor(
        sdkRepository: IssueRepository2,
        reviewInteractor: ReviewFlowController,
        launcherShortcutsInteractor: ShortcutPresenter
    ): IssueDownloadManager {
        return SdkInteractorImpl(sdkRepository, reviewInteractor, launcherShortcutsInteractor)
    }

    @Provides
    internal fun provideLauncherShortcutsInteractor(launcherShortcutsRepository: ShortcutRepository): ShortcutPresenter {
        return ShortcutPresenterImpl(launcherShortcutsRepository)
    }

    /**
     * The shortcut repository receives AppComponentHost rather than the fragment's Context.
     */
    @Provides
    internal fun provideLauncherShortcutsRepository(context: AppComponentHost): ShortcutRepository {
        return ShortcutRepositoryImpl(context)
    }

    @Provides
    internal fun providePlayStoreReviewInteractor(userManagerRepository: UserManagerRepository): ReviewFlowController {
        // Reads the fragment field directly instead of the Fragment binding, so the review manager
        // is tied to the fragment this module was created with.
        return ReviewFlowControllerImpl(ReviewFlowManager(fragment), userManagerRepository)
    }

}
