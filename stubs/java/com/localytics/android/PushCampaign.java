// Stand-in for Localytics' PushCampaign (com.localytics.android.PushCampaign): a push notification campaign, handed to
// MessagingListenerV2. The app reads none of its fields.
package com.localytics.android;

public class PushCampaign {
}
