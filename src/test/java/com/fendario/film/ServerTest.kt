package com.fendario.film

import android.os.Looper
import constants.UrlConstants
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.util.Properties

/** Robolectric test with the stand-in server answering every service address. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    lateinit var server: StandInServer

    /** Settings the server starts with; tests override entries. */
    open fun settings(): Properties = StandInServer.defaultSettings()

    @Before
    fun startServer() {
        server = StandInServer(0, settings()).start()
        UrlConstants.serviceAddress = server.url()
    }

    @After
    fun stopServer() = server.stop()

    /** Idles the main looper until [done] holds (the server answers on other threads). */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.nanoTime() + 20_000_000_000
        while (!done()) {
            assertTrue("timed out", System.nanoTime() < deadline)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
