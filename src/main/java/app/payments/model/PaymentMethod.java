/*
 * Mutable record of a saved payment method: billing contact and address, card details such as the
 * last four digits and the expiry, and provider metadata. Plain getters and setters fill it, and
 * isValid checks only the user id. Parcelable support lets it travel in Android Bundles and
 * Intents by writing every field and reading each one back in one fixed order.
 */
package app.payments.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentMethod implements Parcelable {
    private String address;
    private String cardHolderName;
    private String city;
    private String countryCode;
    private String countryName;
    private String createdAt;
    private String email;
    private String emailPaypal;
    /**
     * Expiry month and year are plain ints. The setters accept any value, and an unset one reads
     * as 0.
     */
    private int expirationMonth;
    private int expirationYear;
    private String firstName;
    /**
     * id is an int but userId is a long. The parcel code writes and reads each one with the
     * matching writeInt or writeLong, and changing either width on only one side would misalign
     * every later field.
     */
    private int id;
    private String last4;
    private String lastName;
    private String lastUsedAt;
    private String paymentBin;
    private String paymentHandler;
    private String paymentMethodNonce;
    private String postalCode;
    private int projectId;
    private String provider;
    private String provinceCode;
    private String stateName;
    private String type;
    private long userId;
    private int version;

    /**
     * Leaves every String null and every number 0, so a new instance reports isValid false until
     * setUserId is given a nonzero value.
     */
    public PaymentMethod() {
    }

    public String getAddress() {
        return this.address;
    }

    public String getCardHolderName() {
        return this.cardHolderName;
    }

    public String getCity() {
        return this.city;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getEmail() {
        return this.email;
    }

    public String getEmailPaypal() {
        return this.emailPaypal;
    }

    public int getExpirationMonth() {
        return this.expirationMonth;
    }

    public int getExpirationYear() {
        return this.expirationYear;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public int getId() {
        return this.id;
    }

    public String getLast4() {
        return this.last4;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getLastUsedAt() {
        return this.lastUsedAt;
    }

    public String getPaymentBin() {
        return this.paymentBin;
    }

    public String getPaymentHandler() {
        return this.paymentHandler;
    }

    public String getPaymentMethodNonce() {
        return this.paymentMethodNonce;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public int getProjectId() {
        return this.projectId;
    }

    public String getProvider() {
        return this.provider;
    }

    public String getProvinceCode() {
        return this.provinceCode;
    }

    public String getStateName() {
        return this.stateName;
    }

    public String getType() {
        return this.type;
    }

    public long getUserId() {
        return this.userId;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Only the user id is checked. Any other field may be null or 0 and the object still counts as
     * valid, while a userId of 0 makes it invalid even when every other field is filled.
     */
    public boolean isValid() {
        return this.userId != 0;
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

    public void setCountryName(String countryName) {
        this.countryName = countryName;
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

    public void setStateName(String stateName) {
        this.stateName = stateName;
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

    /**
     * Returns 0 because no field is a file descriptor, which is the only special content this
     * value reports.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 26 fields in a fixed order, and the Parcel constructor must read them back in
     * exactly that order with the same types. A Parcel carries no field names, so adding or moving
     * one write without the same change to the reads shifts every later value. flags is ignored.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.userId);
        // writeString accepts null, so unset String fields come back as null after the round trip.
        dest.writeString(this.email);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.postalCode);
        dest.writeString(this.countryCode);
        dest.writeString(this.provinceCode);
        dest.writeString(this.paymentHandler);
        dest.writeString(this.type);
        dest.writeString(this.provider);
        dest.writeString(this.last4);
        // This projectId-then-version int pair mirrors the two readInt calls at the matching spot
        // below. If version were written before projectId, a restored object would hold the two
        // values swapped.
        dest.writeInt(this.projectId);
        dest.writeInt(this.version);
        dest.writeString(this.createdAt);
        dest.writeString(this.lastUsedAt);
        dest.writeString(this.cardHolderName);
        dest.writeInt(this.expirationMonth);
        dest.writeInt(this.expirationYear);
        dest.writeString(this.emailPaypal);
        dest.writeString(this.countryName);
        dest.writeString(this.stateName);
        dest.writeString(this.paymentMethodNonce);
        dest.writeString(this.paymentBin);
    }

    /**
     * Rebuilds an instance by reading values in the same sequence that writeToParcel wrote them.
     * Because it is protected, code outside the package and subclasses rebuilds instances through
     * CREATOR.
     */
    protected PaymentMethod(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readLong();
        this.email = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.postalCode = in.readString();
        this.countryCode = in.readString();
        this.provinceCode = in.readString();
        this.paymentHandler = in.readString();
        this.type = in.readString();
        this.provider = in.readString();
        this.last4 = in.readString();
        this.projectId = in.readInt();
        this.version = in.readInt();
        this.createdAt = in.readString();
        this.lastUsedAt = in.readString();
        this.cardHolderName = in.readString();
        this.expirationMonth = in.readInt();
        this.expirationYear = in.readInt();
        this.emailPaypal = in.readString();
        this.countryName = in.readString();
        this.stateName = in.readString();
        this.paymentMethodNonce = in.readString();
        this.paymentBin = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel PaymentMethod objects.
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<PaymentMethod> CREATOR = new Parcelable.Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel source) {
            return new PaymentMethod(source);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            // Only allocates the array; its slots start null.
            return new PaymentMethod[size];
        }
    };
    /**
     * Provider name constants. The provider field is a free String, and nothing in this class
     * compares it against them.
     */
    public static final String PROVIDER_BRAINTREE = "Braintree";
    public static final String PROVIDER_PAYPAL = "PayPal";
}
