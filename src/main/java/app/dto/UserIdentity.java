/*
 * Packs a directory user's id, name, and a uid signature with its timestamp into a Gson-mapped
 * object built in one constructor call. Both signature fields are plain Strings passed through
 * unchanged. Nothing here creates or checks the signature, so whatever the caller passes is what
 * gets serialized.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

public class UserIdentity {

	/**
	 * The five String arguments share one type, so the compiler will not catch uid,
	 * signatureTimestamp, uidSignature, firstName and lastName being passed in the wrong order.
	 */
	public UserIdentity(int directoryId, String uid, String signatureTimestamp, String uidSignature, String firstName, String lastName) {
		super();
		this.directoryId = directoryId;
		this.uid = uid;
		this.signatureTimestamp = signatureTimestamp;
		this.uidSignature = uidSignature;
		this.firstName = firstName;
		this.lastName = lastName;
	}

	@SerializedName("directory_id")
	private int directoryId;
	@SerializedName("uid")
	private String uid;
	@SerializedName("signature_timestamp")
	private String signatureTimestamp;
	@SerializedName("uid_signature")
	private String uidSignature;
	@SerializedName("first_name")
	private String firstName;
	@SerializedName("last_name")
	private String lastName;

	public int getDirectoryId() {
		return directoryId;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getSignatureTimestamp() {
		return signatureTimestamp;
	}

	public String getUid() {
		return uid;
	}

	public String getUidSignature() {
		return uidSignature;
	}

	public void setDirectoryId(int directoryId) {
		this.directoryId = directoryId;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setSignatureTimestamp(String signatureTimestamp) {
		this.signatureTimestamp = signatureTimestamp;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUidSignature(String uidSignature) {
		this.uidSignature = uidSignature;
	}
}
