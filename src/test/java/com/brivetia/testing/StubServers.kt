/*
 * Starts a StubServer and writes its base URL into the system property that RetrofitClient reads,
 * before any test request is made.
 */
package com.brivetia.testing

import com.brivetia.network.RetrofitClient
import stubserver.StubServer

/**
 * Starts the server stand-in for one test and points the app's client at it. RetrofitClient builds
 * its Retrofit once per test JVM from the first address it sees; StubServer.start() comes back on
 * that same port (the earlier server has been stopped by then).
 */
fun startStubServer(): StubServer {
    val server = StubServer.start()
    System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl)
    return server
}
