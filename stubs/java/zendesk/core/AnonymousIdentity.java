// Stand-in for Zendesk's anonymous user identity (zendesk.core.AnonymousIdentity) and its
// builder: a user known at most by an e-mail address.
package zendesk.core;

public final class AnonymousIdentity {

    private final String email;

    private AnonymousIdentity(String email) {
        this.email = email;
    }

    public static final class Builder {
        private String email;

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public AnonymousIdentity build() {
            return new AnonymousIdentity(email);
        }
    }
}
