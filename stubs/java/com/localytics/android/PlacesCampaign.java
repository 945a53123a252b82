// Stand-in for Localytics' PlacesCampaign (com.localytics.android.PlacesCampaign): a places (geofence) push campaign, handed to
// MessagingListenerV2. The app reads none of its fields.
package com.localytics.android;

public class PlacesCampaign {
}
