// Stand-in for the Gigya SDK's error object (com.gigya.android.sdk.network.GigyaError): error
// code, message and the error's JSON data.
package com.gigya.android.sdk.network;

import org.json.JSONException;
import org.json.JSONObject;

public class GigyaError {

    /** Code of a request that never reached the service; the app reads it as a network error. */
    private static final int NETWORK_ERROR_CODE = 400;

    private final int errorCode;
    private final String localizedMessage;
    private final String data;

    public GigyaError(int errorCode, String localizedMessage, String data) {
        this.errorCode = errorCode;
        this.localizedMessage = localizedMessage;
        this.data = data;
    }

    /** The error a request to the given API method gets when the service cannot be reached. */
    public static GigyaError unreachable(String apiMethod) {
        String message = "Gigya service not reachable: " + apiMethod;
        JSONObject json = new JSONObject();
        try {
            json.put("errorCode", NETWORK_ERROR_CODE);
            json.put("errorMessage", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new GigyaError(NETWORK_ERROR_CODE, message, json.toString());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getLocalizedMessage() {
        return localizedMessage;
    }

    public String getData() {
        return data;
    }
}
