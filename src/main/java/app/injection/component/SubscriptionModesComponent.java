package app.injection.component;

import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionModesDialogFragment;

/**
 * Injects dependencies into the subscription options dialog.
 */
public interface SubscriptionModesComponent {

  void inject(SubscriptionModesDialogFragment subscriptionModesDialogFragment);
}
