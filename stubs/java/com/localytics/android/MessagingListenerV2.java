// Stand-in for Localytics' messaging listener (com.localytics.android.MessagingListenerV2): the
// questions and notices about in-app, push and places campaigns that the app answers.
package com.localytics.android;

import androidx.core.app.NotificationCompat;

public interface MessagingListenerV2 {

    boolean localyticsShouldShowInAppMessage(InAppCampaign campaign);

    boolean localyticsShouldDelaySessionStartInAppMessages();

    InAppConfiguration localyticsWillDisplayInAppMessage(InAppCampaign campaign,
                                                         InAppConfiguration configuration);

    void localyticsDidDisplayInAppMessage();

    void localyticsWillDismissInAppMessage();

    void localyticsDidDismissInAppMessage();

    boolean localyticsShouldShowPushNotification(PushCampaign campaign);

    NotificationCompat.Builder localyticsWillShowPushNotification(NotificationCompat.Builder builder,
                                                                  PushCampaign campaign);

    boolean localyticsShouldShowPlacesPushNotification(PlacesCampaign campaign);

    NotificationCompat.Builder localyticsWillShowPlacesPushNotification(
            NotificationCompat.Builder builder, PlacesCampaign campaign);

    boolean localyticsShouldDeeplink(String deepLink);
}
