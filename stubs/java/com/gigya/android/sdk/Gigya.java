// Stand-in for the Gigya Android SDK client (com.gigya.android.sdk.Gigya), which no package
// registry serves. The sign-in service itself is not rebuilt: every account call answers through
// its callback the way the SDK does when the service cannot be reached (a GigyaError).
package com.gigya.android.sdk;

import android.app.Application;
import android.content.Context;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;

import java.util.Map;

public class Gigya<T extends GigyaAccount> {

    private static Application application;
    private static Gigya<? extends GigyaAccount> instance;

    private final Class<T> accountScheme;

    private Gigya(Class<T> accountScheme) {
        this.accountScheme = accountScheme;
    }

    /** Must be called before getInstance so the client has the application context. */
    public static void setApplication(Application app) {
        application = app;
    }

    /** Creates the shared client for the given account type, or returns the existing one. */
    @SuppressWarnings("unchecked")
    public static synchronized <A extends GigyaAccount> Gigya<A> getInstance(Class<A> accountScheme) {
        if (instance == null || instance.accountScheme != accountScheme) {
            instance = new Gigya<>(accountScheme);
        }
        return (Gigya<A>) instance;
    }

    /** The shared client; created with the base account type when none was set up yet. */
    @SuppressWarnings("rawtypes")
    public static synchronized Gigya getInstance() {
        if (instance == null) {
            instance = new Gigya<>(GigyaAccount.class);
        }
        return instance;
    }

    public Context getContext() {
        return application;
    }

    public void login(String email, String password, GigyaLoginCallback<T> callback) {
        callback.onError(GigyaError.unreachable("accounts.login"));
    }

    public void register(String email, String password, Map<String, Object> params,
                         GigyaLoginCallback<T> callback) {
        callback.onError(GigyaError.unreachable("accounts.register"));
    }

    public void forgotPassword(String email, GigyaCallback<GigyaApiResponse> callback) {
        callback.onError(GigyaError.unreachable("accounts.resetPassword"));
    }

    /** No login ever succeeds here, so no session is held and there is nothing to end. */
    public void logout() {
    }
}
