/*
 * A Throwable with no message or cause, told apart only by its type.
 */
package app.exception

class EntitlementException(): Throwable() {}
