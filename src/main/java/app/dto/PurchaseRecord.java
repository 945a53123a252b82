/*
 * Holds the purchase header that Gson reads or writes under snake_case keys, and serves as the
 * source that the ItemOrder and CouponOrder constructors copy from. It has no explicit
 * constructor, so its fields start as 0 or null until they are set or filled by deserialization.
 * The nested LineItem describes one purchased product with its price and campaign. CouponLineItem
 * extends it with a coupon id for coupon orders.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PurchaseRecord {

	@SerializedName("country_code")
	private String countryCode;
	@SerializedName("currency_code")
	private String currencyCode;
	/**
	 * deviceId is the only field here that the ItemOrder and CouponOrder constructors do not copy,
	 * so it never reaches those payloads through them.
	 */
	@SerializedName("device_id")
	private long deviceId;
	@SerializedName("distribution_platform")
	private int distributionPlatform;
	@SerializedName("cydenex_id")
	private int cydenexId;
	@SerializedName("payment_handler")
	private String paymentHandler;
	@SerializedName("payment_method_nonce")
	private String paymentMethodNonce;
	@SerializedName("source_application_id")
	private int sourceApplicationId;
	@SerializedName("source_project_id")
	private int sourceProjectId;
	@SerializedName("source_type")
	private int sourceType;
	@SerializedName("state_code")
	private String stateCode;
	/**
	 * getTransactedDate returns this same Date instance, and the order constructors store it
	 * directly, so any later mutation of it is visible in every object holding it.
	 */
	@SerializedName("transacted_date")
	private Date transactedDate;
	@SerializedName("type")
	private int type;
	/**
	 * Stored as a long, unlike the int ids around it, and copied as a long into both order types.
	 */
	@SerializedName("user_id")
	private long userId;

	public String getCountryCode() {
		return countryCode;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public long getDeviceId() {
		return deviceId;
	}

	public int getDistributionPlatform() {
		return distributionPlatform;
	}

	public int getCydenexId() {
		return cydenexId;
	}

	public String getPaymentHandler() {
		return paymentHandler;
	}

	public String getPaymentMethodNonce() {
		return paymentMethodNonce;
	}

	public int getSourceApplicationId() {
		return sourceApplicationId;
	}

	public int getSourceProjectId() {
		return sourceProjectId;
	}

	public int getSourceType() {
		return sourceType;
	}

	public String getStateCode() {
		return stateCode;
	}

	public Date getTransactedDate() {
		return transactedDate;
	}

	public int getType() {
		return type;
	}

	public long getUserId() {
		return userId;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setDeviceId(long deviceId) {
		this.deviceId = deviceId;
	}

	public void setDistributionPlatform(int distributionPlatform) {
		this.distributionPlatform = distributionPlatform;
	}

	public void setCydenexId(int cydenexId) {
		this.cydenexId = cydenexId;
	}

	public void setPaymentHandler(String paymentHandler) {
		this.paymentHandler = paymentHandler;
	}

	public void setPaymentMethodNonce(String paymentMethodNonce) {
		this.paymentMethodNonce = paymentMethodNonce;
	}

	public void setSourceApplicationId(int sourceApplicationId) {
		this.sourceApplicationId = sourceApplicationId;
	}

	public void setSourceProjectId(int sourceProjectId) {
		this.sourceProjectId = sourceProjectId;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public void setTransactedDate(Date lineTransactedDate) {
		this.transactedDate = lineTransactedDate;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * Gson includes the inherited LineItem fields when serializing, so one of these produces
	 * coupon_id plus the five base keys; CouponOrder lists these, while ItemOrder lists plain
	 * LineItem.
	 */
	public static class CouponLineItem extends PurchaseRecord.LineItem {
		@SerializedName("coupon_id")
		private int couponId;

		public int getCouponId() {
			return couponId;
		}

		public void setCouponId(int couponId) {
			this.couponId = couponId;
		}
	}

	/**
	 * Declared static, so it can be created without an enclosing PurchaseRecord instance.
	 */
	public static class LineItem {

		/**
		 * campaignCode is the only String on a line item; the four numeric ids stay 0 when the
		 * JSON omits them, since the implicit no-argument constructor leaves them at their
		 * defaults.
		 */
		@SerializedName("campaign_code")
		private String campaignCode;
		@SerializedName("label_type")
		private int labelType;
		@SerializedName("partner_account_id")
		private int partnerAccountId;
		@SerializedName("price_id")
		private int priceId;
		@SerializedName("product_id")
		private int productId;

		public String getCampaignCode() {
			return campaignCode;
		}

		public int getLabelType() {
			return labelType;
		}

		public int getPartnerAccountId() {
			return partnerAccountId;
		}

		public int getPriceId() {
			return priceId;
		}

		public int getProductId() {
			return productId;
		}

		public void setCampaignCode(String campaignCode) {
			this.campaignCode = campaignCode;
		}

		public void setLabelType(int labelType) {
			this.labelType = labelType;
		}

		public void setPartnerAccountId(int partnerAccountId) {
			this.partnerAccountId = partnerAccountId;
		}

		public void setPriceId(int priceId) {
			this.priceId = priceId;
		}

		public void setProductId(int productId) {
			this.productId = productId;
		}
	}
}
