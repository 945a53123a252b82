/*
 * Declares the injection entry point that supplies a PreferencesActivity's dependencies.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.PreferencesActivity;

public interface PreferencesComponent {

  void inject(PreferencesActivity preferencesActivity);
}
