/*
 * Holds the placeholder prompt text for an issue description.
 */
package app.entitlements.mapper

object IssueDetailConstants {

    val ISSUE_DETAIL_PLACEHOLDER = "Please type the description of the issue"
}
