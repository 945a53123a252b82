// Stand-in for the Gigya SDK's result callback (com.gigya.android.sdk.GigyaCallback): one
// success answer or one GigyaError per request.
package com.gigya.android.sdk;

import com.gigya.android.sdk.network.GigyaError;

public abstract class GigyaCallback<T> {

    public abstract void onSuccess(T response);

    public abstract void onError(GigyaError error);
}
