package app.injection.component;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivity;

/**
 * Injects dependencies into the thank-you activity.
 */
public interface ThankYouComponent {

  void inject(ThankYouActivity target);
}
