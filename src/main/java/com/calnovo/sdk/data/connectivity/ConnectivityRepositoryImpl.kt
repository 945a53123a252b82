package com.calnovo.sdk.data.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.calnovo.sdk.domain.repository.ConnectivityRepository

/**
 * Reads the state of the active network from the system's ConnectivityManager on every call.
 */
class ConnectivityRepositoryImpl(private val context: Context) : ConnectivityRepository {

    private val capabilities: NetworkCapabilities?
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.getNetworkCapabilities(manager.activeNetwork)
        }

    override fun isConnected(): Boolean =
        capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    override fun isMobileData(): Boolean =
        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

    override fun isWifi(): Boolean =
        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
}
