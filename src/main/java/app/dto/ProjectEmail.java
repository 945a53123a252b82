/*
 * Pairs a project id with an email address for Gson to serialize as project_id and email; the
 * constructor sets both, and the setters allow either to change afterwards.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

public class ProjectEmail {

	public ProjectEmail(int projectId, String email) {
		super();
		this.projectId = projectId;
		this.email = email;
	}

	@SerializedName("project_id")
	private int projectId;
	@SerializedName("email")
	private String email;

	public String getEmail() {
		return email;
	}

	public int getProjectId() {
		return projectId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}
}
