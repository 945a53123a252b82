package app.exception

/**
 * A Zenith or sign-in response that carried no usable data or error; the message says which.
 */
class ResponseException(message: String) : Exception(message)
