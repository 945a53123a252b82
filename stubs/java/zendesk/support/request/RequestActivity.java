// Stand-in for Zendesk's support request screen (zendesk.support.request.RequestActivity) and its
// configuration builder. Requests go to the support service, which is not rebuilt: the screen
// opens empty.
package zendesk.support.request;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import zendesk.support.ActivityConfig;
import zendesk.support.CustomField;

/**
 * No body here, so no form opens and nothing is sent, unlike Zendesk's, which lets the user write
 * and send a request.
 */
public class RequestActivity extends Activity {

    public static final String EXTRA_SUBJECT = "subject";
    public static final String EXTRA_CUSTOM_FIELDS = "custom_fields";
    public static final String EXTRA_TAGS = "tags";

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String subject;
        private List<CustomField> customFields = new ArrayList<>();
        private List<String> tags = new ArrayList<>();

        public Builder withRequestSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder withCustomFields(List<CustomField> customFields) {
            this.customFields = customFields;
            return this;
        }

        public Builder withTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        /** The settings, with custom fields as a bundle of values keyed by field id. */
        public ActivityConfig config() {
            Bundle fields = new Bundle();
            for (CustomField field : customFields) {
                fields.putString(String.valueOf(field.getId()), field.getValue());
            }
            Bundle settings = new Bundle();
            settings.putString(EXTRA_SUBJECT, subject);
            settings.putBundle(EXTRA_CUSTOM_FIELDS, fields);
            settings.putStringArrayList(EXTRA_TAGS, new ArrayList<>(tags));
            return new ActivityConfig(RequestActivity.class, settings);
        }
    }
}
