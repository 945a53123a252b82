// Stand-in for the screen configurations Zendesk's activity builders return (their config()
// result): the settings of one support screen, carried as intent extras by the screen that opens
// it. Part of the Zendesk stand-ins (zendesk.support.*).
package zendesk.support;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityConfig {

    private final Class<? extends Activity> screen;
    private final Bundle settings;

    public ActivityConfig(Class<? extends Activity> screen, Bundle settings) {
        this.screen = screen;
        this.settings = settings;
    }

    /** Extra key under which an opening screen carries this configuration. */
    public String getExtraKey() {
        return screen.getName();
    }

    public Bundle getSettings() {
        return settings;
    }
}
