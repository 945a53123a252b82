// Stand-in for the Zendesk Support SDK entry point (zendesk.support.Support). The support service
// is not rebuilt: setting it up on the core instance is accepted and does nothing.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    /**
     * Does nothing here, unlike Zendesk's, which sets up Support.
     */
    public void init(Zendesk zendesk) {
    }
}
