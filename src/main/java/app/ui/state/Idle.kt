/*
 * Empty state; typed Nothing, it fits any ViewState<T> by covariance.
 */
package app.ui.state

object Idle : ViewState<Nothing>()
