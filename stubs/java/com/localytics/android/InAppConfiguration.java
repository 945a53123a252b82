// Stand-in for Localytics' InAppConfiguration (com.localytics.android.InAppConfiguration): the display settings of an in-app message, handed to
// MessagingListenerV2. The app reads none of its fields.
package com.localytics.android;

public class InAppConfiguration {
}
