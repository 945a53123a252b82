/*
 * Marker interface that adds nothing to SingleIssueValidator; AccessIssueValidatorImpl implements
 * it.
 */
package app.entitlement.issue

interface AccessIssueValidator : SingleIssueValidator
