/*
 * Holds the data for one account creation call, with each field mapped by Gson to the snake_case
 * JSON key in its annotation. Both constructors fill the fields in one call. The shorter one
 * leaves remoteIdentifier null. The setters allow changes before the object is serialized.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

public class AccountRequest {

	public AccountRequest(int projectId, int applicationId, String email, String password, String remoteIdentifier,
			boolean allowMarketing, int directoryId) {
		super();
		this.projectId = projectId;
		this.applicationId = applicationId;
		this.email = email;
		this.password = password;
		this.allowMarketing = allowMarketing;
		this.directoryId = directoryId;
		this.remoteIdentifier = remoteIdentifier;
	}

	/**
	 * Same as the seven-argument constructor but without remoteIdentifier, which stays null; with
	 * Gson's default settings a null field is left out of the JSON, so no remote_identifier key is
	 * sent.
	 */
	public AccountRequest(int projectId, int applicationId, String email, String password, boolean allowMarketing,
			int directoryId) {
		super();
		this.projectId = projectId;
		this.applicationId = applicationId;
		this.email = email;
		this.password = password;
		this.allowMarketing = allowMarketing;
		this.directoryId = directoryId;
	}

	/**
	 * Gson reads and writes these fields directly by reflection, so renaming a Java field keeps
	 * the JSON the same, but changing an annotation value changes the key on the wire.
	 */
	@SerializedName("project_id")
	private int projectId;
	@SerializedName("application_id")
	private int applicationId;
	@SerializedName("email")
	private String email;
	@SerializedName("password")
	private String password;
	@SerializedName("allow_marketing")
	private boolean allowMarketing;
	@SerializedName("directory_id")
	private int directoryId;
	@SerializedName("remote_identifier")
	private String remoteIdentifier;

	public int getApplicationId() {
		return applicationId;
	}

	public int getDirectoryId() {
		return directoryId;
	}

	public String getEmail() {
		return email;
	}

	public String getPassword() {
		return password;
	}

	public int getProjectId() {
		return projectId;
	}

	public String getRemoteIdentifier() {
		return remoteIdentifier;
	}

	public boolean isAllowMarketing() {
		return allowMarketing;
	}

	public void setAllowMarketing(boolean allowMarketing) {
		this.allowMarketing = allowMarketing;
	}

	public void setApplicationId(int applicationId) {
		this.applicationId = applicationId;
	}

	public void setDirectoryId(int directoryId) {
		this.directoryId = directoryId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public void setRemoteIdentifier(String remoteIdentifier) {
		this.remoteIdentifier = remoteIdentifier;
	}
}
