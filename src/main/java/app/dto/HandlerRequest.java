/*
 * Carries a request that names a handler and its list of AuthHandlerInput values, together with
 * project, application and cydenex_id ids, as a Gson-mapped object filled through setters. It has
 * no explicit constructor, so the ints start at 0 and the handler and the list stay null until
 * set.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HandlerRequest {

	@SerializedName("application_id")
	private int applicationId;
	@SerializedName("handler")
	private String handler;
	@SerializedName("handler_input")
	private List<AuthHandlerInput> handlerInput;
	@SerializedName("cydenex_id")
	private int cydenexId;
	@SerializedName("project_id")
	private int projectId;

	public int getApplicationId() {
		return applicationId;
	}

	public String getHandler() {
		return handler;
	}

	public List<AuthHandlerInput> getHandlerInput() {
		return handlerInput;
	}

	public int getCydenexId() {
		return cydenexId;
	}

	public int getProjectId() {
		return projectId;
	}

	public void setApplicationId(int applicationId) {
		this.applicationId = applicationId;
	}

	public void setHandler(String handler) {
		this.handler = handler;
	}

	public void setHandlerInput(List<AuthHandlerInput> handlerInput) {
		this.handlerInput = handlerInput;
	}

	public void setCydenexId(int cydenexId) {
		this.cydenexId = cydenexId;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}
}
