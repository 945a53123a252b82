// Stand-in for Localytics' InAppCampaign (com.localytics.android.InAppCampaign): an in-app message campaign, handed to
// MessagingListenerV2. The app reads none of its fields.
package com.localytics.android;

public class InAppCampaign {
}
