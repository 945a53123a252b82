/*
 * Stand-in for the Play Install Referrer library's referrer details (com.android.installreferrer,
 * not served by Maven Central): the referrer and its timestamps as the Play Store's service hands
 * them over in a Bundle.
 */
package com.android.installreferrer.api;

import android.os.Bundle;

public class ReferrerDetails {
  private final Bundle details;

  public ReferrerDetails(Bundle details) {
    this.details = details;
  }

  public String getInstallReferrer() {
    return details.getString("install_referrer");
  }

  public long getReferrerClickTimestampSeconds() {
    return details.getLong("referrer_click_timestamp_seconds");
  }

  public long getInstallBeginTimestampSeconds() {
    return details.getLong("install_begin_timestamp_seconds");
  }
}
