/*
 * Tests HomeActivity without the server. Touching each entry must store an effect code in
 * EffectManager, open CameraActivity and record a tracking event, and repeated taps within a
 * second are dropped. touch sends a real down-and-up touch pair instead of performClick. next
 * reads and consumes the next started activity.
 */
package com.fendario.film.activity

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.fendario.film.R
import com.reyun.tracking.sdk.Tracking
import effect.EffectCode
import manager.EffectManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * JUnit creates a new test instance per test method, so each test gets its own freshly set up
     * activity.
     */
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun touch(id: Int) {
        // A zero width means the entry was not laid out, and the touch at (1, 1) would miss it.
        assertTrue("entry shown", home.requireViewById<View>(id).width > 0)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down then an up at (1, 1) inside the view produces a click through the normal
            // touch path.
            home.requireViewById<View>(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        idle()
    }

    private fun next() = shadowOf(home).nextStartedActivity?.component?.className

    /** Each entry stores its effect, opens the camera and is tracked; more opens the mine screen. */
    @Test
    fun entriesOpenTheirScreens() {
        val filter = EffectCode.PHOTO_FILTER_CODE
        mapOf(
            R.id.ivBanner to filter, R.id.ivCamera to filter, R.id.ivTwo to filter, R.id.ivOne to EffectCode.CHANGE_LIPS_CODE,
            R.id.ivThree to EffectCode.PHOTO_SHARPEN_CODE, R.id.ivFour to EffectCode.PHOTO_UP_COLOR_CODE
        ).forEach { (id, effect) ->
            EffectManager.effectCode = 0
            touch(id)
            assertEquals(effect.code, EffectManager.effectCode)
            assertEquals(CameraActivity::class.java.name, next())
        }
        touch(R.id.ivMore)
        assertEquals(MineActivity::class.java.name, next())
        // containsAll allows other recorded events and any order.
        assertTrue(Tracking.getRecordedEvents().containsAll(listOf("精美滤镜加载动画", "试唇色加载动画", "图像锐化加载动画", "照片上色")))
    }

    /** A second tap within one second is ignored. */
    @Test
    fun repeatedTapIgnoredForOneSecond() {
        touch(R.id.ivBanner)
        // Consumes the first start so the later checks see only starts caused by later taps.
        next()
        // At 999 ms the second tap is still inside the one-second window and starts nothing. 1 ms
        // more reaches 1000 ms, and the third tap opens the camera.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        touch(R.id.ivBanner)
        assertNull(next())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        touch(R.id.ivBanner)
        assertEquals(CameraActivity::class.java.name, next())
    }
}
