/*
 * Dagger component contract with one method that injects an AddPaymentMethodActivity.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.AddPaymentMethodActivity;

public interface AddPaymentMethodComponent {
    void inject(AddPaymentMethodActivity activity);
}
