/*
 * Checks VLog.uploadLog end to end against StubServer, which serves both the app's API base URL
 * and the diag service URL, read from system properties set before each test. uploadRecentLogs
 * asks for the last 30 minutes, waits for the diag status reports to finish, and returns the
 * objects stored at the upload bucket keyed by name. The tests unzip that one object and look for
 * a written log line, or for a large file's bytes restored exactly.
 */
package com.brivetia.log

import app.log2.Logger
import com.brivetia.network.RetrofitClient
import com.brivetia.testing.awaitMain
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.io.ByteArrayInputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.zip.ZipInputStream

/**
 * The settings version line's log upload (VLog.uploadLog, as SettingFragment calls it with the last
 * 30 minutes in epoch seconds): the app's start has set up the logger and the diag SDK; the logs of
 * the window are packed into a zip, the upload is started with the diag service, the zip goes to
 * the bucket it names and the end is reported.
 */
@RunWith(RobolectricTestRunner::class)
class LogUploadTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // A new server for every test; both properties are set before any upload so the app and
        // the diag SDK reach it.
        server = StubServer.start()
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl)
        System.setProperty("tddiag.server.url", server.baseUrl + "/")
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The window runs from now−1800 to now in epoch seconds. The wait stops at the first status 2
     * or 3, and the assertion then requires the reported statuses to be exactly 1 followed by 2.
     */
    private fun uploadRecentLogs(): Map<String, ByteArray> {
        val now = System.currentTimeMillis() / 1000
        VLog.uploadLog("recentLog", now - 1800, now)
        awaitMain(60_000) { server.diagStatuses().let { 2 in it || 3 in it } }
        assertEquals(listOf(1, 2), server.diagStatuses())
        return server.diagObjects()
    }

    /**
     * Reads every entry into an ordered map keyed by entry name; a repeated name keeps its last
     * content.
     */
    private fun unzip(bytes: ByteArray): Map<String, ByteArray> {
        val out = LinkedHashMap<String, ByteArray>()
        ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
            while (true) {
                val e = zip.nextEntry ?: break
                out[e.name] = zip.readBytes()
            }
        }
        return out
    }

    @Test
    fun recentLogsArePackedAndUploaded() {
        VLog.i("LogUploadTest", "line to find in the upload")
        // The flush broadcast of the upload reaches only the first Application of a test JVM
        // (the receiver is registered once per process), so the lines are written out here.
        Logger.getInstance().flushLog()

        val objects = uploadRecentLogs()

        // The whole window goes up as a single object.
        assertEquals(1, objects.size)
        val (key, zip) = objects.entries.single()
        // The key is passed as the failure message so a mismatch shows it.
        assertTrue(key, key.startsWith("TDOSLog_") && key.endsWith(".zip"))
        val entries = unzip(zip)
        assertTrue(entries.keys.toString(), entries.any { (name, text) ->
            name.endsWith(".xlog") && String(text).contains("line to find in the upload")
        })
    }

    @Test
    fun aPackOverTenMegabytesGoesUpInPartsAndIsJoinedWhole() {
        // An hour's log file of incompressible content, so the zip passes 10 MB.
        val hour = SimpleDateFormat("yyyyMMddHH").format(Date())
        // 11 MiB of seeded random bytes can't compress well, so the zip stays over 10 MB; seed 7
        // makes the content repeatable.
        val big = ByteArray(11 * 1024 * 1024).also { Random(7).nextBytes(it) }
        File(VLog.logPath, "big_$hour.xlog").apply { parentFile!!.mkdirs(); writeBytes(big) }

        val objects = uploadRecentLogs()

        val entries = unzip(objects.values.single())
        val packed = entries.entries.single { it.key.endsWith("big_$hour.xlog") }.value
        // The packed entry has to equal the written bytes exactly, so parts that were lost,
        // repeated or reordered in the upload would fail here.
        assertArrayEquals(big, packed)
    }
}
