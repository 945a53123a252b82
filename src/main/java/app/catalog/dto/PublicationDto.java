/*
 * Holds a publication's full JSON object as Gson maps it: scalar fields, nested country, locale,
 * publisher and latest-issue objects, and lists of categories, issue summaries and subscription
 * offers. Gson builds each nested value from the type its field declares, so changing a field's
 * type changes how that part of the JSON is read. Any key that is absent leaves its field null, or
 * 0 for the int id.
 */
package app.catalog.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublicationDto {

    @SerializedName("categories")
    private List<CategoryDto> categories;

    @SerializedName("country")
    private CountryInfo country;

    @SerializedName("description")
    private String description;

    @SerializedName("frequency")
    private String frequency;

    /**
     * Each element is a short IssueSummaryDto, while latestIssue below uses the fuller IssueDto2
     * with its product and prices.
     */
    @SerializedName("issues")
    private List<IssueSummaryDto> issues;

    @SerializedName("latest_issue")
    private IssueDto2 latestIssue;

    @SerializedName("locale")
    private LocaleDto locale;

    @SerializedName("name")
    private String name;

    /**
     * The JSON key is plain id, but the field and its accessors are named publicationId, and
     * serializing writes the value back under id.
     */
    @SerializedName("id")
    private int publicationId;

    @SerializedName("publisher")
    private PublisherDto publisher;

    /**
     * The key subscriptions is read into ProductOffer elements and exposed as subscriptionDtos.
     * The setter stores the caller's list itself.
     */
    @SerializedName("subscriptions")
    private List<ProductOffer> subscriptionDtos;

    public PublicationDto() {
    }

    public List<CategoryDto> getCategories() {
        return categories;
    }

    public CountryInfo getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public String getFrequency() {
        return frequency;
    }

    public List<IssueSummaryDto> getIssues() {
        return issues;
    }

    public IssueDto2 getLatestIssue() {
        return latestIssue;
    }

    public LocaleDto getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public PublisherDto getPublisher() {
        return publisher;
    }

    public List<ProductOffer> getSubscriptionDtos() {
        return subscriptionDtos;
    }

    public void setCategories(List<CategoryDto> categories) {
        this.categories = categories;
    }

    public void setCountry(CountryInfo value) {
        this.country = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setFrequency(String value) {
        this.frequency = value;
    }

    public void setIssues(List<IssueSummaryDto> value) {
        this.issues = value;
    }

    public void setLatestIssue(IssueDto2 value) {
        this.latestIssue = value;
    }

    public void setLocale(LocaleDto value) {
        this.locale = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setPublicationId(int value) {
        this.publicationId = value;
    }

    public void setPublisher(PublisherDto value) {
        this.publisher = value;
    }

    public void setSubscriptionDtos(List<ProductOffer> subscriptionDtos) {
        this.subscriptionDtos = subscriptionDtos;
    }
}
