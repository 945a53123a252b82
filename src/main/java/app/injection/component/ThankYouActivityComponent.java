/*
 * Declares member injection for ThankYouActivity; implementations fill its injected fields.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivity;

public interface ThankYouActivityComponent {
    void inject(ThankYouActivity thankYouActivity);
}
