/*
 * Four validity states whose codes 0 to 3 match their ordinals. The codes are not kept as a
 * property.
 */
package app.catalog.dto

enum class ValidityStatus(code:Int) {
    INACTIVE(0),
    VALID(1),
    REVOKED(2),
    ARCHIVED(3)
}
