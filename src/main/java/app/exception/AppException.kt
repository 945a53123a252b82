/*
 * A Throwable that keeps its text both as errorMessage and as the standard message.
 */
package app.exception

class AppException(val errorMessage: String) : Throwable(errorMessage)
