// Stand-in for Zendesk's help center screen (zendesk.support.guide.HelpCenterActivity) and its
// builder. The help center content lives on the support service, which is not rebuilt: the
// screen opens empty. show() starts it with the chosen categories, labels and contact-us setting,
// plus the configurations of the screens it leads to, as intent extras.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import zendesk.support.ActivityConfig;

/**
 * This activity has no body, so the screen shows nothing, unlike Zendesk's, which lists help
 * center articles.
 */
public class HelpCenterActivity extends Activity {

    public static final String EXTRA_CATEGORY_IDS = "category_ids";
    public static final String EXTRA_LABEL_NAMES = "label_names";
    public static final String EXTRA_CONTACT_US_VISIBLE = "contact_us_visible";

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private long[] categoryIds = new long[0];
        private String[] labelNames = new String[0];
        private boolean contactUsVisible;

        public Builder withArticlesForCategoryIds(List<Long> categoryIds) {
            this.categoryIds = new long[categoryIds.size()];
            for (int i = 0; i < this.categoryIds.length; i++) {
                this.categoryIds[i] = categoryIds.get(i);
            }
            return this;
        }

        public Builder withContactUsButtonVisible(boolean visible) {
            this.contactUsVisible = visible;
            return this;
        }

        public Builder withLabelNames(String... labelNames) {
            this.labelNames = labelNames;
            return this;
        }

        /** Opens the help center; null configurations are skipped. */
        public void show(Context context, ActivityConfig... configs) {
            Intent intent = new Intent(context, HelpCenterActivity.class)
                    .putExtra(EXTRA_CATEGORY_IDS, categoryIds)
                    .putExtra(EXTRA_LABEL_NAMES, labelNames)
                    .putExtra(EXTRA_CONTACT_US_VISIBLE, contactUsVisible);
            for (ActivityConfig config : configs) {
                if (config != null) {
                    intent.putExtra(config.getExtraKey(), config.getSettings());
                }
            }
            context.startActivity(intent);
        }
    }
}
