/*
 * Declares an empty marker type with no members to implement.
 */
package app.base.common

interface ScreenMarker
