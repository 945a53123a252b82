/*
 * Holds one subscription as read by Gson. Status and auto-renew are plain ints named by the
 * constants at the top, alongside dates, issue counts, product type and the owning project,
 * publication and user. Nothing here moves a subscription between states; the setters simply
 * overwrite values.
 */
package app.catalog.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Subscription2 {

    /**
     * status is a plain int, so a value outside 0 to 6 reads without error and matches none of
     * these constants; compare against these names rather than literals.
     */
    public static final int DISABLED = 0;                 // Subscription disabled.
    public static final int ACTIVE = 1;                   // Subscription active.
    public static final int PENDING = 2;                  // Subscription pending.
    public static final int COMPLETE = 3;                 // Subscription complete.
    public static final int CANCELLED = 4;
    public static final int INVALID = 5;
    public static final int MERGED = 6;

    /**
     * autoRenew is an int rather than a boolean, and only 0 and 1 have names; a missing key reads
     * as 0, the same as AUTO_RENEW_OFF.
     */
    public static final int AUTO_RENEW_OFF = 0;
    public static final int AUTO_RENEW_ON = 1;

    @SerializedName("auto_renew")
    private int autoRenew;

    /**
     * Parsed with the date format configured on the Gson instance; endDate and startDate are null
     * when their keys are missing.
     */
    @SerializedName("end_date")
    private Date endDate;

    @SerializedName("id")
    private long id;

    /**
     * issueOriginalAmount and issuesRemaining are independent ints, and nothing here keeps one at
     * or below the other.
     */
    @SerializedName("issue_original_amount")
    private int issueOriginalAmount;

    @SerializedName("issues_remaining")
    private int issuesRemaining;

    @SerializedName("product_type")
    private int productType;

    @SerializedName("project_id")
    private int projectId;

    @SerializedName("publication_id")
    private int publicationId;

    @SerializedName("start_date")
    private Date startDate;

    /**
     * The only boxed field here: it is null when the key is missing or null, so unboxing it into
     * an int throws NullPointerException.
     */
    @SerializedName("start_issue_id")
    private Integer startIssueId;

    @SerializedName("status")
    private int status;

    @SerializedName("user_id")
    private long userId;

    public int getAutoRenew() {
        return autoRenew;
    }

    public Date getEndDate() {
        return endDate;
    }

    public long getId() {
        return id;
    }

    public int getIssueOriginalAmount() {
        return issueOriginalAmount;
    }

    public int getIssuesRemaining() {
        return issuesRemaining;
    }

    public int getProductType() {
        return productType;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Integer getStartIssueId() {
        return startIssueId;
    }

    public int getStatus() {
        return status;
    }

    public long getUserId() {
        return userId;
    }

    public void setAutoRenew(int autoRenew) {
        this.autoRenew = autoRenew;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIssueOriginalAmount(int issueOriginalAmount) {
        this.issueOriginalAmount = issueOriginalAmount;
    }

    public void setIssuesRemaining(int issuesRemaining) {
        this.issuesRemaining = issuesRemaining;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setPublicationId(int publicationId) {
        this.publicationId = publicationId;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setStartIssueId(Integer startIssueId) {
        this.startIssueId = startIssueId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
