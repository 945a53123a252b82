/*
 * Receives Firebase Cloud Messaging callbacks and forwards each incoming message and each
 * new-token event to PushNotificationHandler.
 */
package com.calnovo.baseapplication.common.presentation.firebase;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.push.PushNotificationHandler;

public class CalnovoFirebaseMessagingService extends FirebaseMessagingService {
  @Override public void onMessageReceived(RemoteMessage message) {
    // Every message goes straight to display, with no filtering or payload checks here.
    PushNotificationHandler.display(message);
  }

  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);
    // Passes the FirebaseInstanceId rather than the token argument it receives.
    PushNotificationHandler.onTokenRefreshWith(FirebaseInstanceId.getInstance());
  }
}
