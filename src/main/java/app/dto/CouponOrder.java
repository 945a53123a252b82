/*
 * Builds an order payload for coupon purchases from a PurchaseRecord, copying its shared header
 * fields and carrying a list of CouponLineItem entries under the items key. The constructor copies
 * every PurchaseRecord field except deviceId but leaves items null, so setItems has to be called
 * before serializing for the order to contain any lines. ItemOrder copies the same fields in the
 * same way and differs only in the element type of its item list.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class CouponOrder {

	/**
	 * Takes each value straight from the record's getters, so a null record throws
	 * NullPointerException on the first call. The transactedDate Date object is shared rather than
	 * copied, so mutating the instance the record returns also changes this order.
	 */
	public CouponOrder(PurchaseRecord purchaseRecord) {
		this.userId = purchaseRecord.getUserId();
		this.type = purchaseRecord.getType();
		this.sourceType = purchaseRecord.getSourceType();
		this.sourceProjectId = purchaseRecord.getSourceProjectId();
		this.sourceApplicationId = purchaseRecord.getSourceApplicationId();
		this.cydenexId = purchaseRecord.getCydenexId();
		this.countryCode = purchaseRecord.getCountryCode();
		this.stateCode = purchaseRecord.getStateCode();
		this.currencyCode = purchaseRecord.getCurrencyCode();
		this.distributionPlatform = purchaseRecord.getDistributionPlatform();
		this.paymentHandler = purchaseRecord.getPaymentHandler();
		this.transactedDate = purchaseRecord.getTransactedDate();
		this.paymentMethodNonce = purchaseRecord.getPaymentMethodNonce();
	}

	@SerializedName("country_code")
	private String countryCode;
	@SerializedName("currency_code")
	private String currencyCode;
	@SerializedName("distribution_platform")
	private int distributionPlatform;
	/**
	 * Each element is a CouponLineItem, so Gson writes coupon_id together with the five keys
	 * inherited from PurchaseRecord.LineItem, such as product_id and price_id.
	 */
	@SerializedName("items")
	private List<PurchaseRecord.CouponLineItem> items;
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
	 * Serialized through Gson's Date handling, so the text that is produced depends on the date
	 * format configured on the Gson instance in use.
	 */
	@SerializedName("transacted_date")
	private Date transactedDate;
	@SerializedName("type")
	private int type;
	/**
	 * Kept as a long to match PurchaseRecord.getUserId; the other numeric ids here are int.
	 */
	@SerializedName("user_id")
	private long userId;

	public String getCountryCode() {
		return countryCode;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public int getDistributionPlatform() {
		return distributionPlatform;
	}

	public List<PurchaseRecord.CouponLineItem> getItems() {
		return items;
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

	public void setDistributionPlatform(int distributionPlatform) {
		this.distributionPlatform = distributionPlatform;
	}

	/**
	 * Stores the given list reference as is, so later changes to that list show up when the order
	 * is serialized.
	 */
	public void setItems(List<PurchaseRecord.CouponLineItem> items) {
		this.items = items;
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

	public void setSourceApplicationId(int sourceAplicationId) {
		this.sourceApplicationId = sourceAplicationId;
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
}
