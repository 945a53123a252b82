/*
 * Issue lifecycle states whose integer codes 0 to 9 match their declaration order.
 */
package app.catalog.dto

enum class IssueStatus(status: Int) {
    DRAFT(0),
    PUBLISHED(1),
    READY(2),
    ARCHIVED(3),
    DISCARDED(4),
    RETRACTED(5),
    LOCKED(6),
    ONDECK(7),
    READYFORIMPORT(8),
    DUPLICATE(9)
}
