/*
 * Builds a regular item order from a PurchaseRecord, copying its header fields and holding plain
 * LineItem entries under the items key. The constructor copies every PurchaseRecord field except
 * deviceId, while items starts null and must be supplied through setItems. CouponOrder fills the
 * same fields identically and only swaps the element type to CouponLineItem.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class ItemOrder {

	/**
	 * Reads each value from the record's getters, so passing null fails with NullPointerException
	 * at the first getter. Strings and the Date are assigned by reference, so this order and the
	 * record hold the same transactedDate instance.
	 */
	public ItemOrder(PurchaseRecord purchaseRecord) {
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

	/**
	 * Gson maps these fields by reflection using the annotation names, not the getter names.
	 */
	@SerializedName("country_code")
	private String countryCode;
	@SerializedName("currency_code")
	private String currencyCode;
	@SerializedName("distribution_platform")
	private int distributionPlatform;
	/**
	 * Elements are base LineItem objects, each carrying campaign_code, label_type,
	 * partner_account_id, price_id and product_id but no coupon_id.
	 */
	@SerializedName("items")
	private List<PurchaseRecord.LineItem> items;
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
	 * Serialized through Gson's Date handling, so the text that is sent depends on the date format
	 * configured on the Gson instance in use.
	 */
	@SerializedName("transacted_date")
	private Date transactedDate;
	@SerializedName("type")
	private int type;
	/**
	 * A long, matching PurchaseRecord.getUserId, while the other ids are int.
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

	public List<PurchaseRecord.LineItem> getItems() {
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
	 * Keeps the caller's list reference, so edits made to that list after this call are reflected
	 * when the order is serialized.
	 */
	public void setItems(List<PurchaseRecord.LineItem> items) {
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
