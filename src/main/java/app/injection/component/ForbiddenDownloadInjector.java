package app.injection.component;

import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment;

/**
 * Injects dependencies into the forbidden-download dialog.
 */
public interface ForbiddenDownloadInjector {

  void inject(ForbiddenDownloadDialogFragment fragment);
}
