// Stand-in for the Gigya SDK's account model (com.gigya.android.sdk.account.models.GigyaAccount):
// the account fields the app reads after a sign-up (UID, its signature and signature timestamp),
// filled from the site's answer by their JSON names.
package com.gigya.android.sdk.account.models;

import com.google.gson.annotations.SerializedName;

public class GigyaAccount {

    @SerializedName("UID")
    private String uid;
    @SerializedName("UIDSignature")
    private String uidSignature;
    private Long signatureTimestamp;

    public String getUid() {
        return uid;
    }

    public String getUidSignature() {
        return uidSignature;
    }

    public Long getSignatureTimestamp() {
        return signatureTimestamp;
    }
}
