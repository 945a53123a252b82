package app.issue.presenter

/**
 * StringSuccessForwarder class, forwards the received String to onSuccess(String).
 */
internal class StringSuccessForwarder(
    private val onSuccess: (String) -> Unit
) : (String) -> Unit {

    /**
     * Wraps a lambda as a named callable type.
     */
    override fun invoke(it: String) {
        onSuccess.invoke(it)
    }
}
