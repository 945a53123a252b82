/*
 * Stand-in for the Play Install Referrer library's (com.android.installreferrer, not served by Maven
 * Central) connection listener, which the Branch SDK implements (GooglePlayStoreAttribution).
 */
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
  void onInstallReferrerSetupFinished(int responseCode);

  void onInstallReferrerServiceDisconnected();
}
