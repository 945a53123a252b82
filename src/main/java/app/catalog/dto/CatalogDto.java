/*
 * Holds one catalog record as read from or written to JSON with Gson, each field bound to a
 * snake_case key by its SerializedName annotation. Gson fills and reads the private fields
 * directly by reflection, so the getters and setters serve other code and are not on the JSON
 * path. No field is checked or defaulted beyond Java's own defaults.
 */
package app.catalog.dto;

import com.google.gson.annotations.SerializedName;

public class CatalogDto {

    /**
     * The JSON key catalog_id and the key id further down fill two separate ints. A missing key
     * leaves its field at 0, which looks the same as a key sent as 0.
     */
    @SerializedName("catalog_id")
    private int catalogId;

    @SerializedName("currency_code")
    private String currencyCode;

    @SerializedName("description")
    private String description;

    @SerializedName("id")
    private int id;

    @SerializedName("internal_name")
    private String internalName;

    @SerializedName("language_code")
    private String languageCode;

    @SerializedName("locale_code")
    private String localeCode;

    @SerializedName("name")
    private String name;

    @SerializedName("project_id")
    private int projectId;

    @SerializedName("remote_identifier")
    private String remoteIdentifier;

    @SerializedName("type")
    private int type;

    /**
     * Gson creates instances through this no-argument constructor before filling the fields. A
     * String whose key is absent stays null.
     */
    public CatalogDto() {
    }

    public int getCatalogId() {
        return catalogId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getInternalName() {
        return internalName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLocaleCode() {
        return localeCode;
    }

    public String getName() {
        return name;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getRemoteIdentifier() {
        return remoteIdentifier;
    }

    public int getType() {
        return type;
    }

    public void setCatalogId(int value) {
        this.catalogId = value;
    }

    public void setCurrencyCode(String value) {
        this.currencyCode = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setId(int value) {
        this.id = value;
    }

    public void setInternalName(String value) {
        this.internalName = value;
    }

    public void setLanguageCode(String value) {
        this.languageCode = value;
    }

    public void setLocaleCode(String value) {
        this.localeCode = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setProjectId(int value) {
        this.projectId = value;
    }

    public void setRemoteIdentifier(String value) {
        this.remoteIdentifier = value;
    }

    public void setType(int value) {
        this.type = value;
    }
}
