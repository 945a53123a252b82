/*
 * Two-state result type without payload, distinguishing success from failure.
 */
package app.domain.interactor

sealed class Outcome {

    object Success : Outcome()
    object Failure : Outcome()
}
