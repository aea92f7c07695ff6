/*
 * App Startup initializer that sets up AppPreferences' secure storage from the context and
 * declares no dependencies on other initializers.
 */
package com.brivetia.utils.startup

import android.content.Context
import androidx.startup.Initializer
import com.brivetia.utils.AppPreferences

class KVStoreStartup : Initializer<Unit> {

    companion object {
        const val TAG = "KVStoreStartup"
    }

    override fun create(context: Context) {
        AppPreferences.initSecureStorage(context)
    }


    override fun dependencies(): List<Class<out Initializer<*>>> = listOf()
}
