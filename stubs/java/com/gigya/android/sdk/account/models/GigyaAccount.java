// Stand-in for the Gigya SDK's account model (com.gigya.android.sdk.account.models.GigyaAccount):
// the account fields the app reads after a sign-up (UID, its signature and signature timestamp).
package com.gigya.android.sdk.account.models;

public class GigyaAccount {

    private String uid;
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
