/*
 * Declares the single injection entry point for a BundleThankYouActivity.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.BundleThankYouActivity;

public interface BundleThankYouInjector {

  void inject(BundleThankYouActivity activity);
}
