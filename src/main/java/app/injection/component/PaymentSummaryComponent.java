/*
 * Declares the one injection entry point that fills a PaymentSummaryActivity's dependencies.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.PaymentSummaryActivity;

public interface PaymentSummaryComponent {
    void inject(PaymentSummaryActivity target);
}
