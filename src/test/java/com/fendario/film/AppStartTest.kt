package com.fendario.film

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.fendario.film.activity.HomeActivity
import com.fendario.film.activity.SplashActivity
import constants.UrlConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer(0, StandInServer.defaultSettings()).start()
        UrlConstants.serviceAddress = server.url()
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun launcherReachesHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!splash.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
