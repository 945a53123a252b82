/*
 * Builds the body of a payment request. The second constructor copies billing details from a
 * PaymentInfoForm and takes the nonce separately, and the setters fill the rest: card holder,
 * email, handler, project, remote identifier and user id. Gson then writes the fields under the
 * snake_case keys below.
 */
package app.catalog.dto;

import app.payments.model.PaymentInfoForm;
import com.google.gson.annotations.SerializedName;

public class PaymentRequest {
    /**
     * The nonce, address, postal code, city and province code have neither setters nor getters, so
     * the form constructor is the only way to set them.
     */
    @SerializedName("payment_method_nonce")
    private String paymentMethodNonce;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("address")
    private String address;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("postal_code")
    private String postalCode;

    @SerializedName("expiration_month")
    private int expirationMonth;

    @SerializedName("expiration_year")
    private int expirationYear;

    @SerializedName("city")
    private String city;

    @SerializedName("province_code")
    private String provinceCode;

    @SerializedName("card_holder_name")
    private String cardHolderName;

    @SerializedName("email")
    private String email;

    @SerializedName("payment_handler")
    private String paymentHandler;

    @SerializedName("project_id")
    private int projectId;

    @SerializedName("remote_identifier")
    private String remoteIdentifier;

    @SerializedName("remote_token")
    private String remoteToken;

    /**
     * Under Gson's default settings, null strings are left out of the output while unset int and
     * long fields are still written as 0, so a request built from the form alone sends project_id
     * and user_id as 0.
     */
    @SerializedName("user_id")
    private long userId;

    /**
     * Leaves every field at its default, so a request made this way has no nonce and no billing
     * address.
     */
    public PaymentRequest() {
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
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

    public String getLastName() {
        return lastName;
    }

    public String getPaymentHandler() {
        return paymentHandler;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getRemoteIdentifier() {
        return remoteIdentifier;
    }

    public long getUserId() {
        return userId;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPaymentHandler(String paymentHandler) {
        this.paymentHandler = paymentHandler;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setRemoteIdentifier(String remoteIdentifier) {
        this.remoteIdentifier = remoteIdentifier;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Does not touch cardHolderName, email, paymentHandler, projectId, remoteIdentifier or userId;
     * set those with the setters after construction.
     */
    public PaymentRequest(PaymentInfoForm form, String paymentMethodNonce) {
        this.paymentMethodNonce = paymentMethodNonce;


        this.firstName = form.getFirstName();
        this.lastName = form.getLastName();
        this.address = form.getAddress();
        this.countryCode = form.getCountryCode();
        // The form's zip code becomes postal_code and, a few lines below, its state becomes
        // province_code.
        this.postalCode = form.getZipCode();
        this.expirationMonth = form.getExpirationMonth();
        this.expirationYear = form.getExpirationYear();
        this.city = form.getCity();
        this.provinceCode = form.getState();
    }
}
