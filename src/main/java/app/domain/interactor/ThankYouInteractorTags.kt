/*
 * Holds the tag used when ThankYouInteractorImpl reports exchange-rate errors; its value is that
 * class's simple name.
 */
package app.domain.interactor

object ThankYouInteractorTags {

    val TAG = ThankYouInteractorImpl::class.java.simpleName
}
