/*
 * Holds a subscriber record read by Gson, linking an email and a status to a project and a user,
 * with the full User object nested under "user".
 */
package app.catalog.dto;

import com.google.gson.annotations.SerializedName;

public class Subscriber {

    @SerializedName("email")
    private String email;

    @SerializedName("id")
    private int id;

    @SerializedName("legacy_identifier")
    private String legacyIdentifier;

    /**
     * Read from the "cydenex_id" key; like id, projectId and status, it is a primitive int, so a
     * missing key leaves 0.
     */
    @SerializedName("cydenex_id")
    private int cydenexId;

    @SerializedName("project_id")
    private int projectId;

    @SerializedName("status")
    private int status;

    /**
     * Stays null when the response omits "user"; userId below is read from its own key and is not
     * taken from this object.
     */
    @SerializedName("user")
    private User user;

    /**
     * long, like User's own id, while this record's id is an int.
     */
    @SerializedName("user_id")
    private long userId;

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getLegacyIdentifier() {
        return legacyIdentifier;
    }

    public int getCydenexId() {
        return cydenexId;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    public long getUserId() {
        return userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLegacyIdentifier(String legacyIdentifier) {
        this.legacyIdentifier = legacyIdentifier;
    }

    public void setCydenexId(int cydenexId) {
        this.cydenexId = cydenexId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
