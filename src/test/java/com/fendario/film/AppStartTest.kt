package com.fendario.film

import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.fendario.film.activity.HomeActivity
import com.fendario.film.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app's start as the README runs it: launcher -> splash -> home, with the stand-in server. */
class AppStartTest : ServerTest() {
    @Test
    fun launcherReachesHome() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { splash.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
