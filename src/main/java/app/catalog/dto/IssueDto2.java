/*
 * Maps one issue's JSON object, with its nested product and price list, through Gson's
 * SerializedName bindings. It declares no constructor, so Gson uses the implicit no-argument one
 * and builds each nested object from the class its field declares. Setters store the value they
 * are given as is.
 */
package app.catalog.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class IssueDto2 {

    /**
     * Kept as the raw JSON string, unlike publishDate, so no date parsing happens for this key.
     */
    @SerializedName("cover_date")
    private String coverDate;

    @SerializedName("cover_image")
    private String coverImage;

    @SerializedName("description")
    private String description;

    @SerializedName("id")
    private int id;

    @SerializedName("legacy_issue_id")
    private int legacyIssueId;

    @SerializedName("name")
    private String name;

    /**
     * Stays null rather than empty when prices is absent. The getter and setter share the one list
     * reference, so a change made through either is seen by both.
     */
    @SerializedName("prices")
    private List<PriceDto> priceDtos;

    @SerializedName("product")
    private ProductDto2 productDto;

    /**
     * Parsed into a Date by the Gson instance's date handling, so a text format it does not accept
     * fails deserialization of the whole object.
     */
    @SerializedName("publish_date")
    private Date publishDate;

    @SerializedName("type")
    private int type;

    public String getCoverDate() {
        return coverDate;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getLegacyIssueId() {
        return legacyIssueId;
    }

    public String getName() {
        return name;
    }

    public List<PriceDto> getPriceDtos() {
        return priceDtos;
    }

    public ProductDto2 getProductDto() {
        return productDto;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public int getType() {
        return type;
    }

    public void setCoverDate(String value) {
        this.coverDate = value;
    }

    public void setCoverImage(String value) {
        this.coverImage = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setId(int value) {
        this.id = value;
    }

    public void setLegacyIssueId(int legacyIssueId) {
        this.legacyIssueId = legacyIssueId;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setPriceDtos(List<PriceDto> priceDtos) {
        this.priceDtos = priceDtos;
    }

    public void setProductDto(ProductDto2 value) {
        this.productDto = value;
    }

    public void setPublishDate(Date value) {
        this.publishDate = value;
    }

    public void setType(int value) {
        this.type = value;
    }
}
