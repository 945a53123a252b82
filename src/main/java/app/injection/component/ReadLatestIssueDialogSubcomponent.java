package app.injection.component;

import com.calnovo.baseapplication.common.presentation.common.view.dialog.ReadLatestIssueDialogFragment;

/**
 * Injects dependencies into the read-latest-issue dialog.
 */
public interface ReadLatestIssueDialogSubcomponent {

  void inject(ReadLatestIssueDialogFragment readLatestIssueDialogFragment);
}
