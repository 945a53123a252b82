/*
 * Binds a product's JSON object, including three timestamps and a list of prices, to fields
 * through Gson SerializedName annotations. Gson reads and writes the fields themselves. The
 * accessors only let other code get or replace each value, and they store and hand back references
 * without copying.
 */
package app.catalog.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class ProductDto {

    @SerializedName("availability_date")
    private Date availabilityDate;
    @SerializedName("code")
    private String code;
    /**
     * The keys created_at and modified_at land in fields whose names end in Date, so trace them by
     * the JSON key rather than the field name.
     */
    @SerializedName("created_at")
    private Date createdAtDate;
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private int id;
    @SerializedName("modified_at")
    private Date modifiedAtDate;
    @SerializedName("name")
    private String name;
    /**
     * Null when the prices key is missing, so callers iterating it must check first.
     */
    @SerializedName("prices")
    private List<PriceDto> priceDtos;
    @SerializedName("type")
    private int type;

    public  ProductDto() {
    }

    public Date getAvailabilityDate() {
        return availabilityDate;
    }

    public String getCode() {
        return code;
    }

    public Date getCreatedAtDate() {
        return createdAtDate;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public Date getModifiedAtDate() {
        return modifiedAtDate;
    }

    public String getName() {
        return name;
    }

    public List<PriceDto> getPriceDtos() {
        return priceDtos;
    }

    public int getType() {
        return type;
    }

    public void setAvailabilityDate(Date value) {
        this.availabilityDate = value;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public void setCreatedAtDate(Date value) {
        this.createdAtDate = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setId(int value) {
        this.id = value;
    }

    public void setModifiedAtDate(Date value) {
        this.modifiedAtDate = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setPriceDtos(List<PriceDto> value) {
        this.priceDtos = value;
    }

    public void setType(int value) {
        this.type = value;
    }
}
