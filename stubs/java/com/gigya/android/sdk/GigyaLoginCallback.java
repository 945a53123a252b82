// Stand-in for the Gigya SDK's login/registration callback
// (com.gigya.android.sdk.GigyaLoginCallback): answers with the signed-in account or a GigyaError.
package com.gigya.android.sdk;

/**
 * Lacks the real callback's interruption hooks, such as onConflictingAccounts and
 * onPendingVerification.
 */
public abstract class GigyaLoginCallback<T> extends GigyaCallback<T> {
}
