/*
 * Wires the read-latest-issue dialog: its LoadingErrorView is fixed at construction and exposed to
 * the graph, and the presenter is built around that view, the navigator, the issue download
 * manager and coroutine dispatchers.
 */
package app.di.factory

import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.IssueDownloadManager
import app.navigation.AppNavigator
import app.reader.presenter.ReadLatestIssueDialogPresenterImpl
import com.calnovo.baseapplication.common.presentation.common.view.IssueNavigator
import com.calnovo.baseapplication.common.presentation.common.view.LoadingErrorView
import dagger.Module
import dagger.Provides

@Module
internal class ReadLatestIssueDialogModule(private val view: LoadingErrorView) {

	@Provides
	internal fun provideReadLatestIssueDialogView(): LoadingErrorView = this.view

	/**
	 * Uses the module field directly, so it is the same view object that
	 * provideReadLatestIssueDialogView returns.
	 */
	@Provides
	internal fun provideReadLatestIssueDialogPresenter(
		navigator: AppNavigator,
		calnovoSdkInteractor: IssueDownloadManager,
		coroutineDispatchers: CoroutineDispatchers
	): IssueNavigator =
		ReadLatestIssueDialogPresenterImpl(view, navigator, calnovoSdkInteractor, coroutineDispatchers)
}
