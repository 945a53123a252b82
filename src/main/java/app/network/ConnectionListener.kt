/*
 * Callbacks that ConnectivityReceiver fires on each connectivity broadcast.
 */
package app.network

public interface ConnectionListener {
    public fun onConnectionAvailable()
    public fun onConnectionLost()
}
