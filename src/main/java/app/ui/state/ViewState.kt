/*
 * Sealed root for screen states; out T lets Idle serve every type.
 */
package app.ui.state

sealed class ViewState<out T> {
}
