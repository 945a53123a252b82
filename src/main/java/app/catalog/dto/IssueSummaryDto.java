/*
 * Carries the short form of an issue, as listed inside a publication, bound to four JSON keys
 * through Gson. Int keys that are absent read as 0 and String keys as null.
 */
package app.catalog.dto;

import com.google.gson.annotations.SerializedName;

public class IssueSummaryDto {

    @SerializedName("classification")
    private int classification;

    @SerializedName("cover_image")
    private String coverImage;

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Gson builds instances through this no-argument constructor.
     */
    public IssueSummaryDto() {
    }

    public int getClassification() {
        return classification;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setClassification(int value) {
        this.classification = value;
    }

    public void setCoverImage(String value) {
        this.coverImage = value;
    }

    public void setId(int value) {
        this.id = value;
    }

    public void setName(String value) {
        this.name = value;
    }
}
