package com.brivetia.testing

import com.brivetia.network.RetrofitClient
import java.net.URI
import stubserver.StubServer

/**
 * Starts the server stand-in for one test and points the app's client at it. RetrofitClient builds
 * its Retrofit once per test JVM from the first address it sees, so every later server is started
 * on that same port (the earlier one has been stopped by then).
 */
fun startStubServer(): StubServer {
    val port = System.getProperty(RetrofitClient.BASE_URL_PROPERTY)?.let { URI(it).port } ?: 0
    val server = StubServer.start(port)
    System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl)
    return server
}
