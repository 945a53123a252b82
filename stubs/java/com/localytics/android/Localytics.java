// Stand-in for the Localytics analytics and messaging SDK (com.localytics.android.Localytics),
// which no package registry serves. The Localytics service is not rebuilt: every call the app
// makes is accepted and does nothing, since each one only feeds or asks that service (sessions,
// tagged events, customers, push tokens, campaigns) and the app reads nothing back.
package com.localytics.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public final class Localytics {

    private Localytics() {
    }

    public static void autoIntegrate(Application app) {
    }

    public static void setOptions(Map<String, Object> options) {
    }

    public static void setMessagingListener(MessagingListenerV2 listener) {
    }

    public static void setPushRegistrationId(String registrationId) {
    }

    public static void tagCustomerLoggedIn(Customer customer, String methodName,
                                           Map<String, String> attributes) {
    }

    public static void tagCustomerLoggedOut(Map<String, String> attributes) {
    }

    public static void tagEvent(String eventName) {
    }

    public static void tagEvent(String eventName, Map<String, String> attributes) {
    }

    public static void tagScreen(String screenName) {
    }

    public static void tagPurchased(String itemName, String itemId, String itemType, Long itemPrice,
                                    Map<String, String> attributes) {
    }

    /** In-app campaigns come from the service; without it there is none to trigger. */
    public static void triggerInAppMessagesForSessionStart() {
    }

    /** Push campaigns come from the service; without it there is none to display. */
    public static void displayPushNotification(Bundle data) {
    }

    /** Campaign opens are reported to the service; there is nothing to act on here. */
    public static void onNewIntent(Activity activity, Intent intent) {
    }
}
