/*
 * Declares the injection entry point for the user profile activity.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.UserProfileActivity;

public interface UserProfileActivityInjector {
    void inject(UserProfileActivity activity);
}
