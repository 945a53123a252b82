/*
 * Stand-in for the Play Install Referrer library's client (com.android.installreferrer, not served
 * by Maven Central), as the Branch SDK calls it (GooglePlayStoreAttribution). The referrer comes
 * from the Play Store's referrer service; this host has no Play Store, so a connection reports
 * SERVICE_UNAVAILABLE, as the library does on such a device, and no referrer can be read.
 */
package com.android.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
  public static final int SERVICE_UNAVAILABLE = 1;

  /**
   * The context is ignored here; the real builder keeps it and build() throws without one.
   */
  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public void startConnection(InstallReferrerStateListener listener) {
    listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE);
  }

  public ReferrerDetails getInstallReferrer() {
    throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
  }

  public static final class Builder {
    public InstallReferrerClient build() {
      return new InstallReferrerClient();
    }
  }
}
