// Stand-in for Zendesk's ticket custom field (zendesk.support.CustomField): a field id and the
// value a support request fills it with.
package zendesk.support;

public final class CustomField {

    private final Long id;
    private final String value;

    public CustomField(Long id, String value) {
        this.id = id;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
