// Stand-in for the Zendesk core SDK entry point (zendesk.core.Zendesk), which no package registry
// serves. The support service is not rebuilt: setting up the account and the user identity is
// accepted and nothing is sent anywhere; the app reads nothing back.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    /**
     * Empty body here, unlike the Zendesk SDK, which sets itself up with these account settings.
     */
    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
    }

    public void setIdentity(AnonymousIdentity identity) {
    }
}
