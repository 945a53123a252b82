/*
 * Declares one inject method that fills a PurchaseConfirmationActivity with its dependencies.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity;

public interface PurchaseConfirmationComponent {
  void inject(PurchaseConfirmationActivity target);
}
