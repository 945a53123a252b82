/*
 * Holds one product offer read by Gson: the product id, its price list, a free-trial flag and the
 * nested product, plus a promotion type that exists only in memory.
 */
package app.catalog.dto;

import app.issue.detail.PurchaseOption;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductOffer {

    /**
     * Product ID
     */
    @SerializedName("product_id")
    private long productId;

    /**
     * <p>Prices</p>
     */
    @SerializedName("prices")
    private List<PriceDto> prices;

    /**
     * Primitive, so a missing key reads as false; its getter is isAllowFreeTrial and its setter
     * setAllowFreeTrial.
     */
    @SerializedName("is_allow_free_trial")
    private boolean isAllowFreeTrial;

    /**
     * transient makes Gson skip this field on read and write, so it is null after deserialization
     * until setPromotionType is called.
     */
    private transient PurchaseOption promotionType;

    @SerializedName("product")
    private ProductDto2 product;

    public List<PriceDto> getPrices() {
        return prices;
    }

    public ProductDto2 getProduct() {
        return product;
    }

    public long getProductId() {
        return productId;
    }

    public PurchaseOption getPromotionType() {
        return promotionType;
    }

    public boolean isAllowFreeTrial() {
        return isAllowFreeTrial;
    }

    public void setAllowFreeTrial(boolean allowFreeTrial) {
        isAllowFreeTrial = allowFreeTrial;
    }

    public void setPrices(List<PriceDto> prices) {
        this.prices = prices;
    }

    public void setProduct(ProductDto2 product) {
        this.product = product;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setPromotionType(PurchaseOption promotionType) {
        this.promotionType = promotionType;
    }
}
