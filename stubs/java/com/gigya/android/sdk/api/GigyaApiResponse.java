// Stand-in for the Gigya SDK's raw API response (com.gigya.android.sdk.api.GigyaApiResponse):
// the HTTP-style status code of an answered request.
package com.gigya.android.sdk.api;

public class GigyaApiResponse {

    private final int statusCode;

    public GigyaApiResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
