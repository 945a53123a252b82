// Stand-in for Zendesk's help article screen (zendesk.support.guide.ViewArticleActivity) and its
// configuration builder. Articles live on the support service, which is not rebuilt: the screen
// opens empty.
package zendesk.support.guide;

import android.app.Activity;
import android.os.Bundle;

import zendesk.support.ActivityConfig;

/**
 * No body here, so no article is shown, unlike Zendesk's screen.
 */
public class ViewArticleActivity extends Activity {

    public static final String EXTRA_CONTACT_US_VISIBLE = "contact_us_visible";

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean contactUsVisible;

        public Builder withContactUsButtonVisible(boolean visible) {
            this.contactUsVisible = visible;
            return this;
        }

        public ActivityConfig config() {
            Bundle settings = new Bundle();
            settings.putBoolean(EXTRA_CONTACT_US_VISIBLE, contactUsVisible);
            return new ActivityConfig(ViewArticleActivity.class, settings);
        }
    }
}
