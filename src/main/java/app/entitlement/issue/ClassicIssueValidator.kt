/*
 * Marker interface that adds nothing to SingleIssueValidator; ClassicIssueValidatorImpl implements
 * it.
 */
package app.entitlement.issue

interface ClassicIssueValidator : SingleIssueValidator
