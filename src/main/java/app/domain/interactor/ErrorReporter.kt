package app.domain.interactor

/**
 * Implemented by repositories that send errors.
 */
interface ErrorReporter {

    /**
     * @param [title] short title of the error
     * @param [message] more detailed error message
     * @param [error] optional cause of the error
     */
    fun sendError(title: String, message: String, error: Throwable? = null)
}
