package com.fendario.film

import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.LiveData
import constants.UrlConstants
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Properties
import javax.imageio.ImageIO

/** Robolectric test with the stand-in server answering every service address. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    lateinit var server: StandInServer

    /** Settings the server starts with; tests override entries. */
    open fun settings(): Properties = StandInServer.defaultSettings()

    /** Starts the server; the device has an Android ID (the user's device key). */
    @Before
    fun startServer() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "d1")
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

    /** Idles until [ld] has a value; the value. */
    fun <T> await(ld: LiveData<T>): T {
        idleUntil { ld.value != null }
        return ld.value!!
    }
}

/** A small JPEG (a colour ramp). */
fun jpeg(): ByteArray = ByteArrayOutputStream().also { out ->
    val img = BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until 32) for (y in 0 until 32) img.setRGB(x, y, (x * 8 shl 16) or (y * 8 shl 8) or 60)
    ImageIO.write(img, "jpg", out)
}.toByteArray()

/** A temp file holding [bytes]; its path. */
fun photo(bytes: ByteArray = jpeg()): String = File.createTempFile("photo", ".jpg").apply { writeBytes(bytes) }.path
