package app.navigation

import app.navigation.ActivityNavigator as AppNavigatorImpl

/**
 * The tag is taken from the implementation class name, so renaming that class changes every log
 * line using it.
 */
val TAG: String = AppNavigatorImpl::class.java.simpleName

/**
 * Request code used to start the authentication activity.
 */
const val REQUEST_CODE_AUTHENTICATION_ACTIVITY = 1001

/**
 * Request code used to start the purchase flow from the featured articles.
 */
const val REQUEST_CODE_FEATURED_ARTICLES = 1002

/**
 * Request code used to start a payment activity
 */
const val REQUEST_CODE_PAYMENT_INFO = 1003

/**
 * Request code used to start the issue list by title.
 */
const val REQUEST_CODE_ISSUES_BY_TITLE = 1004

/**
 * Request code used to restore purchases.
 */
const val REQUEST_CODE_RESTORE_PURCHASES = 1005

/**
 * Request code used to open the authentication dialog.
 */
const val REQUEST_CODE_AUTHENTICATION_DIALOG = 1006

/**
 * Request code used to open the purchase process.
 */
const val REQUEST_CODE_PURCHASE = 1007

/**
 * Request code used to open the library synchronization screen.
 */
const val REQUEST_CODE_SYNC_LIBRARY = 1008

/**
 * Request code used to open the email notification preferences activities
 */
const val REQUEST_CODE_NOTIFICATION_PREFERENCES = 1009

/**
 * Request code used to open the thank you activity
 */
const val REQUEST_CODE_THANK_YOU = 1010

/**
 * Request code used to open the magazine profile
 */
const val REQUEST_CODE_MAGAZINE_PROFILE = 1011

/**
 * Request code used to open the application preferences
 */
const val REQUEST_CODE_PREFERENCES = 1012
