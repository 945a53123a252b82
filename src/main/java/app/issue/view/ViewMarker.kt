package app.issue.view

/**
 * An empty marker interface: it adds no members, only a type to check against.
 */
interface ViewMarker {
}
