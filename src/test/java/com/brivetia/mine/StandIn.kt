package com.brivetia.mine

import stubserver.StubServer

/**
 * One server stand-in for the mine-player tests: RetrofitClient builds its client once per
 * Robolectric sandbox (test classes with the same configuration share one), so its address must
 * stay the same across these classes.
 */
internal object StandIn {
    val server: StubServer by lazy { StubServer.start() }
}
