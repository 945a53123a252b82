// Stand-in for the Gigya Android SDK client (com.gigya.android.sdk.Gigya), which no package
// registry serves, together with the Gigya site it talks to, kept in this process: accounts.register
// keeps the account (salted password hash), accounts.login checks the password and answers the
// account with its UID signature (Base64 HMAC-SHA1 of "timestamp_UID" under the site's partner
// secret, which the site shares with the partner's backend: "gigya" in stubs/zenith/zenith-data.json),
// accounts.resetPassword answers for registered e-mails. Error codes are the SDK's.
package com.gigya.android.sdk;

import android.app.Application;
import android.content.Context;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Gigya<T extends GigyaAccount> {

    private static Application application;
    private static Gigya<? extends GigyaAccount> instance;

    /** The site's accounts by lower-case e-mail: UID, salt, password hash. */
    private static final Map<String, String[]> accounts = new HashMap<>();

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

    /**
     * Answers on the caller's thread before login returns; the real SDK sends accounts.login over
     * the network and answers later through the callback.
     */
    public void login(String email, String password, GigyaLoginCallback<T> callback) {
        String[] account;
        synchronized (accounts) {
            account = accounts.get(email.trim().toLowerCase());
        }
        if (account == null || !account[2].equals(hash(account[1], password))) {
            callback.onError(error(403042, "Invalid LoginID", null));
            return;
        }
        callback.onSuccess(account(account[0]));
    }

    /** Registers and logs in, as accounts.register with finalizeRegistration does. */
    public void register(String email, String password, Map<String, Object> params,
                         GigyaLoginCallback<T> callback) {
        // params is ignored here; the real SDK sends it with the registration request.
        String key = email.trim().toLowerCase();
        String[] account;
        synchronized (accounts) {
            if (accounts.containsKey(key)) {
                account = null;
            } else {
                byte[] salt = new byte[8];
                new SecureRandom().nextBytes(salt);
                String encoded = Base64.getEncoder().encodeToString(salt);
                account = new String[] {UUID.randomUUID().toString().replace("-", ""), encoded, hash(encoded, password)};
                accounts.put(key, account);
            }
        }
        if (account == null) {
            callback.onError(error(400009, "Validation error",
                    "{\"validationErrors\":[{\"errorCode\":400003,\"message\":\"email already exists\",\"fieldName\":\"email\"}]}"));
            return;
        }
        callback.onSuccess(account(account[0]));
    }

    /**
     * Only checks that the e-mail is registered and answers a fixed 200; the real SDK calls
     * accounts.resetPassword, which has the site send a reset e-mail.
     */
    public void forgotPassword(String email, GigyaCallback<GigyaApiResponse> callback) {
        synchronized (accounts) {
            if (!accounts.containsKey(email.trim().toLowerCase())) {
                callback.onError(error(403047, "Login identifier does not exist", null));
                return;
            }
        }
        callback.onSuccess(new GigyaApiResponse(200));
    }

    /** The site keeps no session here: each login answers its own signed account, so there is nothing to end. */
    public void logout() {
    }

    /** The account as the site answers it: UID, UIDSignature and signatureTimestamp (seconds). */
    private T account(String uid) {
        long timestamp = System.currentTimeMillis() / 1000;
        JsonObject json = new JsonObject();
        json.addProperty("UID", uid);
        json.addProperty("signatureTimestamp", timestamp);
        try (InputStreamReader in = new InputStreamReader(
                Gigya.class.getResourceAsStream("/stubs/zenith/zenith-data.json"), StandardCharsets.UTF_8)) {
            String secret = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("gigya").get("partner_secret").getAsString();
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(Base64.getDecoder().decode(secret), "HmacSHA1"));
            json.addProperty("UIDSignature", Base64.getEncoder().encodeToString(
                    mac.doFinal((timestamp + "_" + uid).getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException("The site's partner secret is unreadable", e);
        }
        return new Gson().fromJson(json, accountScheme);
    }

    private static String hash(String salt, String password) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256")
                    .digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static GigyaError error(int code, String message, String data) {
        return new GigyaError(code, message, data == null ? "{\"errorCode\":" + code + "}" : data);
    }
}
