/*
 * On each broadcast that has a non-null context, checks the active network and calls the
 * listener's available or lost callback.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

public open class ConnectivityReceiver(
    private val listener: ConnectionListener
) : BroadcastReceiver() {

    @Suppress("DEPRECATION")
    private fun isNetworkAvailable(context: Context): Boolean {
        // A missing ConnectivityManager, or no active network, counts as lost.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            if (isNetworkAvailable(context)) {
                listener.onConnectionAvailable()
            } else {
                listener.onConnectionLost()
            }
        }
    }
}
