/*
 * Holds a stored payment method as read by Gson: the billing name and address, card fields (last4,
 * bin, expiry month and year), a separate PayPal email, the provider and handler, and timestamps.
 * Every field has a plain getter and setter, and nothing checks or converts values beyond what
 * Gson does when it reads the JSON.
 */
package app.catalog.dto;

import com.google.gson.annotations.SerializedName;

public class PaymentMethod {

    @SerializedName("address")
    private String address;

    @SerializedName("card_holder_name")
    private String cardHolderName;

    @SerializedName("city")
    private String city;

    @SerializedName("country_code")
    private String countryCode;

    /**
     * createdAt and lastUsedAt stay raw strings, unlike the Date fields of Issue and
     * Subscription2, so no date format is applied on read and callers must parse them themselves.
     */
    @SerializedName("created_at")
    private String createdAt;

    /**
     * email and emailPaypal come from separate keys, so one can be set while the other stays null.
     */
    @SerializedName("email")
    private String email;

    /**
     * Paypal email.
     */
    @SerializedName("email_paypal")
    private String emailPaypal;

    /**
     * Month and year are primitives, so a missing key leaves 0 and callers cannot tell an absent
     * expiry from a zero one.
     */
    @SerializedName("expiration_month")
    private int expirationMonth;

    @SerializedName("expiration_year")
    private int expirationYear;

    /**
     * The keys "firstname" and "lastname" have no underscore here, while PaymentRequest and User
     * use "first_name" and "last_name"; moving JSON between these types key by key would drop the
     * names.
     */
    @SerializedName("firstname")
    private String firstName;

    /**
     * id and projectId are int while userId is long, matching the long id that User holds.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("last4")
    private String last4;

    @SerializedName("lastname")
    private String lastName;

    @SerializedName("last_used_at")
    private String lastUsedAt;

    /**
     * The Java name paymentBin differs from the "bin" key; the annotation alone ties the field to
     * the JSON, so a rename must keep it.
     */
    @SerializedName("bin")
    private String paymentBin;

    @SerializedName("payment_handler")
    private String paymentHandler;

    /**
     * Shares the "payment_method_nonce" key with PaymentRequest, where the nonce is passed to the
     * constructor.
     */
    @SerializedName("payment_method_nonce")
    private String paymentMethodNonce;

    @SerializedName("postal_code")
    private String postalCode;

    @SerializedName("project_id")
    private int projectId;

    @SerializedName("provider")
    private String provider;

    @SerializedName("province_code")
    private String provinceCode;

    @SerializedName("type")
    private String type;

    @SerializedName("user_id")
    private long userId;

    @SerializedName("version")
    private int version;

    /**
     * Gson calls this no-arg constructor when it builds an instance, so every field starts at its
     * Java default and keeps it wherever the JSON has no key.
     */
    public PaymentMethod() {
    }

    public String getAddress() {
        return address;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailPaypal() {
        return emailPaypal;
    }

    public int getExpirationMonth() {
        return expirationMonth;
    }

    public int getExpirationYear() {
        return expirationYear;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public String getLast4() {
        return last4;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastUsedAt() {
        return lastUsedAt;
    }

    public String getPaymentBin() {
        return paymentBin;
    }

    public String getPaymentHandler() {
        return paymentHandler;
    }

    public String getPaymentMethodNonce() {
        return paymentMethodNonce;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getProvider() {
        return provider;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public int getVersion() {
        return version;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailPaypal(String emailPaypal) {
        this.emailPaypal = emailPaypal;
    }

    public void setExpirationMonth(int expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public void setExpirationYear(int expirationYear) {
        this.expirationYear = expirationYear;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastUsedAt(String lastUsedAt) {
        this.lastUsedAt = lastUsedAt;
    }

    public void setPaymentBin(String paymentBin) {
        this.paymentBin = paymentBin;
    }

    public void setPaymentHandler(String paymentHandler) {
        this.paymentHandler = paymentHandler;
    }

    public void setPaymentMethodNonce(String paymentMethodNonce) {
        this.paymentMethodNonce = paymentMethodNonce;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
