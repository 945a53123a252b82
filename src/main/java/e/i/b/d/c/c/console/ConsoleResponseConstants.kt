/*
 * Marker prefix of a successful login console message, and the mapper's log tag.
 */
package e.i.b.d.c.c.console

const val SUCCESS_RESPONSE_KEY = "FH_LOGIN: "
internal val TAG = ConsoleResponseMapper::class.java.simpleName
