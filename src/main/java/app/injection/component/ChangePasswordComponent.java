/*
 * Declares one inject method that takes a ChangePasswordActivity and returns nothing.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordActivity;

public interface ChangePasswordComponent {
  void inject(ChangePasswordActivity activity);
}
